/*
 * Turns each of three button taps into a Bundle event whose "click" value is the command's own
 * name. The host page reads that single key to tell the buttons apart.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * 新人选择(NewEmpFragment): 每个按钮以 "click" 标明自己, 事件交给宿主页面
 */
public class NewEmpVM extends BaseViewModel {

    public BindingCommand hadStudyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postClick("hadStudyClick");
        }
    });

    public BindingCommand ignoreClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postClick("ignoreClick");
        }
    });

    public BindingCommand startStudyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postClick("startStudyClick");
        }
    });

    /**
     * All three commands share this path, so adding a button only needs a new name.
     */
    private void postClick(String click) {
        Bundle bundle = new Bundle();
        bundle.putString("click", click);
        postEvent(bundle);
    }
}
