/*
 * Declares the binding surface for the item_head_entrance layout: one bindable
 * MultiRecycleItemViewModel, together with static factories that either inflate that layout or
 * attach to a view already inflated from it. The shorter inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which call into ViewDataBinding
 * and cast the result to this type. The concrete subclass supplies setViewModel, and the getter
 * returns whatever was last stored.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemHeadEntranceBinding extends android.databinding.ViewDataBinding {

    @android.databinding.Bindable
    protected com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel mViewModel;

    protected ItemHeadEntranceBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel ViewModel);

    @Nullable
    public com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // If root is non-null and attachToRoot is true, the inflated view is added to root, as
        // with LayoutInflater; otherwise root only informs layout parameters.
        return (ItemHeadEntranceBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.elmelix.unite.digitalplatform.R.layout.item_head_entrance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return (ItemHeadEntranceBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.elmelix.unite.digitalplatform.R.layout.item_head_entrance, null, false, bindingComponent);
    }
    public static ItemHeadEntranceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHeadEntranceBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Attaches to an existing view instead of inflating; the view is expected to come from
        // item_head_entrance.
        return (ItemHeadEntranceBinding)bind(bindingComponent, view, com.elmelix.unite.digitalplatform.R.layout.item_head_entrance);
    }
}
