package com.elmelix.unite.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.UiWait;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.activity.AnswerActivity;
import com.elmelix.unite.feedback.activity.AnswerDetailsActivity;
import com.elmelix.unite.feedback.activity.ContactUsActivity;
import com.elmelix.unite.feedback.activity.CourierFAQActivity;
import com.elmelix.unite.feedback.activity.CourierFeedbackActivity;
import com.elmelix.unite.feedback.activity.FeedBackTabActivity;
import com.elmelix.unite.feedback.activity.FeedbackActivity;
import com.elmelix.unite.feedback.activity.FeedbackDetailActivity;
import com.elmelix.unite.feedback.activity.FeedbackUploadClientSortActivity;
import com.elmelix.unite.feedback.activity.MyReportDetailActivity;
import com.elmelix.unite.feedback.activity.MyReportListActivity;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.google.gson.Gson;
import com.elmelix.unite.feedback.activity.RelatedQuestionsActivity;
import com.elmelix.unite.feedback.activity.ReplyFeedbackActivity;
import com.elmelix.unite.feedback.activity.UploadLogActivity;
import com.elmelix.unite.feedback.webview.FAQJsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * H13-H20: the feedback screens. Their requests have no host (the HTTP SDK's refused key check leaves FallbackManager
 * without one): sending stops before the backend; what the screens keep locally shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    private Activity page;

    @Before
    public void setUp() {
        AppBoot.signedIn("01369001", "755A");
        UserInfoManager.getInstance().getCourierUserInfo().setId("1");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void feedbackFormChecksItsInputAndSendingStopsBeforeTheBackend() throws Exception {
        new FAQJsInterface(page).toFeedback("abc");
        CourierFeedbackActivity form = next(page, CourierFeedbackActivity.class);
        EditText content = form.findViewById(R.id.et_input_content);
        assertEquals("#abc#\n", content.getText().toString());

        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.invalid_content_20num), ShadowToast.getTextOfLatestToast());
        content.setText("abcdefghijklmnopqrstuvwxyz");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.invalid_content_Chinese), ShadowToast.getTextOfLatestToast());
        content.setText("扫描头无法出光重启设备后仍然无法扫描运单");
        ((TextView) form.findViewById(R.id.et_number)).setText("12345");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.comui_invalidate_waybill), ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.et_number)).setText("");
        form.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor("the upload's failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.getString(R.string.text_upload_fail).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(AppBoot.reached("/sgs-gateway-sync/syncquery/addIncidents"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void relatedQuestionOpensTheFormWithItsCause() {
        FeedbackActivity help = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        UiWait.find(help.getWindow().getDecorView(), TextView.class, help.getString(R.string.handware_problem_text)).performClick();
        RelatedQuestionsActivity questions = next(help, RelatedQuestionsActivity.class);
        RecyclerView list = laidOut((RecyclerView) questions.findViewById(R.id_2.recyclerView));
        assertEquals(6, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        CourierFeedbackActivity form = next(questions, CourierFeedbackActivity.class);
        assertEquals(form.getString(R.string.handware_problem_net_text1), ((TextView) form.findViewById(R.id.tv_exception_title)).getText().toString());
    }

    @Test
    public void faqPageLeadsToFeedbackAndContact() {
        CourierFAQActivity.startMe(page, false, false, "file:///android_asset/html/FAQ/FAQ.html", "常见问题");
        CourierFAQActivity faq = next(page, CourierFAQActivity.class);
        android.webkit.WebView web = faq.findViewById(R.id.web);
        assertEquals("file:///android_asset/html/FAQ/FAQ.html", shadowOf(web).getLastLoadedUrl());

        ((FAQJsInterface) shadowOf(web).getJavascriptInterface("FAQ")).toFeedback("扫描问题");
        assertEquals("扫描问题", shadowOf(faq).getNextStartedActivity().getStringExtra("feedback_tag"));
        UiWait.find(faq.getWindow().getDecorView(), TextView.class, faq.getString(R.string.feedback_contact_us)).performClick();
        next(faq, ContactUsActivity.class);
    }

    @Test
    public void feedbackTabsListTheStoredFeedback() throws Exception {
        FeedbackItemBean item = new FeedbackItemBean();
        item.taskId = 100001;
        item.ownerName = "01369001";
        item.taskStatusCode = "1002";
        item.taskStatus = "已完成";
        item.taskStepStatus = "事件处理:已完成";
        item.title = "我的-其他建议";
        item.taskContent = "扫描头无法出光";
        item.createDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().insertItems(Collections.singletonList(item));

        FeedBackTabActivity.startMe(page, false, false);
        final FeedBackTabActivity tabs = next(page, FeedBackTabActivity.class);
        UiWait.find(tabs.getWindow().getDecorView(), com.elmelix.unite.feedback.view.CustomViewPager.class, null).setCurrentItem(1, false);
        final View completed = tabs.getSupportFragmentManager().getFragments().get(1).getView();
        Screens.waitFor("the completed report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UiWait.find(laidOut(UiWait.find(completed, RecyclerView.class, null)), TextView.class, "扫描头无法出光") != null;
            }
        });
        ((View) UiWait.find(completed, TextView.class, "扫描头无法出光").getParent()).performClick();
        FeedbackDetailActivity detail = next(tabs, FeedbackDetailActivity.class);
        assertNotNull(UiWait.find(detail.getWindow().getDecorView(), TextView.class, "扫描头无法出光"));
    }

    @Test
    public void replyNeedsItsText() {
        FeedbackDetailActivity.startMe(page, "100001", 1001, "扫描头无法出光");
        FeedbackDetailActivity detail = next(page, FeedbackDetailActivity.class);
        detail.onModify(null);
        ReplyFeedbackActivity reply = next(detail, ReplyFeedbackActivity.class);

        reply.onSubmit(null);
        assertEquals(reply.getString(R.string.feedback_empty_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localAnswersOpenTheirDetail() throws Exception {
        FeedBackBean bean = new FeedBackBean();
        bean.setUserId("1");
        bean.setSourceCaseId("case-1");
        bean.setTitle("【我的】其他建议");
        bean.setTaskContent("打印机无法连接");
        bean.setCreateDate("2024-05-01 10:00:00");
        bean.setShowTimeStamp(System.currentTimeMillis());
        FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(bean);

        FeedbackActivity help = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((View) UiWait.find(help.getWindow().getDecorView(), TextView.class, help.getString(R.string.answer)).getParent()).performClick();
        AnswerActivity answers = next(help, AnswerActivity.class);
        RecyclerView list = (RecyclerView) answers.findViewById(R.id_2.recyclerView);
        // the answers are read from the local database off the main thread
        Screens.waitFor("the local answer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, laidOut(list).getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Screens.idle();
        AnswerDetailsActivity detail = next(answers, AnswerDetailsActivity.class);
        assertNotNull(UiWait.find(detail.getWindow().getDecorView(), TextView.class, null));
    }

    @Test
    public void logUploadChecksTheDates() {
        UploadLogActivity upload = Robolectric.buildActivity(UploadLogActivity.class).setup().get();
        upload.viewModel.startYear = 2024;
        upload.viewModel.startMonth = 4;
        upload.viewModel.startDay = 2;
        upload.viewModel.endYear = 2024;
        upload.viewModel.endMonth = 4;
        upload.viewModel.endDay = 1;
        UiWait.find(upload.getWindow().getDecorView(), TextView.class, upload.getString(R.string.feedback_upload_log)).performClick();

        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerVoiceListLeadsToNewReportAndDetailShowsTheReport() {
        Intent list = new Intent().setClassName(page, "com.elmelix.unite.feedback.activity.MyReportListActivity");
        MyReportListActivity reports = Robolectric.buildActivity(MyReportListActivity.class, list).setup().get();
        Screens.idle();
        assertFalse(AppBoot.reached("/CX/queryFeedbackList"));
        reports.findViewById(R.id_2.new_button).performClick();
        assertEquals(FeedbackUploadClientSortActivity.class.getName(),
                shadowOf(reports).getNextStartedActivityForResult().intent.getComponent().getClassName());

        MyReportListBean bean = new Gson().fromJson("{'jobId':'J1','status':'00','feedbackContent':'包裹破损',"
                + "'custName':'Lin Bakery','custAccount':'7550000001','modifyTm':'2024-05-01'}", MyReportListBean.class);
        MyReportDetailActivity.launchForCollection(bean, page);
        MyReportDetailActivity detail = next(page, MyReportDetailActivity.class);
        assertEquals("Lin Bakery : 7550000001", ((TextView) detail.findViewById(R.id.text_name)).getText().toString());
        assertEquals("包裹破损", ((TextView) detail.findViewById(R.id.text_content)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_button_layout).getVisibility());
    }
}
