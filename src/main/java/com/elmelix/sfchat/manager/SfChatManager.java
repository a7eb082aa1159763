/*
 * Single entry point for the chat library: a lazily created singleton whose methods hand each call
 * straight to the static biz classes or to InitManager. Its only state is the Application captured
 * in init1 and exposed by getContext, which stays null until init1 runs. Start-up is init1 and
 * then init2. Results come back through the listener passed to each call, except for isMyFriend
 * and getNickName, which return directly.
 */
package com.elmelix.sfchat.manager;

import android.app.Application;
import android.content.Context;

import com.elmelix.sfchat.biz.ChatContactBiz;
import com.elmelix.sfchat.biz.ChatLoginBiz;
import com.elmelix.sfchat.biz.ChatMessageBiz;
import com.elmelix.sfchat.biz.ChatObserveBiz;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.ReceiveMessageListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.callback.SendMessageListener;

import java.util.List;

public class SfChatManager {
    // 上下文
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Records the context before SDK init so getContext works afterwards; init2 does not set it,
     * so skipping init1 leaves it null.
     */
    public void init1(Application application){
        this.context = application;
        InitManager.init1(application);
    }

    public void init2(Application application){
        InitManager.init2(application);
    }

    public void login(String account, String token, ChatLoginListener listener){
        ChatLoginBiz.login(account, token, listener);
    }

    public void addReceiveMessageListener(ReceiveMessageListener receiveMessageListener, boolean register){
        ChatObserveBiz.addReceiveMessageListener(receiveMessageListener, register);
    }

    public void addObserveRecentContactListener(RecentContactListener recentContactListener, boolean register){
        ChatObserveBiz.addObserveRecentContactListener(recentContactListener, register);
    }

    public void addObserveMsgStatusListener(ObserveMsgStatusListener observeMsgStatusListener, boolean register){
        ChatObserveBiz.addObserveMsgStatusListener(observeMsgStatusListener, register);
    }

    public void registerChatListener(boolean register){
        ChatObserveBiz.registerChatListener(register);
    }

    public void queryRecentContacts(QueryRecentContactsListener queryRecentContactsListener){
        ChatContactBiz.queryRecentContacts(queryRecentContactsListener);
    }

    /**
     * The argument order flips here: this method takes account then content, but
     * ChatMessageBiz.sendMessage receives content first.
     */
    public void sendMessage(String account,String content, SendMessageListener sendMessageListener){
        ChatMessageBiz.sendMessage(content, account, sendMessageListener);
    }

    public void addFriend(String accout, AddFriendListener addFriendListener){
        ChatContactBiz.addFriend(accout, addFriendListener);
    }

    public void deleteFriend(String account, DeleteFriendListener deleteFriendListener){
        ChatContactBiz.deleteFriend(account, deleteFriendListener);
    }

    /**
     * Synchronous, unlike the listener-based calls: the answer comes straight back from
     * ChatContactBiz.
     */
    public boolean isMyFriend(String account){
        return ChatContactBiz.isMyFriend(account);
    }

    public void setChattingAccount(String sessionId){
        ChatContactBiz.setChattingAccount(sessionId);
    }

    /**
     * Passes all four arguments through unchanged; the loaded messages reach the caller through
     * loadMessageListener.queryMessageListEx.
     */
    public void queryMessageListEx(String sessionId, String lastMsgId, int msgNum, LoadMessageListener loadMessageListener){
        ChatMessageBiz.queryMessageListEx(sessionId, lastMsgId, msgNum, loadMessageListener);
    }

    public void fetchUserInfo(List<String> accounts, FetchUserInfoListener fetchUserInfoListener){
        ChatContactBiz.fetchUserInfo(accounts, fetchUserInfoListener);
    }

    public void sendMessageReceipt(String account){
        ChatMessageBiz.sendMessageReceipt(account);
    }

    public void clearUnreadCount(String sessionId){
        ChatMessageBiz.clearUnreadCount(sessionId);
    }

    /**
     * Logout is routed through ChatObserveBiz, not through ChatLoginBiz, which handles login.
     */
    public void logout(){
        ChatObserveBiz.logout();
    }

    public String getNickName(String account) {
        return ChatContactBiz.getNickName(account);
    }


    // 单例
    private static volatile SfChatManager instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner test stops two threads that both saw null from each creating one, and volatile makes
     * the constructed object visible to other threads.
     */
    public static SfChatManager getInstance(){
        if (instance == null){
            synchronized(SfChatManager.class){
                if (instance == null){
                    instance = new SfChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private SfChatManager(){

    }
}
