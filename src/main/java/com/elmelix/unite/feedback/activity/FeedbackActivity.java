/*
 * Deprecated help-and-feedback menu that routes the user to answer, question, feedback, FAQ and
 * contact screens. initData keeps a copy of the suggestion categories the view model publishes,
 * and the click listener bound in initEvent uses them to build the ProblemCauseBean forwarded to
 * the feedback screens. Each time the screen resumes, it asks the view model for the user's
 * non-deleted feedback and shows the unread image if any exists. A screenshot passed in the intent
 * is attached to every forwarded cause.
 */
package com.elmelix.unite.feedback.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.FeedbackActivityBinding;
import com.elmelix.unite.feedback.listener.FeedbackClickListener;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @projectName; FeedbackActivity
 * @describe 废弃了
 */
@Deprecated
public class FeedbackActivity extends BaseActivity<FeedbackActivityBinding> {

    private ComTopBarNew toolbar;

    private PhotoPathBean photoPathBean; //由异常反馈传递过来的截图bean

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FeedbackViewModel viewModel;

    private List<AppSuggestionBean> appSuggestionBeans = new ArrayList<>();

    /**
     * Intent extra key for the screenshot bean; initParam reads it only when the extra is present.
     */
    public static final String SCREENSHOT_RESULT = "screenshot_result";  //截图的路径

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {
        if (getIntent() != null && getIntent().hasExtra(SCREENSHOT_RESULT)) {
            // Read as Serializable, so the sender must put a Serializable PhotoPathBean under this
            // key.
            photoPathBean = (PhotoPathBean) getIntent().getExtras().getSerializable(SCREENSHOT_RESULT);
        }
    }

    @Override
    public void initViewObservable() {
        // The toolbar is looked up by id instead of through the binding; initTitleBar needs it
        // assigned first.
        toolbar = (ComTopBarNew) findViewById(R.id.toolBar);
        initTitleBar();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.feedback_activity;
    }

    /**
     * The list is replaced on every emission; until the first one it is empty, so toFeedbackAct
     * forwards no suggestion.
     */
    @Override
    public void initData() {
        /**获取问题反馈分类 */
        viewModel.getAppSuggestionsObservable().observe(this, new Observer<List<AppSuggestionBean>>() {
            @Override
            public void onChanged(@Nullable List<AppSuggestionBean> list) {
                appSuggestionBeans = list;
            }
        });
    }

    @Override
    public void initEvent() {
        // Connects the layout's click bindings to the navigation listener below.
        binding.setClick(feedbackClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume so the indicator reflects replies that arrived while another
        // screen was open.
        queryFbList();

    }

    //查询是否有回复
    private void queryFbList() {
        // Queries by the current courier's id with the deleted flag false; the disposable is
        // handed to the view model for tracking.
        viewModel.queryFeedbacksByUserIdAndIsDelete(UserInfoManager.getInstance().getCourierUserInfo().getId(), false)
                .subscribe(new SingleObserver<List<FeedBackBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        viewModel.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<FeedBackBean> feedBackBeans) {
                        // Any returned feedback shows the indicator; an empty or null list, or an
                        // error, hides it.
                        if (feedBackBeans != null && !feedBackBeans.isEmpty()) {
                            binding.imageUnread.setVisibility(View.VISIBLE);
                        } else {
                            binding.imageUnread.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.imageUnread.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Category code "1" is used for hardware problems and "2" for courier-related issues and other
     * advice; the code selects which suggestion is forwarded.
     */
    private FeedbackClickListener feedbackClickListener = new FeedbackClickListener(this) {
        @Override
        public void gotoAnswerActivity() {
            startActivity(new Intent(FeedbackActivity.this, AnswerActivity.class));
        }

        @Override
        public void gotoHardwareProblemActivity() {
            toFeedbackAct("1", RelatedQuestionsActivity.class);
        }

        @Override
        public void gotoCourierRelatedActivity() {
            toFeedbackAct("2", RelatedQuestionsActivity.class);
        }

        @Override
        public void gotoOtherAdviceActivity() {
            toFeedbackAct("2", CourierFeedbackActivity.class);
        }

        @Override
        public void gotoCommonAnswerActivity() {
            Intent intent = new Intent();
            // The FAQ page is a bundled asset, passed to CourierFAQActivity as the "url" extra.
            String url = "file:///android_asset/html/FAQ/FAQ.html";
            intent.putExtra("url",url);
            intent.setClass(FeedbackActivity.this,CourierFAQActivity.class);
            FeedbackActivity.this.startActivity(intent);
        }

        @Override
        public void gotoContactUsActivity() {
            startActivity(new Intent(FeedbackActivity.this, ContactUsActivity.class));
        }
    };

    /**
     * Same matching as the tab screen (the last match wins), but the screenshot bean is also
     * attached and is null when none was passed in.
     */
    private void toFeedbackAct(String typeCode, Class activityClass) {
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        for (AppSuggestionBean appSuggestionBean : appSuggestionBeans) {
            if (typeCode.equals(appSuggestionBean.getQuestionCategoryCode())) {
                problemCauseBean.setAppSuggestionBean(appSuggestionBean);
            }
        }
        problemCauseBean.setPhotoPathBean(photoPathBean);
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("selector_related_causes", problemCauseBean);
        startActivity(intent);
    }

    private void initTitleBar() {
        toolbar.setTitle(R.string.help_and_feedback);
        toolbar.setUpNavigate();
    }

}
