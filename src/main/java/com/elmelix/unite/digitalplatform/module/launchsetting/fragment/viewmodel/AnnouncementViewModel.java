package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.os.Bundle;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

/**
 * Shows the newest unread announcement for the current user. The lookup happens once, in the
 * constructor.
 */
public class AnnouncementViewModel extends BaseViewModel {
    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    public TextObservableField msgTitle = new TextObservableField();
    public TextObservableField msgContent = new TextObservableField();

    private AnnounceDetailBean  bean= null;
    public AnnouncementViewModel(){
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        bean = AnnouncementRepo.getNewUnReadAnnoucement(userName);
    }
    public void setTipTitle(String big,String smail){
        bigTitle.set(big);
        smallTitle.set(smail);
    }
    /**
     *  查询公告并显示
     */
    public void showContent(){
        // The announcement is marked read as soon as its text is set. With nothing to show, an
        // empty event is posted instead.
        if(bean != null){
            msgTitle.set(bean.title);
            msgContent.set(bean.content);
            AnnouncementRepo.setReadStatusAnnoucement(bean);
        }else{
            Bundle bundle = new Bundle();
            postEvent(bundle);
        }
    }
    /**
     *  查询公告并显示
     */
    public void showContent(AnnounceDetailBean announceBean){
        // Same as showContent(), but for a given announcement rather than the one looked up at
        // construction.
        if(announceBean != null){
            msgTitle.set(announceBean.title);
            msgContent.set(announceBean.content);
            AnnouncementRepo.setReadStatusAnnoucement(announceBean);
        }else{
            Bundle bundle = new Bundle();
            postEvent(bundle);
        }
    }
}
