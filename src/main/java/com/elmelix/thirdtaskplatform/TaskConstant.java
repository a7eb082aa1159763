/*
 * Holds the endpoint paths, string keys and tab enums used by the third-party task screens. Both
 * host fields are resolved once, when the class is first loaded. ThirdTaskActivity uses TabType
 * ordinals directly as pager and tab positions, so the declaration order of TabType's constants
 * fixes the page order.
 */
package com.elmelix.thirdtaskplatform;

import com.elmelix.unite.artemis.HostManagerUtil;

public class TaskConstant {

    /**
     * Like PLATFORM_HOST_MESSAGE, this is computed once during class initialization, so a later
     * change in what HostManagerUtil returns is not reflected here.
     */
    public static final String HOST_THIRDTASK = HostManagerUtil.getHostH5ThirdPartHost();

    /**
     * The four-character text "null" for string comparison, distinct from a Java null reference.
     */
    public static final String BACK_NULL = "null";

    /**
     * 获取任务详情第三方下单任务
     */
    public static final String URL_GETTASKDETAIL = "/gsp/taskRestService/task/detail";
    /**
     * 任务接单
     */
    public static final String URL_GETBILL = "/gsp/taskMarketRestService/claimTask";
    /**
     * 任务进行中和完成详情
     */
    public static final String URL_TASKDETAILBYSTATUS = "/gsp/taskRestService/task/getDetailByStatus";

    /**
     * 任务执行中和完成任务接口
     */
    public static final String URL_EXECUTEINGANDCOMPLETE="/gsp/taskRestService/task/getDetailByCourier";

    /*第3方平台 部分*/

    public static final String PLATFORM_HOST_MESSAGE = HostManagerUtil.getHostH5ThirdPartHost();
    public static final String PLATFORM_HOST_MESSAGE_IP = "http://10.203.120.102:8931";//内网测试
    public static final String PLATFORM_HOST_MESSAGE_TEST = "http://msg-service.example:1080";

    public static final String PLATFORM_GET_MESSAGE_DETAIL = "/gsp/applicationServer/msgDetail/";//消息详情
    public static final String PLATFORM_GET_MESSAGE_LIST = "/gsp/applicationServer/pullMsgList";//消息列表
    public static final String PLATFORM_GET_MESSAGE_BANNER_LIST = "/gsp/applicationServer/bannerList";//Banner列表
    public static final String PLATFORM_QUERY_ACCEPT_WILL = "/gsp/apiService/queryAcceptWill";//根据运单号查询运单是否需要接单
    public static final String PLATFORM_ACCEPT_WEILL_UPLOAD = "/gsp/apiService/acceptWillUpload";//接单上传

    public static final String PLATFORM_BANNER_OPEN_URL = "platform_banner_open_url";
    public static final String PLATFORM_MESSAGE_TIME = "platform_message_time";
    public static final String PLATFORM_MESSAGE_ID = "platform_message_id";

    /**
     * 普通网点任务大列表
     */
    public static final String FIRST_TYPE_NORMAL_URL_UNACCEPTTASK = "/gsp/taskMarketRestService/getClaimableTasks";
    /**
     * 驻点网点任务大列表
     */
    public static final String FIRST_TYPE_RESIDENT_URL_UNACCEPTTASK = "/gsp/fixedTaskService/pullTaskList";

    public enum TabType {
        /**
         * Ordinals give positions 0 for processing, 1 for waiting_assign and 2 for completed.
         * TAB_DEFAULT has ordinal 3 and lies outside the three pages the activity builds.
         */
        TAB_DOINGTASK("processing"), TAB_UNACCEPTASK("waiting_assign"), TAB_COMPLETETASK("completed"), TAB_DEFAULT("default");

        private TabType(String type) {
            this.type = type;
        }

        private String type;

        /**
         * Each enum constant is a single shared instance, so setting taskType on a constant
         * changes it for every caller in the process until it is set again. It starts as
         * TASK_NORMAL.
         */
        private TaskFirstType taskType = TaskFirstType.TASK_NORMAL;

        public String getType() {
            return type;
        }

        public void setTaskType(TaskFirstType taskType) {
            this.taskType = taskType;
        }

        public TaskFirstType getTaskType() {
            return taskType;
        }
    }

    public enum TaskFirstType {
        TASK_NORMAL, TASK_RESIDENT
    }
}
