/*
 * Shows the user's feedback reports in two tabs, in progress and completed, loaded page by page
 * through the presenter. Every request asks for the same five status codes, and showFeedbackList
 * sorts each returned record into one of two lists by isComplate. It then gives the adapter the
 * list for the current tab, chosen by pageStatus. The first load in initViewForCollection, a
 * pull-to-refresh and any return from a started activity all clear both lists and restart at page
 * "1". Load-more reuses the pageNo that the last response moved forward. isLoadDating is set by
 * loadData and cleared only by showFeedbackList, so it keeps requests from overlapping.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.MyReportAdapter;
import com.elmelix.unite.feedback.bean.FeedBackListbean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportContract;
import com.elmelix.unite.feedback.presenter.feedback.MyReportPresenter;
import com.elmelix.unite.mvpb.MvpbActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The view half of MyReportContract: the list, detail, progress and toast methods below serve the
 * presenter made in createPresenter.
 */
public class MyReportListActivity extends MvpbActivity<MyReportContract.View, MyReportContract.Presenter<MyReportContract.View>> implements MyReportContract.View {
    /**
     * launch stores the caller's type under this key.
     */
    public static final String KEY_TYPE = "KEY_TYPE";

    /**
     * COMPLATE and UNCOMPLATE are the two values of pageStatus, and they pick which list the
     * adapter shows and which list item clicks index into.
     */
    public static final int COMPLATE = 100;
    public static final int UNCOMPLATE = 101;

    public static final int COLLECTION = 0x2;

    /**
     * Records fetched so far, split by isComplate. Both lists grow from every page, whichever tab
     * is showing, so switching tabs needs no new request.
     */
    private List<MyReportListBean> complateReportBeans = new ArrayList<>();
    private List<MyReportListBean> unComplateReportBeans = new ArrayList<>();

    /**
     * Kept as a string because it goes straight into queryFeedbackList. It is reset to "1" on
     * reload and replaced by getNextPage only while hasNext is true.
     */
    private String pageNo = "1";
    /**
     * Once a response reports no next page, onLoadMore stops requesting and only ends the pull
     * animation.
     */
    private boolean hasNext = true;

    /**
     * Starts as UNCOMPLATE, matching the in-processing indicator set in initButtonForCollection
     * and the list the adapter is built with.
     */
    private int pageStatus = UNCOMPLATE;
    ComTopBarNew toolBar;
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    TextView inProcessingText;
    View inProcessingView;
    TextView completedText;
    View completedView;
    Button newButton;
    LinearLayout tips;

    private MyReportAdapter myReportAdapter;
    private ProgressDialog mMsgProgressDialog;
    /**
     * True from loadData until showFeedbackList runs. Refresh and load-more skip their request
     * while it is set.
     */
    private boolean isLoadDating = false;

