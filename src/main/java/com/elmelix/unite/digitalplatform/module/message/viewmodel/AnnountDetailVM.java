package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

import java.util.Date;

/**
 * Detail screen for a single announcement. title, time and content start empty and are bound to
 * the layout.
 */
public class AnnountDetailVM extends BaseViewModel{

    //标题
    public TextObservableField title = new TextObservableField("");

    //时间
    public TextObservableField time = new TextObservableField("");

    //内容
    public TextObservableField content = new TextObservableField("");

    /**
     * Posts keyAction "actionBack" for the host screen to handle; the view model does not close
     * anything itself.
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * An empty or null msgId leaves all three fields empty. The announcement is marked read before
     * its fields are filled.
     */
    public void init(String msgId){
        if(TextUtils.isEmpty(msgId)){
            return;
        }
        AnnounceDetailBean announceDetailBean = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnountByMsgId(msgId);
        AnnouncementRepo.setReadStatusAnnoucement(announceDetailBean);
        title.set(announceDetailBean.title);
        content.set(announceDetailBean.content);
        // msgTime is read as epoch milliseconds and shown without a year, as month-day
        // hour:minute.
        time.set(DateUtil.getCustomTime(new Date(announceDetailBean.msgTime), "MM-dd HH:mm"));
    }


}
