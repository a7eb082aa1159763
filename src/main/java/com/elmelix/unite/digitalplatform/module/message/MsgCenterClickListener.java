/*
 * Base for click handlers on the message-center screen, holding a Fragment. Each public click
 * method gets the held fragment with get() and returns at once if it is null. Otherwise it passes
 * the fragment to the matching abstract handler, which a subclass must implement.
 */
package com.elmelix.unite.digitalplatform.module.message;

import android.support.v4.app.Fragment;

import com.elmelix.unite.arch.base.BaseClickListener;

/**
 * 消息中心界面的点击事件监听器
 *
 */
public abstract class MsgCenterClickListener extends BaseClickListener<Fragment> {
    public MsgCenterClickListener(Fragment context) {
        super(context);
    }

    /**
     * app消息点击事件
     */
    public void appMsgClick() {
        // Because of this check, a click while get() yields null does nothing, and the abstract
        // handlers always receive a non-null fragment. The same pattern repeats in the three click
        // methods below.
        if (get() == null) {
            return;
        }
        appMsg(get());
    }

    /**
     * 系统通知点击事件
     */
    public void systemNotifyClick() {
        if (get() == null) {
            return;
        }
        systemNotify(get());
    }

    /**
     * 用户资讯点击事件
     */
    public void userNewsClick() {
        if (get() == null) {
            return;
        }
        userNews(get());

    }
    /**
     * 公告消息点击事件
     */
    public void annountClick() {
        if (get() == null) {
            return;
        }
        annountTab(get());

    }


    /**
     * 公告消息点击事件
     */
    public abstract void annountTab(Fragment fragment);

    /**
     * App消息点击事件
     */
    public abstract void appMsg(Fragment fragment);

    /**
     * 系统通知点击事件
     */
    public abstract void systemNotify(Fragment fragment);

    /**
     * 用户资讯点击事件
     */
    public abstract void userNews(Fragment fragment);
}
