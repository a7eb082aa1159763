/*
 * Concrete binding for the launch bottom bar: it holds nine views and a dirty-flag mask, and it
 * re-reads only the BottomViewModel values whose bits are set. Setting the view model sets 0x20,
 * invalidateAll sets 0x40, and each of the five observable fields sets one bit from 0x1 to 0x10
 * through onFieldChange, once executeBindings has registered a listener on it. executeBindings
 * takes and clears the mask under the object lock. It then reads the model, re-registers the
 * fields it reads and pushes text, visibility, enabled state and click commands to the views. All
 * mask reads and writes are done under synchronized(this), so changes from other threads are not
 * lost between passes.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;

public class ItemLaunchBottomBindingImpl extends ItemLaunchBottomBinding {

  /**
   * Both stay null because the layout has no included layouts and no views with ids that need
   * mapping, so mapBindings collects only the tagged views.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * mboundView1, mboundView4 and mboundView7 are the three alternative button rows, and only the
   * one matching buttonMode is shown; the TextView and five Buttons inside them receive the text,
   * enabled state and click commands.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.Button mboundView3;
  @NonNull
  private final android.widget.LinearLayout mboundView4;
  @NonNull
  private final android.widget.Button mboundView5;
  @NonNull
  private final android.widget.Button mboundView6;
  @NonNull
  private final android.widget.LinearLayout mboundView7;
  @NonNull
  private final android.widget.Button mboundView8;

  public ItemLaunchBottomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root for nine tagged views and returns them in an array indexed 0 to
    // 8, which the private constructor unpacks in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemLaunchBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observable slots, 0 to 4, that updateRegistration and onFieldChange
    // use for rightButtonText, leftButtonText, buttonMode, btnClickable and middleButtonText.
    super(bindingComponent, root, 5);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the binding tag from each view after it has been found, so later lookups do not
    // mistake these views for unbound layout views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.Button) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.Button) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so a freshly created binding shows the
    // model's state, or null defaults, without any setter call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole mask with 0x40 only; every block condition in executeBindings (0x61,
        // 0x60, 0x62, 0x64, 0x68, 0x70) includes 0x40, so the next pass refreshes every view.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, from a setter, a field change or invalidateAll, means executeBindings has
        // not yet consumed it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id other than bottomViewModel, telling the caller this layout
    // does not declare that variable.
    boolean variableSet = true;
    if (BR.bottomViewModel == variableId) {
      setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel BottomViewModel) {
    this.mBottomViewModel = BottomViewModel;
    synchronized(this) {
      // Bit 0x20 is in every block mask, so a new model, or null, makes the next pass re-read
      // every field and move every listener to the new model's observables.
      mDirtyFlags |= 0x20L;
    }
    // Notifies observers of this binding's own bottomViewModel property before the rebind is
    // requested.
    notifyPropertyChanged(BR.bottomViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so the cast in each case matches the
    // observable registered there; unknown slots return false and trigger no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeBottomViewModelRightButtonText((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
      case 1 :
        return onChangeBottomViewModelLeftButtonText((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
      case 2 :
        return onChangeBottomViewModelButtonMode((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode>) object, fieldId);
      case 3 :
        return onChangeBottomViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeBottomViewModelMiddleButtonText((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomViewModelRightButtonText(com.elmelix.unite.business.base.databinding.TextObservableField BottomViewModelRightButtonText, int fieldId) {
    // Only a whole-object change (BR._all) marks the slot dirty; a true return lets
    // ViewDataBinding schedule a rebind, while other property ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomViewModelLeftButtonText(com.elmelix.unite.business.base.databinding.TextObservableField BottomViewModelLeftButtonText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomViewModelButtonMode(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode> BottomViewModelButtonMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomViewModelBtnClickable(android.databinding.ObservableField<java.lang.Boolean> BottomViewModelBtnClickable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomViewModelMiddleButtonText(com.elmelix.unite.business.base.databinding.TextObservableField BottomViewModelMiddleButtonText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and zeroing the mask in one locked step means a change that arrives during the
    // pass sets a fresh bit and causes another pass, rather than being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every local starts at null, false or 0, so a null model or a null observable ends up as null
    // text, a disabled button and hidden rows.
    com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelRightButtonText = null;
    com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelLeftButtonText = null;
    com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelMiddleButtonText = null;
    android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode> bottomViewModelButtonMode = null;
    android.databinding.ObservableField<java.lang.Boolean> bottomViewModelBtnClickable = null;
    java.lang.String bottomViewModelMiddleButtonTextGet = null;
    com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnRightOnClick = null;
    java.lang.String bottomViewModelLeftButtonTextGet = null;
    com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnLeftOnClick = null;
    com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode bottomViewModelButtonModeGet = null;
    java.lang.String bottomViewModelRightButtonTextGet = null;
    java.lang.Boolean bottomViewModelBtnClickableGet = null;
    boolean buttonModeOneLongButton = false;
    int bottomViewModelButtonModeIsOneLongButtonViewVISIBLEViewGONE = 0;
    com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnMiddleOnClick = null;
    boolean bottomViewModelButtonModeIsTextAndButton = false;
    boolean bottomViewModelButtonModeIsButtonAndButton = false;
    boolean bottomViewModelBtnClickableGetBoolean = false;
    int bottomViewModelButtonModeIsTextAndButtonViewVISIBLEViewGONE = 0;
    int bottomViewModelButtonModeIsButtonAndButtonViewVISIBLEViewGONE = 0;

    com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;

    // 0x7f covers bits 0 to 6, all the bits that can reach this method; a zero mask skips every
    // read.
    if ((dirtyFlags & 0x7fL) != 0) {

        // 0x61 is the model bit, the invalidate bit and rightButtonText's own bit; for example, a
        // mask of just 0x2 (left text changed) skips this block and leaves the right-button views
        // untouched.
        if ((dirtyFlags & 0x61L) != 0) {

                if (bottomViewModel != null) {
                    // read BottomViewModel.rightButtonText
                    bottomViewModelRightButtonText = bottomViewModel.rightButtonText;
                }
                // Moves slot 0's listener to the current observable, or drops it when the value is
                // null, so later set calls on that field come back through onFieldChange.
                updateRegistration(0, bottomViewModelRightButtonText);


                if (bottomViewModelRightButtonText != null) {
                    // read BottomViewModel.rightButtonText.get()
                    bottomViewModelRightButtonTextGet = bottomViewModelRightButtonText.get();
                }
        }
        // The click commands are plain fields with no observable slot, so only a new model or
        // invalidateAll (0x60) re-reads them.
        if ((dirtyFlags & 0x60L) != 0) {



                if (bottomViewModel != null) {
                    // read BottomViewModel.btnLeftOnClick
                    bottomViewModelBtnLeftOnClick = bottomViewModel.btnLeftOnClick;
                    // read BottomViewModel.btnRightOnClick
                    bottomViewModelBtnRightOnClick = bottomViewModel.btnRightOnClick;
                    // read BottomViewModel.btnMiddleOnClick
                    bottomViewModelBtnMiddleOnClick = bottomViewModel.btnMiddleOnClick;
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (bottomViewModel != null) {
                    // read BottomViewModel.leftButtonText
                    bottomViewModelLeftButtonText = bottomViewModel.leftButtonText;
                }
                updateRegistration(1, bottomViewModelLeftButtonText);


                if (bottomViewModelLeftButtonText != null) {
                    // read BottomViewModel.leftButtonText.get()
                    bottomViewModelLeftButtonTextGet = bottomViewModelLeftButtonText.get();
                }
        }
        // One buttonMode read drives all three row visibilities, which are computed together
        // below.
        if ((dirtyFlags & 0x64L) != 0) {

                if (bottomViewModel != null) {
                    // read BottomViewModel.buttonMode
                    bottomViewModelButtonMode = bottomViewModel.buttonMode;
                }
                updateRegistration(2, bottomViewModelButtonMode);


                if (bottomViewModelButtonMode != null) {
                    // read BottomViewModel.buttonMode.get()
                    bottomViewModelButtonModeGet = bottomViewModelButtonMode.get();
                }


                // read BottomViewModel.buttonMode == BottomViewModel.ButtonMode.ONE_LONG_BUTTON
                buttonModeOneLongButton = (bottomViewModelButtonModeGet) == (com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
            if((dirtyFlags & 0x64L) != 0) {
                if(buttonModeOneLongButton) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read BottomViewModel.buttonMode == BottomViewModel.ButtonMode.ONE_LONG_BUTTON ? View.VISIBLE : View.GONE
                bottomViewModelButtonModeIsOneLongButtonViewVISIBLEViewGONE = ((buttonModeOneLongButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read BottomViewModel.buttonMode == BottomViewModel.ButtonMode.TEXT_AND_BUTTON
                bottomViewModelButtonModeIsTextAndButton = (bottomViewModelButtonModeGet) == (com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode.TEXT_AND_BUTTON);
            if((dirtyFlags & 0x64L) != 0) {
                if(bottomViewModelButtonModeIsTextAndButton) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read BottomViewModel.buttonMode == BottomViewModel.ButtonMode.TEXT_AND_BUTTON ? View.VISIBLE : View.GONE
                bottomViewModelButtonModeIsTextAndButtonViewVISIBLEViewGONE = ((bottomViewModelButtonModeIsTextAndButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read BottomViewModel.buttonMode == BottomViewModel.ButtonMode.BUTTON_AND_BUTTON
                bottomViewModelButtonModeIsButtonAndButton = (bottomViewModelButtonModeGet) == (com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode.BUTTON_AND_BUTTON);
            if((dirtyFlags & 0x64L) != 0) {
                if(bottomViewModelButtonModeIsButtonAndButton) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read BottomViewModel.buttonMode == BottomViewModel.ButtonMode.BUTTON_AND_BUTTON ? View.VISIBLE : View.GONE
                bottomViewModelButtonModeIsButtonAndButtonViewVISIBLEViewGONE = ((bottomViewModelButtonModeIsButtonAndButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (bottomViewModel != null) {
                    // read BottomViewModel.btnClickable
                    bottomViewModelBtnClickable = bottomViewModel.btnClickable;
                }
                // Slot 3 tracks btnClickable, and its change bit 0x8 enables or disables the four
                // buttons together.
                updateRegistration(3, bottomViewModelBtnClickable);


                if (bottomViewModelBtnClickable != null) {
                    // read BottomViewModel.btnClickable.get()
                    bottomViewModelBtnClickableGet = bottomViewModelBtnClickable.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(BottomViewModel.btnClickable.get())
                bottomViewModelBtnClickableGetBoolean = android.databinding.ViewDataBinding.safeUnbox(bottomViewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (bottomViewModel != null) {
                    // read BottomViewModel.middleButtonText
                    bottomViewModelMiddleButtonText = bottomViewModel.middleButtonText;
                }
                updateRegistration(4, bottomViewModelMiddleButtonText);


                if (bottomViewModelMiddleButtonText != null) {
                    // read BottomViewModel.middleButtonText.get()
                    bottomViewModelMiddleButtonTextGet = bottomViewModelMiddleButtonText.get();
                }
        }
    }
    // Visibility is written only under the same mask that computed it, so on other passes the
    // locals stay at their zero default and are never applied.
    if ((dirtyFlags & 0x64L) != 0) {

        this.mboundView1.setVisibility(bottomViewModelButtonModeIsTextAndButtonViewVISIBLEViewGONE);
        this.mboundView4.setVisibility(bottomViewModelButtonModeIsButtonAndButtonViewVISIBLEViewGONE);
        this.mboundView7.setVisibility(bottomViewModelButtonModeIsOneLongButtonViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // The left text goes to both the TextView in the text-and-button row and the left Button
        // of the two-button row, so the two rows always show the same left text.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bottomViewModelLeftButtonTextGet);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bottomViewModelLeftButtonTextGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        // The same left and right commands are attached in both rows, so the visible row fires the
        // same action; the middle command goes only to the long button.
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, bottomViewModelBtnLeftOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, bottomViewModelBtnRightOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, bottomViewModelBtnLeftOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, bottomViewModelBtnRightOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, bottomViewModelBtnMiddleOnClick, false);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // mboundView2 is not disabled here; only the four Buttons follow btnClickable.
        this.mboundView3.setEnabled(bottomViewModelBtnClickableGetBoolean);
        this.mboundView5.setEnabled(bottomViewModelBtnClickableGetBoolean);
        this.mboundView6.setEnabled(bottomViewModelBtnClickableGetBoolean);
        this.mboundView8.setEnabled(bottomViewModelBtnClickableGetBoolean);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // Right text is shared by the Button in the text-and-button row and the right Button of
        // the two-button row.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bottomViewModelRightButtonTextGet);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, bottomViewModelRightButtonTextGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // Only the long button in mboundView7 shows middleButtonText.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, bottomViewModelMiddleButtonTextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bottomViewModel.rightButtonText
      flag 1 (0x2L): bottomViewModel.leftButtonText
      flag 2 (0x4L): bottomViewModel.buttonMode
      flag 3 (0x8L): bottomViewModel.btnClickable
      flag 4 (0x10L): bottomViewModel.middleButtonText
      flag 5 (0x20L): bottomViewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): bottomViewModel.buttonMode == BottomViewModel.ButtonMode.ONE_LONG_BUTTON is false
      flag 8 (0x100L): bottomViewModel.buttonMode == BottomViewModel.ButtonMode.ONE_LONG_BUTTON is true
      flag 9 (0x200L): bottomViewModel.buttonMode == BottomViewModel.ButtonMode.TEXT_AND_BUTTON is false
      flag 10 (0x400L): bottomViewModel.buttonMode == BottomViewModel.ButtonMode.TEXT_AND_BUTTON is true
      flag 11 (0x800L): bottomViewModel.buttonMode == BottomViewModel.ButtonMode.BUTTON_AND_BUTTON is false
      flag 12 (0x1000L): bottomViewModel.buttonMode == BottomViewModel.ButtonMode.BUTTON_AND_BUTTON is true
    flag mapping end*/
}
