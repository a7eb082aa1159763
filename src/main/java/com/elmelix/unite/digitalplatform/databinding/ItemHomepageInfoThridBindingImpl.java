/*
 * Binds a home-page layout of 24 views to two view models: one supplies the send and take counts,
 * badges and click commands, and the other supplies four entry items with their names, icons,
 * visibility and click commands. Setters and observable change callbacks only OR bits into the
 * shared mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears
 * those bits, reads only the view-model values whose bits are set, re-registers the observables it
 * reads, and pushes the results into the views. Bits 0x1 to 0x800 stand for the twelve observable
 * slots, 0x1000 and 0x2000 for the two variables, and 0x4000 for a full refresh.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;

/**
 * Holds the bound views that have no public field in the base binding, and maps each observable
 * slot and variable to its own dirty bit.
 */
public class ItemHomepageInfoThridBindingImpl extends ItemHomepageInfoThridBinding {

    /**
     * The layout pulls in no other bound layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression but are still needed are found by resource id and
     * stored at the array indexes given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indexes 22 and 23 follow the tagged views 0 to 21, and match the bindings[22] and
        // bindings[23] entries passed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ishow_red, 22);
        sViewsWithIds.put(R.id.infolayout, 23);
    }

    // views
    @NonNull
    private final com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView mboundView0;
    /**
     * Shows viewModel.takeUnpayNum, as mboundView11 shows sendNum_overtime and mboundView12 shows
     * sendPayNum.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Receives foldClickCommand as its click handler.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Row for entry item_1; its visibility follows item_1.visiable, and mboundView16, mboundView18
     * and mboundView20 do the same for item_2, item_3 and item_4.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Shows item_1's name and icon and receives itemClick1; mboundView17, mboundView19 and
     * mboundView21 do the same for entries 2 to 4.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    /**
     * Shown only while viewModel.takePlus is true, otherwise GONE.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Bound to nothing, but kept with the fixed tag "foldinfo" so it can be found by that tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Shows viewModel.takeNum_overtime.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root's view tree and fills an array of 24 views by tag and by the id
     * table, which the private constructor then unpacks.
     */
    public ItemHomepageInfoThridBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ItemHomepageInfoThridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable slots, 0 to 11, that onFieldChange and
        // updateRegistration use. The array entries are passed in the order the base class
        // declares its view fields, so changing the layout's tags or ids would shift these
        // indexes.
        super(bindingComponent, root, 12
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[22]
        );
        // Tags that only served to find views during mapping are cleared, so views bound through
        // the base fields keep no leftover tag.
        this.delivery.setTag(null);
        this.deliveryDigital.setTag(null);
        this.deliverysignplus.setTag(null);
        this.express.setTag(null);
        this.expressDigital.setTag(null);
        this.infoFold.setTag(null);
        // The root scroll view keeps the literal tag "infobg" instead of a cleared tag, so
        // findViewWithTag("infobg") still reaches it.
        this.mboundView0 = (com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView) bindings[0];
        this.mboundView0.setTag("infobg");
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag("foldinfo");
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // binding pass, so no view shows layout defaults for long once a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing, because the full-refresh bit already covers whatever
                // other bits were set.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fixedEntriesViewModel == variableId) {
            setFixedEntriesViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixedEntriesViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel FixedEntriesViewModel) {
        this.mFixedEntriesViewModel = FixedEntriesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.fixedEntriesViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTakeNumOvertime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSendNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSendPayNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFixedEntriesViewModelItem3((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 4 :
                return onChangeViewModelTakePlus((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTakeUnpayNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFixedEntriesViewModelItem1((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 7 :
                return onChangeViewModelTakeNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelSendNumOvertime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeFixedEntriesViewModelItem4((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 10 :
                return onChangeFixedEntriesViewModelItem2((android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem>) object, fieldId);
            case 11 :
                return onChangeViewModelSendPlus((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR._all, as ObservableField.set does, marks slot 0 (bit 0x1)
     * dirty. A report for any other property id returns false and leaves the flags alone. The
     * handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelTakeNumOvertime(android.databinding.ObservableField<java.lang.String> ViewModelTakeNumOvertime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: sendNum, which feeds deliveryDigital.
     */
    private boolean onChangeViewModelSendNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendPayNum(android.databinding.ObservableField<java.lang.String> ViewModelSendPayNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the item_3 holder; a new DefaultAppItem set into it refreshes mboundView18
     * and mboundView19.
     */
    private boolean onChangeFixedEntriesViewModelItem3(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: takePlus, which drives the visibility of mboundView3.
     */
    private boolean onChangeViewModelTakePlus(android.databinding.ObservableBoolean ViewModelTakePlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTakeUnpayNum(android.databinding.ObservableField<java.lang.String> ViewModelTakeUnpayNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the item_1 holder.
     */
    private boolean onChangeFixedEntriesViewModelItem1(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTakeNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTakeNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendNumOvertime(android.databinding.ObservableField<java.lang.String> ViewModelSendNumOvertime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedEntriesViewModelItem4(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedEntriesViewModelItem2(android.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem> FixedEntriesViewModelItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: sendPlus, which drives the visibility of deliverysignplus.
     */
    private boolean onChangeViewModelSendPlus(android.databinding.ObservableBoolean ViewModelSendPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change that arrives during
        // the pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so a setter that runs during the pass cannot mix two models into
        // one pass.
        FixedEntriesViewModel fixedEntriesViewModel = mFixedEntriesViewModel;
        HomeFragmentViewModel viewModel = mViewModel;
        int itemItem4Visiable = 0;
        int itemItem1Visiable = 0;
        java.lang.String itemItem4ItemName = null;
        DefaultAppItem itemItem3 = null;
        java.lang.String itemItem1ItemName = null;
        DefaultAppItem itemItem4 = null;
        java.lang.String itemItem3ItemName = null;
        int itemItem3Visiable = 0;
        DefaultAppItem itemItem2 = null;
        int itemItem2Visiable = 0;
        BindingCommand itemClick3 = null;
        BindingCommand itemClick2 = null;
        java.lang.String itemItem2ItemName = null;
        BindingCommand itemClick4 = null;
        BindingCommand itemClick1 = null;
        DefaultAppItem itemItem1 = null;

        // 0x5648 is the full-refresh bit, the entry-model bit and the four item slot bits (0x400,
        // 0x200, 0x40, 0x8), so a change that concerns only viewModel skips this whole part.
        if ((dirtyFlags & 0x5648L) != 0) {

                // The itemClick fields are plain fields with no observer, so they are re-read only
                // when the model is replaced or everything is invalidated, not when an item
                // changes.
                if ((dirtyFlags & 0x5000L) != 0 && fixedEntriesViewModel != null) {
                    // read fixedEntriesViewModel.itemClick1..4
                    itemClick3 = fixedEntriesViewModel.itemClick3;
                    itemClick1 = fixedEntriesViewModel.itemClick1;
                    itemClick4 = fixedEntriesViewModel.itemClick4;
                    itemClick2 = fixedEntriesViewModel.itemClick2;
                }

                // Besides reading the value, updateRegistration(3, ...) moves the slot-3 observer
                // to the current item_3 holder, or drops it when the model is null, so later set
                // calls on that holder come back through onFieldChange as bit 0x8.
                if ((dirtyFlags & 0x5008L) != 0) {
                        // read fixedEntriesViewModel.item_3
                        ObservableField<DefaultAppItem> fixedEntriesViewModelItem3 = fixedEntriesViewModel != null ? fixedEntriesViewModel.item_3 : null;
                        updateRegistration(3, fixedEntriesViewModelItem3);
                        if (fixedEntriesViewModelItem3 != null) {
                            itemItem3 = fixedEntriesViewModelItem3.get();
                        }
                        // A missing holder or an item that is not set leaves this false, so the
                        // row is set to GONE and its name is null.
                        boolean itemItem3VisiableGet = false;
                        if (itemItem3 != null) {
                            itemItem3VisiableGet = itemItem3.visiable;
                            itemItem3ItemName = itemItem3.itemName;
                        }
                    if((dirtyFlags & 0x5008L) != 0) {
                        // remember which visibility branch was taken
                        if(itemItem3VisiableGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        itemItem3Visiable = ((itemItem3VisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Same steps for item_1 in slot 6. For example, if item_1 holds an item with
                // visiable true and itemName "Scan", mboundView14 becomes VISIBLE and mboundView15
                // shows "Scan".
                if ((dirtyFlags & 0x5040L) != 0) {
                        // read fixedEntriesViewModel.item_1
                        ObservableField<DefaultAppItem> fixedEntriesViewModelItem1 = fixedEntriesViewModel != null ? fixedEntriesViewModel.item_1 : null;
                        updateRegistration(6, fixedEntriesViewModelItem1);
                        if (fixedEntriesViewModelItem1 != null) {
                            itemItem1 = fixedEntriesViewModelItem1.get();
                        }
                        boolean itemItem1VisiableGet = false;
                        if (itemItem1 != null) {
                            itemItem1VisiableGet = itemItem1.visiable;
                            itemItem1ItemName = itemItem1.itemName;
                        }
                    if((dirtyFlags & 0x5040L) != 0) {
                        if(itemItem1VisiableGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        itemItem1Visiable = ((itemItem1VisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Same steps for item_4 in slot 9.
                if ((dirtyFlags & 0x5200L) != 0) {
                        // read fixedEntriesViewModel.item_4
                        ObservableField<DefaultAppItem> fixedEntriesViewModelItem4 = fixedEntriesViewModel != null ? fixedEntriesViewModel.item_4 : null;
                        updateRegistration(9, fixedEntriesViewModelItem4);
                        if (fixedEntriesViewModelItem4 != null) {
                            itemItem4 = fixedEntriesViewModelItem4.get();
                        }
                        boolean itemItem4VisiableGet = false;
                        if (itemItem4 != null) {
                            itemItem4ItemName = itemItem4.itemName;
                            itemItem4VisiableGet = itemItem4.visiable;
                        }
                    if((dirtyFlags & 0x5200L) != 0) {
                        if(itemItem4VisiableGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        itemItem4Visiable = ((itemItem4VisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Same steps for item_2 in slot 10.
                if ((dirtyFlags & 0x5400L) != 0) {
                        // read fixedEntriesViewModel.item_2
                        ObservableField<DefaultAppItem> fixedEntriesViewModelItem2 = fixedEntriesViewModel != null ? fixedEntriesViewModel.item_2 : null;
                        updateRegistration(10, fixedEntriesViewModelItem2);
                        if (fixedEntriesViewModelItem2 != null) {
                            itemItem2 = fixedEntriesViewModelItem2.get();
                        }
                        boolean itemItem2VisiableGet = false;
                        if (itemItem2 != null) {
                            itemItem2ItemName = itemItem2.itemName;
                            itemItem2VisiableGet = itemItem2.visiable;
                        }
                    if((dirtyFlags & 0x5400L) != 0) {
                        if(itemItem2VisiableGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        itemItem2Visiable = ((itemItem2VisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        java.lang.String takeNum_overtimeGet = null;
        BindingCommand sendClickCommand = null;
        BindingCommand takeClickCommand = null;
        java.lang.String viewModelSendNumGet = null;
        int viewModelTakePlusVisibleViewGONEViewVISIBLE = 0;
        java.lang.String viewModelSendNumOvertimeGet = null;
        java.lang.String viewModelTakeNumGet = null;
        BindingCommand foldClickCommand = null;
        java.lang.String viewModelSendPayNumGet = null;
        java.lang.String viewModelTakeUnpayNumGet = null;
        int viewModelSendPlusVisibleViewGONE = 0;

        // 0x69b7 covers the full-refresh bit, the viewModel bit and the eight viewModel slot bits,
        // so a change that concerns only entry items skips this part.
        if ((dirtyFlags & 0x69b7L) != 0) {

                // Slot 0 observer moves to the current takeNum_overtime field; its text goes to
                // mboundView9.
                if ((dirtyFlags & 0x6001L) != 0) {
                        // read viewModel.takeNum_overtime
                        ObservableField<java.lang.String> viewModelTakeNumOvertime = viewModel != null ? viewModel.takeNum_overtime : null;
                        updateRegistration(0, viewModelTakeNumOvertime);
                        if (viewModelTakeNumOvertime != null) {
                            takeNum_overtimeGet = viewModelTakeNumOvertime.get();
                        }
                }

                // Like the item clicks, these commands are fields without observers, so only a new
                // viewModel or a full refresh reapplies them.
                if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                    // read viewModel click commands
                    takeClickCommand = viewModel.takeClickCommand;
                    foldClickCommand = viewModel.foldClickCommand;
                    sendClickCommand = viewModel.sendClickCommand;
                }

                // Example: viewModel.sendNum changes to "3". Slot 1 ORs in 0x2, this pass finds
                // 0x2 within both 0x69b7 and 0x6002, reads "3", and later sets deliveryDigital's
                // text. No other block runs.
                if ((dirtyFlags & 0x6002L) != 0) {
                        // read viewModel.sendNum
                        TextObservableField viewModelSendNum = viewModel != null ? viewModel.sendNum : null;
                        updateRegistration(1, viewModelSendNum);
                        if (viewModelSendNum != null) {
                            viewModelSendNumGet = viewModelSendNum.get();
                        }
                }

                if ((dirtyFlags & 0x6004L) != 0) {
                        // read viewModel.sendPayNum
                        ObservableField<java.lang.String> viewModelSendPayNum = viewModel != null ? viewModel.sendPayNum : null;
                        updateRegistration(2, viewModelSendPayNum);
                        if (viewModelSendPayNum != null) {
                            viewModelSendPayNumGet = viewModelSendPayNum.get();
                        }
                }

                // A null viewModel or a null takePlus counts as false, so mboundView3 becomes
                // GONE.
                if ((dirtyFlags & 0x6010L) != 0) {
                        // read viewModel.takePlus
                        ObservableBoolean viewModelTakePlus = viewModel != null ? viewModel.takePlus : null;
                        updateRegistration(4, viewModelTakePlus);
                        boolean viewModelTakePlusGet = false;
                        if (viewModelTakePlus != null) {
                            viewModelTakePlusGet = viewModelTakePlus.get();
                        }
                    if((dirtyFlags & 0x6010L) != 0) {
                        if(viewModelTakePlusGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        viewModelTakePlusVisibleViewGONEViewVISIBLE = ((viewModelTakePlusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 5 observer follows takeUnpayNum; its text goes to mboundView10.
                if ((dirtyFlags & 0x6020L) != 0) {
                        // read viewModel.takeUnpayNum
                        ObservableField<java.lang.String> viewModelTakeUnpayNum = viewModel != null ? viewModel.takeUnpayNum : null;
                        updateRegistration(5, viewModelTakeUnpayNum);
                        if (viewModelTakeUnpayNum != null) {
                            viewModelTakeUnpayNumGet = viewModelTakeUnpayNum.get();
                        }
                }

                // Slot 7 observer follows takeNum; its text goes to expressDigital.
                if ((dirtyFlags & 0x6080L) != 0) {
                        // read viewModel.takeNum
                        TextObservableField viewModelTakeNum = viewModel != null ? viewModel.takeNum : null;
                        updateRegistration(7, viewModelTakeNum);
                        if (viewModelTakeNum != null) {
                            viewModelTakeNumGet = viewModelTakeNum.get();
                        }
                }

                // Slot 8 observer follows sendNum_overtime; its text goes to mboundView11.
                if ((dirtyFlags & 0x6100L) != 0) {
                        // read viewModel.sendNum_overtime
                        ObservableField<java.lang.String> viewModelSendNumOvertime = viewModel != null ? viewModel.sendNum_overtime : null;
                        updateRegistration(8, viewModelSendNumOvertime);
                        if (viewModelSendNumOvertime != null) {
                            viewModelSendNumOvertimeGet = viewModelSendNumOvertime.get();
                        }
                }

                // The same true-to-VISIBLE, otherwise-GONE rule as takePlus, applied to
                // deliverysignplus.
                if ((dirtyFlags & 0x6800L) != 0) {
                        // read viewModel.sendPlus
                        ObservableBoolean viewModelSendPlus = viewModel != null ? viewModel.sendPlus : null;
                        updateRegistration(11, viewModelSendPlus);
                        boolean viewModelSendPlusGet = false;
                        if (viewModelSendPlus != null) {
                            viewModelSendPlusGet = viewModelSendPlus.get();
                        }
                    if((dirtyFlags & 0x6800L) != 0) {
                        if(viewModelSendPlusGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        viewModelSendPlusVisibleViewGONE = ((viewModelSendPlusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Views are written only after all reads are done, each under the same mask as the read
        // that produced its value. A view whose bits are clear is left untouched, not reset to
        // null.
        if ((dirtyFlags & 0x6000L) != 0) {
            // The send command goes on delivery, the take command on express, and the fold command
            // on mboundView13. When the viewModel is null, all three get null commands.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.delivery, sendClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.express, takeClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, foldClickCommand, false);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // re-applying the same value does no extra layout work.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryDigital, viewModelSendNumGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.deliverysignplus.setVisibility(viewModelSendPlusVisibleViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expressDigital, viewModelTakeNumGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelTakeUnpayNumGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelSendNumOvertimeGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelSendPayNumGet);
        }
        // The row visibility, the name and the top icon for entry 1 are applied together, so one
        // item change refreshes all three. drawableTopForModule gets the whole item, which is null
        // if nothing is set.
        if ((dirtyFlags & 0x5040L) != 0) {
            this.mboundView14.setVisibility(itemItem1Visiable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, itemItem1ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView15, itemItem1);
        }
        // All four entry click commands are rebound together, because they come from a single
        // model read.
        if ((dirtyFlags & 0x5000L) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, itemClick1, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, itemClick2, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, itemClick3, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView21, itemClick4, false);
        }
        // Entry 2 uses mboundView16 and mboundView17 under bit 0x400.
        if ((dirtyFlags & 0x5400L) != 0) {
            this.mboundView16.setVisibility(itemItem2Visiable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, itemItem2ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView17, itemItem2);
        }
        // Entry 3 uses mboundView18 and mboundView19 under bit 0x8.
        if ((dirtyFlags & 0x5008L) != 0) {
            this.mboundView18.setVisibility(itemItem3Visiable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, itemItem3ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView19, itemItem3);
        }
        // Entry 4 uses mboundView20 and mboundView21 under bit 0x200.
        if ((dirtyFlags & 0x5200L) != 0) {
            this.mboundView20.setVisibility(itemItem4Visiable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, itemItem4ItemName);
            com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter.drawableTopForModule(this.mboundView21, itemItem4);
        }
        // Applies the takePlus visibility worked out in the read phase.
        if ((dirtyFlags & 0x6010L) != 0) {
            this.mboundView3.setVisibility(viewModelTakePlusVisibleViewGONEViewVISIBLE);
        }
        // The last write, for the slot-0 value takeNum_overtime, shown in mboundView9.
        if ((dirtyFlags & 0x6001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, takeNum_overtimeGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
