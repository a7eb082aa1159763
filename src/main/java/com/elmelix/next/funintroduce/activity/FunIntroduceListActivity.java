/*
 * Lists feature introductions. startMe passes an ops configuration string through the Intent,
 * initParam stores it, and initData hands it to the view model, which fills observableList.
 * initView creates an empty BindingRecyclerViewAdapter on the binding, and bindingViewModel then
 * gives that adapter the view model's item binding and list. initData attaches the adapter to the
 * RecyclerView. Because bindingViewModel reads binding.getAdapter(), the adapter created in
 * initView must exist before it runs.
 */
package com.elmelix.next.funintroduce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceListBinding;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.widget.ComTopBarNew;

public class FunIntroduceListActivity extends BaseActivity<ActivityFunintroduceListBinding> {

    /**
     * PARAM_OPS is declared further down, but as a static constant it is already usable here.
     */
    public static void startMe(Activity context, String opsConfig) {
        Intent intent = new Intent(context, FunIntroduceListActivity.class);
        intent.putExtra(PARAM_OPS, opsConfig);

        context.startActivity(intent);
    }

    public final static String PARAM_OPS = "param_ops";

    private String opsConfig = "";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    FunIntroduceListViewModel viewModel;

    @Override
    public void initParam() {
        Intent intent = getIntent();
        // With no Intent, opsConfig stays "" rather than becoming null.
        if (null == intent) {
            return;
        }

        opsConfig = intent.getStringExtra(PARAM_OPS);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_funintroduce_list;
    }

    @Override
    protected void initView() {
        ComTopBarNew topBar = (ComTopBarNew) binding.topbar;
        topBar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        topBar.setTitle(getString(R.string.function_introduce));

        // The RecyclerView lays out no items until it has a layout manager; this one is a vertical
        // LinearLayoutManager.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is stored on the binding so that bindingViewModel and initData get the same
        // instance. setAdapter also flags the binding to set it on the RecyclerView at the next
        // rebind.
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
        binding.getAdapter().setItemBinding(viewModel.itemBinding);
        binding.getAdapter().setItems(viewModel.observableList);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // Sets the adapter on the RecyclerView right away instead of waiting for the binding's
        // pending rebind, before the view model starts loading.
        binding.recyclerView.setAdapter(binding.getAdapter());
        viewModel.initView(opsConfig);
    }

    @Override
    public void eventOccur(Bundle param) {

    }
}
