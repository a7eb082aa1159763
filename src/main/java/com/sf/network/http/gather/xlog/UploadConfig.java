package com.sf.network.http.gather.xlog;

/**
 * 配置项
 */
public class UploadConfig {
	public static final String TAG="uploadLog";
	/**
	 * Milliseconds: 3600*24*1000 = 86,400,000.
	 */
	public long remainTime=(3600*24*1000);//默认24小时
	public long remainMaxCount=1000000;//一天内的最大允许量默认1百w
	public int uploadInterVal;//上传线程扫描时间间隔
	public boolean isUploadMode=true;//是否上传文件模式，
	public String uploadDir;//指定文件上传目录
	public String serverUrl;//上传的地址
	public EventMaker eventMaker;//自定义事件转换器
	public long connectTimeout=10;//连接超时
	public long readTimeout=10;//读超时
	public long writeTimeout=50;//写超时
	/**
	 * 3 retries means up to 4 requests in total.
	 */
	public int retryCount=3;//重试次数
	public boolean isHttpsSafe =false;//是否使用https证书校验
}
