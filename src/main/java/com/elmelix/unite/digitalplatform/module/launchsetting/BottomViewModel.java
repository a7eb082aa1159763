/*
 * Holds the layout mode, clickability and three button labels for a bottom button bar, and
 * forwards taps to the parent view model. Each of the three commands posts a Bundle whose "click"
 * value names the tapped button: "btnLeftOnClick", "btnRightOnClick" or "btnMiddleOnClick". Hosts
 * such as BindUserActivity match on these exact strings, so changing them changes which host
 * branch runs. New instances start in TEXT_AND_BUTTON mode.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;

/**
 * 底部按钮的样式和文本
 */

public class BottomViewModel extends MultiItemViewModel<BaseViewModel> {

    /**
     * The three layouts the bar can take; the host chooses one by setting buttonMode.
     */
    public enum ButtonMode {
        //左边文本，右边按钮
        TEXT_AND_BUTTON,
        //左右按钮
        BUTTON_AND_BUTTON,
        //一个长的按钮
        ONE_LONG_BUTTON
    }

    /**
     * The constructor sets this to TEXT_AND_BUTTON, so it holds a mode from the start unless a
     * caller sets it to null.
     */
    public ObservableField<ButtonMode> buttonMode = new ObservableField<>();

    /**
     * Starts as true; the bound layout reads it to decide whether the buttons respond.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(true);

    public TextObservableField leftButtonText = new TextObservableField();
    public TextObservableField middleButtonText = new TextObservableField();
    public TextObservableField rightButtonText = new TextObservableField();

    /**
     * Posts click=btnLeftOnClick to the parent view model; BindUserActivity finishes when it
     * receives this value.
     */
    public BindingCommand btnLeftOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.d("devtrace", "devtrace left login");
            Bundle bundle = new Bundle();
            bundle.putString("click", "btnLeftOnClick");
            viewModel.postEvent(bundle);
        }
    });

    /**
     * Posts click=btnRightOnClick; the host decides what the right button does.
     */
    public BindingCommand btnRightOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.d("devtrace", "devtrace right login");
            Bundle bundle = new Bundle();
            bundle.putString("click", "btnRightOnClick");
            viewModel.postEvent(bundle);
        }
    });

    /**
     * Posts click=btnMiddleOnClick; the host decides what the middle button does.
     */
    public BindingCommand btnMiddleOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.d("devtrace", "devtrace middle login");
            Bundle bundle = new Bundle();
            bundle.putString("click", "btnMiddleOnClick");

            viewModel.postEvent(bundle);
        }
    });

    public BottomViewModel(@NonNull BaseViewModel viewModel) {
        super(viewModel);
        this.buttonMode.set(ButtonMode.TEXT_AND_BUTTON);
    }

}
