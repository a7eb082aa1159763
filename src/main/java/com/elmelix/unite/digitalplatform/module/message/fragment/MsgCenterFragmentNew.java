/*
 * Hosts the message centre: a bar of four category tabs above one container that shows the
 * matching child fragment. Each tab click records an analytics event (announcements excepted),
 * tells the view model which icon to highlight by index 1 to 4, and switches the container. Tab
 * fragments come from MsgFragmentHolder keyed by class. currentFragment remembers what is on
 * screen so the next switch knows what it replaces, and the holder is cleared when this fragment
 * is destroyed. Unread counts are loaded once in initData.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgCenterNewBinding;
import com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener;
import com.elmelix.unite.digitalplatform.module.message.MsgFragmentHolder;
import com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel;
import com.elmelix.unite.digitalplatform.utils.FragmentUtils;

/**
 * Description :消息中心Fragment
 */
public class MsgCenterFragmentNew extends BaseFragment<FragmentMsgCenterNewBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    private MsgCenterViewModel viewModel;
    private int count;


    /**
     * Bound to the layout in initEvent; the handlers ignore their fragment argument and act on
     * this outer fragment and its view model.
     */
    private MsgCenterClickListener msgCenterClickListener = new MsgCenterClickListener(this) {
        @SuppressWarnings(value = "unchecked")
        @Override
        public void appMsg(Fragment fragment) {
            SfGatherHelper.trackEvent(getContext(), "应用消息", MsgCenterFragmentNew.class);
            viewModel.showSelectedIcon(1);
            showTargetFragment(ThirdAppMsgFragment.class);
        }

        @Override
        public void systemNotify(Fragment fragment) {
            SfGatherHelper.trackEvent(getContext(), "系统通知", MsgCenterFragmentNew.class);
            viewModel.showSelectedIcon(2);
            showTargetFragment(PDMessageFragment.class);
        }

        @Override
        public void userNews(Fragment fragment) {
            SfGatherHelper.trackEvent(getContext(), "小哥资讯", MsgCenterFragmentNew.class);
            viewModel.showSelectedIcon(3);
            showTargetFragment(UserNewsFragment.class);
        }

        @Override
        public void annountTab(Fragment fragment) {
            // Unlike the other three tabs, no analytics event is recorded here.
            viewModel.showSelectedIcon(4);
            showTargetFragment(AnnountFragment.class);
        }
    };


    private Fragment currentFragment;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
        // One model instance is created and handed to both the binding and the view model, so the
        // layout and the view model share the same state; the first tab is then selected by
        // default.
        binding.setMsgCenterModel(new MsgCenterModel());
        viewModel.setMsgCenterModel(binding.getMsgCenterModel());
        viewModel.showSelectedIcon(1);
        showTargetFragment(ThirdAppMsgFragment.class);
    }

    @Override
    public void initData() {
        viewModel.loadUnReadMsgInfo();
    }

    @Override
    public void initEvent() {
        binding.setClick(msgCenterClickListener);
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.fragment_msg_center_new;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    /**
     * On the first call currentFragment is null; it must be updated after each switch so the next
     * call passes the fragment that is actually on screen.
     */
    private void showTargetFragment(Class<? extends Fragment> targetFragment) {
        Fragment fragment = MsgFragmentHolder.getFragment(targetFragment);
        FragmentUtils.showTargetFragment(getChildFragmentManager(), currentFragment, fragment, R.id.digitalPlatform_msg_flMsgList);
        currentFragment = fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the holder stops a later message centre from getting tab fragment instances
        // created for this one.
        MsgFragmentHolder.clear();
    }
}
