/*
 * Shows three task-list fragments (in progress, unaccepted, completed) in a ViewPager kept in step
 * with a custom tab bar. Page positions come from TabType ordinals. Fragment tags are saved so the
 * same fragments can be found again after the activity is recreated. Red dots on the tabs follow a
 * LiveData in TaskStorage. A push payload can choose the opening tab, and results from a task
 * screen move a task id between TaskStorage lists. From onResume to onStop a Timer asks every
 * fragment to refresh once per second, and registered listeners may take touch events before
 * normal dispatch.
 */
package com.elmelix.thirdtaskplatform;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.thirdtaskplatform.bean.PlatformPushBean;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.databinding.ActivityThirdTaskListBinding;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.thirdtaskplatform.widget.tablayout.TaskTabLayout;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ThirdTaskActivity extends BaseActivity<ActivityThirdTaskListBinding> {

    /**
     * Must match the number of pages added in initFragments and the length of tagArray; on
     * restore, a saved tag array is accepted only if it has exactly this length.
     */
    private static final int FRAGMENT_COUNT = 3;
    private static final int POSITION_DOINGTASK = TaskConstant.TabType.TAB_DOINGTASK.ordinal();
    private static final int POSITION_UNACCEPTASK = TaskConstant.TabType.TAB_UNACCEPTASK.ordinal();
    private static final int POSITION_COMPLETETASK = TaskConstant.TabType.TAB_COMPLETETASK.ordinal();
    private static final String KEY_TASK_FRAGMENT_TAG = "third_task_activity";
    public static final int REQUEST_CODE = 2000;
    private int initFragmentCount;
    /**
     * While true, every page instantiated is replaced by the matching entry of mFragmentList under
     * the old tag. initFragmentCount counts those swaps, and the flag drops once the count reaches
     * the list size. It starts false.
     */
    private boolean isNeedReinitFragments;
    private String[] tagArray = new String[FRAGMENT_COUNT];


    private List<Fragment> mFragmentList = new ArrayList<>();
    private TaskListPagerAdapter taskListPagerAdapter;
    /**
     * The page applied on the next onResume. It is set by a push intent or a tab tap and reset to
     * 0 by onNewIntent.
     */
    private int startPage = 0;

    private Timer mTimer = new Timer();

    @Override
    protected void bindingViewModel() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_third_task_list;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {
        // Bundles carry an int "task_type" naming the tab and an int "value"; SHOW_DOT shows that
        // tab's dot and any other value clears it. The bundle is read without a null check.
        TaskStorage.getInstance().getRedDotLiveData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(@Nullable Bundle bundle) {
                int type = bundle.getInt("task_type");
                if (bundle.getInt("value") == TaskStorage.SHOW_DOT) {
                    binding.tabs.showTabRedDot(type);
                } else {
                    binding.tabs.clearTabRedDot(type);
                }
            }
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToBar();
        initFragments(savedInstanceState);
        initFragmentViewPaper();
        initTabLayout();
        initTabsListener();
        parseIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applying startPage on every resume restores the last tapped tab, or the tab a new
        // intent asked for, without a page animation.
        binding.vpFragmentContainer.setCurrentItem(startPage, false);
        binding.tabs.setCurrentTab(startPage);
        startTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is stopped in onStop rather than onPause, so refreshes continue while the
        // activity is only partly covered.
        stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed only here, so fragments that registered stay in the list for the
        // activity's whole life.
        fragmentDispatchTouchEventListenerList.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Tags were recorded in instantiateItem; initFragments uses them after recreation to find
        // the fragments the FragmentManager restored.
        outState.putStringArray(KEY_TASK_FRAGMENT_TAG, tagArray);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs before onResume, so resetting to page 0 and then parsing decides which
        // page onResume shows; an intent without a matching push type opens the first tab.
        startPage = 0;
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            String pushJson = intent.getStringExtra("content");
            if (!StringUtils.isEmpty(pushJson)) {
                try {
                    PlatformPushBean platformPushBean = GsonUtils.json2Bean(pushJson, PlatformPushBean.class);
                    if (platformPushBean != null) {
                        // Only push type code "3001" changes the opening page, to the unaccepted
                        // tab. A bad payload is logged and leaves startPage unchanged.
                        if (platformPushBean.pushMessageType.equals("3001")) {
                            startPage = POSITION_UNACCEPTASK;
                        }
                    }
                } catch (Exception e) {
                    SfServicePlatformLogUtils.e(e);
                }
            }
        }
    }

    private void initTabsListener() {
        binding.tabs.setOnTabSelectListener(new TaskTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Storing the position keeps the selected tab across onResume, which would
                // otherwise jump back to the old startPage.
                startPage = position;
                binding.vpFragmentContainer.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFragmentList.clear();
            String[] array = savedInstanceState.getStringArray(KEY_TASK_FRAGMENT_TAG);
            // If the tags are missing or the count differs, the list stays empty and the pager
            // shows no pages.
            if (array != null && array.length == FRAGMENT_COUNT) {
                mFragmentList.add(getSupportFragmentManager()
                        .findFragmentByTag(array[POSITION_DOINGTASK]));
                mFragmentList.add(getSupportFragmentManager()
                        .findFragmentByTag(array[POSITION_UNACCEPTASK]));
                mFragmentList.add(getSupportFragmentManager()
                        .findFragmentByTag(array[POSITION_COMPLETETASK]));
            }
        } else {
            mFragmentList.add(TTaskListFragment.newInstance(POSITION_DOINGTASK));
            mFragmentList.add(TTaskListFragment.newInstance(POSITION_UNACCEPTASK));
            mFragmentList.add(TTaskListFragment.newInstance(POSITION_COMPLETETASK));
        }
    }

    private void initFragmentViewPaper() {
        // The adapter is built with a null list, so setFragments must run before setAdapter,
        // because getCount reads the list's size.
        taskListPagerAdapter = new TaskListPagerAdapter(getSupportFragmentManager(),
                null);
        // A limit of 3 with only three pages keeps every page attached, so instantiateItem has run
        // for each position and tagArray is full before state is saved.
        binding.vpFragmentContainer.setOffscreenPageLimit(3);
        taskListPagerAdapter.setFragments(mFragmentList);
        binding.vpFragmentContainer.setAdapter(taskListPagerAdapter);
    }


    /**
     * 任务列表ViewPager适配器
     */
    private class TaskListPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragments;

        public TaskListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            if (isNeedReinitFragments) {
                // POSITION_NONE makes the ViewPager drop and re-instantiate every page, which is
                // what routes each page through the swap in instantiateItem.
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String fragmentTag = fragment.getTag();
            // The tag is the one the FragmentPagerAdapter assigned to this position, and it is
            // kept so the page can be found again after recreation.
            tagArray[position] = fragmentTag;

            if (isNeedReinitFragments) {
                // 需要重建时先remove旧Fragment，再用同一tag add新的
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                // The fragment from the list replaces the old one under the same tag, in one
                // transaction that is allowed to commit after state has been saved.
                fragment = fragments.get(position);
                ft.add(container.getId(), fragment, fragmentTag);
                ft.commitAllowingStateLoss();

                // With three fragments, the third swap brings the count to 3 and clears the flag,
                // so later instantiations return the manager's fragment unchanged.
                if (++initFragmentCount >= fragments.size()) {
                    isNeedReinitFragments = false;
                }
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public void initTabLayout() {
        ArrayList<String> array = new ArrayList<>();
        // Titles are added in the same order as the fragments, so tab index and page index refer
        // to the same list.
        array.add(getString(R.string.item_card_tab_doing));
        array.add(getString(R.string.item_card_tab_unaccept));
        array.add(getString(R.string.item_card_tab_complete));
        binding.tabs.setTabData(array);
    }

    private void initToBar() {
        ComTopBarNew topbar = (ComTopBarNew) binding.topbar;
        topbar.setUpMode(7);
        topbar.setTitle(R.string.third_task);

        topbar.setUpTextNavigate(R.string.platform_third_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdTaskActivity.this, ThirdTaskSettingActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SfServicePlatformLogUtils.d("requestCode : " + requestCode + " resultCode : " + resultCode);
        // Other request codes, a non-OK result and statuses other than COMPLETED or GOTBILL leave
        // TaskStorage untouched.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String serviceId = data.getStringExtra("serviceId");
            String taskId = data.getStringExtra("taskId");
            String status = data.getStringExtra("status");
            SfServicePlatformLogUtils.d("serviceId : " + serviceId + " taskId : " + taskId + " status : " + status);
            // A completed task is flagged as new in the completed list and removed from the
            // in-progress list. GOTBILL moves a task from unaccepted to in progress the same way.
            if (status.equals("COMPLETED")) {
                TaskStorage.getInstance().setNewDataStatus(TaskConstant.TabType.TAB_COMPLETETASK, taskId);
                TaskStorage.getInstance().removeTaskFromList(TaskConstant.TabType.TAB_DOINGTASK, taskId);
            } else if (status.equals("GOTBILL")) {
                TaskStorage.getInstance().setNewDataStatus(TaskConstant.TabType.TAB_DOINGTASK, taskId);
                TaskStorage.getInstance().removeTaskFromList(TaskConstant.TabType.TAB_UNACCEPTASK, taskId);
            }
        }

    }


    List<FragmentDispatchTouchEventListener> fragmentDispatchTouchEventListenerList = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!fragmentDispatchTouchEventListenerList.isEmpty()) {
            for (FragmentDispatchTouchEventListener listener : fragmentDispatchTouchEventListenerList) {
                // The first listener that returns true consumes the event, so later listeners and
                // the activity's normal dispatch never see it.
                if (listener.onTouchEvent(ev)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    void addFragmentDispatchTouchEventListener(FragmentDispatchTouchEventListener fragmentDispatchTouchEventListener) {
        fragmentDispatchTouchEventListenerList.add(fragmentDispatchTouchEventListener);
    }

    interface FragmentDispatchTouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }

    private void startTime() {
        // 取消之前的计时器，避免onResume多次调用时重复计时
        stopTime();
        mTimer = new Timer();
        // Runs at once and then every 1000 ms on the Timer's own background thread, so each
        // fragment's refresh is called off the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The cast assumes every list entry is a TTaskListFragment.
                for (Fragment fragment : mFragmentList) {
                    ((TTaskListFragment) fragment).refresh();
                }
            }
        }, 0, 1000);
    }

    private void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets the next startTime call skip cancelling, since a cancelled
            // Timer cannot schedule again and a new one is created each time.
            mTimer = null;
        }
    }
}
