/*
 * Receives broadcasts about the TCP long connection and sorts them by action. Every action is
 * logged first. A push action is also logged as JSON and then handed to MsgHandlerManager, while
 * any other action goes no further.
 */
package com.elmelix.unite.messagemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sf.db.push.PushBean;
import com.sf.utils.GsonUtils;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

/**
 * 处理TCP长连接的网络状态与推送消息广播
 */

public class TcpNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PushLogUtils.d("action %s", action);
        if("com_sf_tcp_network_action".equals(action)){
            intent.getIntExtra("Code", -1);
        } else if("com_sf_tcp_push_action".equals(action)){
            // The log step is wrapped so that a failed cast or serialization of the "result" extra
            // is only logged and cannot stop the intent from reaching the handler below.
            try {
                PushLogUtils.d("消息推送:pushEvent:" + GsonUtils.bean2Json((PushBean) intent.getSerializableExtra("result")));
            } catch (Exception e) {
                PushLogUtils.e(e);
            }
            // The full intent goes on unchanged, so the handler reads the extras itself.
            MsgHandlerManager.getInstance().handleIntent(context, intent);
        }
    }
}
