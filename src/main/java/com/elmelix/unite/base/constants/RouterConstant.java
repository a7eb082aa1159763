/*
 * Collects string constants that name two modules and the actions each module exposes, with one
 * nested interface of action names per module. Only the string values carry meaning, and several
 * differ from their field names (ADD_TASK_FOR_PICKUP is "add2OfflineTask"), so anything matching
 * on these strings must use the value. The class has no behaviour: fields in the nested interfaces
 * are implicitly public static final, and editing a value changes the key for every user of that
 * constant.
 */
package com.elmelix.unite.base.constants;

/**
 * Final and constants-only; it is reached through its static members.
 */
public final class RouterConstant {
    /**
     * Module names, one for each nested action interface below.
     */
    public static final String MAIN_MODULE_NAME = "Main";
    public static final String DELIVERY_MODULE_NAME = "Delivery";

    /**
     * Interface fields are implicitly public static final, so each entry is a compile-time String
     * constant.
     */
    public interface Delivery_Action {
        String COUNT_SEND_COMPSIZE = "countSendCompSize";

        String UPDATE_OFFLINE_TASK_BEAN = "updateOfflineTaskBean";

        String GET_SEND_COMPLETE_COUNT = "getSendCompleteCount";

        String UPLOAD_DATA_BY_DELIVERY = "uploadAllDataByDelivery";
        String AUTO_REQ_OUTGOING = "autoReqOutgoing";

        String VOICE_TASK_SETVOICECONFIG = "setVoiceConfig";

        /**
         * The value is singular ("countOtherTask") although the field name ends in TASKS.
         */
        String COUNT_OTHER_TASKS = "countOtherTask";

        /**
         * 任务耗时设置
         **/
        String GET_TASK_TIMEOUT_CONFIG = "getTaskTimeOutConfig";

        /**
         * DDS通过任务单号查询任务
         **/
        String DDS_TASK_QUERY_TASKCODE = "queryDDSTaskByTaskCode";

        /**
         * DDS通过任务单号以及任务类型查询任务
         **/
        String DDS_TASK_QUERY_TASKCODE_TYPE = "queryDDSTaskByTaskCodeAndType";

        /**
         * DDS通过车牌号查询任务
         **/
        String DDS_TASK_QUERY_CARNO = "queryDDSTaskByCarNo";

        /**
         * DDS删除任务
         **/
        String DDS_TASK_DELETE_BY_TASKCODES = "deleteDDSTaskByTaskCodes";

        /**
         * 删除DDS之外的任务，批量导入轨迹路由使用
         **/
        String BATCH_IMPORT_DATA_LIST = "batchImportDataList";

        /**
         * 解除绑定微信
         **/
        String DELETE_WECHAT_PROMOTION = "deleteWeChatPromotion";

        /**
         * 联系发件人
         **/
        String DIAL_BY_TASK = "dialByTask";

        /**
         * 获取寄件的强制拍秤路径
         **/
        String SENDACTIVITY_PATH = "getSendActivityPath";

        /**
         * 根据最后号码优先查询待寄件与派件
         **/
        String QUERY_TASK_BY_LAST_NUM = "queryTaskByLastNum";

        /**
         * A separate key from QUERY_TASK_BY_LAST_NUM, so the two lookups never share a value.
         */
        String QUERY_ALL_BY_LAST_NUM_UNFINISH = "queryAllByLastNumUnfinish";

        String QUERY_TASK_BY_WAYBILL_NO = "queryTaskByWaybillNo";
        String QUERY_TASK_BY_ID = "queryTaskByTaskId";

        String INTO_WANTED_PRINT_SCAN = "intoWantedPrintScan";

        /***返回微件派送列表数据***/
        String GET_DELIVERY_WAYBILL = "getDeliveryWaybill";

        /**返回未上传的揽件单号**/
        String QUERY_UNUPLOAD_TASK_BY_DELIVERY = "queryUnUploadTaskByDelivery";

        /***短信群发界面***/
        String GOTO_SMS_GROUP_ACTIVITY = "gotoSmsGroupActivity";

        /***all_wayBill tagActivity scan 调整 10delivery_wait_send***/
        String SCAN_SEND_BATCH_ACTIVITY = "ScanSendBatchActivity";

        /***多靡目的地专属代收货款***/
        String SHOW_SPECIAL_ACTIVITY = "showSpecialEntrustedCollectionActivity";

        /**
         * Both GOTO_OTHER_TASK_ACTIVITY and GOTO_SENDEX_DETAIL_ACTIVITy use a "goto" prefix in
         * their values.
         */
        String GOTO_OTHER_TASK_ACTIVITY = "gotoOtherTaskActivity";

        /**
         * The field name ends in a lowercase y and must be referenced exactly as written.
         */
        String GOTO_SENDEX_DETAIL_ACTIVITy = "gotoSendexDetailActivity";

