/*
 * Shows one feature-introduction page. startMe packs a title and a detail url into the launching
 * Intent, and initParam reads them back into fields. initView puts the title on the top bar, and
 * initData passes the url to the view model, whose detailUrl the layout binding turns into an
 * image load. bindingViewModel attaches that view model to the layout, and the activity handles no
 * events of its own.
 */
package com.elmelix.next.funintroduce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceDetailBinding;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;

public class FunIntroduceDetailActivity extends BaseActivity<ActivityFunintroduceDetailBinding> {

    public final static String PARAM_DETAILURL = "param_detail_url";
    public final static String PARAM_TITLE = "param_detail_title";

    private String detailUrl = "";
    private String title = "";

    /**
     * Both extras go in under the same keys that initParam reads back, so the two must stay in
     * step.
     */
    public static void startMe(Activity context, String title, String detailUrl) {
        Intent intent = new Intent(context, FunIntroduceDetailActivity.class);
        intent.putExtra(PARAM_DETAILURL, detailUrl);
        intent.putExtra(PARAM_TITLE, title);

        context.startActivity(intent);
    }

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    FunIntroduceDetailViewModel viewModel;

    @Override
    public void initParam() {

        Intent intent = getIntent();
        // Without an Intent, both fields keep their empty-string defaults.
        if (null == intent) {
            return;
        }

        // getStringExtra returns null for a missing key, so either field can become null, and
        // initView and initData then pass null on.
        detailUrl = intent.getStringExtra(PARAM_DETAILURL);
        title = intent.getStringExtra(PARAM_TITLE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_funintroduce_detail;
    }

    @Override
    protected void initView() {
        // The binding exposes topbar only as a View, so the layout must put a ComTopBarNew there
        // or this cast throws ClassCastException.
        ComTopBarNew topBar = (ComTopBarNew) binding.topbar;
        topBar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        topBar.setTitle(title);
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewmodel(viewModel);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // Relies on initParam having filled detailUrl; if it has not, the view model receives the
        // empty default.
        viewModel.initView(detailUrl);
    }

    @Override
    public void eventOccur(Bundle param) {

    }
}
