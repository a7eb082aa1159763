/*
 * Connects a FeedbackClickListener to six entry views of the feedback screen. Whenever the
 * listener is set or everything is invalidated, executeBindings builds one View.OnClickListener.
 * That listener checks which view was tapped, calls the matching listener method, and is installed
 * on all six views. Nothing is observable, so only setClick and invalidateAll lead to a rebind.
 * The unread image and the top bar are only passed up to the parent class.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views take slots 7 and 8, after the tagged views in slots 0 to 6, giving an
        // array of 9.
        sViewsWithIds.put(R.id.toolBar, 7);
        sViewsWithIds.put(R.id.image_unread, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FeedbackActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the only variable is a plain listener and no observable is
        // registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask in executeBindings, so a full invalidate installs
                // the click handlers again.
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
        // Only click is accepted. Other ids return false, and an object that is not a
        // FeedbackClickListener fails the cast.
        if (BR.click == variableId) {
            setClick((com.elmelix.unite.feedback.listener.FeedbackClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.elmelix.unite.feedback.listener.FeedbackClickListener Click) {
        // Stored before the bit is set, so the pass that sees 0x1 reads this listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change report is refused.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.feedback.listener.FeedbackClickListener click = mClick;
        // 0x3 covers both defined bits, so every pass with pending work rebuilds and installs the
        // click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            // Captured as a final snapshot. A later setClick builds and installs a new
            // OnClickListener instead of changing this one.
            final com.elmelix.unite.feedback.listener.FeedbackClickListener listener = click;
            // With a null click the handler is null. Passing null to setOnClickListener removes
            // the earlier handler, so a cleared listener is no longer called.
            android.view.View.OnClickListener onClick = listener == null ? null : new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // Matches views by identity against the bound fields. Example: a tap on
                    // mboundView3 calls gotoCourierRelatedActivityClick, and a view not listed
                    // here does nothing.
                    if (view == mboundView1) {
                        listener.gotoAnswerActivityClick();
                    } else if (view == mboundView2) {
                        listener.gotoHardwareProblemActivityClick();
                    } else if (view == mboundView3) {
                        listener.gotoCourierRelatedActivityClick();
                    } else if (view == mboundView4) {
                        listener.gotoOtherAdviceActivityClick();
                    } else if (view == mboundView5) {
                        listener.gotoCommonAnswerActivityClick();
                    } else if (view == mboundView6) {
                        listener.gotoContactUsActivityClick();
                    }
                }
            };
            // The same handler instance goes on all six views, and it tells them apart inside
            // onClick.
            this.mboundView1.setOnClickListener(onClick);
            this.mboundView2.setOnClickListener(onClick);
            this.mboundView3.setOnClickListener(onClick);
            this.mboundView4.setOnClickListener(onClick);
            this.mboundView5.setOnClickListener(onClick);
            this.mboundView6.setOnClickListener(onClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
