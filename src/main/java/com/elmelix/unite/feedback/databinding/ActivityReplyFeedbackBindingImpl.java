/*
 * Keeps a reply form's views in step with a ReplyFeedbackViewMoudel: the content field fills the
 * input box and is filled from it, numText fills tvNumber, and the view model's textWatcher is
 * attached to the input box. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes those bits and updates just the views they cover.
 * Edits travel back through etInputContentandroidTextAttrChanged, which writes the typed text into
 * content; that field's change notice then sets bit 0x1 and the next pass writes the text into the
 * box. Every read and write of the flags happens inside synchronized(this).
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel;

public class ActivityReplyFeedbackBindingImpl extends ActivityReplyFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are looked up by id; slots 0 to 3 have no id entry here but are read by the
        // constructor as the root, the inner layout, tvNumber and etInputContent.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.tv_pic_count, 5);
        sViewsWithIds.put(R.id.recyclerView_pic, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewMoudel.content.get()
            //         is viewMoudel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInputContent);
            // localize variables for thread safety
            // viewMoudel
            ReplyFeedbackViewMoudel viewMoudel = mViewMoudel;
            // viewMoudel.content
            TextObservableField viewMoudelContent = null;
            // viewMoudel != null
            boolean viewMoudelJavaLangObjectNull = false;

            // The view model and its content field are both null-checked, so an edit made while
            // either is missing is dropped instead of throwing.
            viewMoudelJavaLangObjectNull = (viewMoudel) != (null);
            if (viewMoudelJavaLangObjectNull) {

                viewMoudelContent = viewMoudel.content;

                boolean viewMoudelContentJavaLangObjectNull = false;

                viewMoudelContentJavaLangObjectNull = (viewMoudelContent) != (null);
                if (viewMoudelContentJavaLangObjectNull) {

                    viewMoudelContent.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityReplyFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReplyFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 watches viewMoudel.content and id 1 watches viewMoudel.numText,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[3]
            , (RecyclerView) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (Button) bindings[7]
            );
        // Clears the tags on the four views the constructor took from slots 0 to 3 now that they
        // are mapped.
        this.etInputContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet every mask tested in executeBindings (0xc, 0xd, 0xe and
                // 0x8) contains that bit; for example 0x8 & 0xd = 0x8, so a full invalidation
                // reads all three view-model members and also installs the inverse listener.
                mDirtyFlags = 0x8L;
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
        // Any other variableId is left unset and reported with false.
        if (BR.viewMoudel == variableId) {
            setViewMoudel((ReplyFeedbackViewMoudel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewMoudel(@Nullable ReplyFeedbackViewMoudel ViewMoudel) {
        this.mViewMoudel = ViewMoudel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read textWatcher, content and numText, but does not
            // reinstall the inverse listener, which only bit 0x8 triggers.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the viewMoudel property at once; the views themselves change only
        // in the later pass.
        notifyPropertyChanged(BR.viewMoudel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatches by the local id given to updateRegistration; the casts rely on ids 0
                // and 1 being registered only with TextObservableField values.
                return onChangeViewMoudelContent((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewMoudelNumText((TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewMoudelContent(TextObservableField ViewMoudelContent, int fieldId) {
        // Only a whole-object change (BR._all) dirties the binding; returning true lets the base
        // class schedule a rebind, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewMoudelNumText(TextObservableField ViewMoudelNumText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewMoudelContentGet = null;
        java.lang.String viewMoudelNumTextGet = null;
        TextWatcher viewMoudelTextWatcher = null;
        ReplyFeedbackViewMoudel viewMoudel = mViewMoudel;
        TextObservableField viewMoudelNumText = null;
        TextObservableField viewMoudelContent = null;

        // 0xf covers all four bits; each read below is further gated by a mask of its own field
        // bit plus 0x4 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewMoudel != null) {
                    // read viewMoudel.textWatcher
                    viewMoudelTextWatcher = viewMoudel.textWatcher;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewMoudel != null) {
                    // read viewMoudel.content
                    viewMoudelContent = viewMoudel.content;
                }
                // Moves the content listener to the field now in use, or drops it when that field
                // is null, so changes to a replaced field stop dirtying this binding.
                updateRegistration(0, viewMoudelContent);

                if (viewMoudelContent != null) {
                    // read viewMoudel.content.get()
                    viewMoudelContentGet = viewMoudelContent.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewMoudel != null) {
                    // read viewMoudel.numText
                    viewMoudelNumText = viewMoudel.numText;
                }
                updateRegistration(1, viewMoudelNumText);

                if (viewMoudelNumText != null) {
                    // read viewMoudel.numText.get()
                    viewMoudelNumTextGet = viewMoudelNumText.get();
                }
            }
        }
        // Example: an edit sets content and bit 0x1; the pass sees 0x1 & 0xd = 0x1 and rewrites
        // the input box, while 0x1 & 0xc and 0x1 & 0xe are both 0, so neither the watcher nor
        // tvNumber is touched.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.etInputContent, viewMoudelContentGet);
        }
        // Runs only on bits 0x4 and 0x8, never on a change to content or numText alone.
        if ((dirtyFlags & 0xcL) != 0) {

            this.etInputContent.addTextChangedListener(viewMoudelTextWatcher);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener reads mViewMoudel at each call, so installing it once on bit
            // 0x8 is enough for typed text to reach whichever view model setViewMoudel set later.
            TextViewBindingAdapter.setTextWatcher(this.etInputContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInputContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.tvNumber, viewMoudelNumTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewMoudel.content
        flag 1 (0x2L): viewMoudel.numText
        flag 2 (0x4L): viewMoudel
        flag 3 (0x8L): null
    flag mapping end*/
}
