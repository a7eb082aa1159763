/*
 * Stand-in for the data-binding runtime's ViewDataBinding (the library is not served), with the
 * members the generated *Binding/*BindingImpl classes call. mapBindings walks the inflated view tree
 * and places each view by its tag ("layout/<name>_0" on the root, "binding_N" on bound views), by
 * the ids of sViewsWithIds, and binds included layouts; observables registered through
 * updateRegistration schedule executeBindings again when they change.
 */
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final FieldListener[] mListeners;
    protected final DataBindingComponent mBindingComponent;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mExecuting;
    private final Runnable mRebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mListeners = new FieldListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /** Runs the pending bindings now (on the containing binding for an included layout). */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules executeBindings on the main thread, once per batch of changes. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebind);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    /** Drops every registration on observables, so they no longer trigger this binding. */
    public void unbind() {
        for (int i = 0; i < mListeners.length; i++) {
            unregisterFrom(i);
        }
    }

    protected boolean unregisterFrom(int localFieldId) {
        FieldListener listener = mListeners[localFieldId];
        if (listener == null) {
            return false;
        }
        listener.detach();
        mListeners[localFieldId] = null;
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    private boolean updateRegistration(int localFieldId, Object observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        FieldListener current = mListeners[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        mListeners[localFieldId] = listener;
        listener.attach();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    protected static float safeUnbox(Float value) {
        return value == null ? 0f : value;
    }

    protected static double safeUnbox(Double value) {
        return value == null ? 0d : value;
    }

    protected static char safeUnbox(Character value) {
        return value == null ? '\u0000' : value;
    }

    /**
     * Places the views of an inflated layout into an array of numBindings slots: a view tagged
     * "layout/..._N" (the root) or "binding_N" goes to slot N, an untagged view whose id is in
     * viewsWithIds to that slot; a child that is the root of an included layout is bound to its
     * own binding, which goes to the include's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            index = slotOf(tagText);
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = slotOf(tagText);
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() > 0) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includedNames != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int k = indexOfIncluded(includedNames, childTag);
                if (k >= 0) {
                    int slot = includes.indexes[index][k];
                    if (bindings[slot] == null) {
                        bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                    }
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int indexOfIncluded(String[] names, String childTag) {
        if (!childTag.startsWith("layout/")) {
            return -1;
        }
        String name = childTag.substring("layout/".length(), childTag.lastIndexOf('_'));
        for (int k = 0; k < names.length; k++) {
            if (names[k].equals(name)) {
                return k;
            }
        }
        return -1;
    }

    private static int slotOf(String tag) {
        return Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
    }

    /** The layouts included in a data-bound layout: per parent slot, their names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Listens to one observable for one local field; holds the binding weakly. */
    private static class FieldListener extends ObservableList.OnListChangedCallback {
        final Object target;
        final int localFieldId;
        private final WeakReference<ViewDataBinding> binding;
        private final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void attach() {
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(propertyCallback);
            } else {
                ((ObservableList) target).addOnListChangedCallback(this);
            }
        }

        void detach() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(propertyCallback);
            } else {
                ((ObservableList) target).removeOnListChangedCallback(this);
            }
        }

        private void changed(Object sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                detach();
            } else if (owner.mListeners[localFieldId] == this) {
                owner.handleFieldChange(localFieldId, sender, fieldId);
            }
        }

        @Override
        public void onChanged(ObservableList sender) {
            changed(sender, 0);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int start, int count) {
            changed(sender, 0);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int start, int count) {
            changed(sender, 0);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
            changed(sender, 0);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int start, int count) {
            changed(sender, 0);
        }
    }
}
