/*
 * Shows one report passed in the intent as a MyReportListBean: the customer line, card, content,
 * time, and a list of its operation logs with entries of type "OT02" left out. A bottom bar with
 * change and delete buttons appears only when the report is waiting to be accepted. Once the
 * report has any logs, that bar turns into a single "修改" button that opens the edit screen. Delete
 * goes to the presenter, which reports back through showToast or uploadSuccess. The list adapter
 * can start MyReportAppraiseActivity for rating.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.MyReportDetailAdapter;
import com.elmelix.unite.feedback.bean.JobHistoryBean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportDetailContract;
import com.elmelix.unite.feedback.presenter.feedback.MyReportDetailPresenter;
import com.elmelix.unite.mvpb.MvpbActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏反馈类
 */

public class MyReportDetailActivity extends MvpbActivity<MyReportDetailContract.View,MyReportDetailContract.Presenter<MyReportDetailContract.View>> implements MyReportDetailContract.View {

    /**
     * Key under which launchForCollection stores the report bean and initDataForCollection reads
     * it back.
     */
    public static final String PARAM_BEAN = "param_bean";

    ComTopBarNew toolBar;

    RecyclerView recyclerView;

    LinearLayout bottomLayout;

    Button changeButton;

    Button deleteButton;

    TextView textName;

    TextView textCard;

    TextView textContent;

    TextView textTime;

    private MyReportDetailAdapter adapter;

    private  MyReportListBean myReportListBean;

    /**
     * Set in initViewForCollection when the delete button has been relabeled. It makes that button
     * open the edit screen instead of deleting.
     */
    boolean ischange;

    public MyReportDetailActivity() {
        jobHistoryBeans = new ArrayList<>();
        ischange = false;
    }


    /**
     * Starts the screen from any Context with the bean as an extra; onCreate expects that extra to
     * be present.
     */
    public static void launchForCollection(MyReportListBean bean, Context context) {
        Intent intent = new Intent(context, MyReportDetailActivity.class);
        intent.putExtra(PARAM_BEAN, bean);
        context.startActivity(intent);
    }


    private List<JobHistoryBean> jobHistoryBeans;

    private void bindView() {
        toolBar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.task_list);
        textName = findViewById(R.id.text_name);
        textCard = findViewById(R.id.text_card);
        textContent = findViewById(R.id.text_content);
        textTime = findViewById(R.id.text_time);
        bottomLayout = findViewById(R.id.bottom_button_layout);
        changeButton = findViewById(R.id.tv_change_submit);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons pass the job id and feedback content to
                // FeedbackUploadClientSortActivity under "report_jobid" and "report_mark", then
                // close this screen.
                if(myReportListBean!=null){
                    Intent intent = new Intent(getApplicationContext(), FeedbackUploadClientSortActivity.class);
                    intent.putExtra("report_jobid",myReportListBean.getJobId());
                    intent.putExtra("report_mark",myReportListBean.getFeedbackContent());
                    startActivity(intent);
                    finish();
                }
            }
        });
        deleteButton = findViewById(R.id.tv_delete_submit);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(myReportListBean!=null){
                    // When ischange is false, the job id goes to the presenter for deletion and
                    // the screen stays open until uploadSuccess.
                    if(ischange){
                        Intent intent = new Intent(getApplicationContext(), FeedbackUploadClientSortActivity.class);
                        intent.putExtra("report_jobid",myReportListBean.getJobId());
                        intent.putExtra("report_mark",myReportListBean.getFeedbackContent());
                        startActivity(intent);
                        finish();
                    }else{
                        getPresenter().deleteReport(myReportListBean.getJobId());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdetail);
        bindView();
        initTitle();
        initData();
    }



    private void initTitle() {
        toolBar.setTitle("声音详情");
        toolBar.setUpMode(3);
    }

    private void initData() {
        initDataForCollection();
    }


    private void initDataForCollection() {
        // The bean's logs are copied into jobHistoryBeans. A missing or empty log list leaves it
        // empty.
        myReportListBean = (MyReportListBean) getIntent().getExtras().get(PARAM_BEAN);
        if (myReportListBean != null && myReportListBean.getOperationLogs() != null && !myReportListBean.getOperationLogs().isEmpty()) {
            for (JobHistoryBean history : myReportListBean.getOperationLogs()) {
                jobHistoryBeans.add(history);
            }
        }
        initViewForCollection();
    }

    private void initViewForCollection() {
        bottomLayout.setVisibility(View.GONE);
        // Only reports waiting to be accepted show the bottom bar. All other states, including the
        // pending, follow-up and complete ones tested below, keep it hidden.
        if(myReportListBean.isToBeAccepted()){
            bottomLayout.setVisibility(View.VISIBLE);
            // With logs present, only the relabeled delete button stays visible, and it acts as
            // modify.
            if(!jobHistoryBeans.isEmpty()){
                changeButton.setVisibility(View.GONE);
                deleteButton.setText("修改");
                ischange = true;
            }
        }else if(myReportListBean.isPendingDisposal() || myReportListBean.isFollowUp()){

        }else if(myReportListBean.isComplate()){

        }
        textContent.setText(myReportListBean.getFeedbackContent());
        textTime.setText(myReportListBean.getModifyTm());
        // The account is the fallback label. A customer name takes priority over a contact name,
        // giving for example "name : account".
        String name = myReportListBean.getCustAccount();
        if(!StringUtil.isEmpty(myReportListBean.getCustName())){
            name = myReportListBean.getCustName() + " : " + myReportListBean.getCustAccount();
        }else if(!StringUtil.isEmpty(myReportListBean.getCustContactName())){
            name = myReportListBean.getCustContactName() + " : " + myReportListBean.getCustAccount();
        }
        textName.setText(name);
        if(StringUtils.isEmpty(myReportListBean.getCustCard())){
            textCard.setText("");
        }else {
            String card = "月结卡号 : "+myReportListBean.getCustCard();
            textCard.setText(card);
        }
        List<JobHistoryBean> adapterList = new ArrayList<>();
        for (JobHistoryBean history : jobHistoryBeans ) {
            // Entries whose operation type is "OT02" are left out of the shown list but stay in
            // jobHistoryBeans, so they still count for the button check above.
            if (!history.getOperationType().equals("OT02"))
                adapterList.add(history);
        }
        adapter = new MyReportDetailAdapter(MyReportDetailActivity.this, adapterList);
        // The adapter is told whether the report has an evaluation; the appraise callback below
        // starts the rating screen.
        adapter.setEvaluate(myReportListBean.isEvaluate());
        adapter.setOnItemsclickListener(new MyReportDetailAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onAppraiseClick() {
                // The key "jobId" must match MyReportAppraiseActivity.JOBID, or the rating screen
                // gets an empty id and refuses to submit.
                Intent intent = new Intent(getApplicationContext(), MyReportAppraiseActivity.class);
                intent.putExtra("jobId",myReportListBean.getJobId());
                startActivity(intent);
                finish();
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(MyReportDetailActivity.this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(this,msg);
    }

    /**
     * Closes the screen when the presenter reports success.
     */
    @Override
    public void uploadSuccess() {
        finish();
    }

    @NonNull
    @Override
    public MyReportDetailContract.Presenter<MyReportDetailContract.View> createPresenter() {
        return new MyReportDetailPresenter();
    }

}
