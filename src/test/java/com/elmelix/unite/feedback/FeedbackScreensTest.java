package com.elmelix.unite.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.UiWait;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.comuser.AppBoot;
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
import com.elmelix.unite.feedback.activity.RelatedQuestionsActivity;
import com.elmelix.unite.feedback.activity.ReplyFeedbackActivity;
import com.elmelix.unite.feedback.activity.UploadLogActivity;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.feedback.webview.FAQJsInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The feedback screens, begun behind the HTTP SDK's key check: what is sent reaches the stand-in backend,
 * and the lists show what it answers for the courier (seed.json's incidents and customerFeedbacks); local answers and
 * log uploads as the app keeps and sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    private Activity page;

    @Before
    public void setUp() {
        AppBoot.signedIn("01369001", "755A");
        StandIns.behindKeyCheck();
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

    /** Waits until the text shows under the root, as the screen lays it out. */
    private static TextView waitForText(final View root, final String text) throws Exception {
        Screens.waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UiWait.find(root, TextView.class, text) != null;
            }
        });
        return UiWait.find(root, TextView.class, text);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tapRow(View view) {
        rowOf(view).performClick();
        Screens.idle();
    }

    @Test
    public void feedbackFormSendsTheTextAfterItsTag() throws Exception {
        new FAQJsInterface(page).toFeedback("abc");
        final CourierFeedbackActivity form = next(page, CourierFeedbackActivity.class);
        EditText content = form.findViewById(R.id.et_input_content);
        assertEquals("#abc#\n", content.getText().toString());

        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.invalid_content_20num), ShadowToast.getTextOfLatestToast());
        content.append("abcdefghijklmnopqrstuvwxyz");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.invalid_content_Chinese), ShadowToast.getTextOfLatestToast());
        content.setText("#abc#\n扫描头无法出光，重启设备后仍然无法扫描运单");
        ((TextView) form.findViewById(R.id.et_number)).setText("12345");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.comui_invalidate_waybill), ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.et_number)).setText("");
        form.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor("the sent feedback", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals(form.getString(R.string.text_upload_success), ShadowToast.getTextOfLatestToast());
        JsonObject sent = null;
        for (JsonObject incident : StandIns.store().where("incidents", "OWNER", "01369001")) {
            if ("#abc#\n扫描头无法出光，重启设备后仍然无法扫描运单".equals(incident.get("CONTENT").getAsString())) {
                sent = incident;
            }
        }
        assertNotNull(sent);
        assertEquals(form.getString(R.string.mine_mix_together) + form.getString(R.string.uc_other_suggestion), sent.get("TITLE").getAsString());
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
    public void feedbackTabsListTheCouriersIncidents() throws Exception {
        H5TokenManager.setToken(StandIns.signIn("01369001"));
        FeedBackTabActivity.startMe(page, false, false);
        FeedBackTabActivity tabs = next(page, FeedBackTabActivity.class);
        waitForText(tabs.getSupportFragmentManager().getFragments().get(0).getView(), "扫描头无法出光，重启设备后仍然无法扫描运单");

        UiWait.find(tabs.getWindow().getDecorView(), com.elmelix.unite.feedback.view.CustomViewPager.class, null).setCurrentItem(1, false);
        Screens.idle();
        View completed = tabs.getSupportFragmentManager().getFragments().get(1).getView();
        // the completed tab shows what is stored; a pull asks the backend
        UiWait.find(completed, PullRefreshRecyclerView.class, null).refresh();
        TextView done = waitForText(completed, "希望派件列表可以按楼栋排序，方便安排路线");
        tapRow(done);
        FeedbackDetailActivity detail = next(tabs, FeedbackDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "已转产品组评估，下个版本上线");
    }

    @Test
    public void feedbackTabsKeepTheirPagesWhenRecreated() {
        FeedBackTabActivity.startMe(page, false, false);
        FeedBackTabActivity tabs = Robolectric.buildActivity(FeedBackTabActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().recreate().get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) UiWait.find(tabs.getWindow().getDecorView(), com.elmelix.unite.feedback.view.CustomViewPager.class, null).getAdapter();
        assertEquals(2, pages.getCount());
        assertNotNull(pages.getItem(1));
    }

    @Test
    public void loadingMoreOnTheEmptyCompletedTabEndsTheLoading() {
        AppBoot.signedIn("01369002", "755A");
        FeedBackTabActivity.startMe(page, false, false);
        FeedBackTabActivity tabs = next(page, FeedBackTabActivity.class);
        PullRefreshRecyclerView completed = UiWait.find(tabs.getSupportFragmentManager().getFragments().get(1).getView(), PullRefreshRecyclerView.class, null);
        completed.loadMore();
        Screens.idle();
        assertEquals(View.GONE, completed.findViewById(R.id.footer_linearlayout).getVisibility());
    }

    @Test
    public void replyIsAddedToTheIncident() throws Exception {
        H5TokenManager.setToken(StandIns.signIn("01369001"));
        FeedbackDetailActivity.startMe(page, "100001", 1001, "扫描头无法出光，重启设备后仍然无法扫描运单");
        FeedbackDetailActivity detail = next(page, FeedbackDetailActivity.class);
        detail.onModify(null);
        final ReplyFeedbackActivity reply = next(detail, ReplyFeedbackActivity.class);
        reply.onSubmit(null);
        assertEquals(reply.getString(R.string.feedback_empty_hint), ShadowToast.getTextOfLatestToast());

        String text = "换了新的扫描头，问题仍在 " + System.currentTimeMillis();
        UiWait.find(reply.getWindow().getDecorView(), EditText.class, null).setText(text);
        reply.onSubmit(null);
        Screens.waitFor("the sent reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply.isFinishing();
            }
        });
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitForText(detail.getWindow().getDecorView(), text);
    }

    @Test
    public void localAnswersListTheStoredFeedbackAndOpenTheirDetail() throws Exception {
        for (String content : new String[]{"打印机无法连接", "扫描枪无法识别条码"}) {
            FeedBackBean bean = new FeedBackBean();
            bean.setUserId("1");
            bean.setSourceCaseId("case-" + content);
            bean.setTitle("【我的】其他建议");
            bean.setTaskContent(content);
            bean.setCreateDate("2024-05-01 10:00:00");
            bean.setShowTimeStamp(System.currentTimeMillis());
            FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(bean);
        }

        FeedbackActivity help = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((View) UiWait.find(help.getWindow().getDecorView(), TextView.class, help.getString(R.string.answer)).getParent()).performClick();
        AnswerActivity answers = next(help, AnswerActivity.class);
        // read off the main thread
        TextView row = waitForText(answers.getWindow().getDecorView(), "扫描枪无法识别条码");
        assertNotNull(UiWait.find(answers.getWindow().getDecorView(), TextView.class, "打印机无法连接"));
        tapRow(row);
        AnswerDetailsActivity detail = next(answers, AnswerDetailsActivity.class);
        assertEquals(detail.getString(R.string.feedback_hint_content, "扫描枪无法识别条码"),
                ((TextView) detail.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void logUploadSendsTheLogsOfThePickedDays() throws Exception {
        FileLog log = FileLogFactory.get("uniteMain");
        log.i("feedback log upload");
        log.finalWriteAll();
        final UploadLogActivity upload = Robolectric.buildActivity(UploadLogActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        upload.viewModel.startYear = today.get(Calendar.YEAR);
        upload.viewModel.startMonth = today.get(Calendar.MONTH);
        upload.viewModel.startDay = today.get(Calendar.DAY_OF_MONTH);
        today.add(Calendar.DAY_OF_MONTH, -1);
        upload.viewModel.endYear = today.get(Calendar.YEAR);
        upload.viewModel.endMonth = today.get(Calendar.MONTH);
        upload.viewModel.endDay = today.get(Calendar.DAY_OF_MONTH);
        TextView button = UiWait.find(upload.getWindow().getDecorView(), TextView.class, upload.getString(R.string.feedback_upload_log));
        button.performClick();
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());

        today.add(Calendar.DAY_OF_MONTH, 2);
        upload.viewModel.endYear = today.get(Calendar.YEAR);
        upload.viewModel.endMonth = today.get(Calendar.MONTH);
        upload.viewModel.endDay = today.get(Calendar.DAY_OF_MONTH);
        button.performClick();
        Screens.waitFor("the uploaded log", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonObject sent : StandIns.store().table("logUploads")) {
                    if (sent.get("fileValue").getAsString().startsWith("01369001/uniteMain/")) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Screens.settle();
    }

    @Test
    public void customerVoiceListsTheCouriersReportsAndOpensTheirDetail() throws Exception {
        Intent list = new Intent().setClassName(page, "com.elmelix.unite.feedback.activity.MyReportListActivity");
        final MyReportListActivity reports = Robolectric.buildActivity(MyReportListActivity.class, list).setup().get();
        TextView row = waitForText(reports.getWindow().getDecorView(), "包裹外箱破损，客户要求重新包装后再派送");
        // the time as the app shows times
        String time = ((TextView) rowOf(row).findViewById(R.id.text_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        tapRow(row);
        Screens.waitFor("the report's detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(reports).peekNextStartedActivity() != null;
            }
        });
        MyReportDetailActivity detail = next(reports, MyReportDetailActivity.class);
        assertEquals("Lin Bakery : 13900000001", ((TextView) detail.findViewById(R.id.text_name)).getText().toString());
        assertEquals(time, ((TextView) detail.findViewById(R.id.text_time)).getText().toString());
        waitForText(detail.getWindow().getDecorView(), "已受理");

        // a new report: the three type levels the backend gives, the customer and the text, sent and listed
        reports.findViewById(R.id_2.new_button).performClick();
        Intent started = shadowOf(reports).getNextStartedActivityForResult().intent;
        assertEquals(FeedbackUploadClientSortActivity.class.getName(), started.getComponent().getClassName());
        final FeedbackUploadClientSortActivity form = Robolectric.buildActivity(FeedbackUploadClientSortActivity.class, started).setup().get();
        final RecyclerView types = form.findViewById(R.id.recycler_view_list);
        Screens.waitFor("the problem types", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return types.getAdapter().getItemCount() > 0;
            }
        });
        for (String type : new String[]{"Delivery", "Damaged", "Outer box broken"}) {
            tapRow(UiWait.find(laidOut(types), TextView.class, type));
        }
        ((EditText) form.findViewById(R.id.tv_feedback_client_name)).setText("Chen Florist");
        ((EditText) form.findViewById(R.id.tv_feedback_client_mobile)).setText("13900000002");
        String content = "客户反映外箱在派送途中被压坏，要求下次派送前先电话确认 " + System.currentTimeMillis();
        ((EditText) form.findViewById(R.id.et_feedback_input_content)).setText(content);
        form.findViewById(R.id.tv_feedback_submit).performClick();
        Screens.waitFor("the sent report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        JsonObject kept = StandIns.store().first("customerFeedbacks", "feedbackContent", content);
        assertEquals("01369001 F1 F12 F121", kept.get("reportEmpNo").getAsString() + " " + kept.get("feedbackTypeFirstCode").getAsString()
                + " " + kept.get("feedbackTypeSecondCode").getAsString() + " " + kept.get("feedbackTypeThirdCode").getAsString());
        shadowOf(reports).receiveResult(started, Activity.RESULT_OK, null);
        waitForText(reports.getWindow().getDecorView(), content);
    }

    @Test
    public void loadingMoreOnTheInProcessingTabListsItsReportsPastTheFirstPage() throws Exception {
        AppBoot.signedIn("01369002", "755A");
        // a first page (all five codes) of ten completed reports, then two in processing
        for (int i = 1; i <= 12; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("jobId", "K" + i);
            f.addProperty("reportEmpNo", "01369002");
            f.addProperty("status", i <= 10 ? "30" : "00");
            f.addProperty("feedbackContent", "客户反映第" + i + "件包裹晚到");
            f.addProperty("modifyTm", "2024-05-01 10:00:00");
            f.add("operationLogs", new JsonArray());
            StandIns.store().insert("customerFeedbacks", f);
        }
        MyReportListActivity reports = Robolectric.buildActivity(MyReportListActivity.class).setup().get();
        reports.findViewById(R.id_2.completed_text).performClick();
        waitForText(reports.getWindow().getDecorView(), "客户反映第1件包裹晚到");

        reports.findViewById(R.id_2.in_processing_text).performClick();
        ((PullLoadMoreRecyclerView) reports.findViewById(R.id_2.prv_task_list)).loadMore();
        waitForText(reports.getWindow().getDecorView(), "客户反映第12件包裹晚到");
    }

    @Test
    public void deletingAReportTheBackendRefusesKeepsItsDetailOpen() throws Exception {
        MyReportListBean gone = GsonUtils.json2Bean("{\"jobId\":\"J0\",\"status\":\"00\",\"feedbackContent\":\"客户要求改派\"}",
                MyReportListBean.class);
        MyReportDetailActivity.launchForCollection(gone, page);
        final MyReportDetailActivity detail = next(page, MyReportDetailActivity.class);
        detail.findViewById(R.id.tv_delete_submit).performClick();
        Screens.waitFor("the backend's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertFalse(detail.isFinishing());
        assertEquals("no feedback J0", ShadowToast.getTextOfLatestToast());
    }
}
