/*
 * Binds the login fragment's views to a LoginVM and a nullable Boolean, isFaceResigtered. The
 * setters and the observable-field callbacks set bits in one shared dirty mask under the object's
 * lock and request a rebind. executeBindings then takes and clears that mask, reads only the
 * view-model values whose bits are set, and pushes the results into the views. Three inverse
 * listeners copy text from etPwd, loginPrompt and mboundView7 back into the view model's text
 * fields. The constructor ends with invalidateAll, so the first pass binds every view and attaches
 * those listeners.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM;

/**
 * Each private mboundViewN field holds the view taken from slot N of the bindings array; for
 * example, mboundView13 is bindings[13]. etPwd, loginIvBack, loginPrompt and tvLogin are held by
 * the superclass.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final TextView mboundView10;
	@NonNull
	private final ImageView mboundView12;
	@NonNull
	private final Button mboundView13;
	@NonNull
	private final TextView mboundView14;
	@NonNull
	private final TextView mboundView15;
	@NonNull
	private final TextView mboundView3;
	@NonNull
	private final LinearLayout mboundView5;
	@NonNull
	private final LinearLayout mboundView6;
	/**
	 * The account entry field. mboundView7androidTextAttrChanged reads it, and executeBindings
	 * writes loginAccount into it.
	 */
	@NonNull
	private EditText mboundView7;
	@NonNull
	private final ImageView mboundView8;
	@NonNull
	private final TextView mboundView9;
	// Inverse Binding Event Handlers
	private InverseBindingListener etPwdandroidTextAttrChanged = (InverseBindingListener) () -> {
      // Inverse of viewModel.loginPwd.get()
      //         is viewModel.loginPwd.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
      // localize variables for thread safety
      LoginVM viewModel = mViewModel;
      // mViewModel is read once into a local. If it is null, or its loginPwd is null, the typed
      // password is dropped and not stored anywhere.
      if (viewModel != null) {
        TextObservableField viewModelLoginPwd = viewModel.loginPwd;
        if (viewModelLoginPwd != null) {
          viewModelLoginPwd.set(callbackArg_0);
        }
      }
    };
	/**
	 * Same pattern as the password listener, but it copies loginPrompt's text into
	 * viewModel.loginPrompt.
	 */
	private InverseBindingListener loginPromptandroidTextAttrChanged = (InverseBindingListener) () -> {
      // Inverse of viewModel.loginPrompt.get()
      //         is viewModel.loginPrompt.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPrompt);
      // localize variables for thread safety
      LoginVM viewModel = mViewModel;
      if (viewModel != null) {
        TextObservableField viewModelLoginPrompt = viewModel.loginPrompt;
        if (viewModelLoginPrompt != null) {
          viewModelLoginPrompt.set(callbackArg_0);
        }
      }
    };
	/**
	 * Copies the account text typed in mboundView7 into viewModel.loginAccount. A null view model
	 * or field drops the text.
	 */
	private InverseBindingListener mboundView7androidTextAttrChanged = (InverseBindingListener) () -> {
      // Inverse of viewModel.loginAccount.get()
      //         is viewModel.loginAccount.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
      // localize variables for thread safety
      LoginVM viewModel = mViewModel;
      if (viewModel != null) {
        TextObservableField viewModelLoginAccount = viewModel.loginAccount;
        if (viewModelLoginAccount != null) {
          viewModelLoginAccount.set(callbackArg_0);
        }
      }
    };
	// bits 0x1-0x80: observable fields of viewModel, 0x100: isFaceResigtered, 0x200: viewModel, 0x400: initial binding
	private long mDirtyFlags = -1;

	/**
	 * mapBindings walks root and fills a 16-slot array, indices 0 to 15. The private constructor
	 * casts each slot to its view type.
	 */
	public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
		// The 8 passed to super is the number of observable-field slots. It matches localFieldId 0
		// to 7 in onFieldChange and the updateRegistration calls in executeBindings.
		super(bindingComponent, root, 8
				, (android.widget.EditText) bindings[11]
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[2]
		);
		this.etPwd.setTag(null);
		this.loginIvBack.setTag(null);
		this.loginPrompt.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView10 = (android.widget.TextView) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView12 = (android.widget.ImageView) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (android.widget.Button) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView14 = (android.widget.TextView) bindings[14];
		this.mboundView14.setTag(null);
		this.mboundView15 = (android.widget.TextView) bindings[15];
		this.mboundView15.setTag(null);
		this.mboundView3 = (android.widget.TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView5 = (android.widget.LinearLayout) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (android.widget.LinearLayout) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView7 = (android.widget.EditText) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (android.widget.ImageView) bindings[8];
		this.mboundView8.setTag(null);
		this.mboundView9 = (android.widget.TextView) bindings[9];
		this.mboundView9.setTag(null);
		this.tvLogin.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs the bit. Every mask that executeBindings tests contains
			// 0x400, except 0x100000.
			mDirtyFlags = 0x400L;
		}
		// Schedules executeBindings rather than running it here.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// mDirtyFlags only ever holds bits 0x1 to 0x400. The higher bits exist only in
			// executeBindings' local copy.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns false for a variable id this layout does not declare. The caller can see from
		// that the value was ignored.
		boolean variableSet = true;
		if (BR.isFaceResigtered == variableId) {
			// A value of the wrong type throws ClassCastException here. null is accepted and
			// unboxes to false later.
			setIsFaceResigtered((Boolean) variable);
		} else if (BR.viewModel == variableId) {
			setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setIsFaceResigtered(@Nullable Boolean IsFaceResigtered) {
		// The field is written before the bit is set, so any pass that sees 0x100 also sees the
		// new value.
		this.mIsFaceResigtered = IsFaceResigtered;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(BR.isFaceResigtered);
		super.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable LoginVM ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// 0x200 is part of every view-model mask. Swapping the view model re-reads all eight
			// observable fields, re-registers them, and rewires the commands and watchers.
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelLoginAccount((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
			case 1:
				return onChangeViewModelBtnClickable((android.databinding.ObservableField<Boolean>) object, fieldId);
			case 2:
				return onChangeViewModelIsShowDeleteBtn((android.databinding.ObservableField<Boolean>) object, fieldId);
			case 3:
				return onChangeViewModelLoginPrompt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
			case 4:
				return onChangeViewModelUsername((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
			case 5:
				return onChangeViewModelShowPwd((android.databinding.ObservableField<Boolean>) object, fieldId);
			case 6:
				return onChangeViewModelHasAccountConfirmed((android.databinding.ObservableField<Boolean>) object, fieldId);
			case 7:
				return onChangeViewModelLoginPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelLoginAccount(TextObservableField ViewModelLoginAccount, int fieldId) {
		// Only a BR._all notification marks the field dirty and returns true. Any other fieldId
		// returns false and leaves the mask alone.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelIsShowDeleteBtn(ObservableField<Boolean> ViewModelIsShowDeleteBtn, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelLoginPrompt(TextObservableField ViewModelLoginPrompt, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelUsername(TextObservableField ViewModelUsername, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelShowPwd(ObservableField<Boolean> ViewModelShowPwd, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelHasAccountConfirmed(ObservableField<Boolean> ViewModelHasAccountConfirmed, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	/**
	 * The last slot: 7, bit 0x80 (1 << 7).
	 */
	private boolean onChangeViewModelLoginPwd(TextObservableField ViewModelLoginPwd, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The mask is taken and zeroed in one locked step. A change that arrives during this
			// pass sets fresh bits and triggers another pass, so it is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Locals keep the whole pass on one view model, even if setViewModel runs on another
		// thread part way through.
		Boolean isFaceResigtered = mIsFaceResigtered;
		LoginVM viewModel = mViewModel;
		// These defaults (0 is View.VISIBLE, null, false) are only written to a view under the
		// same mask that computes them. A skipped branch therefore never reaches a view.
		int mboundView3Visibility = 0;
		String viewModelLoginAccountGet = null;
		BindingCommand viewModelBtnRegisterOnClick = null;
		BindingCommand viewModelBtnLoginOnClick = null;
		TextWatcher viewModelTextWatcherPwd = null;
		BindingCommand viewModelBtnShowPwdOnClick = null;
		BindingCommand viewModelBtnForgetPwdOnClick = null;
		BindingCommand viewModelBtnBackOnClick = null;
		TextWatcher viewModelTextWatcherLoginAccount = null;
		BindingCommand viewModelBtnFaceOnClick = null;
		BindingCommand viewModelBtnDeleteOnClick = null;
		boolean safeUnboxViewModelBtnClickable = false;
		Drawable mboundView13Background = null;
		int mboundView8Visibility = 0;
		String viewModelLoginPromptGet = null;
		Drawable mboundView12Drawable = null;
		int etPwdInputType = 0;
		boolean safeUnboxViewModelHasAccountConfirmed = false;
		int mboundView6Visibility = 0;
		int mboundView10Visibility = 0;
		int loginIvBackVisibility = 0;
		String mboundView9Text = null;
		String viewModelLoginPwdGet = null;
		String viewModelUsernameGet = null;
		String tvLoginText = null;

		// 0x500 is the flag bit 0x100 or the initial bit 0x400. A null isFaceResigtered unboxes to
		// false, which gives View.GONE.
		if ((dirtyFlags & 0x500L) != 0) {

			// read isFaceResigtered ? View.VISIBLE : View.GONE
			boolean safeUnboxIsFaceResigtered = ViewDataBinding.safeUnbox(isFaceResigtered);
			if ((dirtyFlags & 0x500L) != 0) {
				if (safeUnboxIsFaceResigtered) {
					dirtyFlags |= 0x40000000L;
				} else {
					dirtyFlags |= 0x20000000L;
				}
			}
			mboundView3Visibility = safeUnboxIsFaceResigtered ? View.VISIBLE : View.GONE;
		}

		// 0x6ff is any of the eight field bits (0x1 to 0x80), the view-model bit 0x200 or the
		// initial bit 0x400.
		if ((dirtyFlags & 0x6ffL) != 0) {

			// 0x601 is loginAccount's bit, the view model or the initial pass. updateRegistration
			// points slot 0 at the current field, or at null when there is no view model, so the
			// next change from that field marks bit 0x1.
			if ((dirtyFlags & 0x601L) != 0) {

						// read viewModel.loginAccount
						TextObservableField viewModelLoginAccount = ((viewModel != null) ? viewModel.loginAccount : null);
						updateRegistration(0, viewModelLoginAccount);
						if (viewModelLoginAccount != null) {
							// read viewModel.loginAccount.get()
							viewModelLoginAccountGet = viewModelLoginAccount.get();
						}
			}
			// Commands and watchers are plain fields with no change events. They are re-read only
			// on the initial pass or on a view-model swap.
			if ((dirtyFlags & 0x600L) != 0) {
				if (viewModel != null) {
					viewModelBtnRegisterOnClick = viewModel.btnRegisterOnClick;
					viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
					viewModelTextWatcherPwd = viewModel.textWatcherPwd;
					viewModelBtnShowPwdOnClick = viewModel.btnShowPwdOnClick;
					viewModelBtnForgetPwdOnClick = viewModel.btnForgetPwdOnClick;
					viewModelBtnBackOnClick = viewModel.btnBackOnClick;
					viewModelTextWatcherLoginAccount = viewModel.textWatcherLoginAccount;
					viewModelBtnFaceOnClick = viewModel.btnFaceOnClick;
					viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
				}
			}
			if ((dirtyFlags & 0x602L) != 0) {

						// read viewModel.btnClickable
						ObservableField<Boolean> viewModelBtnClickable = ((viewModel != null) ? viewModel.btnClickable : null);
						updateRegistration(1, viewModelBtnClickable);
						safeUnboxViewModelBtnClickable = ViewDataBinding.safeUnbox(viewModelBtnClickable != null ? viewModelBtnClickable.get() : null);
						if ((dirtyFlags & 0x602L) != 0) {
							if (safeUnboxViewModelBtnClickable) {
									dirtyFlags |= 0x4000L;
							}
							else {
									dirtyFlags |= 0x2000L;
							}
						}

						if(safeUnboxViewModelBtnClickable){
							mboundView13Background = getDrawableFromResource(mboundView13, R.drawable.btn_bg_selector);
						}else{
							mboundView13Background = getDrawableFromResource(mboundView13, R.drawable.btn_unable_shape_light_orange);
						}
			}
			if ((dirtyFlags & 0x604L) != 0) {

						// read viewModel.isShowDeleteBtn
						ObservableField<Boolean> viewModelIsShowDeleteBtn = ((viewModel != null) ? viewModel.isShowDeleteBtn : null);
						updateRegistration(2, viewModelIsShowDeleteBtn);
						boolean safeUnboxViewModelIsShowDeleteBtn = ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtn != null ? viewModelIsShowDeleteBtn.get() : null);
						if ((dirtyFlags & 0x604L) != 0) {
							if (safeUnboxViewModelIsShowDeleteBtn) {
									dirtyFlags |= 0x4000000L;
							}
							else {
									dirtyFlags |= 0x2000000L;
							}
						}

						// read viewModel.isShowDeleteBtn.get() ? View.VISIBLE : View.INVISIBLE
						mboundView8Visibility = ((safeUnboxViewModelIsShowDeleteBtn) ? (View.VISIBLE) : (View.INVISIBLE));
			}
			if ((dirtyFlags & 0x608L) != 0) {

						// read viewModel.loginPrompt
						TextObservableField viewModelLoginPrompt = ((viewModel != null) ? viewModel.loginPrompt : null);
						updateRegistration(3, viewModelLoginPrompt);
						if (viewModelLoginPrompt != null) {
							// read viewModel.loginPrompt.get()
							viewModelLoginPromptGet = viewModelLoginPrompt.get();
						}
			}
			// true picks the open-eye drawable and plain TYPE_CLASS_TEXT. false, which is also
			// what a null field gives, picks the closed-eye drawable and adds the password
			// variation.
			if ((dirtyFlags & 0x620L) != 0) {

						// read viewModel.showPwd
						ObservableField<Boolean> viewModelShowPwd = ((viewModel != null) ? viewModel.showPwd : null);
						updateRegistration(5, viewModelShowPwd);
						boolean safeUnboxViewModelShowPwd = ViewDataBinding.safeUnbox(viewModelShowPwd != null ? viewModelShowPwd.get() : null);
						if ((dirtyFlags & 0x620L) != 0) {
							if (safeUnboxViewModelShowPwd) {
									dirtyFlags |= 0x10000L;
									dirtyFlags |= 0x40000L;
							}
							else {
									dirtyFlags |= 0x8000L;
									dirtyFlags |= 0x20000L;
							}
						}

						// read viewModel.showPwd.get() ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
						mboundView12Drawable = ((safeUnboxViewModelShowPwd) ? (getDrawableFromResource(mboundView12, R.drawable.icon_digital_eye_open)) : (getDrawableFromResource(mboundView12, R.drawable.icon_digital_eye_close)));

						// plain text when the password is shown, password text otherwise
						etPwdInputType = ((safeUnboxViewModelShowPwd) ? (InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
			}
			// 0x650 includes username's bit 0x10 because tvLogin's text can come from username. A
			// username change therefore re-reads hasAccountConfirmed as well.
			if ((dirtyFlags & 0x650L) != 0) {

						// read viewModel.hasAccountConfirmed
						ObservableField<Boolean> viewModelHasAccountConfirmed = ((viewModel != null) ? viewModel.hasAccountConfirmed : null);
						updateRegistration(6, viewModelHasAccountConfirmed);
						safeUnboxViewModelHasAccountConfirmed = ViewDataBinding.safeUnbox(viewModelHasAccountConfirmed != null ? viewModelHasAccountConfirmed.get() : null);
						// Tests 0x640, not 0x650: the four values below depend only on
						// hasAccountConfirmed. With dirty 0x10 alone, 0x10 & 0x650 is nonzero but
						// 0x10 & 0x640 is zero, so only tvLogin is redone.
						if ((dirtyFlags & 0x640L) != 0) {
							if (safeUnboxViewModelHasAccountConfirmed) {
									dirtyFlags |= 0x1000L;
									dirtyFlags |= 0x400000L;
									dirtyFlags |= 0x1000000L;
									dirtyFlags |= 0x10000000L;
							}
							else {
									dirtyFlags |= 0x800L;
									dirtyFlags |= 0x200000L;
									dirtyFlags |= 0x800000L;
									dirtyFlags |= 0x8000000L;
							}
						}
						if ((dirtyFlags & 0x650L) != 0) {
							if (safeUnboxViewModelHasAccountConfirmed) {
									dirtyFlags |= 0x100000L;
							}
							else {
									dirtyFlags |= 0x80000L;
							}
						}
						if ((dirtyFlags & 0x640L) != 0) {

							// read viewModel.hasAccountConfirmed.get() ? View.GONE : View.VISIBLE
							mboundView6Visibility = ((safeUnboxViewModelHasAccountConfirmed) ? (View.GONE) : (View.VISIBLE));

							// read viewModel.hasAccountConfirmed.get() ? View.VISIBLE : View.GONE
							mboundView10Visibility = ((safeUnboxViewModelHasAccountConfirmed) ? (View.VISIBLE) : (View.GONE));

							// read viewModel.hasAccountConfirmed.get() ? @string/login_pwd0 : @string/login_pwd1
							mboundView9Text = mboundView9.getResources().getString((safeUnboxViewModelHasAccountConfirmed) ? (R.string.login_pwd0) : (R.string.login_pwd1));

							// read viewModel.hasAccountConfirmed.get() ? View.VISIBLE : View.INVISIBLE
							loginIvBackVisibility = ((safeUnboxViewModelHasAccountConfirmed) ? (View.VISIBLE) : (View.INVISIBLE));
						}
			}
			if ((dirtyFlags & 0x680L) != 0) {

						// read viewModel.loginPwd
						TextObservableField viewModelLoginPwd = ((viewModel != null) ? viewModel.loginPwd : null);
						updateRegistration(7, viewModelLoginPwd);
						if (viewModelLoginPwd != null) {
							// read viewModel.loginPwd.get()
							viewModelLoginPwdGet = viewModelLoginPwd.get();
						}
			}
		}

		if ((dirtyFlags & 0x100000L) != 0) {

						// read viewModel.username
						TextObservableField viewModelUsername = ((viewModel != null) ? viewModel.username : null);
						updateRegistration(4, viewModelUsername);
						if (viewModelUsername != null) {
							// read viewModel.username.get()
							viewModelUsernameGet = viewModelUsername.get();
						}
		}
		if ((dirtyFlags & 0x650L) != 0) {

						// read viewModel.hasAccountConfirmed.get() ? viewModel.username.get() : @string/login_txt
						tvLoginText = safeUnboxViewModelHasAccountConfirmed ? viewModelUsernameGet : tvLogin.getResources().getString(R.string.login_txt);
		}

		// The input type is applied only when getBuildSdkInt() is at least 3. The drawable is set
		// in either case.
		if ((dirtyFlags & 0x620L) != 0) {
			if (getBuildSdkInt() >= 3) {
				this.etPwd.setInputType(etPwdInputType);
			}
			ImageViewBindingAdapter.setImageDrawable(this.mboundView12, mboundView12Drawable);
		}
		if ((dirtyFlags & 0x680L) != 0) {
			TextViewBindingAdapter.setText(this.etPwd, viewModelLoginPwdGet);
		}
		// Runs on the initial pass or a view-model swap. With no view model, every command and
		// watcher passed here is null.
		if ((dirtyFlags & 0x600L) != 0) {
				this.etPwd.addTextChangedListener(viewModelTextWatcherPwd);
				ViewAdapter.onClickCommand(this.loginIvBack, viewModelBtnBackOnClick, false);
				ViewAdapter.onClickCommand(this.mboundView12, viewModelBtnShowPwdOnClick, false);
				ViewAdapter.onClickCommand(this.mboundView13, viewModelBtnLoginOnClick, false);
				ViewAdapter.onClickCommand(this.mboundView14, viewModelBtnForgetPwdOnClick, false);
				ViewAdapter.onClickCommand(this.mboundView15, viewModelBtnRegisterOnClick, false);
				ViewAdapter.onClickCommand(this.mboundView3, viewModelBtnFaceOnClick, false);
				this.mboundView7.addTextChangedListener(viewModelTextWatcherLoginAccount);
				ViewAdapter.onClickCommand(this.mboundView8, viewModelBtnDeleteOnClick, false);
		}
		if ((dirtyFlags & 0x400L) != 0) {
			// Runs only on the initial pass. The listeners read mViewModel each time they fire, so
			// they follow later view-model swaps without being attached again.
			TextViewBindingAdapter.setTextWatcher(this.etPwd, null, null, null, etPwdandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.loginPrompt, null, null, null, loginPromptandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, mboundView7androidTextAttrChanged);
		}
		if ((dirtyFlags & 0x640L) != 0) {
			this.loginIvBack.setVisibility(loginIvBackVisibility);
			this.mboundView10.setVisibility(mboundView10Visibility);
			this.mboundView6.setVisibility(mboundView6Visibility);
			TextViewBindingAdapter.setText(this.mboundView9, mboundView9Text);
		}
		if ((dirtyFlags & 0x608L) != 0) {
			TextViewBindingAdapter.setText(this.loginPrompt, viewModelLoginPromptGet);
		}
		// btnClickable drives both the background and the enabled state, so the two stay in step.
		if ((dirtyFlags & 0x602L) != 0) {
			ViewBindingAdapter.setBackground(this.mboundView13, mboundView13Background);
			this.mboundView13.setEnabled(safeUnboxViewModelBtnClickable);
		}
		if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
		}
		// loginAccount text goes into the same EditText that mboundView7androidTextAttrChanged
		// reads back from.
		if ((dirtyFlags & 0x601L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView7, viewModelLoginAccountGet);
		}
		if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView8.setVisibility(mboundView8Visibility);
		}
		// Under 0x650, so a change to username or to hasAccountConfirmed refreshes tvLogin.
		if ((dirtyFlags & 0x650L) != 0) {
			TextViewBindingAdapter.setText(this.tvLogin, tvLoginText);
		}
	}
}
