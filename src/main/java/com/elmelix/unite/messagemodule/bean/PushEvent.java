/*
 * Wraps a PushBean and an int action code so they can be passed to the message handlers as one
 * event. The bean is assigned after construction through the public result field, so it may be
 * null. toString checks for null before reading any of the bean's fields.
 */
package com.elmelix.unite.messagemodule.bean;

import com.sf.db.push.PushBean;

public class PushEvent {

    public PushBean result;
    /**
     * The initializer value 0 is always replaced by the constructor argument, because this is the
     * only constructor.
     */
    public int action = 0;

    public PushEvent(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        // Without this check, every append below would throw on a null result.
        if(result != null){
            StringBuilder builder = new StringBuilder();
            builder.append("PushEvent{")
                    .append("id=").append(result.id)
                    .append(", userId='").append(result.userId).append('\'')
                    .append(", messageId=").append(result.messageId)
                    .append(", taskId=").append(result.taskId)
                    .append(", source='").append(result.source).append('\'')
                    .append(", msgType=").append(result.msgType)
                    .append(", title='").append(result.title).append('\'')
                    .append(", description='").append(result.description).append('\'')
                    .append(", openType=").append(result.openType)
                    .append(", url='").append(result.url).append('\'')
                    .append(", pkgContent='").append(result.pkgContent).append('\'')
                    .append(", content='").append(result.content).append('\'')
                    .append(", status=").append(result.status)
                    .append(", timeMillions=").append(result.timeMillions)
                    .append(", createTime='").append(result.createTime).append('\'')
                    .append(", sendTime='").append(result.sendTime).append('\'')
                    .append('}');
            return builder.toString();
        }else {
            return "PushBean = null";
        }

    }
}
