/*
 * Lists the current courier user's feedback entries together with their replies, or shows an empty
 * placeholder whose hint depends on how many feedback items the user has. initProcess and
 * refreshDatas query answerViewModel, store the result in mDatas and pass it to the adapter, and
 * each subscription is handed to the view model through addSubscribe. Tapping an entry marks it
 * read if needed and opens AnswerDetailsActivity for a result. mNeedRefresh is set either by that
 * mark-read or by a returned "fresh" extra, and it makes onResume reload once. While alive, the
 * activity is also registered on ComModuleBridge, and callResult reloads the list directly.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.bridge.IResultDataCallback;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.AnswerListAdapter;
import com.elmelix.unite.feedback.view.AnswerListAdapterDecoration;
import com.elmelix.unite.feedback.viewmodel.AnswerViewModel;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description 我的问题答复Form 查询问题、 已读回复详情
 */
public class AnswerActivity extends MvpbActivity implements IResultDataCallback {

    /** * 数据回调注册标识 */
    public final static String FEEDBACK_KEY = "com.elmelix.unite.uc.activity.AnswerActivity";
    /** * 答复跳转回来刷新数据标志 */
    public static final String RESULT_RETURN_NEED_REFRESH = "fresh";

    /** * 反馈 ViewModel */
    public AnswerViewModel answerViewModel = new AnswerViewModel();
    /** * 问题列表控件 */
    private RecyclerView recyclerView;
    /**
     * This is the hint text inside emptyView. showEmptyView chooses its wording from the user's
     * total feedback count.
     */
    private TextView answerEmptyHint;
    private LinearLayout emptyView;
    /** * 反馈 Adapter */
    AnswerListAdapter adapter;
    /** * 需要刷新 */
    boolean mNeedRefresh = false;
    /** * 反馈列表 */
    List<FeedBackBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_answer);
        // The view model is added as a lifecycle observer before any query starts. Every
        // subscription made below is handed to it through addSubscribe.
        getLifecycle().addObserver(answerViewModel);
        initView();
        initProcess();
    }

    /** * 初始化 View Adapter 等 */
    private void initView() {
        com.elmelix.unite.comui.widget.ComTopBarNew ctbn = (com.elmelix.unite.comui.widget.ComTopBarNew) findViewById(R.id_2.toolBar);
        recyclerView = (RecyclerView) findViewById(R.id_2.recyclerView);
        answerEmptyHint = (TextView) findViewById(R.id_2.answer_empty_hint);
        emptyView = (LinearLayout) findViewById(R.id_2.emptyView);
        ctbn.setTitle(R.string.answer);
        ctbn.setUpNavigate();
        // itemClickListener is already set at this point, because field initializers run before
        // onCreate.
        adapter = new AnswerListAdapter(itemClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Sets a vertical divider x25 pixels thick in comm_color3, with setDividerHead enabled.
        AnswerListAdapterDecoration decoration = new AnswerListAdapterDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setSize(getResources().getDimensionPixelSize(R.dimen.x25));
        decoration.setColor(getResources().getColor(R.color.comm_color3));
        decoration.setDividerHead(true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        // Registers under FEEDBACK_KEY so the bridge can call callResult. onDestroy removes the
        // registration with the same key.
        ComModuleBridge.registerDataCallback(FEEDBACK_KEY, this);
    }

    /** * 初始化数据 */
    private void initProcess() {
        // Queries the current user's entries, passing false as the delete flag. A non-empty result
        // shows the list, while an empty or null result or any error shows the placeholder.
        answerViewModel.queryFeedbacksByUserIdAndIsDelete(UserInfoManager.getInstance().getCourierUserInfo().getId(),false).subscribe(new SingleObserver<List<FeedBackBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                answerViewModel.addSubscribe(d);
            }

            @Override
            public void onSuccess(List<FeedBackBean> feeds) {
                mDatas = feeds;
                if (mDatas != null && !mDatas.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adapter.setNewData(mDatas);
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onError(Throwable e) {
                showEmptyView();
            }
        });
    }

    /** * 刷新数据 */
    private void refreshDatas(){
        // Empties the list last passed to the adapter and notifies it before the new query, so
        // stale rows are not shown while the query runs.
        if (mDatas != null) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
        }
        answerViewModel.queryFeedbacksByUserIdAndIsDelete(UserInfoManager.getInstance().getCourierUserInfo().getId(),false).subscribe(new SingleObserver<List<FeedBackBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                answerViewModel.addSubscribe(d);
            }

            @Override
            public void onSuccess(List<FeedBackBean> feeds) {
                mDatas = feeds;
                if (mDatas != null && !mDatas.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adapter.setNewData(mDatas);
                } else {
                    showEmptyView();
                }
                // The flag is cleared on both success and error, so onResume will not query again
                // until something sets it anew.
                mNeedRefresh = false;
            }

            @Override
            public void onError(Throwable e) {
                mNeedRefresh = false;
                showEmptyView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a mark-read or a returned activity result has set the flag. Coming
        // back from the details screen passes through here.
        if (mNeedRefresh) {
            refreshDatas();
        }
    }

    @NonNull
    @Override
    public MvpbPresenter createPresenter() {
        // Returns a presenter whose attach and detach do nothing; this screen's data work goes
        // through answerViewModel instead.
        return new MvpbPresenter() {
            @Override
            public void attachView(MvpbView mvpbView) {
            }

            @Override
            public void detachView(boolean retainInstance) {
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the bridge stops holding this activity as its
        // callback under FEEDBACK_KEY.
        ComModuleBridge.unregisterDataCallback(FEEDBACK_KEY,this);
        super.onDestroy();
    }

    /**
     * 带返回事件的API跳转
     * @param requestCode 请求事件
     * @param resultCode 返回结果码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result that carries the "fresh" extra is read, and a flag that is
        // already true is never lowered. For example, a flag already true from a mark-read stays
        // true even if the extra is false, while a false flag plus an extra of true becomes true.
        if(resultCode == RESULT_CANCELED && data != null && data.hasExtra(RESULT_RETURN_NEED_REFRESH)){
            if(!mNeedRefresh){
                mNeedRefresh = data.getBooleanExtra(RESULT_RETURN_NEED_REFRESH, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 问答列表点击事件
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is checked against mDatas, which refreshDatas may have cleared while
            // rows were still on screen.
            if (mDatas == null || mDatas.isEmpty() || position < 0 || position >= mDatas.size()) {
                return;
            }
            final FeedBackBean detailsBean = mDatas.get(position);
            if (null == detailsBean){
                return;
            }
            // Unread items are marked read asynchronously. mNeedRefresh takes the returned value,
            // with null counted as false, and errors are ignored.
            if(!detailsBean.isRead()){
                answerViewModel.updateReadStatuBySourceCaseId(detailsBean.getSourceCaseId()).subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        answerViewModel.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Boolean updated) {
                        mNeedRefresh = updated == null?false:updated;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            }
            // The detail screen opens without waiting for the read update. The entry travels as
            // the "feed_anser_detail" extra, with request code 0.
            Intent intent = new Intent(AnswerActivity.this, AnswerDetailsActivity.class);
            intent.putExtra("feed_anser_detail", detailsBean);
            AnswerActivity.this.startActivityForResult(intent, 0);
        }
    };

    /** * 提供展示展位图 */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Picks the hint from the user's total count, treating a null count as 0. A count of 0
        // shows feedbacks_unsubmit, while a count of 3, for example, shows feedbacks_answer_none.
        // A failed query leaves the hint unchanged.
        answerViewModel.queryFeedbackCountByUserId(UserInfoManager.getInstance().getCourierUserInfo().getId()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                answerViewModel.addSubscribe(d);
            }

            @Override
            public void onSuccess(Long count) {
                long countTmp = count==null?0:count;
                if(countTmp<=0){
                    answerEmptyHint.setText(getString(R.string.feedbacks_unsubmit));
                }else{
                    answerEmptyHint.setText(getString(R.string.feedbacks_answer_none));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }






    @Override
    public Bundle callResult(int requestCode, Bundle resultData) {
        // Any bridge callback reloads the list whatever the requestCode or resultData, and null is
        // returned as the result bundle.
        refreshDatas();
        return null;
    }
}
