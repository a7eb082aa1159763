/*
 * Holds the two header lines of the first-use setup screen, which are set through setTipTitle.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;

/**
 * 首次使用设置 的顶部文字
 */
public class LaunchSettingVM extends BaseViewModel {
    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    /**
     * Sets both titles in one call so they always change together.
     */
    public void setTipTitle(String big,String smail){
        bigTitle.set(big);
        smallTitle.set(smail);
    }
}
