/*
 * Tracks which of four bottom-navigation tabs is selected and tells the parent HomeViewModel when
 * a tab is tapped. Each click command calls setState so that only its own flag is true, then posts
 * a Bundle whose "page" entry names the chosen tab. The four selection flags are static, so all
 * instances share them and the most recent setState call decides the highlight for every bound
 * view. Constructing an instance resets the selection to the main tab. The study click also
 * records a tracking event before switching.
 */
package com.elmelix.unite.digitalplatform.module.homepage.tab;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.study.StudyFragment;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 底部导航菜单
 */

public class NavigationViewModel extends MultiItemViewModel<HomeViewModel> {

    /**
     * Bundle key under which each click command posts the selected tab; its value is one of the
     * four *_PAGE constants below.
     */
    public static final String PAGE = "page";

    public static final String MAIN_PAGE = "main_page";

    public static final String MINE_PAGE = "mine_page";

    public static final String MESSAGE_PAGE = "message_page";

    public static final String STUDY_PAGE = "study_page";

    //主菜单
    public static ObservableBoolean mainPage = new ObservableBoolean();

    //我的
    public static ObservableBoolean minePage = new ObservableBoolean();

    /**
     * Selection flag for the message tab; like the other three flags it is static, so it is shared
     * by every instance.
     */
    public static ObservableBoolean messagePage = new ObservableBoolean();

    public static ObservableBoolean studyPage = new ObservableBoolean();

    /**
     * Selects the main tab locally, then hands {page=main_page} to the parent view model through
     * postEvent.
     */
    public BindingCommand mainPageClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("mainPageClick");
            setState(true, false, false, false);
            Bundle bundle = new Bundle();
            bundle.putString(PAGE, MAIN_PAGE);
            viewModel.postEvent(bundle);
        }
    });
    public BindingCommand minePageClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("minePageClick");
            setState(false, true, false, false);
            Bundle bundle = new Bundle();
            bundle.putString(PAGE, MINE_PAGE);
            viewModel.postEvent(bundle);
        }
    });

    public BindingCommand messagePageClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("messagePageClick");
            setState(false, false, true, false);
            Bundle bundle = new Bundle();
            bundle.putString(PAGE, MESSAGE_PAGE);
            viewModel.postEvent(bundle);
        }
    });
    /**
     * Follows the same select-then-post flow as the other commands, but first records a "学习"
     * tracking event tied to StudyFragment.
     */
    public BindingCommand studyPageClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            /**
             * 点击学习时候打点
             */
            SfGatherHelper.trackEvent(AppContext.getAppContext(), "学习", StudyFragment.class);
            DigitalplatformLogUtils.d("studyPageClick");
            setState(false, false, false, true);
            Bundle bundle = new Bundle();
            bundle.putString(PAGE, STUDY_PAGE);
            viewModel.postEvent(bundle);
        }
    });


    public NavigationViewModel(@NonNull HomeViewModel viewModel) {
        super(viewModel);
        //定义默认的图标和选中状态
        setState(true, false, false, false);
    }

    /**
     * Writes all four flags in one call, so callers should pass exactly one true to keep a single
     * tab highlighted. For example, setState(false, false, true, false) selects only the message
     * tab, and passing all false leaves no tab selected.
     */
    public void setState(boolean mainPageState, boolean minePageState, boolean messagePageState, boolean studyPageState) {
        mainPage.set(mainPageState);
        minePage.set(minePageState);
        messagePage.set(messagePageState);
        studyPage.set(studyPageState);
    }

}
