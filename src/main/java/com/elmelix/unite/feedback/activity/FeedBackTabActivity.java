/*
 * Shows the feedback home screen: two list pages, processing and complete, in a view pager under a
 * tab strip, and marks feedback messages as read in the local Room database as the user views
 * them. onCreate builds the top bar, then the fragment list, then the pager that takes that list,
 * then the tabs and their listener. The unread flags come from the launching intent and are copied
 * into pending "modify" flags. Tab selection and onResume both call refreshDB, which writes read
 * status once the matching unread flag has been cleared. Fragment tags recorded by the adapter are
 * saved with the instance state, so a recreated activity finds the fragments the fragment manager
 * restored instead of building new ones.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.CommonTabLayout;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackTabBinding;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述:</b>：反馈首页
 */
public class FeedBackTabActivity extends BaseActivity<ActivityFeedbackTabBinding> {

    /**
     * Intent extra keys shared by startMe, which writes them, and initParam, which reads them back
     * with a default of false.
     */
    public static String PARAM_PRO_UNREAD = "IS_PRO_UNREAD";
    public static String PARAM_COM_UNREAD = "IS_COM_UNREAD";

    private static final int FRAGMENT_COUNT = 2;
    private static final String KEY_FEEDBACK_FRAGMENT_TAG = "feedback_activity";

    /**
     * Page indices come from the TabType enum order, so the processing and complete pages, tab
     * titles, tag slots and fragment list all follow its declaration order.
     */
    private static final int POSITION_PROCESSING = ComConstants.TabType.TAB_PROCESSING.ordinal();
    private static final int POSITION_COMPLETE = ComConstants.TabType.TAB_COMPLETE.ordinal();

    //当前消息类型
    private final String FbMsgType = MainSystemMessageBean.PushType.TYPE_FEEDBACK;

    private FeedBackTabPagerAdapter feedBackTabPagerAdapter;
    /**
     * One fragment tag per page, filled in by the adapter's instantiateItem and written out in
     * onSaveInstanceState.
     */
    private String[] tagArray = new String[FRAGMENT_COUNT];
    private List<Fragment> mFragmentList = new ArrayList<>();

    private boolean isProUnRead;
    private boolean isComUnRead;
    private boolean isNeedReinitFragments;

    private String empNum;

    //初始化Fragment 的数量
    private int initFragmentCount;
    /**
     * Pending database writes: each stays true until refreshDB has written read status for its
     * category; allModify is true when either category started unread.
     */
    private boolean proModify;
    private boolean comModify;
    private boolean allModify;

    /**
     * Both flags are read back in initParam; passing true makes that tab's messages eligible to be
     * marked read.
     */
    public static void startMe(Activity activity, boolean pro, boolean complete) {
        Intent intent = new Intent(activity, FeedBackTabActivity.class);
        intent.putExtra(PARAM_PRO_UNREAD, pro);
        intent.putExtra(PARAM_COM_UNREAD, complete);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToBar();
        // Must run before initFragmentViewPaper, because the adapter is handed mFragmentList.
        initFragments(savedInstanceState);
        initFragmentViewPaper();
        initTabLayout();
        initTabsListener();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback_tab;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        isProUnRead = intent.getBooleanExtra(PARAM_PRO_UNREAD, false);
        isComUnRead = intent.getBooleanExtra(PARAM_COM_UNREAD, false);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // refreshDB uses this employee number for every database write; updateReadStatus does
        // nothing while it is empty.
        empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        proModify = isProUnRead;
        comModify = isComUnRead;
        allModify = isProUnRead || isComUnRead;

    }

    @Override
    public void initEvent() {

    }

    private void initToBar() {
        ComTopBarNew topbar = (ComTopBarNew) binding.topbar;
        topbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        topbar.setTitle(R.string.feedback_title);
    }

