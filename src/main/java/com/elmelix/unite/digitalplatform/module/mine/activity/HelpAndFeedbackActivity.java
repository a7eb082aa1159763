/*
 * Shows a nested menu of help and feedback entries in a RecyclerView, using FuncDatasHolder as a
 * stack of menu containers. A tap on an unrecognised func pushes that container and redraws the
 * same adapter. The back arrow and system back each pop one level until the root "help" menu is
 * reached, where the activity closes. Recognised func keys leave the menu instead: they open a
 * download page, start a micro-app route, open feedback screens with a matching suggestion
 * category, show the function intro, or open the contact screen.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityHelpAndFeedbackBinding;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.module.mine.adapter.HelpAndFeedbackAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.CommFuncsContainer;
import com.elmelix.unite.digitalplatform.module.mine.utils.FuncDatasHolder;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.activity.ContactUsActivity;
import com.elmelix.unite.feedback.activity.CourierFeedbackActivity;
import com.elmelix.unite.feedback.activity.RelatedQuestionsActivity;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;

import java.util.List;

@Deprecated
public class HelpAndFeedbackActivity extends BaseActivity<ActivityHelpAndFeedbackBinding> implements HelpAndFeedbackAdapter.HelpFeedbackItemClickListener{

    /**
     * The adapter is created once by initFuncsData and then reused, with later levels only
     * swapping its data. id is the current level's container id, and "help" marks the root.
     */
    private HelpAndFeedbackAdapter adapter;
    private String id;

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    public void initData() {
        // The root container is pushed under the key "help", which matches the root check used by
        // back handling.
        initFuncsData(FuncDatasHolder.pushCommFuncsDatas("help"));
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initEvent() {
        // At the root the arrow closes the screen; deeper in, it pops the current level and shows
        // the container returned. This is the same rule onBackPressed follows.
        binding.ivBack.setOnClickListener(v->{
            if ("help".equals(id)){
                finish();
            }else {
                refreshFuncsData(FuncDatasHolder.popCommFuncsContainer(id));
            }
        });
    }

    /**
     * The first call builds the list with its layout manager and adapter; any later call takes the
     * refresh path, so the adapter is never created twice.
     */
    private void initFuncsData(CommFuncsContainer container){
        if (adapter == null) {
            id = container.getId();
            binding.setTitle(container.getTitle());
            adapter = new HelpAndFeedbackAdapter(container.getHelpAndFeedbackModels(), this);
            binding.helpAndFeedbackFuncs.setLayoutManager(new LinearLayoutManager(this));
            binding.helpAndFeedbackFuncs.setAdapter(adapter);
        }else{
            refreshFuncsData(container);
        }
    }

    /**
     * Needs adapter to be set already, so it must follow the first initFuncsData call. id is
     * updated together with the data so the next back press pops this container.
     */
    private void refreshFuncsData(CommFuncsContainer container){
        id = container.getId();
        binding.setTitle(container.getTitle());
        adapter.setNewData(container.getHelpAndFeedbackModels());
    }

    @Override
    public void itemClick(String func) {
        switch (func){
            case "appDownload":
                SfGatherHelper.trackEvent(this, "应用下载", MineFragment.class);
                // The page is opened as a VIEW intent, so whichever app handles the URL shows it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://cdn.example/dist/index.html");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case "recordingCheck":
                DigitalplatformLogUtils.d("gotoRNRecordingSearchPage");
                // The route name travels in the bundle handed to the started micro-app page.
                Bundle bundle = new Bundle();
                bundle.putString("routeName", "RecordingSearch");
                SfMicroAppStarter.buildPD(this).
                        setAppStartPage("com.elmelix.deliveryActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            case "hardwareProblem":
                // Category code "1" picks the hardware suggestion for the related-questions
                // screen; code "2" below picks other-advice suggestions for the courier feedback
                // screen.
                toFeedbackAct("1", RelatedQuestionsActivity.class);
                break;
            case "logUpload":
                break;
            case "otherAdvice":
                toFeedbackAct("2", CourierFeedbackActivity.class);
                break;
            case "funcs_desc":
                // The intro screen opens only when its static url is set; otherwise a short notice
                // is shown instead.
                if (TextUtils.isEmpty(FuncsIntroduceActivity.url)){
                    ToastUtils.showShort(this, "该功能暂未开放");
                }else{
                    startActivity(new Intent(this, FuncsIntroduceActivity.class));
                }
                break;
            case "contactUs":
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            default:
                // Any other key is treated as a submenu id: its container is pushed and becomes
                // the current level.
                refreshFuncsData(FuncDatasHolder.pushCommFuncsDatas(func));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if ("help".equals(id)){
            super.onBackPressed();
        }else {
            refreshFuncsData(FuncDatasHolder.popCommFuncsContainer(id));
        }
    }

    /**
     * Scans every suggestion. When several share the code, the last match is kept; when none
     * match, the bean is sent without a suggestion.
     */
    private void toFeedbackAct(String code, Class targetClz) {
        List<AppSuggestionBean> list = FeedbackViewModel.getAppSuggestions();
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        for (AppSuggestionBean suggestion : list) {
            if (code.equals(suggestion.getQuestionCategoryCode())) {
                problemCauseBean.setAppSuggestionBean(suggestion);
            }
        }
        Intent intent = new Intent(this, targetClz);
        intent.putExtra("selector_related_causes", problemCauseBean);
        startActivity(intent);
    }
}
