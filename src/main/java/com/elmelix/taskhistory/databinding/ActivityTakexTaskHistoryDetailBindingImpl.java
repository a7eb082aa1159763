/*
 * Concrete binding for the task history detail layout. It maps view ids to slots in a 43-entry
 * array, finds each view once from the inflated root, and passes the slots to the parent
 * constructor in parameter order. Dirty flags, guarded by the instance lock, decide whether a
 * rebind is pending: invalidateAll marks them and requestRebind schedules executeBindings, which
 * takes and clears them. executeBindings writes nothing to the views, so the model is never pushed
 * into the layout from this class.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.taskhistory.BR;
import com.elmelix.taskhistory.R;

public class ActivityTakexTaskHistoryDetailBindingImpl extends ActivityTakexTaskHistoryDetailBinding  {

    /**
     * Null, so mapBindings processes no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. For example, R.id.iv_complete_status
        // maps to 35, which the constructor casts to ImageView and passes first as
        // ivCompleteStatus. Indexes 0 and 1 have no entry: they hold the root RelativeLayout and
        // layoutTop, which mapBindings finds through their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_history_waybill_click, 3);
        sViewsWithIds.put(R.id.tv_history_waybill_title, 4);
        sViewsWithIds.put(R.id.tv_history_waybill, 5);
        sViewsWithIds.put(R.id.ll_history_waybill_tag, 6);
        sViewsWithIds.put(R.id.tv_history_sub_waybill_count, 7);
        sViewsWithIds.put(R.id.iv_history_delivery_icon, 8);
        sViewsWithIds.put(R.id.tv_history_send_name, 9);
        sViewsWithIds.put(R.id.tv_history_send_number, 10);
        sViewsWithIds.put(R.id.tv_history_send_address, 11);
        sViewsWithIds.put(R.id.iv_contact_sender, 12);
        sViewsWithIds.put(R.id.iv_history_pickup_icon, 13);
        sViewsWithIds.put(R.id.tv_history_receive_name, 14);
        sViewsWithIds.put(R.id.tv_history_receive_number, 15);
        sViewsWithIds.put(R.id.tv_history_receive_address, 16);
        sViewsWithIds.put(R.id.iv_contact_deliver, 17);
        sViewsWithIds.put(R.id.rv_task_history_detail, 18);
        sViewsWithIds.put(R.id.ll_task_history_item_1, 19);
        sViewsWithIds.put(R.id.tv_history_destination, 20);
        sViewsWithIds.put(R.id.tv_history_product_type, 21);
        sViewsWithIds.put(R.id.ll_task_history_item_2, 22);
        sViewsWithIds.put(R.id.tv_history_tuoji, 23);
        sViewsWithIds.put(R.id.tv_history_pay_type, 24);
        sViewsWithIds.put(R.id.ll_task_history_item_3, 25);
        sViewsWithIds.put(R.id.tv_history_weight, 26);
        sViewsWithIds.put(R.id.tv_history_count, 27);
        sViewsWithIds.put(R.id.ll_task_history_item_4, 28);
        sViewsWithIds.put(R.id.tv_watbill_freight, 29);
        sViewsWithIds.put(R.id.tv_history_fee, 30);
        sViewsWithIds.put(R.id.lly_user_sign, 31);
        sViewsWithIds.put(R.id.layout_pod_camera_container, 32);
        sViewsWithIds.put(R.id.layout_pod_camera, 33);
        sViewsWithIds.put(R.id.tv_pod_camera, 34);
        sViewsWithIds.put(R.id.iv_complete_status, 35);
        sViewsWithIds.put(R.id.tv_history_remark, 36);
        sViewsWithIds.put(R.id.ll_pickup, 37);
        sViewsWithIds.put(R.id.tv_history_mark, 38);
        sViewsWithIds.put(R.id.tv_history_look, 39);
        sViewsWithIds.put(R.id.ll_send, 40);
        sViewsWithIds.put(R.id.tv_deliver_ok, 41);
        sViewsWithIds.put(R.id.tv_history_mark_d, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root once and fills 43 slots, the highest index 42 plus one, before
     * the private constructor uses them.
     */
    public ActivityTakexTaskHistoryDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Kept separate from the public constructor so the array exists before super(...) runs, since
     * Java allows no statement ahead of that call.
     */
    private ActivityTakexTaskHistoryDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to react
        // to. Each cast index must agree with the id map above and with the parent's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[2]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[29]
            );
        // Clears the tags mapBindings used to find these two views, so they no longer carry
        // binding markers.
        this.layoutTop.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup on the same view returns this instance
        // instead of creating another.
        setRootTag(root);
        // Runs last, once every field is assigned, so the pass it schedules sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x2, replacing the all-ones starting value. This lock pairs with the one
        // in executeBindings, so a mark and a clear cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the 0x2 set by invalidateAll, means a pending pass has
            // not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognized; returning false for any other id tells the
        // caller this layout does not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.taskhistory.vm.TakeHistoryDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.taskhistory.vm.TakeHistoryDetailVM ViewModel) {
        // Null is accepted and clears the reference. A value of another type fails the cast in
        // setVariable before it gets here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to map, so every change notification is
        // reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock, so any mark made after this point
        // starts a fresh pending state for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
