/*
 * Holds the relative HTTP endpoint paths of the app's backend calls as string constants, grouped
 * by feature area into nested holder classes and interfaces such as printing, images, local
 * database sync, user center, common services, history, exception marking and value-added
 * services. There are no methods and no mutable state: every member is a static final String, and
 * the members of the two interfaces get those modifiers implicitly. Apart from FACE_HOST, which is
 * a full scheme-and-host address, and POST_SOURCE, which is a bare label, each value starts with a
 * slash and carries no host, so it needs a base address before it can be requested. Each constant
 * is initialised from a literal, so the Java compiler inlines its value into referring classes,
 * and a changed path only reaches code that is recompiled.
 */
package com.elmelix.unite.artemis.constans;

/**
 * @desc 涉及网络请求地址都在此类声明
 */
public class HttpUrlConstants {

    /**
     * Print-related paths; the two go to different backends, one through the sgs-gateway-sync
     * syncquery prefix and one straight to the express delivery service.
     */
    public static class PRINT {
        public static final String SIGNABNORMAL = "/sgs-gateway-sync/syncquery/uploadFCPrintResult";
        // 智能云打印
        public static final String NOTIFY_WANTED_DELIVERY_TASK = "/express/deliveryService/wantedDeliveryTaskPrintNotify";
    }

    /**
     * Mixes request paths with one non-path value, POST_SOURCE, so not every member of this group
     * can be joined to a base address.
     */
    public static class IMAGE {
        public static final String PATH = "/img/sgs-exp/upload";
        /**
         * A bare label rather than a path: it has no leading slash and its text is the same as the
         * middle segment of PATH, /img/sgs-exp/upload.
         */
        public static final String POST_SOURCE = "sgs-exp";

        //增值服务-图片上报
        public static final String Pic_Notify_Detail = "/sgs-gateway-sync/syncquery/sendWbepPicsNotifyAsynToIf";
        //揽件上报图片
        public static final String PIC_UPLOAD_NAS = "/express/pickupService/unite/photoUploadedNas";

        public static final String WBEP_SPACIAL_SECURITY = "/sgs-gateway-sync/syncquery/uploadImageToWbep";

        //该接口获取验视上报提交成功后，OSS的图片路径
        public static final String GET_EXAMINE_CARGO_PIC = "/sgs-gateway-sync/syncquery/queryImageInfoFromOSS";

    }

    /**
     * Paths used for local database upgrades and offline task sync; several end in a fixed ?t=1
     * query string, so any further parameter has to be added with an ampersand rather than a
     * second question mark.
     */
    public static class DB {
        public static final String DATABASE_UPDATE = "/gwproxy/database/update";
        /**
         * DB_UPGRADE and DB_UPGRADE2 name two separate endpoints, upgrade and upgrade2, so
         * switching between them changes the server call and not just a label.
         */
        public static final String DB_UPGRADE = "/app/sqlitedb/upgrade";
        /**
         * The query string is part of the constant itself; appending a parameter x=5 gives
         * /express/pickupService/confirm/getTaskDetail?t=1&x=5.
         */
        public static final String OFFLIEN_TASK_DETIAL_PICKUP = "/express/pickupService/confirm/getTaskDetail?t=1";
        public static final String OFFLIEN_TASK_DETIAL_DELIVERY = "/express/deliveryService/confirm?t=1";
        public static final String OFFLINE_SAVE_FAIL_REQ = "/express/configService/saveFailedReq?t=1";

        //*数据库升级接口 v2
        public static final String DB_UPGRADE2 = "/app/sqlitedb/upgrade2";

        /**
         * Unlike the pickup pull paths below, this one carries its version as a /v1 path segment,
         * followed by the ?t=1 query.
         */
        public static final String OFFLINE_PAGE_DATA = "/express/offlineCommonService/fullTaskVersionInfo/v1?t=1";

        //*揽件全量同步接口
        public static final String OFFLINE_PICKUP_FULL_TASK = "/express/pickupTaskPullService/fullPullPickupTaskVersionInfo";