    /**
     * Starts this screen with the given type stored as an int extra under KEY_TYPE.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, MyReportListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView because every lookup reads the inflated layout. The delayed
     * hide uses the main looper, so the view is changed on the UI thread.
     */
    private void bindView() {
        toolBar = (ComTopBarNew) findViewById(R.id_2.toolBar);
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id_2.prv_task_list);
        inProcessingText = (TextView) findViewById(R.id_2.in_processing_text);
        inProcessingView = findViewById(R.id_2.in_processing_view);
        completedText = (TextView) findViewById(R.id_2.completed_text);
        completedView = findViewById(R.id_2.completed_view);
        newButton = (Button) findViewById(R.id_2.new_button);
        tips = (LinearLayout) findViewById(R.id_2.tip_id);
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toFeedbackAct(FeedbackUploadClientSortActivity.class);
            }
        });
        // hide the tips bar after five seconds
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against the field being null when the delayed task fires.
                if (tips != null) {
                    tips.setVisibility(View.GONE);
                }
            }
        }, 5000L);
    }

    /**
     * Uses request code 25. onActivityResult reloads whatever the code or result, so coming back
     * from the opened screen always refreshes both tabs.
     */
    private void toFeedbackAct(Class c) {
        startActivityForResult(new Intent(this, c), 25);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout before bindView, and initView (which creates myReportAdapter
        // and starts the first load) before initButton, whose tab listeners call the adapter.
        setContentView(R.layout.activity_myreport_list);
        bindView();
        initTitle();
        initView();
        initButton();
    }

    @NonNull
    @Override
    public MyReportContract.Presenter createPresenter() {
        return new MyReportPresenter();
    }

    private void initTitle() {
        toolBar.setTitle("客户之声");
        toolBar.setUpMode(3);
    }

    private void initView() {
        initViewForCollection();
    }

    private void initButton() {
        initButtonForCollection();
    }

    private void initButtonForCollection() {
        // Switching tabs only swaps which already-loaded list the adapter shows and updates
        // pageStatus. It sends no request.
        inProcessingView.setVisibility(View.VISIBLE);
        completedView.setVisibility(View.GONE);

        inProcessingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inProcessingView.setVisibility(View.VISIBLE);
                completedView.setVisibility(View.GONE);
                pageStatus = UNCOMPLATE;
                myReportAdapter.setnotify(unComplateReportBeans);
            }
        });
        completedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inProcessingView.setVisibility(View.GONE);
                completedView.setVisibility(View.VISIBLE);
                pageStatus = COMPLATE;
                myReportAdapter.setnotify(complateReportBeans);
            }
        });
    }

    private void initViewForCollection() {
        myReportAdapter = new MyReportAdapter(this, unComplateReportBeans);
        myReportAdapter.setOnItemsclickListener(new MyReportAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the same list the adapter was last given, because both choose by
                // pageStatus. For example, on the completed tab, pos 2 is
                // complateReportBeans.get(2).
                List<MyReportListBean> items = pageStatus == COMPLATE?complateReportBeans:unComplateReportBeans;
                onHandleClickListener(items.get(pos).getJobId());
            }
        });
        mPullLoadMoreRecyclerView.setAdapter(myReportAdapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh during a pending load is ignored. Otherwise, both lists are emptied
                // before the request so the first page is not added to stale records.
                if(!isLoadDating) {
                    complateReportBeans.clear();
                    unComplateReportBeans.clear();
                    pageNo = "1";
                    hasNext = true;
                    List<String> list = new ArrayList<String>();
                    list.add("30");
                    list.add("40");
                    list.add("00");
                    list.add("10");
                    list.add("20");
                    loadData(pageNo, list);
                }
            }

            @Override
            public void onLoadMore() {
                if(hasNext) {
                    if(!isLoadDating) {
                        // Load-more asks for the next page of the same five codes the first page
                        // was paged over, so no tab's records are skipped; showFeedbackList splits
                        // them into both lists.
                        List<String> list = new ArrayList<>();
                        list.add("30");
                        list.add("40");
                        list.add("00");
                        list.add("10");
                        list.add("20");
                        loadData(pageNo, list);
                    }
                } else {
                    // No more pages: only the pull-to-load indicator is stopped.
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
        // First load of page "1", with a cancelable progress dialog. Refresh and load-more rely on
        // the pull indicator instead.
        List<String> list = new ArrayList<String>();
        list.add("30");
        list.add("40");
        list.add("00");
        list.add("10");
        list.add("20");
        showMsgLoading("正在获取数据", true);
        loadData(pageNo, list);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onHandleClickListener(String jobId) {
        getPresenter().queryFeedbackDetail(jobId);
    }

    /**
     * Sets the busy flag before the request, so any callback that arrives runs after the flag is
     * set.
     */
    private void loadData(String pageNo, List<String> list) {
        isLoadDating = true;
        getPresenter().queryFeedbackList(pageNo, list);
    }

    @Override
    public void showMsgLoading(String content, boolean cancelable) {
        // Dismisses any dialog still showing before the field is replaced, so no earlier dialog is
        // left open.
        hideMsgProgress();
        mMsgProgressDialog = new ProgressDialog(this, content);
        mMsgProgressDialog.setCancelable(cancelable);
        mMsgProgressDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // An empty message falls back to a fixed failure text.
        ToastUtils.showShort(MyReportListActivity.this,  StringUtil.isEmpty(msg)?"请求失败":msg);
    }

    @Override
    public void hideMsgProgress() {
        if (mMsgProgressDialog != null && mMsgProgressDialog.isShowing()) {
            mMsgProgressDialog.dismiss();
        }
    }

    @Override
    public void gotoDetail(MyReportListBean data) {
        MyReportDetailActivity.launchForCollection(data, this);
    }

    @Override
    public void showFeedbackList(FeedBackListbean listbean) {
        // The flag and the pull indicator are cleared even when listbean or its result is null, so
        // a later refresh or load-more can still run.
        isLoadDating = false;
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        if(listbean != null && listbean.getResult() != null) {
            // When hasNext is false, pageNo keeps the page just loaded, but onLoadMore never sends
            // it again.
            hasNext = listbean.isHasNext();
            if(hasNext) {
                pageNo = listbean.getNextPage();
            }
            // Example: a page of three records, one complete, adds one to complateReportBeans and
            // two to unComplateReportBeans. On the in-progress tab, the adapter then shows the
            // larger list.
            for(MyReportListBean data : listbean.getResult()) {
                if(data.isComplate()) {
                    complateReportBeans.add(data);
                } else {
                    unComplateReportBeans.add(data);
                }
            }
            myReportAdapter.setnotify(pageStatus==COMPLATE?complateReportBeans:unComplateReportBeans);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs for every request code and result code: resets paging and both lists, then reloads
        // with the dialog shown.
        super.onActivityResult(requestCode, resultCode, data);
        complateReportBeans.clear();
        unComplateReportBeans.clear();
        pageNo = "1";
        hasNext = true;
        List<String> list = new ArrayList<String>();
        list.add("30");
        list.add("40");
        list.add("00");
        list.add("10");
        list.add("20");
        showMsgLoading("正在获取数据", true);
        loadData(pageNo, list);

    }

}
