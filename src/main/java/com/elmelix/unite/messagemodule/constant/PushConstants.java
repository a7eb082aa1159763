/*
 * Constant values shared by the push module: display letters, target and key names, integer flags
 * and types, and, in nested interfaces, the message-type codes carried by pushes plus key strings
 * for the finance and contact-change features. Every code in push is a String, so it must be
 * matched with equals on the exact text: "002" and "2" differ, and "WA900" is not numeric at all.
 * Fields in the nested interfaces are implicitly public, static and final, so they are read as
 * PushConstants.push.NEW_TASK and so on.
 */
package com.elmelix.unite.messagemodule.constant;

/**
 * push module constants
 */

public class PushConstants {

  /**
   * 个人中心推送文案
   */
  public static final String COMPLETE_STR = "D";
  /**
   * A single-letter text that goes with COMPLETE_STR above: "P" here against "D" there.
   */
  public static final String PICKUP_STR = "P";


  public static final String KEY_PUSH_DATA_PUSH_BEAN = "PushBean";
  /**
   * A short name, unlike the two WeChat targets below, which hold fully qualified class names.
   */
  public static final String KEY_PUSH_MODULE_BRIDGE_MODULE_NAME = "Home2BActivity";

  /**
   * These key values read as bean class names, in the same style as KEY_PUSH_DATA_PUSH_BEAN.
   */
  public static final String KEY_PUSH_DATA_WECHAT_BEAN = "PushWechatBean";
  public static final String KEY_PUSH_DATA_WECHAT_TIP_SUCCESS_BEAN = "ChatCustomerTipBean";
  public static final String KEY_WECHAT_MSG_MODULE_BRIDGE_MODULE_NAME = "com.elmelix.unite.wechat.WechatActivity";
  public static final String KEY_WECHAT_MSG_MODULE_BRIDGE_MODULE_NAME_CONSUMER_TIP = "com.elmelix.unite.wechat.WechatMessageListActivity";

  /**
   * The four flags hold the distinct values 100, 110, 120 and 150, so each can be told apart from
   * the others. A new flag must avoid these values.
   */
  public static final int FLAG_PUSH = 100;
  public static final int FLAG_TOKEN = 110;
  public static final int FLAG_WECHAT = 120;
  public static final int FLAG_DB = 150;

  /**
   * Type numbers start at 1, so 0 matches neither type.
   */
  public static final int TYPE_CIGNA = 1;
  public static final int TYPE_MEDICAL_TEP_CTRL = 2;

  /**
   * Codes are grouped by feature, not by value, so check the whole interface for clashes before
   * adding one. For example, 1 and 0 are taken by the reminder codes, 100 to 111 by task codes,
   * and 500 by multi-device login.
   */
  public interface push {
    /**
     * 任务变更
     */
    String CHANGE_TASK = "101";

    /**
     * 任务删除
     */
    String DELETE_TASK = "102";

    /**
     * 任务紧急
     */
    String URGE_TASK = "103";

    /**
     * 抢单任务
     */
    String GRAB_TASK = "104";

    /**
     * 客户填单
     */
    String CUSTOMER_FILLED = "105";

    /**
     * 通知最新数据
     */
    String PULL_DATA_SEND = "002";

    /**
     * CIGNA 数据通知
     */
    String CIGNA_DATAS = "006";

    /**
     * COD 数据通知
     */
    String COD_DATAS = "003";

    /**
     * 医药温控数据通知
     */
    String MEDICALTEMPCTRL_DATAS = "007";

    /**
     * 跳转任务详情
     */
    String TO_TASK_DETAILS = "008";

    /**
     * 跳转到Roman的其他功能
     */
    String TO_ROMAN_ME2 = "009";

    /**
     * 跳转到Roman的我的财务
     */
    String TO_MY_FINANCE = "010";
    /**
     * 班次变更推送
     */
    String PUSH_WORK_CLASS_CHANGE = "1001";
    /**
     * 跳转到APP
     */
    String JUMP_TO_APP = "1002";
    /**
     * 公众号消息推送
     */
    String MICRO_SERVICE_NOTIFICATION = "1003";
    /**
     * 公众号图片消息推送
     */
    String MICRO_SERVICE_NOTIFICATION_IMG = "1004";
    /**
     * 小蜂鸟学习
     */
    String SMALL_HONEY_FUNG_STUDY_DATA = "1005";
    /**
     * 封小递绑定通知
     */
    String FENGXIAODI_BIND_NOTIFICATION = "1006";
    /**
     * 新任务
     */
    String NEW_TASK = "100";
    /**
     * 任务改派详情
     */
    String CHANGE_TASK_DETAIL = "601";
    /**
     * 任务改派拒绝
     */
    String CHANGE_TASK_REJECT = "602";
    /**
     * 带链接的通用通知
     */
    String GENERAL_NOTIFY_OF_URL = "1000";
    /**
     * 微服务更新
     */
    String MICRO_SERVICE_UPDATE = "2000";
    /**
     * 多语言更新
     */
    String I18N_UPDATE = "80000";
    /**
     * push上传日志指令
     */
    String PUSH_UPLOAD_LOG = "70000";

    /**
     * 全量更新
     */
    String FULL_UPDATE = "9001";
    /**
     * ITSM 反馈
     */
    String ITSM_FEEDBACK = "800";
    /**
     * 帐号多端登录
     */
    String SINGLE_DEVICE_LOGIN = "500";
    /**
     * 跳转运单详情
     */
    String WAYBILL_DETAIL = "901";
    /**
     * 重货任务
     */
    String HEAVY_CARGO_TASK = "106";
    /**
     * 不可下单类型
     */
    String NOTCALL_NEW_TASK = "107";
    /**
     * 不可下单取消
     */
    String NOTCALL_TASK_CANCEL = "108";
    /**
     * 不可下单接单
     */
    String NOTCALL_TASK_ACCEPT = "109";
    /**
     * 不可下单指定
     */
    String NOTCALL_TASK_TO_APPOINT = "110";
    /**
     * 不可下单寄存
     */
    String NOTCALL_TASK_STORE = "111";