        //*揽件增量同步接口
        public static final String OFFLINE_PICKUP_INCR_TASK = "/express/pickupTaskPullService/incrPullPickupTaskVersionInfo";

        //*揽件增量同步接口v2
        public static final String OFFLINE_PICKUP_INCR_TASK_V2 = "/express/pickupTaskPullService/incrPullPickupTaskVersionInfo/v2";

        //*揽件查询已完成任务ID列表
        public static final String OFFLINE_PICKUP_QUERY_UNFINISHED_TASK = "/express/pickupTaskPullService/queryAlreadyFinishedPickupTaskIdList";
    }

    /**
     * An interface rather than a class, so its fields are implicitly public, static and final even
     * without modifiers; they are read as HttpUrlConstants.DbOnline.PICKUP_LIMIT and so on.
     */
    public interface DbOnline {
        //时效k图订单点检测
        String PRODUCT_CHECK = "/sgs-gateway-sync/syncquery/calcTmPromiseStandard";
        /**
         * The remaining paths in this group share the /baseinfo/serviceDB/ prefix and differ only
         * in the final method segment.
         */
        String PICKUP_LIMIT = "/baseinfo/serviceDB/selectFlagByPickuplimit"; //揽件限制
        String HOLIDAY = "/baseinfo/serviceDB/findAbroadHolidayTipsByBasic"; //国际各地假期提示
        String PRIORITY_DELIVERY_TIME = "/baseinfo/serviceDB/findPriorityDeliveryServiceByBasic";//国际各地优先时间及网点信息（计算预分拣使用）
        String PICKUP_REMIND_FLOW = "/baseinfo/serviceDB/countPickupRemindFlow"; //揽件流程提醒
    }

    /**
     * Holds a single path, which lives under the pickup service even though it is grouped here as
     * payment.
     */
    public static class Pay {
        //提交揽件-免密支付接口
        public static final String PICKUP_PAY_WITHOUT_PASSWORD = "/express/pickupService/noPasswordPayCheck";
    }

    /**
     * Main pickup submission paths; all six sit under /express/pickupService, and three of them
     * also share the /unite/ segment.
     */
    public static class KEYPROCESS {
        public static final String ADD_PICKUP_TASK = "/express/pickupService/addPickupTask";
        public static final String PICKUP_URL = "/express/pickupService/unite/pickup";
        /**
         * Same path as PICKUP_URL with /sync appended, so /express/pickupService/unite/pickup
         * becomes /express/pickupService/unite/pickup/sync; the two are distinct endpoints.
         */
        public static final String PICKUP_SYNC_URL = "/express/pickupService/unite/pickup/sync";
        public static final String PICKUP_EDIT_URL = "/express/pickupService/unite/written";
        public static final String PICKUP_ONEKEY_URL = "/express/pickupService/unite/oneKeyPickup";
        public static final String PICKUP_HANDOVER_ENTRUCKING_URL = "/express/pickupService/oneKeyPickupAndLoadVehicle";

    }

    /**
     * usercenter服务模块用到的接口地址都在此类中声明
     */
    public static final class USERCENTER {
        /**
         * USERCENTER is the only holder declared final; being final or not changes nothing about
         * how the constants are read.
         */
        public static final String GET_GROUP_QUOTA = "/resource/scheduling/findGroupByEmp";
        public static final String GET_GROUP_RESOURCE = "/resource/res/getByGroup";
        /**
         * Paths with the /sgs-gateway-sync/syncquery/ prefix appear in many groups, so the group a
         * constant sits in does not tell which backend serves it.
         */
        public static final String ONE_KEY_COMMUNICATION_CONFIRM = "/sgs-gateway-sync/syncquery/onekeyConfirmRead";
        public static final String QUERY_CUSTOMER_QR_CODE = "/sgs-gateway-sync/syncquery/getQrcodeIdByMonthCard";
        public static final String QUERY_SIGN_QR_CODE = "/sgs-gateway-sync/syncquery/getQrcodeIdByEmpCode";
        public static final String CHANGE_WORK_MOBILE_REQUEST = "/sgs-gateway-sync/syncquery/changeResUserWorkMobile";
        public static final String SEND_VERIFY_CODE_FOR_UPDATING_MOBILE_REQUEST = "/sgs-gateway-sync/syncquery/changeResUserWorkMobileSendCode";
        public static final String DELETE_WORK_MOBILE_REQUEST = "/sgs-gateway-sync/syncquery/removeResUserWorkMobile";
        public static final String EXEPRESS_SORT_REQUEST = "/sgs-gateway-sync/syncquery/sorting";
        public static final String QUERY_SHIFT_WILL = "/services/shift/queryShiftWill";
        public static final String ADD_SHIFT_WILL = "/services/shift/addShiftWill";
        public static final String QUERY_SHIFT_DAY = "/services/shift/queryMonthShift";

