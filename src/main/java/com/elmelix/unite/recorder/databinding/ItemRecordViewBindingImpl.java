/*
 * Binds one record row to a RecordItemViewModel. Four text fields fill the name, date, waybill and
 * size TextViews, and two Integer fields choose drawables for the two ImageViews. A Boolean field
 * shows or hides the whole row, and a click command is attached to one icon. Each of the seven
 * observable fields is registered under its own local id from 0 to 6 and owns one dirty bit, while
 * a new view model and full invalidation own 0x80 and 0x100. executeBindings reads only the fields
 * whose mask matches and then writes only the matching views, so a change to one field touches one
 * view.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.RecordItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.recorder.BR;

public class ItemRecordViewBindingImpl extends ItemRecordViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView3;
    /**
     * Bits: 0x1 iconInOrOut, 0x2 iconState, 0x4 nameAndNo, 0x8 date, 0x10 waybillNo, 0x20
     * isShowItem, 0x40 size, 0x80 viewModel set, 0x100 full invalidation. The value -1 marks
     * everything dirty until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public ItemRecordViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: index 0 is the root RelativeLayout, 1 the ImageView for
        // iconState, 2 waybillNo, 3 the ImageView for iconInOrOut, 4 name, 5 date and 6 size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRecordViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextViews are passed out of array order (5, 4, 6, 2) to fit the base constructor's
        // date, name, size, waybillNo parameters. The 7 is the number of observable fields
        // watched.
        super(bindingComponent, root, 7
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.date.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.name.setTag(null);
        this.size.setTag(null);
        this.waybillNo.setTag(null);
        setRootTag(root);
        // Tags are cleared and the layout invalidated so that the first executeBindings fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every per-view mask, each of which is 0x180 plus one bit, so this
                // single bit refreshes all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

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
     * Only BR.viewModel is accepted. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every mask, so a new view model rebinds all seven views and re-registers each
     * observable to the new model's fields.
     */
    public void setViewModel(@Nullable RecordItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 iconInOrOut, 1
        // iconState, 2 nameAndNo, 3 date, 4 waybillNo, 5 isShowItem, 6 size.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconInOrOut((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIconState((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelNameAndNo((TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelDate((TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelWaybillNo((TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowItem((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSize((TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconInOrOut(ObservableField<Integer> ViewModelIconInOrOut, int fieldId) {
        // Each handler reacts only to BR._all and marks its own bit, from 0x1 for id 0 up to 0x40
        // for id 6. Returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconState(ObservableField<Integer> ViewModelIconState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameAndNo(TextObservableField ViewModelNameAndNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(TextObservableField ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaybillNo(TextObservableField ViewModelWaybillNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowItem(ObservableField<Boolean> ViewModelIsShowItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(TextObservableField ViewModelSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // leaves bits set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNameAndNoGet = null;
        String viewModelDateGet = null;
        String viewModelWaybillNoGet = null;
        Drawable viewModelIconInOrOutGetInt0Drawable = null;
        Drawable viewModelIconStateGetInt0Drawable = null;
        int viewModelIconInOrOutGet = 0;
        boolean viewModelIsShowItemGet = false;
        BindingCommand viewModelIvStateClick = null;
        ObservableField<Integer> viewModelIconInOrOut = null;
        int viewModelIconStateGet = 0;
        String viewModelSizeGet = null;
        int viewModelIsShowItemVisibility = 0;
        TextObservableField viewModelNameAndNo = null;
        TextObservableField viewModelDate = null;
        TextObservableField viewModelWaybillNo = null;
        RecordItemViewModel viewModel = mViewModel;
        ObservableField<Integer> viewModelIconState = null;
        ObservableField<Boolean> viewModelIsShowItem = null;
        TextObservableField viewModelSize = null;

        // 0x1ff covers all nine bits. When none is set, nothing is read and the later writes are
        // also skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the iconInOrOut bit plus the viewModel and invalidation bits.
            if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconInOrOut
                            viewModelIconInOrOut = viewModel.iconInOrOut;
                        }
                        // Re-registration points local id 0 at the current model's field. A null
                        // field drops the old listener.
                        updateRegistration(0, viewModelIconInOrOut);


                        // safeUnbox turns a null Integer into 0. The value is then used as a
                        // drawable resource id, resolved against the root view's context.
                        if (viewModelIconInOrOut != null) {
                            // read viewModel.iconInOrOut.get()
                            viewModelIconInOrOutGet = ViewDataBinding.safeUnbox(viewModelIconInOrOut.get());
                        }


                        // read ContextCompat.getDrawable(getRoot().getContext(), viewModel.iconInOrOut.get())
                        viewModelIconInOrOutGetInt0Drawable = ContextCompat.getDrawable(getRoot().getContext()
                        , viewModelIconInOrOutGet);
            }
            // 0x182 covers iconState, which feeds the drawable of the ImageView that also receives
            // the click command.
            if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconState
                            viewModelIconState = viewModel.iconState;
                        }
                        updateRegistration(1, viewModelIconState);


                        if (viewModelIconState != null) {
                            // read viewModel.iconState.get()
                            viewModelIconStateGet = ViewDataBinding.safeUnbox(viewModelIconState.get());
                        }


                        // read ContextCompat.getDrawable(getRoot().getContext(), viewModel.iconState.get())
                        viewModelIconStateGetInt0Drawable = ContextCompat.getDrawable(getRoot().getContext()
                        , viewModelIconStateGet);
            }
            // The text fields follow the same pattern. The String from get() stays null when the
            // model or the field is null.
            if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nameAndNo
                            viewModelNameAndNo = viewModel.nameAndNo;
                        }
                        updateRegistration(2, viewModelNameAndNo);


                        if (viewModelNameAndNo != null) {
                            // read viewModel.nameAndNo.get()
                            viewModelNameAndNoGet = viewModelNameAndNo.get();
                        }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate = viewModel.date;
                        }
                        updateRegistration(3, viewModelDate);


                        if (viewModelDate != null) {
                            // read viewModel.date.get()
                            viewModelDateGet = viewModelDate.get();
                        }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.waybillNo
                            viewModelWaybillNo = viewModel.waybillNo;
                        }
                        updateRegistration(4, viewModelWaybillNo);


                        if (viewModelWaybillNo != null) {
                            // read viewModel.waybillNo.get()
                            viewModelWaybillNoGet = viewModelWaybillNo.get();
                        }
            }
            // 0x1a0 covers isShowItem. A null Boolean unboxes to false, which hides the row.
            if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowItem
                            viewModelIsShowItem = viewModel.isShowItem;
                        }
                        updateRegistration(5, viewModelIsShowItem);


                        if (viewModelIsShowItem != null) {
                            // read viewModel.isShowItem.get()
                            viewModelIsShowItemGet = ViewDataBinding.safeUnbox(viewModelIsShowItem.get());
                        }
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelIsShowItemGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // visible only while viewModel.isShowItem is true
                    viewModelIsShowItemVisibility = viewModelIsShowItemGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.size
                            viewModelSize = viewModel.size;
                        }
                        updateRegistration(6, viewModelSize);


                        if (viewModelSize != null) {
                            // read viewModel.size.get()
                            viewModelSizeGet = viewModelSize.get();
                        }
            }
        // ivStateClick is read as a plain field with no registration, so the click command is
        // refreshed only when the view model is replaced or everything is invalidated (mask
        // 0x180).
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ivStateClick
                    viewModelIvStateClick = viewModel.ivStateClick;
                }
        }
        }
        // Views are written only after all values are read. Example: a date change sets only 0x8.
        // 0x8 & 0x188 is nonzero, and every other mask excludes 0x8, so only the date TextView is
        // updated.
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.date, viewModelDateGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Sets the visibility of the root layout itself, so the whole row hides or shows.
            this.mboundView0.setVisibility(viewModelIsShowItemVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIconStateGetInt0Drawable);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The command goes to the same ImageView that shows the iconState drawable.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelIvStateClick, false);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The iconInOrOut drawable goes to the other ImageView, at index 3.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIconInOrOutGetInt0Drawable);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.name, viewModelNameAndNoGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.size, viewModelSizeGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.waybillNo, viewModelWaybillNoGet);
        }
    }
}
