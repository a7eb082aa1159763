/*
 * Binds a home-page info panel to two view models: a HomeFragmentViewModel that supplies the send,
 * take and third-task counts, badges and click commands, and a FixedEntriesViewModel that supplies
 * four fixed entry slots. Setting either view model, or a change in one of the ten observable
 * fields read from them, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits, reads only the values whose bits are set, and pushes text,
 * visibility, top drawables and click handlers onto the views. Every access to mDirtyFlags is
 * guarded by synchronized(this), so changes reported from another thread are queued for the next
 * pass rather than lost.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;

public class ItemHomepageInfoBindingImpl extends ItemHomepageInfoBinding {

    /**
     * No included sub-layouts are declared, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no bound expressions; they fill slots 18 to 20 of the
        // 21-slot bindings array, after the tagged views at 0 to 17, and are handed to the base
        // class as the banner layout, the banner and the red-dot text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ishow_red, 18);
        sViewsWithIds.put(R.id.bannerLayout, 19);
        sViewsWithIds.put(R.id.platform_banner, 20);
    }
    // views
    @NonNull
    private final com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView mboundView0;
    /**
     * Each fixed entry slot is a LinearLayout whose visibility follows the entry's visiable flag,
     * followed by a TextView that shows its name and top drawable and takes its click command:
     * 10/11 for item_1, 12/13 for item_2, 14/15 for item_3 and 16/17 for item_4.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Shown or hidden by viewModel.takePlus.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Clicking this layout runs viewModel.getClickCommand.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Shows viewModel.thirdTaskNum as text, while mboundView9 below is shown or hidden by
     * viewModel.thirdTaskPlus.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated view tree and fills a 21-slot array: tagged views by their
     * binding index, and id-only views by the indices in sViewsWithIds.
     */
    public ItemHomepageInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to the base class is the number of local observable fields this binding
     * tracks, ids 0 to 9, which are the same ids that onFieldChange switches on and
     * updateRegistration uses. The remaining arguments are the views with public fields in the
     * base class, taken from their fixed slots in the array.
     */
    private ItemHomepageInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.elmelix.thirdtaskplatform.widget.banner.Banner) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Binding tags are cleared once the views have been found, so the views carry no leftover
        // layout markers.
        this.delivery.setTag(null);
        this.deliveryDigital.setTag(null);
        this.deliverysignplus.setTag(null);
        this.express.setTag(null);
        this.expressDigital.setTag(null);
        this.mboundView0 = (com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView) bindings[0];
        // Unlike the other views, the root keeps a string tag instead of null.
        this.mboundView0.setTag("infobg");
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The root is tagged with this binding so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 0x1000 rather than OR-ing it in. Every mask tested in executeBindings contains
     * 0x1000, so this single bit forces every value to be read and every view to be updated on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a change was recorded that executeBindings has not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter; for any other id it returns
     * false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fixedEntriesViewModel == variableId) {
            setFixedEntriesViewModel((FixedEntriesViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before bit 0x400 is set, so a rebind triggered by the flag reads the new
     * view model. Bit 0x400 is part of every fixed-entry mask in executeBindings, so all four
     * slots, their click commands and their listener registrations are refreshed. A null view
     * model leaves every slot hidden with null text.
     */
    @Override
    public void setFixedEntriesViewModel(@Nullable FixedEntriesViewModel FixedEntriesViewModel) {
        this.mFixedEntriesViewModel = FixedEntriesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.fixedEntriesViewModel);
        super.requestRebind();
    }
    /**
     * Same pattern as the fixed-entries setter, using bit 0x800, which is in every mask covering
     * viewModel values; a null view model yields null texts, hidden badges and null click
     * commands.
     */
    @Override
    public void setViewModel(@Nullable HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a local field id to its dirty bit, where the id equals the bit position: 0 sendNum
     * (0x1), 1 item_3 (0x2), 2 thirdTaskPlus (0x4), 3 takePlus (0x8), 4 item_1 (0x10), 5 takeNum
     * (0x20), 6 thirdTaskNum (0x40), 7 item_4 (0x80), 8 item_2 (0x100), 9 sendPlus (0x200). An
     * unknown id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeFixedEntriesViewModelItem3((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdTaskPlus((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTakePlus((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFixedEntriesViewModelItem1((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 5 :
                return onChangeViewModelTakeNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelThirdTaskNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeFixedEntriesViewModelItem4((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 8 :
                return onChangeFixedEntriesViewModelItem2((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 9 :
                return onChangeViewModelSendPlus((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler marks its bit only when the whole observable changed (BR._all) and
     * returns true so the base class schedules a rebind. A change reported for any other field id
     * returns false and is ignored.
     */
    private boolean onChangeViewModelSendNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedEntriesViewModelItem3(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdTaskPlus(android.databinding.ObservableBoolean ViewModelThirdTaskPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTakePlus(android.databinding.ObservableBoolean ViewModelTakePlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedEntriesViewModelItem1(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTakeNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTakeNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdTaskNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelThirdTaskNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedEntriesViewModelItem4(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedEntriesViewModelItem2(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendPlus(android.databinding.ObservableBoolean ViewModelSendPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads the values whose inputs are dirty into locals,
     * re-registering listeners along the way. Then it writes to each view only when that view's
     * mask overlaps the dirty bits. For example, a takeNum change sets 0x20, which hits mask
     * 0x1a6d and then 0x1820, so only takeNum is read and only expressDigital receives new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means any change that arrives during
        // this pass sets fresh bits and causes another pass, instead of being cleared without
        // being applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FixedEntriesViewModel fixedEntriesViewModel = mFixedEntriesViewModel;
        HomeFragmentViewModel viewModel = mViewModel;
        BindingCommand fixedEntriesViewModelItemClick1 = null;
        BindingCommand fixedEntriesViewModelItemClick2 = null;
        BindingCommand fixedEntriesViewModelItemClick3 = null;
        BindingCommand fixedEntriesViewModelItemClick4 = null;
        ObservableField<DefaultAppItem> fixedEntriesViewModelItem1Field = null;
        ObservableField<DefaultAppItem> fixedEntriesViewModelItem2Field = null;
        ObservableField<DefaultAppItem> fixedEntriesViewModelItem3Field = null;
        ObservableField<DefaultAppItem> fixedEntriesViewModelItem4Field = null;
        DefaultAppItem fixedEntriesViewModelItem1 = null;
        DefaultAppItem fixedEntriesViewModelItem2 = null;
        DefaultAppItem fixedEntriesViewModelItem3 = null;
        DefaultAppItem fixedEntriesViewModelItem4 = null;
        boolean fixedEntriesViewModelItem1Visiable = false;
        boolean fixedEntriesViewModelItem2Visiable = false;
        boolean fixedEntriesViewModelItem3Visiable = false;
        boolean fixedEntriesViewModelItem4Visiable = false;
        String fixedEntriesViewModelItem1ItemName = null;
        String fixedEntriesViewModelItem2ItemName = null;
        String fixedEntriesViewModelItem3ItemName = null;
        String fixedEntriesViewModelItem4ItemName = null;
        int fixedEntriesViewModelItem1VisiableViewVISIBLEGONE = 0;
        int fixedEntriesViewModelItem2VisiableViewVISIBLEGONE = 0;
        int fixedEntriesViewModelItem3VisiableViewVISIBLEGONE = 0;
        int fixedEntriesViewModelItem4VisiableViewVISIBLEGONE = 0;
        BindingCommand viewModelSendClickCommand = null;
        BindingCommand viewModelTakeClickCommand = null;
        BindingCommand viewModelGetClickCommand = null;
        TextObservableField viewModelSendNum = null;
        String viewModelSendNumGet = null;
        ObservableBoolean viewModelThirdTaskPlus = null;
        boolean viewModelThirdTaskPlusGet = false;
        int viewModelThirdTaskPlusViewVISIBLEGONE = 0;
        ObservableBoolean viewModelTakePlus = null;
        boolean viewModelTakePlusGet = false;
        int viewModelTakePlusViewVISIBLEGONE = 0;
        TextObservableField viewModelTakeNum = null;
        String viewModelTakeNumGet = null;
        TextObservableField viewModelThirdTaskNum = null;
        String viewModelThirdTaskNumGet = null;
        ObservableBoolean viewModelSendPlus = null;
        boolean viewModelSendPlusGet = false;
        int viewModelSendPlusViewVISIBLEGONE = 0;

        // 0x1592 is the union of 0x1000, 0x400 and the four item bits 0x2, 0x10, 0x80 and 0x100,
        // so this block runs only when something on the fixed-entries side may have changed.
        if ((dirtyFlags & 0x1592L) != 0) {

            // The click commands are plain fields, not observables, so they are re-read only when
            // the view model itself is replaced (0x400) or on a full invalidate (0x1000), never on
            // an item change.
            if ((dirtyFlags & 0x1400L) != 0) {

                    if (fixedEntriesViewModel != null) {
                        // read fixedEntriesViewModel.itemClick1..4
                        fixedEntriesViewModelItemClick3 = fixedEntriesViewModel.itemClick3;
                        fixedEntriesViewModelItemClick1 = fixedEntriesViewModel.itemClick1;
                        fixedEntriesViewModelItemClick4 = fixedEntriesViewModel.itemClick4;
                        fixedEntriesViewModelItemClick2 = fixedEntriesViewModel.itemClick2;
                    }
            }
            // Runs when item_3 changed (0x2), the view model was replaced (0x400) or everything
            // was invalidated (0x1000).
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (fixedEntriesViewModel != null) {
                        // read fixedEntriesViewModel.item_3
                        fixedEntriesViewModelItem3Field = fixedEntriesViewModel.item_3;
                    }
                    // Moves the listener for local id 1 onto the current item_3 observable. When
                    // the view model is null, the field stays null and the old listener is
                    // dropped, so a stale observable no longer triggers rebinds.
                    updateRegistration(1, fixedEntriesViewModelItem3Field);


                    if (fixedEntriesViewModelItem3Field != null) {
                        fixedEntriesViewModelItem3 = fixedEntriesViewModelItem3Field.get();
                    }

                    // A missing item leaves visiable false and the name null, so the slot resolves
                    // to View.GONE with empty text. For example, an item with visiable true and
                    // the name set gives View.VISIBLE and that name.
                    if (fixedEntriesViewModelItem3 != null) {
                        fixedEntriesViewModelItem3Visiable = fixedEntriesViewModelItem3.visiable;
                        fixedEntriesViewModelItem3ItemName = fixedEntriesViewModelItem3.itemName;
                    }
                if((dirtyFlags & 0x1402L) != 0) {
                    if(fixedEntriesViewModelItem3Visiable) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read fixedEntriesViewModel.item_3.get().visiable ? View.VISIBLE : View.GONE
                    fixedEntriesViewModelItem3VisiableViewVISIBLEGONE = ((fixedEntriesViewModelItem3Visiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same chain for item_1, using local id 4 and bit 0x10.
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (fixedEntriesViewModel != null) {
                        // read fixedEntriesViewModel.item_1
                        fixedEntriesViewModelItem1Field = fixedEntriesViewModel.item_1;
                    }
                    updateRegistration(4, fixedEntriesViewModelItem1Field);


                    if (fixedEntriesViewModelItem1Field != null) {
                        fixedEntriesViewModelItem1 = fixedEntriesViewModelItem1Field.get();
                    }

                    if (fixedEntriesViewModelItem1 != null) {
                        fixedEntriesViewModelItem1Visiable = fixedEntriesViewModelItem1.visiable;
                        fixedEntriesViewModelItem1ItemName = fixedEntriesViewModelItem1.itemName;
                    }
                if((dirtyFlags & 0x1410L) != 0) {
                    if(fixedEntriesViewModelItem1Visiable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read fixedEntriesViewModel.item_1.get().visiable ? View.VISIBLE : View.GONE
                    fixedEntriesViewModelItem1VisiableViewVISIBLEGONE = ((fixedEntriesViewModelItem1Visiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same chain for item_4, using local id 7 and bit 0x80.
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (fixedEntriesViewModel != null) {
                        // read fixedEntriesViewModel.item_4
                        fixedEntriesViewModelItem4Field = fixedEntriesViewModel.item_4;
                    }
                    updateRegistration(7, fixedEntriesViewModelItem4Field);


                    if (fixedEntriesViewModelItem4Field != null) {
                        fixedEntriesViewModelItem4 = fixedEntriesViewModelItem4Field.get();
                    }

                    if (fixedEntriesViewModelItem4 != null) {
                        fixedEntriesViewModelItem4ItemName = fixedEntriesViewModelItem4.itemName;
                        fixedEntriesViewModelItem4Visiable = fixedEntriesViewModelItem4.visiable;
                    }
                if((dirtyFlags & 0x1480L) != 0) {
                    if(fixedEntriesViewModelItem4Visiable) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read fixedEntriesViewModel.item_4.get().visiable ? View.VISIBLE : View.GONE
                    fixedEntriesViewModelItem4VisiableViewVISIBLEGONE = ((fixedEntriesViewModelItem4Visiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same chain for item_2, using local id 8 and bit 0x100.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (fixedEntriesViewModel != null) {
                        // read fixedEntriesViewModel.item_2
                        fixedEntriesViewModelItem2Field = fixedEntriesViewModel.item_2;
                    }
                    updateRegistration(8, fixedEntriesViewModelItem2Field);


                    if (fixedEntriesViewModelItem2Field != null) {
                        fixedEntriesViewModelItem2 = fixedEntriesViewModelItem2Field.get();
                    }

                    if (fixedEntriesViewModelItem2 != null) {
                        fixedEntriesViewModelItem2ItemName = fixedEntriesViewModelItem2.itemName;
                        fixedEntriesViewModelItem2Visiable = fixedEntriesViewModelItem2.visiable;
                    }
                if((dirtyFlags & 0x1500L) != 0) {
                    if(fixedEntriesViewModelItem2Visiable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read fixedEntriesViewModel.item_2.get().visiable ? View.VISIBLE : View.GONE
                    fixedEntriesViewModelItem2VisiableViewVISIBLEGONE = ((fixedEntriesViewModelItem2Visiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x1a6d is the union of 0x1000, 0x800 and the six HomeFragmentViewModel field bits 0x1,
        // 0x4, 0x8, 0x20, 0x40 and 0x200.
        if ((dirtyFlags & 0x1a6dL) != 0) {

            // The three click commands are read only when viewModel is replaced or on a full
            // invalidate, for the same reason as the fixed-entry commands.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.takeClickCommand
                        viewModelTakeClickCommand = viewModel.takeClickCommand;
                        // read viewModel.getClickCommand
                        viewModelGetClickCommand = viewModel.getClickCommand;
                        // read viewModel.sendClickCommand
                        viewModelSendClickCommand = viewModel.sendClickCommand;
                    }
            }
            // sendNum uses local id 0; its text is read only when the observable is present,
            // otherwise it stays null.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendNum
                        viewModelSendNum = viewModel.sendNum;
                    }
                    updateRegistration(0, viewModelSendNum);


                    if (viewModelSendNum != null) {
                        // read viewModel.sendNum.get()
                        viewModelSendNumGet = viewModelSendNum.get();
                    }
            }
            // thirdTaskPlus uses local id 2. A null view model or observable leaves the value
            // false, which maps to View.GONE.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdTaskPlus
                        viewModelThirdTaskPlus = viewModel.thirdTaskPlus;
                    }
                    updateRegistration(2, viewModelThirdTaskPlus);


                    if (viewModelThirdTaskPlus != null) {
                        // read viewModel.thirdTaskPlus.get()
                        viewModelThirdTaskPlusGet = viewModelThirdTaskPlus.get();
                    }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewModelThirdTaskPlusGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.thirdTaskPlus.get() ? View.VISIBLE : View.GONE
                    viewModelThirdTaskPlusViewVISIBLEGONE = ((viewModelThirdTaskPlusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // takePlus uses local id 3 and follows the same false-means-GONE rule.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.takePlus
                        viewModelTakePlus = viewModel.takePlus;
                    }
                    updateRegistration(3, viewModelTakePlus);


                    if (viewModelTakePlus != null) {
                        // read viewModel.takePlus.get()
                        viewModelTakePlusGet = viewModelTakePlus.get();
                    }
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewModelTakePlusGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.takePlus.get() ? View.VISIBLE : View.GONE
                    viewModelTakePlusViewVISIBLEGONE = ((viewModelTakePlusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // takeNum uses local id 5; its text feeds expressDigital.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.takeNum
                        viewModelTakeNum = viewModel.takeNum;
                    }
                    updateRegistration(5, viewModelTakeNum);


                    if (viewModelTakeNum != null) {
                        // read viewModel.takeNum.get()
                        viewModelTakeNumGet = viewModelTakeNum.get();
                    }
            }
            // thirdTaskNum uses local id 6; its text feeds mboundView8.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdTaskNum
                        viewModelThirdTaskNum = viewModel.thirdTaskNum;
                    }
                    updateRegistration(6, viewModelThirdTaskNum);


                    if (viewModelThirdTaskNum != null) {
                        // read viewModel.thirdTaskNum.get()
                        viewModelThirdTaskNumGet = viewModelThirdTaskNum.get();
                    }
            }
            // sendPlus uses local id 9; its VISIBLE or GONE result drives deliverysignplus.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendPlus
                        viewModelSendPlus = viewModel.sendPlus;
                    }
                    updateRegistration(9, viewModelSendPlus);


                    if (viewModelSendPlus != null) {
                        // read viewModel.sendPlus.get()
                        viewModelSendPlusGet = viewModelSendPlus.get();
                    }
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(viewModelSendPlusGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.sendPlus.get() ? View.VISIBLE : View.GONE
                    viewModelSendPlusViewVISIBLEGONE = ((viewModelSendPlusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // From here each view is written only when its own mask matches, so a change to one
        // observable touches only the views that depend on it. Here delivery, express and
        // mboundView7 receive the send, take and get click commands.
        if ((dirtyFlags & 0x1800L) != 0) {

                ViewAdapter.onClickCommand(this.delivery, viewModelSendClickCommand, false);
                ViewAdapter.onClickCommand(this.express, viewModelTakeClickCommand, false);
                ViewAdapter.onClickCommand(this.mboundView7, viewModelGetClickCommand, false);
        }
        // For example, with dirty bits 0x1, sendNum's current string replaces the text of
        // deliveryDigital; with 0x1000 every text view here is rewritten, including with null when
        // its source is absent.
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.deliveryDigital, viewModelSendNumGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.deliverysignplus.setVisibility(viewModelSendPlusViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            TextViewBindingAdapter.setText(this.expressDigital, viewModelTakeNumGet);
        }
        // Slot one: the layout's visibility, then the name text, then the top drawable derived
        // from the whole DefaultAppItem, which may be null when the item is unset.
        if ((dirtyFlags & 0x1410L) != 0) {

            this.mboundView10.setVisibility(fixedEntriesViewModelItem1VisiableViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.mboundView11, fixedEntriesViewModelItem1ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView11, fixedEntriesViewModelItem1);
        }
        // All four slot text views receive their click commands together, because the commands
        // only change when the fixed-entries view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x1400L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView11, fixedEntriesViewModelItemClick1, false);
            ViewAdapter.onClickCommand(this.mboundView13, fixedEntriesViewModelItemClick2, false);
            ViewAdapter.onClickCommand(this.mboundView15, fixedEntriesViewModelItemClick3, false);
            ViewAdapter.onClickCommand(this.mboundView17, fixedEntriesViewModelItemClick4, false);
        }
        // Slot two applies item_2's visibility, name and top drawable to mboundView12 and
        // mboundView13.
        if ((dirtyFlags & 0x1500L) != 0) {

            this.mboundView12.setVisibility(fixedEntriesViewModelItem2VisiableViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.mboundView13, fixedEntriesViewModelItem2ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView13, fixedEntriesViewModelItem2);
        }
        // Slot three applies item_3's values to mboundView14 and mboundView15.
        if ((dirtyFlags & 0x1402L) != 0) {

            this.mboundView14.setVisibility(fixedEntriesViewModelItem3VisiableViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.mboundView15, fixedEntriesViewModelItem3ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView15, fixedEntriesViewModelItem3);
        }
        // Slot four applies item_4's values to mboundView16 and mboundView17.
        if ((dirtyFlags & 0x1480L) != 0) {

            this.mboundView16.setVisibility(fixedEntriesViewModelItem4VisiableViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.mboundView17, fixedEntriesViewModelItem4ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView17, fixedEntriesViewModelItem4);
        }
        // takePlus shows or hides mboundView3.
        if ((dirtyFlags & 0x1808L) != 0) {

            this.mboundView3.setVisibility(viewModelTakePlusViewVISIBLEGONE);
        }
        // thirdTaskNum's text goes to mboundView8.
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelThirdTaskNumGet);
        }
        // thirdTaskPlus shows or hides mboundView9.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView9.setVisibility(viewModelThirdTaskPlusViewVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
