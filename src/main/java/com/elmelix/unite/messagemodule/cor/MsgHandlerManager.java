/*
 * A process-wide singleton that keeps an ordered list of MessagerHandle objects and passes each
 * incoming push intent along them. handleIntent drops the intent when it is null or no courier is
 * logged in. Otherwise it wraps the serialized PushBean in a PushEvent with action 0 and hands it
 * to consumeMsg, which asks the handlers in registration order until one returns true. Handlers
 * must be registered before intents arrive, because init registers none.
 */
package com.elmelix.unite.messagemodule.cor;

import android.content.Context;
import android.content.Intent;

import com.sf.db.push.PushBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.messagemodule.bean.PushEvent;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgHandlerManager {

    List<MessagerHandle> msgHandlerList = new ArrayList<MessagerHandle>();

    private MsgHandlerManager(){
        init();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily,
     * and JVM class initialization makes that creation happen once.
     */
    private static class SingletonHolder{
        private static final MsgHandlerManager INSTANCE = new MsgHandlerManager();
    }

    public static MsgHandlerManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private void init(){

    }

    public boolean register(MessagerHandle msgHandle) {
        // Duplicates are found with equals, so registering the same handler a second time returns
        // false and leaves the order unchanged.
        if (msgHandlerList.contains(msgHandle)) {
           return false;
       } else {
           msgHandlerList.add(msgHandle);
       }
        return true;
    }

    /**
     * 处理Intent里的消息
     * @param intent Intent
     */
    public void handleIntent(Context context,Intent intent) {
        if(intent == null){
            PushLogUtils.e("handleIntent, intent is null");
            return;
        }

        if(!UserInfoManager.getInstance().isCourierLogin()){
            PushLogUtils.e("handleIntent, user not login");
            return;
        }

        try {
            PushEvent  pushEvent = null;
            pushEvent = new PushEvent(0);
            // getSerializableExtra returns null when the extra is missing, so handlers may see a
            // null result. A value of the wrong type throws ClassCastException, which the catch
            // below logs.
            pushEvent.result = (PushBean) intent.getSerializableExtra("result");
            String orderId = intent.getStringExtra("orderId");
            String taskId = intent.getStringExtra("taskId");
            PushBean pushBean = pushEvent.result;
            consumeMsg(context,pushEvent);
        } catch (Exception e) {
            e.printStackTrace();
            PushLogUtils.d(" pushbean get error :"+e.toString());
        }

    }

    // 依次交给各处理器，直到有处理器消费该消息
    private void consumeMsg(Context context,PushEvent pushEvent) {
        for (MessagerHandle messagerHandle : msgHandlerList) {
            if(messagerHandle.handle(context,pushEvent)){
                break;
            }
        }
    }
}
