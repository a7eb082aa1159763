package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.Observer;
import android.databinding.ObservableBoolean;
import android.support.annotation.Nullable;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.digitalplatform.module.message.biz.MsgCenterBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel;

/**
 * Holds the unread counts per message category and which category icon is selected.
 */
public class MsgCenterViewModel extends BaseViewModel {

    public ObservableBoolean thirdAppMsgSelected = new ObservableBoolean(false);
    public ObservableBoolean systemMsgSelected = new ObservableBoolean(false);
    public ObservableBoolean userNewsSelected = new ObservableBoolean(false);
    public ObservableBoolean annountSelected = new ObservableBoolean(false);

    private MsgCenterModel msgCenterModel;

    public MsgCenterViewModel() {
    }

    /**
     * setMsgCenterModel must be called first, because every observer writes into msgCenterModel.
     * Each call registers a fresh set of observers.
     */
    public void loadUnReadMsgInfo() {
        getUnReadThirdMsgCountObservable();
        queryUnReadPdMessageCount();
        getUnReadUserNewsCountObservable();
        getUnReadAnnountCountObservable();
    }

    /**
     * 初始化model
     */
    public void setMsgCenterModel(MsgCenterModel msgCenterModel) {
        this.msgCenterModel = msgCenterModel;
    }

    /**
     * 获取未读第三方平台消息观察对象
     */
    private void getUnReadThirdMsgCountObservable() {
        // Codes "3000" and "3001" are counted together as one third-party total.
        MsgCenterBiz.queryPlatformMessagesCount(new String[]{"3000", "3001"})
                .observe(getLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                // A null count is shown as 0, in this observer and in the ones below.
                msgCenterModel.setUnReadThirdAppMsgCount(aLong == null ? 0 : aLong);
            }
        });
    }

    /**
     * 查询未读PD消息数量
     */
    private void queryUnReadPdMessageCount() {
        MsgCenterBiz.queryUnReadPdMessageCount().observe(getLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                msgCenterModel.setUnReadPDMessageCount(aLong == null ? 0 : aLong);
            }
        });
    }


    /**
     * 获取未读用户动态消息观察对象
     */
    private void getUnReadUserNewsCountObservable() {
        MsgCenterBiz.queryPlatformMessagesCount(new String[]{"3003"})
                .observe(getLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                msgCenterModel.setUnReadUserNewsCount(aLong == null ? 0 : aLong);
            }
        });
    }

    /**
     * 查询公告数量
     */
    private void getUnReadAnnountCountObservable() {
        MsgCenterBiz.queryUnReadAnnountCount().observe(getLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                msgCenterModel.setUnReadAnnountCount(aLong == null ? 0 : aLong);
            }
        });
    }

    /**
     * For types 1 to 4, exactly one flag is true. Any other value clears all four.
     */
    public void showSelectedIcon(int type) {
        thirdAppMsgSelected.set(type == 1);
        systemMsgSelected.set(type == 2);
        userNewsSelected.set(type == 3);
        annountSelected.set(type == 4);
    }

}
