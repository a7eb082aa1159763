/*
 * Lists the questions of one suggestion category and forwards the user's pick to
 * CourierFeedbackActivity. A ProblemCauseBean arrives under "selector_related_causes". Its
 * AppSuggestionBean supplies the toolbar title and the adapter's question list. Each click writes
 * the chosen group, and the child or null, into that bean and passes it on under the same key. The
 * presenter has empty attach and detach methods, so all work happens in the activity.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.RelatedQuestionsAdapter;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

/**
 * 描述：选择相关问题提交意见
 */
public class RelatedQuestionsActivity extends MvpbActivity {

    private ComTopBarNew mToolBar;
    private RelatedQuestionsAdapter mAdapter;
    private ProblemCauseBean mProblemCauseBean;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_related_questions);
        // Both views are looked up before initTopBar and initView, which use them straight away.
        mToolBar = (ComTopBarNew) findViewById(R.id_2.toolBar);
        mRecyclerView = (RecyclerView) findViewById(R.id_2.recyclerView);
        initTopBar();
        initView();
        initViewListener();
    }

    /**
     * A presenter with no behaviour, returned only because MvpbActivity requires one.
     */
    @NonNull
    @Override
    public MvpbPresenter createPresenter() {
        return new MvpbPresenter() {
            @Override
            public void attachView(MvpbView v) {

            }

            @Override
            public void detachView(boolean isRetainInstance) {

            }
        };
    }

    /**
     * 描述：标题栏
     */
    private void initTopBar() {
        // Default title. initView runs afterwards and replaces it with the category name when the
        // intent carries an AppSuggestionBean.
        mToolBar.setTitle(getString(R.string.text_uc_question_feedback));
        mToolBar.setUpNavigate();
        mToolBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 描述：初始化视图
     */
    private void initView() {
        // The adapter must exist before getIntentExtras, which fills it through setData.
        mAdapter = new RelatedQuestionsAdapter(this);
        getIntentExtras();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 描述：初始化监听器
     */
    protected void initViewListener() {
        // Both branches send the same mProblemCauseBean instance. Each click sets both its group
        // and child fields, so no value from an earlier click stays in the bean.
        mAdapter.setItemClickListener(new RelatedQuestionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position,
                                    ProblemGroupItemBean groupItemBean,
                                    ProblemChildItemBean childItemBean) {
                /**
                 * 如果childItemBean==null，表示点击了没有子项的组，
                 * 所以用点击的组的内容给mProblemCauseBean赋值，再传到下一个页面。
                 */
                if (childItemBean == null) {
                    Intent intent = new Intent(RelatedQuestionsActivity.this, CourierFeedbackActivity.class);
                    mProblemCauseBean.setGroupItemBean(groupItemBean);
                    mProblemCauseBean.setChildItemBean(null);
                    // The same key used to receive the bean, so the next screen reads the
                    // selection the same way this one did.
                    intent.putExtra("selector_related_causes", mProblemCauseBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RelatedQuestionsActivity.this, CourierFeedbackActivity.class);
                    mProblemCauseBean.setGroupItemBean(groupItemBean);
                    mProblemCauseBean.setChildItemBean(childItemBean);
                    intent.putExtra("selector_related_causes", mProblemCauseBean);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 描述：初始化数据
     */
    private void getIntentExtras() {
        Intent intent = getIntent();
        // Without the extra, or without an AppSuggestionBean inside it, the list stays empty and
        // the default title remains.
        if (intent.hasExtra("selector_related_causes")) {
            mProblemCauseBean = (ProblemCauseBean) intent.getExtras().getSerializable
                    ("selector_related_causes");
            if (mProblemCauseBean != null && mProblemCauseBean.getAppSuggestionBean() != null) {
                final AppSuggestionBean appSuggestionBean = mProblemCauseBean.getAppSuggestionBean();
                // The category name overrides the title set in initTopBar, and that category's
                // question list becomes the adapter's data.
                mToolBar.setTitle(appSuggestionBean.getQuestionCategory());
                mAdapter.setData(appSuggestionBean.getQuestionList());
            }
        }
    }
}