        /**
         * Transfer accept and reject come in pickup and delivery pairs whose paths differ only in
         * pickupService versus deliveryService.
         */
        public static final String TRANS_REJECT_PICKUP = "/express/pickupService/transReject";
        public static final String TRANS_REJECT_DELIVERY = "/express/deliveryService/transReject";
        public static final String TRANS_ACCEPT_PICKUP = "/express/pickupService/transAccept";
        public static final String TRANS_ACCEPT_DELIVERY = "/express/deliveryService/transAccept";
        public static final String FEEDBACK_XIAOBANG = "/sgs-gateway-sync/syncquery/addFeedback";
        public static final String FEEDBACK_ADDINCIDENTS = "/sgs-gateway-sync/syncquery/addIncidents";
        public static final String VERSION_UPLOAD_URL = "/app/client/upgrade";
        public static final String GET_PICKUP_PLAN_INFO = "/services/pickupPlanInfoService/getPlanInfoDatas"; // 揽派单设置
        public static final String GET_SCHEDULING = "/resource/scheduling/getInfo"; //查询排班
        public static final String GET_SCHEDULING_MANAGE = "/resource/scheduling/getGroupInfo";//查询排班（业务经理）
        public static final String GET_BUSY_OR_NOT = "/sgs-gateway-sync/syncquery/empRequestBusyStatus"; //获取小哥繁忙与否的状态
        public static final String UPDATE_POP_FLAG = "/services/rss-order/updatePopFlag"; // 更新下单提示开关
        public static final String SET_AGENT_LEADER = "/resource/res/setAgentLeader"; //设置为组长
        public static final String CANCEL_AGENT_LEADER = "/resource/res/cancelAgentLeader"; //取消为组长
        // 获取当前上班的替身
        public static final String GET_REPLACER = "/services/replace/getReplacer";
        // 申请替身
        public static final String APPLY_REPLACE = "/services/replace/applyReplace";

        public static final String FACE_HOST = "https://face-gateway.example";
        public static final String FACE_URL = "/fvcoreapi/api";
        public static final String USER_SUGGESTION = "/app/suggestion/userSuggestion";
        /**
         * Differs from FEEDBACK_ADDINCIDENTS only by the 2dds suffix on the last segment, so the
         * two are separate endpoints that are easy to confuse.
         */
        public static final String SUBMIT_FEEDBACK_FORDRAWER = "/sgs-gateway-sync/syncquery/addIncidents2dds";
    }

