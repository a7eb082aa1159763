/*
 * Shows an announcement screen with a title and one long confirm button. initParam reads an
 * optional AnnounceDetailBean from the host activity's intent. initData hands that bean to the
 * view model or, when it is absent, calls the view model's no-argument showContent. Every event is
 * logged and answered by sending an empty Bundle to the host activity. initData relies on
 * bottomViewModel, so bindingViewModel must run first.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentAnnouncementBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel;

/**
 * 公告界面
 */
public class AnnouncementFragment extends BaseFragment<FragmentAnnouncementBinding> {

    private static final String TAG = AnnouncementFragment.class.getSimpleName() ;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AnnouncementViewModel viewModel;

    private BottomViewModel bottomViewModel ;

    /**
     * Stays null unless the activity intent carries a "pageContent" bundle with an "annount"
     * entry; null selects the no-argument showContent.
     */
    private AnnounceDetailBean bean = null;

    @Override
    public void initParam() {
        // Each null check leaves bean null, so a launch without these extras is not an error.
        Intent intent = getActivity().getIntent();
        if (intent != null){
            Bundle bundle = intent.getBundleExtra("pageContent");
            if (bundle != null) {
                // The cast throws if the entry holds a different Serializable type.
                bean = (AnnounceDetailBean) bundle.getSerializable("annount");
            }
        }
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        bottomViewModel = new BottomViewModel(viewModel) ;
        binding.setBottomViewModel( bottomViewModel ) ;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
        setTipTitle(getString(R.string.launch_setting_little_assistant),
                getString(R.string.annoutcement));
        // Only the middle label is filled; the button mode comes from setTipTitle.
        setButtonText("",
                getString(R.string.dialog_task_main_know),
                "");
        if (bean != null) {
            viewModel.showContent(bean);
        }else {
            viewModel.showContent();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_announcement;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle eventMsg) {
        // Every event, whatever its "click" value, ends in the same forward to the activity.
        Log.d(TAG, eventMsg.toString()) ;
        ((BaseActivity)getActivity()).eventOccur(new Bundle()) ;
    }

    public void  setTipTitle(String tipTitle, String tipSubTitle) {
        viewModel.setTipTitle(tipTitle,tipSubTitle) ;
        // Only the mode is set here; btnClickable keeps its existing value.
        bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
    }

    public void setButtonText(String nextSay, String gotitstr, String middleButtonText) {
        bottomViewModel.leftButtonText.set(nextSay);
        bottomViewModel.middleButtonText.set( gotitstr );
        bottomViewModel.rightButtonText.set( middleButtonText );
    }
}
