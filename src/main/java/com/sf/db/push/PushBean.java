/*
 * A plain serializable record for one push message, whose fields match the push_table columns that
 * PushDao writes and maps back in queryCursor; the field initialisers are the defaults for unset
 * values.
 */
package com.sf.db.push;

import java.io.Serializable;

/**
 * 接收到的push推送消息实体类<br>
 */
public class PushBean implements Serializable {


	static final long serialVersionUID = -5356411844588369485L;

	/**
	 * Assigned by the table's autoincrement key; it holds a value only on beans read back from a
	 * cursor.
	 */
	public int id = 0; ///< 自增id
	/**
	 * "-1" matches the default user id from ShareDataProviderHelper.
	 */
	public String userId = "-1"; ///< 用户id
	public long messageId = 0; ///<  消息id
	public long taskId = 0;  ///< 任务id
	public String source = ""; ///< 来源
	public int msgType = 0; ///< 消息类型
	public String title = ""; ///< 推送内容标题
	public String description = ""; ///< 推送内容摘要
	public int openType = 0; ///< 打开方式
	public String url = ""; ///< 打开时的url
	public String pkgContent = ""; ///<包裹体（json字段）
	public String content = ""; ///< 生成ack的字段
	public long timeStamp; ///< 时间戳
	public int status = 1; ///< 消息状态
	/**
	 * PushDao.add ignores this field and stores the insert time.
	 */
	public long timeMillions = 0; ///< 接收到消息的时间毫秒
	public String createTime = ""; ///< 创建时间
	public String sendTime = ""; ///< 发送时间
	public String serviceId = ""; ///< 显示通知栏的服务服务id
}