    /**
     * common服务模块用到的接口地址都在此类中声明
     */
    public static class COMMON {
        /**
         * The largest group, mixing gateway queries, configuration, delivery completion, coupons
         * and task lookups; the rule about the fixed ?t=1 query string applies to the
         * query-bearing constants here as well.
         */
        public static final String VALIDATE_MIN_DECLARE_VALUE = "/sgs-gateway-sync/syncquery/checkDeclaredValue";
        public static final String CHECK_VERSION = "/app/client/getInfo";
        // 业务配置
        public static final String GET_CONFIG_V3 = "/app/client/getSpecialConfig";
        /**
         * The three config constants map to three different endpoints, getConfig, getLastConfig
         * and getSpecialConfig; the V2 and V3 suffixes appear only in the names, not in the paths.
         */
        public static final String GET_CONFIG_V2 = "/app/client/getLastConfig";
        public static final String GET_CONFIG = "/app/client/getConfig";
        public static final String CALCULATE_SERVICE_REMOTE_ADDITIONAL_FEE = "/sgs-gateway-sync/syncquery/calculateRemoteAdditionalFee";//偏远征收
        public static final String CALCULATE_SERVICE_RESIDENTIAL_ADDITIONAL_FEE = "/sgs-gateway-sync/syncquery/calculateResidentialFee";//小区加收
        public static final String QUERY_GIS_INFO_BY_XY = "/sgs-gateway-sync/syncquery/queryDeptCodeByXY";
        public static final String NEW_WORK_TIME_UNITE = "/services/plans/getWorkAreaInfo";
        public static final String VERIFY_CUST_CMDP_BLACK_CHECK = "/sgs-gateway-sync/syncquery/verifyCustCmdpBlackCheck";
        public static final String DOUBLE_CALL_REQ_TO_IISP = "/sgs-gateway-sync/syncquery/sendDoubleCallReqToIisp";
        public static final String UPDATE_WORK_ICCID_NEW = "/rmds/imsi/updateVirtualMobile";
        public static final String UPDATE_WORK_MOBILE_NEW = "/rmds/imsi/updateMobile";
        public static final String GET_CUSTOMER_CMDP_NEW = "/sgs-gateway-sync/syncquery/verifyCustCodeByCMDPAndReturnBaseInfo";
        public static final String GET_CUSTOMER_CMDP_FOR_BATCH = "/sgs-gateway-sync/syncquery/checkCustomerDeptAvailableHhtBatch";
        public static final String GET_CUSTOMER_CMDM = "/sgs-gateway-sync/syncquery/verifyCustCodeByCMDMAndReturnBaseInfo";
        /**
         * Batch delivery completion; COMPLETE_LIST_OFFLINE_DELIVERY is the same path with /sync
         * inserted before the ?t=1 query, not after it.
         */
        public static final String COMPLETE_LIST_OFFLINE = "/express/deliveryService/delivery/batch?t=1";
        public static final String COMPLETE_LIST_OFFLINE_DELIVERY = "/express/deliveryService/delivery/batch/sync?t=1";
        /**
         * Unlike its neighbours, this path has no service prefix at all, only /upload and the
         * query string.
         */
        public static final String COMPLETE_NEW_ELE_SIGN_IMAGE = "/upload?t=1";
        public static final String GET_WAYBILL_RULE_FROM_SGS = "/express/configService/getNsCfg";
        public static final String TASK_DETAIL_BY_WAYBILL_NOMBER = "/express/deliveryService/task/detail";
        public static final String TASK_PICKUP_BY_WAYBILL_NOMBER = "/express/pickupService/task/detail";
        public static final String COMMIT_APPAISE = "/sgs-gateway-sync/syncquery/addEvaluate";
        public static final String COMPLETETASK = "/sgs-gateway-sync/syncquery/uploadFCFinishResult";
        public static final String UN_LOCK_ACCOUNT = "/rmds/resUser/unlockAccount"; // 解锁账号
        /**
         * The three coupon constants share /sgs-gateway-sync/syncSfCoupon/ instead of the
         * syncquery segment used by most gateway paths.
         */
        public static final String LOCK_SF_COUPON = "/sgs-gateway-sync/syncSfCoupon/lockCoupon"; //优惠券锁券
        public static final String VERIFY_SF_COUPON = "/sgs-gateway-sync/syncSfCoupon/verifyCoupon"; //优惠券核券
        public static final String UNLOCK_SF_COUPON = "/sgs-gateway-sync/syncSfCoupon/cancelLockCoupon"; //优惠券取消锁券
        public static final String GET_WORK_END_TIME = "/services/pickupPlanInfoService/getWorkEndTime";
        //慧配价格接口计算
        public static final String CACULATE_FEE_SELF_HELP_NEW = "/sgs-gateway-sync/syncquery/calculateSelfHelpPriceV2";
        //查询任务列表
        public static final String QUERY_TASK_LIST = "/sgs-gateway-sync/routeService/get/itsm_1/getTaskList";
        // 优惠券
        public static final String SF_COUPONS_ALL = "/sgs-gateway-sync/syncquery/queryExpressCouponV1?t=1";

