/*
 * A medium-priority task that registers the native and push message handlers with the shared
 * MsgHandlerManager, then reports success with an empty string.
 */
package com.elmelix.unite.digitalplatform.message;

import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.message.msghandle.NativeMsgHandle;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMsgHandle;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;

/**
 * describe: 消息相关任务的注册
 */
public class MessageRegisterTask extends CustomizeTask {

    public MessageRegisterTask() {
        super(CustomizeTask.TaskPriority.MEDIUM);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        MsgHandlerManager.getInstance().register(new NativeMsgHandle());
        MsgHandlerManager.getInstance().register(new PushMsgHandle());
        // Success is reported immediately after both registrations; nothing here runs
        // asynchronously.
        listener.onSuccess("");
    }

}
