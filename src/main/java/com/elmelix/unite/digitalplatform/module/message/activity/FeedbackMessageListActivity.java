/*
 * Lists the logged-in courier's feedback push messages from the local Room database and marks them
 * read when the screen stops. startMe puts a push type and employee number into the intent, and
 * initParam reads them back. initData observes a LiveData query, converts each row into a
 * SystemMessageBean and hands the list to refreshData. refreshData creates the adapter on the
 * first delivery and swaps in new data afterwards. onStop uses the saved type and number to set
 * the read flags in both the main and the sub message tables.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMessageListAdapter;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈消息界面
 */
public class FeedbackMessageListActivity extends BaseActivity<ActivitySystemMessageListBinding> {

    /**
     * The empty defaults matter when initParam returns early on a missing intent. In that case
     * updateReadStatus sees empty values and leaves the database untouched.
     */
    private String pushMessageType = "";
    private String empNum = "";
    @VMInject(lifecycle = true)
    private ComTopBarNew toolbar;

    /**
     * Both extras go under the keys that initParam reads. An absent value reaches the new activity
     * as null.
     */
    public static void startMe(Activity activity, String pushMessageType, String empNum) {
        Intent intent = new Intent(activity, FeedbackMessageListActivity.class);
        intent.putExtra("pushMessageType", pushMessageType);
        intent.putExtra("empNum", empNum);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initViewObservable() {
        // The toolbar must be looked up here, because initTopbar uses it straight afterwards.
        toolbar = findViewById(R.id.toolBar);
        binding.setEmptyLayoutVisible(false);
        initTopbar();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        pushMessageType = intent.getStringExtra("pushMessageType");
        empNum = intent.getStringExtra("empNum");
    }

    @Override
    public void initData() {
        //查询所有反馈信息
        LiveData<List<SubSystemMessageBean>> liveData = getSubSystemMessageDao().queryPDMessagesByMessageTypeDescLiveData(MainSystemMessageBean.PushType.TYPE_FEEDBACK, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        // The query filters by the feedback push type and the current user's username, not by the
        // empNum extra. Because this activity is the lifecycle owner, onChanged runs again
        // whenever matching rows change while the activity is active, and observation ends when it
        // is destroyed.
        liveData.observe(this, new Observer<List<SubSystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SubSystemMessageBean> data) {
                // A null or empty result leaves the list as it is, so refreshData is only reached
                // with at least one row.
                if (null != data && !data.isEmpty()) {
                    List<SystemMessageBean> list = new ArrayList<>();
                    for (SubSystemMessageBean item : data) {
                        SystemMessageBean systemMessageBean = new SystemMessageBean();
                        // The row's extras text becomes the description. If extras is empty, a
                        // default string resource is used; every row shares the same feedback
                        // title.
                        if(!StringUtils.isEmpty(item.getExtras())){
                            systemMessageBean.description = item.getExtras();
                        }else{
                            systemMessageBean.description = FeedbackMessageListActivity.this.getString(R.string.feedback_push_msg_content_default);
                        }
                        systemMessageBean.title = FeedbackMessageListActivity.this.getString(R.string.main_feedback);
                        systemMessageBean.content = item.getPushBean();
                        try {
                            // If the stored time does not match "yyyy-MM-dd HH:mm:ss", the row is
                            // still listed, with a receive time of 0.
                            systemMessageBean.receiveTime = TimeUtils.stringToLong(item.getMessageTime(), "yyyy-MM-dd HH:mm:ss");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            systemMessageBean.receiveTime = 0L;
                        }
                        list.add(systemMessageBean);
                    }
                    refreshData(list);
                }
            }
        });
    }

    private void refreshData(List<SystemMessageBean> data) {
        if (null == data || data.isEmpty()) {
            setEmptyLayoutVisible(true);
            return;
        }
        setEmptyLayoutVisible(false);
        PullLoadMoreRecyclerView refreshableView = binding.listview;


        // The first delivery creates the layout manager and adapter and turns off load-more. Later
        // deliveries replace the existing adapter's data, so the list keeps its layout manager.
        if(refreshableView.getRecyclerView().getAdapter() ==null){
            refreshableView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
            refreshableView.setAdapter(new SystemMessageListAdapter(data));
            refreshableView.setHasMore(false);
        }else{
            ((SystemMessageListAdapter)refreshableView.getRecyclerView().getAdapter()).setNewData(data);
        }


        // The refresh indicator is finished only if one is running. Pull-to-refresh is disabled in
        // initEvent.
        if (refreshableView.isRefresh()) {
            refreshableView.setPullLoadMoreCompleted();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs every time the screen leaves view, so messages are marked read on leaving,
        // not on opening.
        updateReadStatus(pushMessageType,empNum);
    }



    @Override
    public void initEvent() {
        binding.listview.setCanPullToRefresh(false);
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    private void setEmptyLayoutVisible(boolean visible) {
        binding.setEmptyLayoutVisible(visible);
        if (visible) {
            // Showing the empty layout also clears the adapter's backing list, so rows from an
            // earlier delivery are not kept.
            SystemMessageListAdapter adapter = (SystemMessageListAdapter) binding.listview.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.getData().clear();
            }
        }
    }

    private void initTopbar() {
        toolbar.setTitle(R.string.main_feedback);
        toolbar.setUpNavigate();
    }

    /**
     * 更新反馈消息的阅读状态
     */
    private void updateReadStatus(String pushMessageType,String empNum){
        // Both the push type and the employee number are needed to pick rows. If either is empty,
        // nothing is updated.
        if(StringUtils.isEmpty(pushMessageType) || StringUtils.isEmpty(empNum)){
            return;
        }
        //更新消息总列表
        getMainSystemMessageDao().updatePDMessageReadStatus(pushMessageType,empNum);
        //更新反馈消息列表
        getSubSystemMessageDao().updatePDMessageReadStatus(pushMessageType,empNum);
    }

    /**
     * Each call fetches the DAO from the singleton database. The same applies to the sub-message
     * DAO below.
     */
    private MainSystemMessageDao getMainSystemMessageDao(){
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private SubSystemMessageDao getSubSystemMessageDao(){
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }
}