        //查询任务详情
        public static final String QUERY_TASK_DETAIL = "/sgs-gateway-sync/routeService/itsm_2/getTaskDetailJson";
        /**
         * The routeService paths are not uniform: QUERY_TASK_LIST and QUERY_APPAISE_TAG carry a
         * get segment and the others do not, so copy the exact string rather than building a new
         * path by pattern.
         */
        public static final String HANDLE_FEEDBACK = "/sgs-gateway-sync/routeService/CX/handleFeedback";
        public static final String QUERY_FEED_BACKLIST = "/sgs-gateway-sync/routeService/CX/queryFeedbackList";
        public static final String QUERY_FEEDBACK_DETAIL = "/sgs-gateway-sync/routeService/CX/queryFeedbackDetail";
        public static final String QUERY_APPAISE_TAG = "/sgs-gateway-sync/routeService/get/CX/queryTagList";
        //一单多件批量标记异常
        public static final String HLA_PACKAGE_BATCH_MARK_NEW = "/express/customerDeliveryService/exception/package2hla";
        //一单多件批量上传签收信息到WBEP
        public static final String HLA_UPLOAD_POD_IMAGE_INFO_NEW = "/express/customerDeliveryService/uploadHlaPodImageInfoToWbep";
        public static final String CONFIRM_EXPRESS_RETURN = "/express/pickupAwsmTaskService/confirmExpressReturn";
        //自营便利店取件码号码标签的校验
        public static final String CONVENIENCE_STORE_CODE_VERIFY = "/sgs-gateway-sync/syncquery/storeValidate";
        //判断目的地城市是否偏远
        public static final String DEST_CITY_ADDRESS_REMOTE = "/sgs-gateway-sync/syncquery/getAddressFlag";
        //获取大家物流添加服务服务价格
        public static final String GET_LARGE_SIZE_HOUSEHOLD_SERVICE_FEE = "/sgs-gateway-sync/syncquery/queryDjrhAddServiceFromTms";
        //根据订单号查询任务
        public static final String SEARCH_ORDER_NO = "/o2o-biz/o2oTaskService/searchTaskByOrderNo";
        //根据条码查询包装箱信息
        public static final String EXTERNAL_CUSTOM_MATERIAL_SELECTION = "/sgs-gateway-sync/syncquery/findBoxInfoByBarCode";
        public static final String FIND_I18N_BY_TIME = "/app/i18n/findI18NByTime";
        /**
         * Served under the /o2o-user prefix, which no other constant uses; SEARCH_ORDER_NO uses
         * the related /o2o-biz prefix.
         */
        public static final String CURRENT_TIME = "/o2o-user/manager/getNowDate";
        public static final String NEW_TICKET_INSURE = "/sgs-gateway-sync/syncquery/calculateFee";
        //动态UI配置
        public static final String DYNAMIC_UI_CONFIG_ADDR = "/app/client/getPageConfig";
        public static final String QUERY_EMP_TAG = "/rmds/empTag/queryEmpTag";
        //发布任务到任务市场
        public static final String PUBLISH_TO_TASK_MARKET_BY_EM="/express/taskMarketService/expressman/publishToTaskMarketByEM";
        //绑定预备任务
        public static final String TASK_BIND_PRE_TASK = "/express/pickupService/bindingPrepTask";
        // 识别作业证
        public static final String IDENTIFY_WORK_CARD = "/resource/scheduling/getOutletByEmp";
        public static final String UPLOAD_APP_MAC = "/resource/res/addAppMac"; // 上传app wifi mac 地址接口
        public static final String QUERY_ID_CARD_SHA = "/rmds/resUser/getSha256CardText"; //查询身份证sha256编码
        public static final String GET_BY_DEPTCODE = "/resource/dept/getByDeptCode";//获取网点信息
    }

