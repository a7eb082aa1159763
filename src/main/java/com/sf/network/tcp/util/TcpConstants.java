/*
 * Holds the SDK's shared status, error and command codes, broadcast keys and tunable network
 * defaults as public statics. Final fields are fixed codes. The rest are mutable defaults, most of
 * them volatile so that a write on one thread is seen by others, and other code may overwrite
 * them. Several error codes are computed as offsets from CODE_TCP_CONNECT_SUCCESS, so changing
 * that base shifts every one of them.
 */
package com.sf.network.tcp.util;

import java.util.List;

public class TcpConstants {
	/**
	 * Two markers, 0 and 1, that tell inner handling apart from UI handling.
	 */
	public static final int TCP_INNER_HANDLE = 0;
	public static final int TCP_UI_HANDLE = 1;

	/**
	 * TCP状态码
	 */
	public static final int CODE_TCP_CONNECT_SERVER_ERROR = 1;
	/**
	 * Small status codes, separate from the 10000-range connection codes.
	 * CODE_TCP_CONNECT_TOKEN_FAILURE (2) differs from CODE_TCP_CONNECT_TOKEN_FAILUER (10005).
	 */
	public static final int CODE_TCP_CONNECT_TOKEN_FAILURE = 2;
	public static final int CODE_TCP_CONNECT_IP_CHANGE = 3;
	public static final int CODE_TCP_CONNECT_DO_SUCCESS = 11;
	public static final int CODE_TCP_CONNECT_PARAMS_ERROR = 12;
	public static final int CODE_TCP_CONNECT_DEVICE_INFO_ERROR = 21;
	public static final int CODE_TCP_CONNECT_SECURITY_ERROR = 31;
	public static final int CODE_TCP_CONNECT_PUSH_MSG_ERROR = 41;

	/**
	 * TCP连接状态码
	 */
	public static final int CODE_TCP_CONNECT_SUCCESS = 10001;
	/**
	 * 10000 sits one below the success base and is not part of the offset series.
	 */
	public static final int CODE_TCP_CONNECT_TIMEOUT = 10000;
	/**
	 * Offsets give RE_SUCCESS 10002 and RE_FAIL 10003.
	 */
	public static final int CODE_TCP_CONNECT_RE_SUCCESS = CODE_TCP_CONNECT_SUCCESS + 1;
	public static final int CODE_TCP_CONNECT_RE_FAIL = CODE_TCP_CONNECT_SUCCESS + 2;
	/**
	 * 10005 skips 10004, which the literal CODE_NETWORK_UNREACHABLE holds; an offset of +3 would
	 * collide with it.
	 */
	public static final int CODE_TCP_CONNECT_TOKEN_FAILUER = CODE_TCP_CONNECT_SUCCESS + 4;
	public static final int CODE_NETWORK_UNREACHABLE = 10004;
	/**
	 * 相关状态码
	 */
	public static final int CODE_NETWORK_CREATE_OPTIOMAL_SC_FAILED = CODE_TCP_CONNECT_SUCCESS + 100;
	public static final int CODE_NETWORK_CHANNEL_NOT_CONN = CODE_TCP_CONNECT_SUCCESS + 101;
	public static final int CODE_NETWORK_IOEXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 102;
	public static final int CODE_NETWORK_INNER_EXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 103;
	public static final int CODE_NETWORK_DATA_PARSE_EXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 104;
	public static final int CODE_NETWORK_TIMEOUT_WAITING_TO_SEND = CODE_TCP_CONNECT_SUCCESS + 105;
	public static final int CODE_NETWORK_TIMEOUT_WAITING_FOR_RESPONSE = CODE_TCP_CONNECT_SUCCESS + 106;
	public static final int CODE_NETWORK_UNEXPECTED_DATA_EXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 107;
	public static final int CODE_NETWORK_UNKNOWN_EXCEPTION = CODE_TCP_CONNECT_SUCCESS + 108;
	public static final int CODE_NETWORK_NOCONNECTIONEXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 109;
	public static final int CODE_NETWORK_SEND_OCCUR = CODE_TCP_CONNECT_SUCCESS + 110;
	public static final int CODE_NETWORK_HORSE_OCCUR = CODE_TCP_CONNECT_SUCCESS + 111;
	public static final int CODE_NETWORK_JSON_OCCUR = CODE_TCP_CONNECT_SUCCESS + 112;
	public static final int CODE_NETWORK_CONNPACK_OCCUR = CODE_TCP_CONNECT_SUCCESS + 113;
	public static final int CODE_NETWORK_SECURITY_EXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 114;
	public static final int CODE_MANUAL_CANCEL_EXCEPTION_OCCUR = CODE_TCP_CONNECT_SUCCESS + 115;
	public static final int CODE_BUILDING_SECURITY_CHANNEL = CODE_TCP_CONNECT_SUCCESS + 116;

