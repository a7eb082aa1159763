/*
 * Runs a sequence of post-login setup pages chosen by bit flags passed in the intent, then opens
 * the home screen. initParam reads the flags into pageOrder, and initFragment turns them into an
 * ordered list of fragments and shows the first. Every event routed to eventOccur, and every
 * successful printer-setting result, advances through doNextPage. Each new page is added over the
 * hidden previous one and nothing is removed, while back presses do nothing.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityLaunchSettingBinding;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AgreeFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AnnouncementFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AppUpdateTipFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.PrinterSettingFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.WelcomeFragment;
import com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.LinkedList;

public class LaunchSettingActivity extends BaseActivity<ActivityLaunchSettingBinding> {

    private static final String TAG = "LaunchSettingActivity";
    /**
     * The page on screen; switchFragment hides it before adding the next page.
     */
    private Fragment mCurrentFragment;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingModel viewModel;

    private LinkedList<Fragment> mFragments;

    /**
     * Index into mFragments of the page on screen; it starts at 0 and only increases.
     */
    private int currentIndex = 0;

    /**
     * Bit set read from the pageKey extra; when the extra is absent it is 0, which leaves only the
     * welcome page.
     */
    private int pageOrder = 0;

    /**
     * Request code that onActivityResult checks before advancing to the next page.
     */
    public static final int PRINTER_SETTING_SUCCEED_CODE = 100;


    /**
     * 页面逻辑pageOrder值相加
     */
    public static final String pageKey = "pageKey";

    public static final String pageContent = "pageContent";

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_launch_setting;
    }

    @Override
    public void initParam() {
        // The value defaults to 0 when the intent carries no pageKey extra.
        pageOrder = getIntent().getIntExtra(pageKey, 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initView() {

        initFragment();
    }

    private void initFragment() {
        mFragments = new LinkedList<Fragment>();

        // The binding flag takes precedence over the rest: when it is set, only BindUserFragment
        // is queued and every other flag is ignored.
        if ((pageOrder & LoginConstant.FLAG_LOGIN_S_BIND_3_2_ACCOUNT) != 0) {
            mFragments.add(new BindUserFragment());
        } else {

            // The remaining flags queue pages in a fixed order of printer, agree, announcement and
            // update, whatever their bit values. For example, setting the printer and announcement
            // flags gives [PrinterSettingFragment, AnnouncementFragment].
            if ((pageOrder & LoginConstant.FLAG_LOGIN_S_BIND_BLUETOOTH_PRINT) != 0) {
                mFragments.add(new PrinterSettingFragment());
            }

            if ((pageOrder & LoginConstant.FLAG_LOGIN_S_POP_TIPS) != 0) {
                mFragments.add(new AgreeFragment());
            }

            if ((pageOrder & LoginConstant.FLAG_LOGIN_S_ANNOUNCEMENT) != 0) {
                mFragments.add(new AnnouncementFragment());
            }

            if ((pageOrder & LoginConstant.FLAG_LOGIN_S_FRAMEWORK_UPDATE) != 0) {
                mFragments.add(new AppUpdateTipFragment());
            }
        }


        // When no flag matched, for example with pageOrder 0, WelcomeFragment is queued so there
        // is always a first page to show.
        if (mFragments.size() == 0) {
            mFragments.add(new WelcomeFragment());
        }
        // currentIndex is still 0 here, so the first queued page is shown.
        mCurrentFragment = mFragments.get(currentIndex);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.page_container, mCurrentFragment);
        // commitAllowingStateLoss lets the transaction proceed even after the activity state has
        // been saved, and that transaction is not restored if the state is later restored.
        ft.commitAllowingStateLoss();
    }


    /**
     * 执行下一个页面
     */
    private void doNextPage() {

        // With three pages queued, the calls at index 0 and 1 move to pages 1 and 2, and the call
        // at index 2 starts HomeActivity. This activity is not finished here.
        if (currentIndex < mFragments.size() - 1) {
            currentIndex++;
            switchFragment(currentIndex, new Bundle());

        } else {
            HomeActivity.startHomeActivity(this);
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int index, Bundle params) {
        Fragment fragment = mFragments.get(index);
        // The call returns early when asked to show the page that is already on screen.
        if (fragment == null || fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The animation arguments are enter, exit, pop-enter and pop-exit, in that order.
        ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);

        }
        // doNextPage always passes a new empty Bundle, so each page is given empty arguments
        // before it is added.
        fragment.setArguments(params);
        ft.add(R.id.page_container, fragment);

        mCurrentFragment = fragment;
        ft.commitAllowingStateLoss();
    }


    @Override
    public void eventOccur(Bundle data) {
        // Any event advances to the next page, whatever the bundle contains.
        doNextPage();
    }

    /**
     * Left empty so that back presses cannot leave the setup sequence.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DigitalplatformLogUtils.d("onActivityResult %d %d %s ", requestCode, resultCode, data);

        // Only an OK result for PRINTER_SETTING_SUCCEED_CODE advances, handled the same way as an
        // event with an empty bundle.
        if (requestCode == PRINTER_SETTING_SUCCEED_CODE && resultCode == RESULT_OK) {
            eventOccur(new Bundle());
        }
    }
}
