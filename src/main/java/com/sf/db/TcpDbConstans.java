/*
 * Groups string constants used as column or field names. sharedDataColums names the id, key and
 * value of a shared-data record, matching ShareDataBean's fields. pushColums names the fields of a
 * push message record, such as task, type, content, status, timestamps, source, ids, title, URL
 * and open type.
 */
package com.sf.db;

public class TcpDbConstans {

    /**
     * These constant values match the field names of ShareDataBean.
     */
    public interface sharedDataColums {
        /**
         * 数据唯一id
         */
        String ID = "id";
        /**
         * key
         */
        String KEY = "key";
        /**
         * value
         */
        String VALUE = "value";
    }

    /**
     * Column names for a stored push message. CONTENT and PKG_CONTENT are separate columns even
     * though both are documented as the message body.
     */
    public interface pushColums {

        String ID = "id";

        /**
         * 推送任务id
         */
        String TASK_ID = "taskId";
        /**
         * 消息类型
         */
        String MSG_TYPE = "msgType";

        /**
         * 消息正文
         */
        String PKG_CONTENT = "pkgContent";

        /**
         * 消息正文
         */
        String CONTENT = "content";

        String DESCRIPTION = "description";

        /**
         * 消息状态
         */
        String STATUS = "status";

        /**
         * 消息创建时间
         */
        String CREATE_TIME = "createTime";

        /**
         * 标识发送消息的来源
         */
        String SOURCE = "source";

        /**
         * 消息唯一标识ID
         */
        String MESSAGE_ID = "messageId";

        /**
         * 业务消息ID
         */
        String SERVICE_ID = "serviceId";

        /**
         * The constant's value is spelled exactly as written, so any stored data keyed by it
         * depends on this spelling.
         */
        String TIME_MILLIONS = "timeMillions";

        /**
         * 用户id
         */
        String USER_ID = "userId";

        String TITLE = "title";

        String URL = "url";

        /**
         * 消息发送时间
         */
        String SEND_TIME = "sendTime";

        String OPEN_TYPE = "openType";
    }
}
