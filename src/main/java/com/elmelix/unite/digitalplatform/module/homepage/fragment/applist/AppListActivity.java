/*
 * Shows the full app list screen: it binds its view model and a fresh multi-type adapter to the
 * layout, sets up a navigating top bar, and asks the view model to load the list. Whenever the app
 * updater's store LiveData changes, it tells the view model to rebuild the list.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.applist;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityApplistBinding;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleViewAdapter;
import com.elmelix.unite.updatemodule.AppUpdater;

public class AppListActivity extends BaseActivity<ActivityApplistBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppListViewModel viewModel;


    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_applist;
    }

    @Override
    public void initData() {
        viewModel.init();
    }

    @Override
    public void initEvent() {


    }

    @Override
    public void initViewObservable() {
        // A new adapter is created each time this runs and handed to the binding, so the list's
        // items come from the view model's bound data.
        MultiRecycleViewAdapter adapter = new MultiRecycleViewAdapter();
        binding.setAdapter(adapter);

        // The emitted string is ignored; any change just triggers a full rebuild of the app list.
        // Because the observer is tied to this activity's lifecycle, LiveData stops delivering
        // changes once the activity is destroyed.
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                viewModel.updateAppList();
            }
        });


    }

    @Override
    protected void initView() {
        initToolBar();
    }

    /**
     * Navigate mode is set before the title.
     */
    private void initToolBar() {
        ComTopBarNew topBarNew = binding.topbar;
        topBarNew.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        topBarNew.setTitle("更多应用");
    }

    @Override
    public void eventOccur(Bundle data) {

    }
}