    /**
     * History 模块用到的接口地址
     */
    public interface History {
        //查询历史件列表
        public static final String HISTORY_LIST = "/sgs-st/queryService/historyDetail";
        //查询历史件记录数
        public static final String HISTORY_TASK_COUNT = "/sgs-st/queryService/taskCount";
        //按运单号或目的城市查询历史件
        public static final String HISTORY_TASK_QUERY = "/sgs-st/queryService/queryHistoryByWaybillNoOrDestCityCode";

    }

    /**
     * 异常标记用到的接口地址
     */
    public static class MARKEXCEPTION {
        /**
         * The batch paths are ordered differently per service, with pickup using /batch/exception
         * and delivery using /exception/batch, so neither can be derived from the other by
         * swapping the service name.
         */
        public static final String SCAN_EXCEPTION_OFFLINET_PICKUP = "/express/pickupService/batch/exception";
        public static final String SCAN_EXCEPTION_OFFLINET_DELIVERY = "/express/deliveryService/exception/batch";
        public static final String EXCEPTION_DELIVERY = "/express/deliveryService/exception";
        public static final String EXCEPTION_PICKUP = "/express/pickupService/exception";
        /**
         * Another delivery exception path: the plain EXCEPTION_DELIVERY path with /childParent
         * appended.
         */
        public static final String EXCEPTION_DH_REQUEST_URL = "/express/deliveryService/exception/childParent";
        /**
         * Sits among the exception paths but goes through the gateway syncquery prefix instead of
         * an exception service.
         */
        public static final String HAVE_DO_THIRTY_EIGHTY = "/sgs-gateway-sync/syncquery/checkLoadVehicle";
        //获取高频异常标记
        public static final String GET_IMPORTANT_ACTIVITY_EXCEPTION = "/rmds/excpmsg/getMsgByDept";
    }

    /**
     * 快递增值服务
     */
    public static class VALUE_ADD_SERVICE {
        /**
         * Names in this group are padded with spaces before the equals sign for alignment; the
         * values themselves contain no spaces.
         */
        public static final String SCAN_MATERIAL_DETAIL               = "/sgs-gateway-sync/syncquery/queryPackPrice";//加收费用§扫码选择快递物品
        public static final String FETCH_MATERIAL_CATEGORY            = "/sgs-gateway-sync/syncquery/queryPackClassify";//加收费用§查询快递物品分类
        public static final String FETCH_MATERIAL_DETAIL_BY_CATEGORY  = "/sgs-gateway-sync/syncquery/queryPackDetail";//加收费用§按分类查询快递物品
        public static final String QUERY_SAME_CITY_CAN_TRANSFER       = "/sgs-gateway-sync/syncquery/sameCityCanTransfer";//查询是否可以提交同城
        /**
         * The only path in this group outside the gateway: it goes to the pickup service, while
         * the QUERY_SAME_CITY_CAN_TRANSFER path above goes through syncquery.
         */
        public static final String SAME_CITY_TRANSFER                 = "/express/pickupService/transferToSameCity";// 提交同城
        public static final String CALCULATE_SERVICE_ADDITIONAL_FEE   = "/sgs-gateway-sync/syncquery/calculateServiceAdditionalFee";// 加收费用服务价格计算
        /**
         * The batch counterpart of CALCULATE_SERVICE_ADDITIONAL_FEE uses a different endpoint
         * name, calculateServiceFeeBatch, rather than a batch suffix on the same path.
         */
        public static final String CALCULATE_SERVICE_ADDITIONAL_FEE_FOR_BATCH = "/sgs-gateway-sync/syncquery/calculateServiceFeeBatch";// 加收费用服务价格计算（批量推荐）
        public static final String CALCULATE_SERVICE_INTERNATIONAL = "/sgs-gateway-sync/syncquery/calculateProductPriceFuelAllPay";//国际产品重量超标加价费用计算

    }
}
