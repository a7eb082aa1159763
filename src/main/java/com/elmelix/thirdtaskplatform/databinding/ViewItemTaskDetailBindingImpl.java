/*
 * Binds one task row layout to a MultiRecycleItemModel. The public constructor locates the row's
 * 13 views. After that, setDetailmodel or invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings later copies the model's plain fields into texts, label styles,
 * click commands and visibilities. The only state shared between the setters and the bind pass is
 * the long bit mask mDirtyFlags, guarded by synchronized(this): bit 0x1 means a new model was set
 * and bit 0x2 means everything must be rebound. No model field is observed, so a changed field
 * reaches the screen only after the model is set again or the binding is invalidated.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.thirdtaskplatform.BR;
import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;

public class ViewItemTaskDetailBindingImpl extends ViewItemTaskDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id and stored in slots 10
        // to 12 of the bindings array. Slots 0 to 9 hold the root and the nine views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 10);
        sViewsWithIds.put(R.id.ll_main, 11);
        sViewsWithIds.put(R.id.tag_labels, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewItemTaskDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 13 slots, one per view this binding knows, and the private
        // constructor casts them into the superclass fields. The count must stay equal to the
        // highest slot index plus one: 12 + 1 = 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewItemTaskDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the superclass constructor, and each index must
        // match the slot mapBindings assigned, or a ClassCastException or a wrong view results.
        // The 0 before them is the number of locally observed fields, which matches onFieldChange
        // observing nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.elmelix.thirdtaskplatform.widget.label.LabelView) bindings[7]
            , (android.support.v7.widget.CardView) bindings[10]
            , (com.elmelix.unite.comui.widget.V2TagContainerLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.elmelix.thirdtaskplatform.widget.label.LabelView) bindings[8]
            , (com.elmelix.thirdtaskplatform.widget.label.LabelView) bindings[9]
            );
        // Clearing the tags that mapBindings used to find these views leaves those tags free for
        // other code.
        this.attachInfo.setTag(null);
        this.getBill.setTag(null);
        this.leftInfo.setTag(null);
        this.llOptions.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightInfo.setTag(null);
        this.taskAddress.setTag(null);
        this.taskName.setTag(null);
        this.tvLabel.setTag(null);
        this.tvLabel1.setTag(null);
        // Marks the root as belonging to this binding, then queues the first pass. If no model has
        // been set by the time that pass runs, the toggled views are hidden and the texts cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2, because the full-rebind bit already covers a
                // pending 0x1. Since mDirtyFlags starts with every bit set, this assignment is
                // also what first narrows it to a single bit.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detailmodel == variableId) {
            setDetailmodel((MultiRecycleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailmodel(@Nullable MultiRecycleItemModel Detailmodel) {
        // The model is stored before bit 0x1 is raised and the rebind requested, so the pass that
        // follows reads the new model. notifyPropertyChanged also tells observers of this binding
        // that the variable changed.
        this.mDetailmodel = Detailmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row model's fields are plain, so no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a setter that runs during this pass raises
        // a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field detailmodel
        MultiRecycleItemModel detailmodelModel = mDetailmodel;
        java.lang.String detailmodelTaskName = null;
        int detailmodelButtonVViewVISIBLEViewGONE = 0;
        java.lang.String detailmodelTaskAddress = null;
        java.lang.String detailmodelTimeTips = null;
        int detailmodelLlOptionsVViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand detailmodelItemClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand detailmodelGetBillClick = null;
        boolean detailmodelAddressV = false;
        boolean detailmodelReProcess = false;
        boolean detailmodelLlOptionsV = false;
        int detailmodelAddressVViewVISIBLEViewGONE = 0;
        int detailmodelReProcessViewVISIBLEViewGONE = 0;
        java.lang.String detailmodelAttachInfo = null;
        com.elmelix.thirdtaskplatform.widget.label.LabelStyle detailmodelBottomLabelStyle = null;
        boolean detailmodelAttachV = false;
        int detailmodelAttachVViewVISIBLEViewGONE = 0;
        boolean detailmodelButtonV = false;
        com.elmelix.thirdtaskplatform.widget.label.LabelStyle detailmodelRewardLabelStyle = null;

        // Mask 0x3 matches either a newly set model (0x1) or a full invalidation (0x2), and in
        // both cases every view is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: texts, commands and label
                // styles stay null and the five booleans stay false, which the ternaries below
                // turn into View.GONE.
                if (detailmodelModel != null) {
                    // read detailmodel.taskName
                    detailmodelTaskName = detailmodelModel.taskName;
                    // read detailmodel.timeTips
                    detailmodelTimeTips = detailmodelModel.timeTips;
                    // read detailmodel.bottomLabelStyle
                    detailmodelBottomLabelStyle = detailmodelModel.bottomLabelStyle;
                    // read detailmodel.itemClick
                    detailmodelItemClick = detailmodelModel.itemClick;
                    // read detailmodel.rewardLabelStyle
                    detailmodelRewardLabelStyle = detailmodelModel.rewardLabelStyle;
                    // read detailmodel.buttonV
                    detailmodelButtonV = detailmodelModel.buttonV;
                    // read detailmodel.addressV
                    detailmodelAddressV = detailmodelModel.addressV;
                    // read detailmodel.attachV
                    detailmodelAttachV = detailmodelModel.attachV;
                    // read detailmodel.attachInfo
                    detailmodelAttachInfo = detailmodelModel.attachInfo;
                    // read detailmodel.taskAddress
                    detailmodelTaskAddress = detailmodelModel.taskAddress;
                    // read detailmodel.getBillClick
                    detailmodelGetBillClick = detailmodelModel.getBillClick;
                    // read detailmodel.llOptionsV
                    detailmodelLlOptionsV = detailmodelModel.llOptionsV;
                    // read detailmodel.reProcess
                    detailmodelReProcess = detailmodelModel.reProcess;
                }


                // Each of these tests records in the local copy which way one boolean went, using
                // one pair of bits per boolean. mDirtyFlags itself is not changed, and the step
                // below checks only 0x3.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (detailmodelButtonV) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (detailmodelAddressV) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (detailmodelLlOptionsV) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (detailmodelAttachV) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (detailmodelReProcess) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                        // read detailmodel.buttonV? View.VISIBLE: View.GONE
                        detailmodelButtonVViewVISIBLEViewGONE = ((detailmodelButtonV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read detailmodel.llOptionsV? View.VISIBLE: View.GONE
                        detailmodelLlOptionsVViewVISIBLEViewGONE = ((detailmodelLlOptionsV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read detailmodel.attachV? View.VISIBLE: View.GONE
                        detailmodelAttachVViewVISIBLEViewGONE = ((detailmodelAttachV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read detailmodel.addressV? View.VISIBLE: View.GONE
                        detailmodelAddressVViewVISIBLEViewGONE = ((detailmodelAddressV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read detailmodel.reProcess? View.VISIBLE: View.GONE
                        detailmodelReProcessViewVISIBLEViewGONE = ((detailmodelReProcess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Writes every bound view in one step. attachInfo goes through setRichText because, for
        // tasks waiting to be accepted, the model puts markup into it: a line break and a colored
        // countdown. The row root mboundView0 receives itemClick, and getBill receives
        // getBillClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.attachInfo.setVisibility(detailmodelAttachVViewVISIBLEViewGONE);
            com.elmelix.thirdtaskplatform.widget.adapter.ViewAdapter.setRichText(this.attachInfo, detailmodelAttachInfo);
            this.getBill.setVisibility(detailmodelButtonVViewVISIBLEViewGONE);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.getBill, detailmodelGetBillClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftInfo, detailmodelTimeTips);
            this.llOptions.setVisibility(detailmodelLlOptionsVViewVISIBLEViewGONE);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, detailmodelItemClick, false);
            // rightInfo shows bottomLabelStyle and tvLabel shows rewardLabelStyle. tvLabel1 has no
            // text binding and only follows reProcess.
            com.elmelix.thirdtaskplatform.widget.label.LabelViewAdapt.setAdapter(this.rightInfo, detailmodelBottomLabelStyle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskAddress, detailmodelTaskAddress);
            this.taskAddress.setVisibility(detailmodelAddressVViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskName, detailmodelTaskName);
            com.elmelix.thirdtaskplatform.widget.label.LabelViewAdapt.setAdapter(this.tvLabel, detailmodelRewardLabelStyle);
            this.tvLabel1.setVisibility(detailmodelReProcessViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
