/*
 * Gives typed access to the views of the activity_mine_scan_result layout and holds a
 * ScanResultVM. Those views include a SurfaceView, a ScannerView, two tip texts and an included
 * scan-box layout that has its own binding. The static inflate and bind methods resolve the layout
 * by id through the ViewDataBinding base. They use the default binding component when none is
 * passed, and the subclass implements setViewModel.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.widget.ScannerView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultVM;

public abstract class ActivityMineScanResultBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RelativeLayout layoutReg;

    /**
     * Binding object of the included scan-box layout, so its views are reached through scanBox
     * rather than as fields here.
     */
    @NonNull
    public final IncludeCommScanBoxBinding scanBox;

    @NonNull
    public final TextView scanTip1;

    @NonNull
    public final TextView scanTip2;

    @NonNull
    public final ScannerView scanView;

    @NonNull
    public final SurfaceView surfaceView;

    /**
     * Bindable model; null until the subclass setter is called, and getViewModel returns it as
     * stored.
     */
    @Bindable
    protected ScanResultVM mViewModel;

    /**
     * Each view argument comes from the subclass's mapped bindings; scanBox must be non-null
     * before it is linked below.
     */
    protected ActivityMineScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flContainer,
        RelativeLayout layoutReg,
        IncludeCommScanBoxBinding scanBox,
        TextView scanTip1,
        TextView scanTip2,
        ScannerView scanView,
        SurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.layoutReg = layoutReg;
        this.scanBox = scanBox;
        // Links the included binding to this one, so rebind requests from scanBox are routed
        // through this binding instead of being scheduled separately.
        setContainedBinding(this.scanBox);
        this.scanTip1 = scanTip1;
        this.scanTip2 = scanTip2;
        this.scanView = scanView;
        this.surfaceView = surfaceView;
    }

    public abstract void setViewModel(@Nullable ScanResultVM viewModel);

    @Nullable
    public ScanResultVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMineScanResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineScanResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag pass straight through to the base inflation.
        return ViewDataBinding.<ActivityMineScanResultBinding>inflateInternal(inflater, R.layout.activity_mine_scan_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same layout, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineScanResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false, so the root comes back detached and the caller must place it.
        return ViewDataBinding.<ActivityMineScanResultBinding>inflateInternal(inflater, R.layout.activity_mine_scan_result, null, false, component);
    }

    public static ActivityMineScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineScanResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base result, so view must be the root of activity_mine_scan_result.
        return (ActivityMineScanResultBinding)bind(component, view, R.layout.activity_mine_scan_result);
    }
}