    //初始化Fragment
    private void initFragments(Bundle savedInstanceState) {
        // After the system recreates the activity, the fragment manager already holds the old
        // fragments, so they are looked up by their saved tags. If the saved array is missing or
        // has the wrong length, the list stays empty and the pager shows no pages.
        if (savedInstanceState != null) { //非正常情况下，系统回收后保存的数据
            mFragmentList.clear();
            String[] tagArray = savedInstanceState.getStringArray(KEY_FEEDBACK_FRAGMENT_TAG);
            if (tagArray != null && tagArray.length == FRAGMENT_COUNT) {
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_PROCESSING]));
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_COMPLETE]));
            }
        } else {
            //init instance
            mFragmentList.add(FeedBackListFragment.newInstance(POSITION_PROCESSING));
            mFragmentList.add(FeedBackListFragment.newInstance(POSITION_COMPLETE));
        }
    }

    //初始化ViewPaper
    private void initFragmentViewPaper() {
        // Created with a null list and filled by setFragments before setAdapter, so getCount never
        // sees null; an offscreen limit of 2 keeps both pages alive.
        feedBackTabPagerAdapter = new FeedBackTabPagerAdapter(getSupportFragmentManager(), null);
        binding.vpFragmentContainer.setOffscreenPageLimit(FRAGMENT_COUNT);
        feedBackTabPagerAdapter.setFragments(mFragmentList);
        binding.vpFragmentContainer.setAdapter(feedBackTabPagerAdapter);
    }

    //初始化Tab
    public void initTabLayout() {
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.processing_problem));
        mTitles.add(getString(R.string.complete_problem));

        binding.tabs.setTabData(mTitles);
        // The processing flag is cleared before the points are drawn, so its point stays hidden
        // and the first refreshDB counts that category as read.
        isProUnRead = false;
        binding.tabs.setTabPointView(POSITION_PROCESSING, isProUnRead);
        binding.tabs.setTabPointView(POSITION_COMPLETE, isComUnRead);
    }

    private void initTabsListener() {
        binding.tabs.setOnTabSelectListener(new CommonTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches pages without animation, then clears the unread flag of the tab just
                // opened so refreshDB can write it.
                binding.vpFragmentContainer.setCurrentItem(position, false);
                if (position == POSITION_PROCESSING) {
                    isProUnRead = false;
                } else if (position == POSITION_COMPLETE) {
                    isComUnRead = false;
                }
                refreshDB();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void onFeedBackClick(View view) {
        uploadTodayLog();
        toFeedbackAct("2", CourierFeedbackActivity.class);
    }


    private void uploadTodayLog() {
        // Uploads logs from the time given by DateUtils for one day back up to now, tagged
        // "Feedback". Subscription and observation are both on the io scheduler and every callback
        // is empty, so the result and any error are ignored and the screen does not wait.
        UploadLog.uploadLog(DateUtils.getCurZeroBeforeDataTimeMillise(1), System.currentTimeMillis(), "Feedback")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The loop does not break, so the last suggestion whose category code matches wins; with no
     * match the bean is sent without a suggestion.
     */
    private void toFeedbackAct(String typeCode, Class activityClass) {
        List<AppSuggestionBean> appSuggestionBeans = FeedbackViewModel.getAppSuggestions();
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        for (AppSuggestionBean appSuggestionBean : appSuggestionBeans) {
            if (typeCode.equals(appSuggestionBean.getQuestionCategoryCode())) {
                problemCauseBean.setAppSuggestionBean(appSuggestionBean);
            }
        }
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("selector_related_causes", problemCauseBean);
        startActivity(intent);
    }


    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with initFragments: these tags are what lets the restored fragments be found
        // again.
        outState.putStringArray(KEY_FEEDBACK_FRAGMENT_TAG, tagArray);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDB();
    }

    private void refreshDB() {
        // Worked case with both flags true: initTabLayout clears the processing flag, so the first
        // onResume fails this test because complete is still unread, and the next block marks only
        // processing sub-messages. When the complete tab is selected, both flags are false and
        // allModify is still true, so the whole message type is marked read and every pending flag
        // is cleared.
        if (allModify && (!isProUnRead && !isComUnRead)) {
            updateReadStatus(FbMsgType, empNum);
            comModify = false;
            proModify = false;
            allModify = false;
            return;
        }
        // Category-level writes touch only sub-system messages with that status; each runs once
        // because its pending flag is then cleared.
        if (proModify && !isProUnRead) {
            getSubSystemMessageDao().updateFbMessageReadStatus(FbMsgType, empNum, FeedbackItemBean.StatusType.PROGESSING);
            proModify = false;
        }
        if (comModify && !isComUnRead) {
            getSubSystemMessageDao().updateFbMessageReadStatus(FbMsgType, empNum, FeedbackItemBean.StatusType.COMPLETE);
            comModify = false;
        }
    }

    /**
     * Marks the type read in both the main and the sub message tables for this employee; skipped
     * when either key is empty.
     */
    private void updateReadStatus(String type, String empNum) {
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(empNum)) {
            return;
        }
        getMainSystemMessageDao().updatePDMessageReadStatus(type, empNum);
        getSubSystemMessageDao().updatePDMessageReadStatus(type, empNum);
    }

    /**
     * The DAO is fetched from the shared store on each call, not cached in a field.
     */
    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }

    /**
     * easy viewpage adapter
     */
    private class FeedBackTabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private FragmentManager fm;

        public FeedBackTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager destroy and re-create every page, which
            // drives the replacement branch in instantiateItem.
            if (isNeedReinitFragments) {
                // 返回POSITION_NONE时候会调用destroyItem
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment that the manager already holds for this position,
            // otherwise calling getItem; either way the fragment's tag is recorded for saving.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            //指定tag
            String tag = fragment.getTag();
            tagArray[position] = tag;
            // While re-initialising, the fragment the manager returned is swapped for the list
            // entry under the same tag. State loss is allowed because this can happen outside a
            // safe commit window. With two pages, the second instantiation brings the count to 2
            // and turns the flag off.
            if (isNeedReinitFragments) {
                FragmentTransaction beginTransaction = fm.beginTransaction();
                //移除原来的
                beginTransaction.remove(fragment);
                fragment = fragments.get(position);
                //指定tag
                beginTransaction.add(container.getId(), fragment, tag);
                //刷新数据
                beginTransaction.commitAllowingStateLoss();
                ++initFragmentCount;
                if (initFragmentCount >= fragments.size()) {
                    isNeedReinitFragments = false;
                }
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are served straight from the shared fragment list, so its order is the page
            // order.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
