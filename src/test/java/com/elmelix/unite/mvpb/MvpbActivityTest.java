/*
 * Opens the report-detail screen with a report parsed from JSON, checks that the screen built a
 * MyReportDetailPresenter, and taps delete to see that the presenter's reply comes back as a
 * toast. The reply is not there right after the click. The loop therefore alternates sleeping and
 * idling the main looper until a toast exists, and the screen is destroyed at the end.
 */
package com.elmelix.unite.mvpb;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.activity.MyReportDetailActivity;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportDetailPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An MVP screen creates its presenter and attaches itself, so the presenter's answer reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class MvpbActivityTest {

    @Test
    public void presenterAnswersTheAttachedScreen() throws Exception {
        // The job id names no real job, and the test asserts only that some toast appears, so
        // either a success reply or a failure reply passes.
        MyReportListBean report = new Gson().fromJson("{\"jobId\":\"no-such-job\",\"feedbackContent\":\"x\"}",
                MyReportListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReportDetailActivity.class)
                .putExtra(MyReportDetailActivity.PARAM_BEAN, report);
        ActivityController<MyReportDetailActivity> controller =
                Robolectric.buildActivity(MyReportDetailActivity.class, intent).setup();
        MyReportDetailActivity activity = controller.get();
        assertTrue(activity.getPresenter() instanceof MyReportDetailPresenter);

        activity.findViewById(R.id.tv_delete_submit).performClick();
        // Up to 100 rounds of 100 ms, about 10 s in all. The loop stops as soon as any toast
        // exists, and if none ever does, the assertNotNull below fails.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Runs the controller through destroy once the toast has been checked.
        controller.destroy();
    }
}
