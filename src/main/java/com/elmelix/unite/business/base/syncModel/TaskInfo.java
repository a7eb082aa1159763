/*
 * Plain holder that pairs a message id with a requesting flag; the two start as null and false
 * until they are set.
 */
package com.elmelix.unite.business.base.syncModel;

public class TaskInfo
{
    private String msgId;
    private boolean isOnRequesting;
    public TaskInfo()
    {
    }

    public boolean isOnRequesting() {
        return isOnRequesting;
    }

    public void setOnRequesting(boolean onRequesting) {
        isOnRequesting = onRequesting;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