	/**
	 * TCP命令处理
	 */
	public static final int CODE_TCP_HANDLE_COMMAND_UPDATE_CONFIG = 101;
	/**
	 * Command codes are all odd, from 101 to 121, with gaps between 111 and 119.
	 */
	public static final int CODE_TCP_HANDLE_COMMAND_IPS_ENV = 103;
	public static final int CODE_TCP_HANDLE_COMMAND_PUSH_IPS = 105;
	public static final int CODE_TCP_HANDLE_COMMAND_PUSH_USER_DATA = 107;
	public static final int CODE_TCP_HANDLE_COMMAND_HTTP_RESPONSE = 109;
	public static final int CODE_TCP_HANDLE_COMMAND_REDIRECT_HOST = 111;
	public static final int CODE_TCP_HANDLE_COMMAND_HTTP_RESPONSE_1 = 119;
	public static final int CODE_TCP_HANDLE_COMMAND_PUSH_DEVICE_DATA = 121;
	/**
	 * Broadcast action and extra-key strings; senders and receivers must use the same constants.
	 */
	public static final String BROCAST_NETWORK_ACTION = "com_sf_tcp_network_action";
	public static final String BROCAST_CODE_KEY = "Code";
	public static final String BROCASE_NETWORK_ERR_MSG = "ErrMsg";
	public static final String PUSH_ACTION = "com_sf_tcp_push_action";
	public static final String PUSH_KEY_BEAN = "result";
	public static final String UPDATE_DNS_ACTION = "com_sf_tcp_update_dns_action";

	/**
	 * 日志、上报工具
	 */
	public static String PUSH_ACK = "pushAck"; //推送回执

	public static String REPORT_TYPE_TCP = "tcp"; //队列任务

	public static String REPORT_TYPE_CONN = "con";

	public static String REPORT_TYPE_PUBLISH = "publish"; //发布

	public static String REPORT_TYPE_UPDATE_CONFIG = "update_config"; //更新配置

	/**
	 * Volatile, so a new cache folder set on one thread is seen by others.
	 */
	public static volatile String TCP_DEFAULT_CACHE_DIR = "com.sdk.tcp.teg.android.tcp"; //缓存文件夹

	public static String HTTP_DATA = "httpData"; //回调数据

	public static String TCP_HEARTBEAT = "heartbeat"; //心跳间隔

	public static String TCP_HEARTBEATSERVER = "heartbeatserver";

	public static String TCP_CONN = "conn"; //长链接复用通道号

	public static String TCP_CONF = "conf"; //TCP配置

	public static String TCP_LOG = "log"; //TCP长链接日志

	public static String TCP_NOACK = "noAck"; //ACK

	public static String HTTP_REPORT_URL = "http://10.202.10.20/log"; //长链接日志上报

	/**
	 * Separate retry defaults: 3 for connection and 5 for push. TCP_DEFAULT_MAX_RETRIES below is
	 * another default, set to 0.
	 */
	public static volatile int TCP_DEFAULT_CONN_MAX_RETRIES = 3; //长链接失败重试的次数


	/**
	 * 网络、SOCKET相关的配置参数
	 */

	public static volatile int TCP_PUSH_DEFAULT_MAX_RETRIES = 5; //push失败重试的次数

	/**
	 * Empty until other code assigns a client name.
	 */
	public static volatile String TCP_DEFAULT_CLIENT_NAME = ""; //客户端名

	/**
	 * 120000 is the lower heartbeat bound and 180000 the upper one. The mobile and WIFI defaults
	 * of 150000 lie between them, and 2G uses the same pair.
	 */
	public static volatile int TCP_MIN_OTHER_HEART = 120000; //最小心跳

	public static volatile int TCP_DEFAULT_OPTIP_TIMEOUT = 86400000; //优选IP时间间隔

	/**
	 * Each network type has its own timeout and sleep interval, and every connect, read and
	 * heartbeat timeout defaults to 8000.
	 */
	public static volatile int TCP_DEFAULT_TIMEOUT = 8000; //socket超时

	public static volatile int TCP_DEFAULT_PUSH_TIMEOUT = 20000; //push消息超时

	public static volatile int TCP_DEFAULT_4G_TIMEOUT = 30000; //4G延迟

	public static volatile int TCP_DEFAULT_3G_TIMEOUT = 35000; //3G延迟

	public static volatile int TCP_DEFAULT_2G_TIMEOUT = 40000; //2G延迟

	public static volatile int TCP_DEFAULT_OTHER_TIMEOUT = 30000; //其他