        String GET_OFFLINE_TASKS_BY_PRINTTYPE = "getOfflineTasksByPrintType";

        /**
         * The value starts with "go", not "goto", unlike the field name.
         */
        String GOTO_TASK_MARK_EXCEPTION_ACTIVITY = "goTaskMarkExceptionActivity";

        /**
         * Like the entries above it, this key is a plain camelCase string and is compared exactly,
         * case included.
         */
        String GOTO_GHOST_SCAN_ACTIVITY = "gotoGhostScanActivity";


        /**
         * 更新历史Tab
         */
        String REFRESH_HISTORY_TASK_LIST = "refreshHistoryTaskList";
        /***任务页fragment***/
        String NEW_INSTANCE_TASK_FRAGMENT = "NewTaskFragment";

        /**
         * The value keeps the "isD" prefix of the field name, so it is a distinct string from the
         * other exception keys.
         */
        String IS_DEXCEPTION_TASK = "isDExceptionTask";

        /**
         * A separate key from REFRESH_HISTORY_TASK_LIST; opening the detail screen and refreshing
         * the list use different strings.
         */
        String GOTO_TASK_HISTORY_DETAIL_ACTIVITY = "gotoTaskHistoryDetailActivity";

        /**
         *
         * 派送中历史任务界面
         */
        String NEW_SEND_HISTORY_TASK_FRAGMENT = "newSendHistoryTasksFragment";

        /**
         * The value begins with "show" even though the field name begins with GOTO.
         */
        String GOTO_EXCEPTION_SCAN_ACTIVITY = "showScanExceptionActivity";

        /**
         * 进入WaybillNoEditActivity
         * **/
        String SHOW_WAYBILL_EDIT_ACTIVITY = "showWaybillNoEditActivity";

        /**
         * 进入PayMainActivity
         * */
        String SHOW_PAY_MAIN_ACTIVITY = "showPayMainActivity";

        /**
         * Differs from GOTO_SENDEX_DETAIL_ACTIVITy only in the field name; the values
         * "showSendDetailActivity" and "gotoSendexDetailActivity" are unrelated strings.
         */
        String SHOW_SEND_DETAIL_ACTIVITY = "showSendDetailActivity";

        /**
         * QUERY_DELIVERY_COUNT and QUERY_DELIVERY_HISTORY_COUNT are two separate keys for the
         * current and history counts.
         */
        String QUERY_DELIVERY_COUNT = "queryDeliveryCount";
        String QUERY_DELIVERY_HISTORY_COUNT = "queryDeliveryHistoryCount";
    }

    /**
     * Action names for the Main module, which is paired with MAIN_MODULE_NAME.
     */
    public interface Main_Action {
        /**
         * 进入H5页
         */
        String GOTO_WEBVIEW = "gotoWebview";

        /***统一分配区域编码***/
        String GET_UNITE_AREA_CODE = "getUniteAreaCode";

        /***拍照页面直接跳转到标记异常页***/
        String GOTO_MARK_EXCEPTION_ACTIVITY = "gotoMarkExceptionActivity";

        /**
         * 根据运单号查询负向
         **/
        String IS_BELONG_2_BLACKLIST = "isBelong2BlackList";

        /**
         * 揽件和寄件，新建
         **/
        String GOTO_PICKUP_ACTIVITY = "goToPickUpActivity";

        /***根据包裹编号跳转到详情***/
        String QUERY_TASK_BY_ORDERID = "queryTaskByOrderId";

        /**
         * 查询是否有顺丰优惠券单号未使用
         **/
        String IS_SF_COUPONS_FOR_USED = "isSfCouponsForUsed";
        /**
         * 保存顺丰优惠券单号信息
         **/
        String SAVE_SF_COUPONS_NOS = "saveSfCouponsNos";

        /***证件后询问是否同步信息***/
        String GOTO_EDITINFO_ACTIVITY = "goToEditInfoActivity";

        /**
         * 从Main模块的(MerchantBind)快捷方式登陆，如需添加快捷方式，需要在此处进行处理与调用
         **/
        String LOGIN_FROM_SHORTCUT = "loginFromShortcut";

        /***Native层图片压缩避免Anr***/
        String NATIVE_COMPRESS_IMG = "nativeCompressImg";

        /***
         * 设置派件扫描界面
         * **/
        String GOTO_PICKUP_SCAN_ACTIVITY = "gotoPickUpScanActivity";

        /**
         * 快捷图标提交录入的运单号
         **/
        String DELIVERY_MSG = "deliveryMsg";

        /***异步处理标记异常***/
        String MARK_EXCEPTION_ASYNC = "markExceptionAsync";