    /**
     * 仓库
     */
    String WAREHOUSE = "300";
    /**
     * Shares the 30x range with WAREHOUSE just above.
     */
    String WAREHOUSE_GROUP = "301";

    //WA3000 插件推送消息
    String PLUGIN_APP_MASSAGE = "3000";

    //WA3001 插件抢单推送消息
    String PLUGIN_APP_SNATCH_TASK = "3001";

    //WA3002 插件有新任务推送消息
    String PLUGIN_APP_NEW_TASK = "3002";

    //WA3003 平台推送信息
    String PLATFORM_INFORMATION = "3003";
    //WA3005 PUSH BANNER
    String PLATFORM_BANNER = "3005";
    //WA3006 PUSH 弹窗信息
    String PLATFORM_BOX_MASSAGE = "3006";

  /**
   * 1600	微信消息类型
   */
  String RECEIVE_CX_MSG = "1600";
  /**
   * 1601	客服抢单结果，成功消息
   */
  String RECEIVE_CX_CONSUMER_TIP_SUCCESS = "1601";
  /**
   * 1602	客服抢单结果，失败消息
   */
  String RECEIVE_CX_CONSUMER_TIP_FAILURE = "1602";
  /**
   * 1603	客服奖励消息
   */
  String CUSTOMER_SERVICE_REWARD = "1603";
  /**
   * 1604	客服奖励失败消息
   */
  String CUSTOMER_SERVICE_REWARD_FAILURE = "1604";


    //平台公告通知
    String PLATFORM_PUSH_ANNOUNTCEMENT = "3008";

    //取消紧急公告
    String PLATFORM_PUSH_CANCEL_URGENT_ANNOUNTCEMENT = "3011";

    //CCP 加解锁消息推送
    String PLATFORM_PUSH_CCP_LOCK_MOBILE = "3012";

    //运营配置切换
    String PLATFORM_PUSH_OPS_CONFIG_CHANGE = "3009";

    /**
     * Placed out of numeric order, between 3009 and 8001; the other 300x platform codes appear
     * further up.
     */
    String PLATFORM_PUSH_CALL_FROM_OTHER_BACK_END = "3007";

    //全量数据更新
    String FULL_AMOUNT_OF_DATA = "8001";

    /**
     * 8001 and 8003 are defined here, but no constant in this class uses 8002.
     */
    String FULL_AMOUNT_OF_SERVICE_DB = "8003";

    /**
     * 设置主理人通知
     */
    String SET_UP_A_PROXY_LEADER = "201";

    /**
     * 取消主理人通知
     */
    String CANCEL_A_PROXY_LEADER = "202";

    /**
     * Sits between the proxy-leader codes 201 and 202 and the repeat-waybill code 205.
     */
    String UN_WRAP_NETCOD = "203";

    /**
     * 运单号重复警告
     */
    String RECEIVE_WAYBILLNO_REPEAT_WARN = "205";

    /**
     * 更新打印状态通知
     */
    String UPDATE_PRINT_STATUS = "951";
    /**
     * 增量更新通知
     */
    String INC_OFFLINE_TASK = "900";

    /**
     *增量更新 -  定时
     */
    String INC_OFFLINE_TASK_PRE = "950";

    /**
     * 批量撤销
     */
    String BATCH_ELIMINATION_CANCEL = "907";

    /**
     * 智能外呼通知
     */
    String SMART_OUTGOING = "913";

    /**
     * 支付状态通知
     */
    String PAY_STATUS = "911";

    /**
     * 新抢单提醒
     */
    String NEW_GRAB_TASK = "903";
    /**
     * 取消新抢单提醒
     */
    String NEW_GRAB_TASK_CANCEL = "904";
    /**
     * 新抢单提醒
     */
    String NEW_RUSH_TASK = "905";
    /**
     * 取消新抢单提醒
     */
    String NEW_RUSH_TASK_CANCEL = "906";

    /**
     * 拒绝单提醒
     */
    String REFUSED_SINGLE_REMINDER = "1";
    /**
     * 转单提醒
     */
    String TURN_SINGLE_REMINDER = "0";

    /** 不推送 消息通知**/
    String NORMAL_NO_PUSH_MESSAGE="-1";
    /**普通推送 消息通知**/
    String NORMAL_PUSH_MESSAGE="-2";

    /**
     * 未缴费提醒
     */
    String EXPRESS_UNPAID_REMINDER = "WA900";
  }

  /**
   * An action string and two extra key names grouped for the finance feature.
   */
  public interface toMyFinance {
    String MY_FINANCE_ACTION = "com.roman.sfexpress.finance";
    /**
     * SGS_APP_USERNAME and SGS_APP_TOKEN each equal their constant name in lower case.
     */
    String SGS_APP_USERNAME ="sgs_app_username";
    String SGS_APP_TOKEN ="sgs_app_token";

  }

  /**
   * Key strings. The first two equal their constant names in lower case, while the detail key puts
   * "key" at the end.
   */
  public interface CXChange {
    String SHOW_CHANGE_CONTACTS_DIALOG = "show_change_contacts_dialog";
    String SHOW_COM_CHANGE_DIALOG = "show_com_change_dialog";
    String KEY_CHANGE_TASK_DETAIL = "change_task_detail_key";
  }
}