	public static volatile int TCP_DEFAULT_WIFI_TIMEOUT = 20000; //wifi延迟

	public static volatile int TCP_DEFAULT_MOBILE_TIMEOUT_SLEEP = 10000; //流量请求时间间隔

	public static volatile int TCP_DEFAULT_WIFI_TIMEOUT_SLEEP = 10000; //wifi下请求时间间隔

	public static volatile int TCP_DEFAULT_MOBILE_CONN_TIMOUT = 8000; //流量连接超时

	public static volatile int TCP_DEFAULT_WIFI_CONN_TIMOUT = 8000; //wifi连接超时

	public static volatile int TCP_DEFAULT_MOBILE_READ_TIMOUT = 8000; //流量读超时

	public static volatile int TCP_DEFAULT_MOBILE_HEARTBEAT_TIMOUT = 8000; //流量心跳超时

	public static volatile int TCP_DEFAULT_WIFI_READ_TIMOUT = 8000; //wifi读超时

	public static volatile int TCP_DEFAULT_WIFI_HEARTBEAT_TIMOUT = 8000; //wifi心跳超时

	/**
	 * TCP流量默认属性
	 */

	public static volatile int TCP_DEFAULT_MOBILE_THREAD_COUNT = 4; //默认流量线程数

	public static volatile int TCP_DEFAULT_4G_THREAD_COUNT = 8; //默认4G线程数

	public static volatile int TCP_DEFAULT_3G_THREAD_COUNT = 4; //默认3G线程数

	public static volatile int TCP_DEFAULT_2G_THREAD_COUNT = 2; //默认2G线程数

	public static volatile int TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT = 4; //默认流量最大线程数

	public static volatile int TCP_DEFAULT_2G_MAX_THREAD_COUNT = 2; //默认2G最大线程数

	public static volatile int TCP_DEFAULT_3G_MAX_THREAD_COUNT = 8; //默认3G最大线程数

	public static volatile int TCP_DEFAULT_4G_MAX_THREAD_COUNT = 16; //默认4G最大线程数

	public static volatile int TCP_MIN_2G_HEART = 120000; //2G最小心跳

	public static volatile int TCP_MAX_2G_HEART = 180000; //2G最大心跳

	public static volatile int TCP_MAX_OTHER_HEART = 180000; //最大心跳

	/**
	 * Result queues for mobile and WIFI both default to 1000 entries.
	 */
	public static volatile int TCP_DEFAULT_MOBILE_RESULT_QUEUE_COUNT = 1000; //流量默认请求队列的最大数量

	public static volatile int TCP_DEFAULT_MOBILE_HEART = 150000; //默认流量心跳

	/**
	 * TCP WIFI 默认属性
	 */

	public static volatile int TCP_DEFAULT_WIFI_THREAD_COUNT = 8; //默认WIFI线程数

	public static volatile int TCP_DEFAULT_MAX_RETRIES = 0; //默认重试次数

	public static volatile int TCP_DEFAULT_WIFI_MAX_THREAD_COUNT = 12; //默认WIFI的最大线程数量

	public static volatile int TCP_DEFAULT_WIFI_RESULT_QUEUE_COUNT = 1000; //WIFI的默认请求队列的最大数量

	public static volatile int TCP_DEFAULT_WIFI_HEART = 150000; //默认WIFi心跳

	/**
	 * TCP默认属性
	 */

	public static volatile int TCP_DEFAULT_WRITE_BUFFER_SIZE = 1024 * 128; // write buffer 长度

	public static volatile int TCP_DEFAULT_READ_BUFFER_SIZE = 1024 * 128; // read buffer 长度

	/**
	 * Passed as-is for SO_TRAFFIC_CLASS.
	 */
	public static volatile int TCP_DEFAULT_TRAFFIC_CLASS = 0x14; // 为SO_TRAFFIC_CLASS 设置值

	/**
	 * Backoff factor for resends, default 0.5.
	 */
	public static volatile float TCP_DEFAULT_BACKOFF_FACTOR = 0.5f; //重发扩展因子

	public static String TCP_SDK_VERSION_CODE = "v2.0.4.01"; //TCP版本号

	/**
	 * Host, port and carrier IP tables start as null and stay null until other code fills them.
	 */
	public static String[][] DOMAIN = null;

	public static List<String> PORTS = null;

	public static String[][] CHINAMOBILE_IPLIST = null;

	public static String[][] UNICOM_IPLIST = null;

	public static String[][] TELECOM_IPLIST = null;

	public static String[][] CAP_IPLIST = null;

	/**
	 * Defaults to true and, being volatile, can be switched at runtime.
	 */
	public static volatile boolean TCP_ADJUST_NETWORK_STATE = true; //默认true


}