        /**
         * 从Main模块的(PickUpTaskDeal)快捷方式进入，如需添加快捷方式，需要在此处进行处理与调用
         **/
        String INIT_APP_FROM_SHORTCUT = "initAppFromShortcut";

        /**
         * 显示发送短信的Activity
         **/
        String GOTO_SMS_ACTIVITY = "gotoSMSActivity";

        /**
         * 显示微信Activity
         **/
        String GOTO_WE_CHAT_ACTIVITY = "gotoWeChatActivity";

        /**
         * 获取未完成的代取任务单（一个）
         **/
        String GET_TAKE_EXPRESS_OTHER_TASK = "getTakeExpressOtherTask";
        /**
         * 代取件任务返回代收，确认响应
         **/
        String OTHER_TASK_EXPRESS_BACK_CONFIRM = "otherTaskExpressBackConfirm";

        /**
         * 跳转到图谱H5页面
         */
        String GOTO_USER_PORTRAIT_H5 = "gotoUserPortraitH5";
        /**
         * 界面跳转-跳转到主界面
         */
        String GOTO_HOME_ACTIVITY = "gotoHomeActivity";

        /**
         * Each remaining entry is a bare key with no description, so its value is all that
         * identifies it.
         */
        String GOTO_PLUGIN_SERVICE = "gotoPluginService";

        String IS_SPECIAL_FREIGHT = "isSpecialFreight";

        /**
         * The value "handlePickUpReturnTask" uses a capital U in "PickUp", unlike the field name's
         * PICKUP.
         */
        String HANDLE_PICKUP_RETURN_TASK = "handlePickUpReturnTask";

        /**
         * Same string as Delivery_Action.GET_TASK_TIMEOUT_CONFIG, so the value alone does not show
         * which module is meant.
         */
        String GET_TASK_TIMEOUT_CONFIG = "getTaskTimeOutConfig";

        /**
         * 激光打印后，保存离线数据
         **/
        String SAVE_PRINTED_TO_OFFLINE_TASK = "savePrintedToOfflineTask";

        /**
         * 激光打印后，标记失败单号
         **/
        String MARK_VERIFY_FAILED_WAYBILL = "markVerifyFailedWaybill";

        /**
         * 根据运单号查询试试任务类型（寄件，派件，揽件）
         **/
        String FIND_TASK_TYPE_BY_WAYBILLNO = "findTaskTypeByWaybillNo";

        /**
         * The value "add2OfflineTask" is unrelated to the field name; callers must match the
         * value.
         */
        String ADD_TASK_FOR_PICKUP = "add2OfflineTask";

        /**
         * The value has no trailing whitespace, although the declaration has an extra space before
         * the equals sign.
         */
        String GET_BATCH_VERIFY_FAILED_INFO  = "getBatchVerifyFailedInfo";
        /**
         * Pairs with GET_BATCH_VERIFY_FAILED_INFO: the same "BatchVerifyFailedInfo" suffix with a
         * remove prefix.
         */
        String REMOVE_BATCH_VERIFY_FAILED_INFO = "removeBatchVerifyFailedInfo";

        /**
         * GENERATE_QRCODE_BITMAP and ADD_SINGLE_IMMEDIATE_REQUEST are independent keys declared
         * together.
         */
        String GENERATE_QRCODE_BITMAP = "generateQrCodeBitmap";
        String ADD_SINGLE_IMMEDIATE_REQUEST = "addSingleImmediateRequest";

        /**
         * The value "getSendBackWaybillNo" uses "No", matching the WAYBILLNO spelling elsewhere in
         * this interface.
         */
        String GET_SEND_BACK_WAYBILLNO = "getSendBackWaybillNo";

        /**
         * 界面跳转-开启直达定位
         */
        String START_PATH_PLANNING_ACTIVITY = "startPathPlanningActivity";

        /**
         * 从桌面快捷方式调转揽件详情页，页面退出逻辑处理
         */
        String GOTO_PICKUP_ACTIVITY_FROM_GHOST = "goToPickUpActivityFromGhost";

        /**
         * The value "sendRefreshTaskDetailEvent" starts with "send", which sets it apart from the
         * goto keys around it.
         */
        String SEND_REFRESH_TASK_DETAIL_EVENT = "sendRefreshTaskDetailEvent";

        /**
         * A different string from GOTO_PICKUP_ACTIVITY ("goToPickUpActivity") and
         * GOTO_PICKUP_ACTIVITY_FROM_GHOST: "gotoPickUp" uses a lowercase t and has no Activity
         * suffix.
         */
        String GOTO_PICKUP = "gotoPickUp";

        /**
         * The value "goToN2TakexContainerActivity" uses the capital-T "goTo" form, so it is easy
         * to mistype as "gotoN2...".
         */
        String GOTO_N2_TAKEX_CONTAINER_ACTIVITY = "goToN2TakexContainerActivity";
    }
}
