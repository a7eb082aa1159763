/*
 * One page of user messages as parsed from the server reply: the message list and a total count,
 * both read-only.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;

import java.util.List;

/**
 * 用户消息分页结果(/gsp/applicationServer/pullMsgList)
 */
public class MessageList {

    private List<MessageBean> datas;
    private int total;

    public List<MessageBean> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }
}
