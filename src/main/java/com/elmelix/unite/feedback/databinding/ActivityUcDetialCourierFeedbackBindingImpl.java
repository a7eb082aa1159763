/*
 * Holds the views of the courier feedback form: the type row, exception title and detail, content
 * and number inputs, scan icon, five photo slots each with an image and a delete icon, an
 * add-photo slot and a submit button. It binds no data to them. It accepts no variables and
 * registers no observables, so its dirty flags only ever go from set to cleared. All content and
 * click handling must be applied by code that reaches the views through the parent's public
 * fields.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ActivityUcDetialCourierFeedbackBindingImpl extends ActivityUcDetialCourierFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 27. Slot 0 is the tagged root LinearLayout.
        sViewsWithIds.put(R.id.ll_courier_feedback_type, 1);
        sViewsWithIds.put(R.id.tv_exception_title, 2);
        sViewsWithIds.put(R.id.tv_exception_detail, 3);
        sViewsWithIds.put(R.id.et_input_content, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.et_number, 6);
        sViewsWithIds.put(R.id.iv_go_scan, 7);
        sViewsWithIds.put(R.id.tv_pic_count, 8);
        sViewsWithIds.put(R.id.rl_photo_one, 9);
        sViewsWithIds.put(R.id.iv_show_photo_one, 10);
        sViewsWithIds.put(R.id.iv_delete_one, 11);
        sViewsWithIds.put(R.id.rl_photo_two, 12);
        sViewsWithIds.put(R.id.iv_show_photo_two, 13);
        sViewsWithIds.put(R.id.iv_delete_two, 14);
        sViewsWithIds.put(R.id.rl_photo_three, 15);
        sViewsWithIds.put(R.id.iv_show_photo_three, 16);
        sViewsWithIds.put(R.id.iv_delete_three, 17);
        sViewsWithIds.put(R.id.rl_photo_four, 18);
        sViewsWithIds.put(R.id.iv_show_photo_four, 19);
        sViewsWithIds.put(R.id.iv_delete_four, 20);
        sViewsWithIds.put(R.id.rl_photo_five, 21);
        sViewsWithIds.put(R.id.iv_show_photo_five, 22);
        sViewsWithIds.put(R.id.iv_delete_five, 23);
        sViewsWithIds.put(R.id.rl_add_photo, 24);
        sViewsWithIds.put(R.id.iv_pic, 25);
        sViewsWithIds.put(R.id.tv_add_photo, 26);
        sViewsWithIds.put(R.id.tv_submit, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityUcDetialCourierFeedbackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: the root plus the 27 views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityUcDetialCourierFeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is ever passed to updateRegistration, which matches the
        // empty onFieldChange. Each cast expects the view type in the layout, and a different type
        // there throws ClassCastException. Arguments follow the parent's parameter order, not slot
        // order, so a new view must be added in step to both lists.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single bit exists only so that hasPendingBindings reports true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id, known or not, gives false, and nothing is stored.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so every change report is refused.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass. Nothing is written to the views; it only makes
        // hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
