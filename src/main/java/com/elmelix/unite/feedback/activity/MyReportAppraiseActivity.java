/*
 * Runs the rating form for one report job, whose id arrives in the launching intent under JOBID.
 * The user picks a resolve status (0 or 1) and a grade from five star views, then may tick tags,
 * and the entry is sent to the presenter. onStart asks the presenter for the tag pool, which
 * arrives through initLabTag. Each grade change picks the tags of the matching type from that pool
 * into showLabTagBeas and clears the ticked set in select_tag, because the adapter's positions map
 * into showLabTagBeas. onSubmitClick checks the fields with isInputValid, builds an AppraiseBean
 * and hands it to the presenter, and showCommitResult shows the reply and closes the screen.
 */
package com.elmelix.unite.feedback.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.TagAdapter;
import com.elmelix.unite.feedback.bean.AppraiseBean;
import com.elmelix.unite.feedback.bean.LabTagBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportAppraiseContract;
import com.elmelix.unite.feedback.presenter.feedback.MyReportAppraisePresenter;
import com.elmelix.unite.mvpb.MvpbActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础反馈评价页面
 */

public class MyReportAppraiseActivity
    extends MvpbActivity<MyReportAppraiseContract.View, MyReportAppraiseContract.Presenter<MyReportAppraiseContract.View>>
    implements MyReportAppraiseContract.View, TagAdapter.AdapterItemClickListener{

    /**
     * Intent extra key for the job id; MyReportDetailActivity launches this screen with the
     * literal "jobId", so both must stay equal.
     */
    public static final String JOBID = "jobId";

    @NonNull
    @Override
    public MyReportAppraiseContract.Presenter<MyReportAppraiseContract.View> createPresenter() {
        return new MyReportAppraisePresenter();
    }

    //标签池
    List<LabTagBean> labTagBeans;

    //适用的标签
    List<LabTagBean> showLabTagBeas;

    //标记已选的标签
    Map<String, LabTagBean> select_tag;

    ComTopBarNew mToolBar;

    TextView noneEffect;

    TextView haveEffect;

    TextView textRatingBar;

    LinearLayout labText;

    RecyclerView mPullLoadMoreRecyclerView;

    EditText mEtInputContent;

    Button mTvSubmit;

    TextView starText1;

    TextView starText2;

    TextView starText3;

    TextView starText4;

    TextView starText5;

    /**
     * Starts at -1 from the constructor, so until a status button is tapped isInputValid rejects
     * the form.
     */
    int reportStatus;//解决状态 0 未解决 1已解决
    /**
     * Starts at 0 from the constructor, which isInputValid rejects as no rating; the star
     * listeners only ever set 1 to 5.
     */
    int grade;//评分 1差评 2勉强 3 一般 4不错 5很棒
    /**
     * Empty until onCreate reads the extra; isInputValid blocks submission while it stays empty.
     */
    private String jobId;


    /**
     * Must run after setContentView. The adapter starts on the tag pool list, and setTagForLevel
     * later swaps in the filtered list through setnotify.
     */
    private void bindView() {
        mToolBar = findViewById(R.id.toolBar);
        noneEffect = (TextView) findViewById(R.id.none_effect);
        haveEffect = (TextView) findViewById(R.id.have_effect);
        textRatingBar = (TextView) findViewById(R.id.rating_bar_text);
        labText = (LinearLayout) findViewById(R.id.lab_text);
        mPullLoadMoreRecyclerView = (RecyclerView) findViewById(R.id.lab_list);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
        mPullLoadMoreRecyclerView.setLayoutManager(manager);
        // Four tags per row come from the GridLayoutManager above; item clicks come back to
        // onItemClick with positions into whatever list the adapter was last given.
        TagAdapter mTagAdapter = new TagAdapter(this, labTagBeans);
        mTagAdapter.setOnItemsclickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mTagAdapter);
        mEtInputContent = (EditText)findViewById(R.id.feedback_content);
        mTvSubmit = (Button)findViewById(R.id.tv_feedback_submit);
        starText1 = (TextView) findViewById(R.id.rating_star1);
        starText2 = (TextView) findViewById(R.id.rating_star2);
        starText3 = (TextView) findViewById(R.id.rating_star3);
        starText4 = (TextView) findViewById(R.id.rating_star4);
        starText5 = (TextView) findViewById(R.id.rating_star5);
    }

    /**
     * Every view starts unselected. The two status buttons act as a radio pair: tapping one clears
     * the other and stores 0 or 1 in reportStatus.
     */
    private void initListener() {

        noneEffect.setSelected(false);
        noneEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other button is cleared only when the status actually changes, so tapping
                // the selected button again has no effect.
                if (reportStatus != 0) {
                    reportStatus = 0;
                    haveEffect.setSelected(false);
                }
                noneEffect.setSelected(true);
            }
        });
        haveEffect.setSelected(false);
        haveEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportStatus != 1) {
                    reportStatus = 1;
                    noneEffect.setSelected(false);
                }
                haveEffect.setSelected(true);
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onSubmitClick();
            }
        });

        // Each star passes its own rank to setGradeLevel, which lights that star and every lower
        // one.
        starText1.setSelected(false);
        starText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  setGradeLevel(1);
            }
        });

        starText2.setSelected(false);
        starText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setGradeLevel(2);
            }
        });

        starText3.setSelected(false);
        starText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGradeLevel(3);
            }
        });


        starText4.setSelected(false);
        starText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGradeLevel(4);
            }
        });

        starText5.setSelected(false);
        starText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGradeLevel(5);
            }
        });

    }

    /**
     * Fields get their start values here, before onCreate runs, so the sentinels -1 and 0 hold
     * until the user acts.
     */
    public MyReportAppraiseActivity() {
        labTagBeans = new ArrayList<>();
        showLabTagBeas = new ArrayList<>();
        reportStatus = -1;
        grade =0;
        select_tag = new HashMap<>();
        jobId = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_appraise);
        // A launch without the extra leaves jobId empty rather than null.
        if (getIntent() != null) {
            if (getIntent().hasExtra(JOBID)) {
                jobId = getIntent().getStringExtra(JOBID);
            }
        }
        bindView();
        initTitle();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, so the tag pool is asked for
        // again each time.
        getPresenter().getLabTag();
    }

    private void initTitle() {
        mToolBar.setTitle("评价");
        mToolBar.setUpMode(3);
    }

    @Override
    public void initLabTag(List<LabTagBean> labTagBeans) {
        // A null or empty reply leaves the current pool untouched instead of wiping it.
        if(null == labTagBeans || labTagBeans.size() ==0){
            return;
        }
        this.labTagBeans.clear();
        this.labTagBeans.addAll(labTagBeans);
    }

    /**
     * The remark is trimmed and may be empty; only status, grade and tags are checked.
     */
    public void onSubmitClick() {
        String remark = mEtInputContent.getText().toString().trim();
        if (!isInputValid()) {
            return;
        }
        AppraiseBean appraiseBean = new AppraiseBean();
        appraiseBean.setJobId(jobId);
        appraiseBean.setResolveStatus(reportStatus);
        appraiseBean.setGrade(grade);
        appraiseBean.setRemark(remark);
        appraiseBean.setReportChannel("EOS-DOPS-APP");
        appraiseBean.setReportEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        appraiseBean.setReportTm(DateUtils.getDateTime());
        // When no tag is ticked, setTagList is not called at all. The list follows HashMap value
        // order, not the order of ticking.
        if (!select_tag.isEmpty()) {
            List<LabTagBean> list = new ArrayList<>();
            list.addAll(select_tag.values());
            appraiseBean.setTagList(list);
        }
        getPresenter().commitAppraise(appraiseBean);

    }

    /**
     * The stars are redrawn before the early return, so a tap on the current grade still repaints
     * them. For example, after grade 4 a tap on star 2 lights stars 1 and 2, clears the ticked
     * tags and loads tags of type 0.
     */
    private void setGradeLevel(int index) {
        starText1.setSelected(index>=1);
        starText2.setSelected(index>=2);
        starText3.setSelected(index>=3);
        starText4.setSelected(index>=4);
        starText5.setSelected(index>=5);
        if (grade == index) {
            return;
        }
        // The ticked set is cleared on every real grade change, since tags chosen for one band are
        // not valid for another.
        select_tag.clear();
        switch (index) {
            case 0:
                textRatingBar.setText("");
                labText.setVisibility(View.GONE);
                grade = index;
                break;
            case 1:
                textRatingBar.setText("差评！");
                grade = index;
                // Grades 1 and 2 use tag type 0, and grades 4 and 5 use type 1. The tag section is
                // shown only if the pool holds tags of that type.
                if (setTagForLevel(0)) {
                    labText.setVisibility(View.VISIBLE);
                } else {
                    labText.setVisibility(View.GONE);
                }
                break;
            case 2:
                textRatingBar.setText("勉强！");
                grade = index;
                if (setTagForLevel(0)) {
                    labText.setVisibility(View.VISIBLE);
                } else {
                    labText.setVisibility(View.GONE);
                }
                break;
            case 3:
                textRatingBar.setText("一般！");
                // Grade 3 offers no tags, and isInputValid skips the tag check for it.
                labText.setVisibility(View.GONE);
                grade = index;
                break;
            case 4:
                textRatingBar.setText("不错！");
                grade = index;
                if (setTagForLevel(1)) {
                    labText.setVisibility(View.VISIBLE);
                } else {
                    labText.setVisibility(View.GONE);
                }
                break;
            case 5:
                textRatingBar.setText("很棒！");
                grade = index;
                if (setTagForLevel(1)) {
                    labText.setVisibility(View.VISIBLE);
                } else {
                    labText.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Matches by comparing getTagType with the flag as a string, so levelflag 1 keeps tags whose
     * type is "1". The adapter is refreshed only when at least one tag matches; otherwise it keeps
     * its last list.
     */
    private boolean setTagForLevel(int levelflag) {
        showLabTagBeas.clear();
        for (LabTagBean tagBean : labTagBeans) {
            if (tagBean.getTagType().equals(String.valueOf(levelflag))) {
                showLabTagBeas.add(tagBean);
            }
        }
        if (showLabTagBeas.size() != 0) {
            ((TagAdapter)mPullLoadMoreRecyclerView.getAdapter()).setnotify(showLabTagBeas);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(int position, boolean selected) {
        // The position is range-checked against showLabTagBeas, the list last pushed to the
        // adapter, so a stale or out-of-range click is ignored.
        if (position <0 || position >= showLabTagBeas.size()) {
            return;
        }
        LabTagBean labTagBean = showLabTagBeas.get(position);
        if (null == labTagBean) {
            return;
        }
        // Keyed by tag id, so ticking the same tag twice keeps one entry, and unticking removes it
        // by id.
        if (selected) {
            select_tag.put(labTagBean.getTagId(), labTagBean);
        } else {
            select_tag.remove(labTagBean.getTagId());
        }
    }

    @Override
    public void showCommitResult(String message) {
        // The screen closes after every commit result, whatever the message says.
        ToastUtils.showLong(this, message);
        finish();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: job id, then status in 0..1,
     * then grade in 1..5. Then, except for grade 3, at least one tag is required if the current
     * band offered any.
     */
    private boolean isInputValid() {
        if ( StringUtils.isEmpty(jobId)) {
            ToastUtils.showLong(this, "无声音ID，无法提交，请返回！");
            return false;
        }else if (reportStatus < 0 || reportStatus > 1) {
            ToastUtils.showLong(this, "请填写第一项，选择当前问题的解决状态。");
            return false;
        } else if (grade <=0 || grade > 5) {
            ToastUtils.showShort(this, "请填写第二项，给小伙伴的回复评分。");
            return false;
        } else if (grade != 3) {
            // If the grade's tag type had no tags, showLabTagBeas is empty and the form passes
            // without tags.
            if (showLabTagBeas.size() != 0 && select_tag.isEmpty()) {
                ToastUtils.showShort(this, "请填写第三项，给小伙伴的回复贴标签。");
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

}
