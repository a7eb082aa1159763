/*
 * Keeps, per logged-in account, a settings-database string of pushed message entries and a second
 * string of clicked entries, each keyed by a fixed prefix plus the current user id. Entries look
 * like msgId_taskId_status (clicked ones msgId_taskId) and sit between commas, so edits work by
 * plain substring replace. A lazily created singleton serialises edits of the message string on
 * the static mLock, and because Java monitors are reentrant the edit methods can call
 * getPushMsgIds while holding it. getPushMsgIdsForConnect instead builds a short list from PushDao
 * and keeps the beans it used for getConnIdsCache.
 */
package com.sf.db.push;

import android.content.Context;
import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.utils.CommonUtil;
import com.sf.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按当前登录账号保存推送msg_id及已点击标识
 */
public class SavePushIdHelper {

	/**
	 * Separates fields inside one entry, e.g. 5_7_1 for message 5, task 7, status 1.
	 */
	public final static String SPLIT_RUNG = "_";
	/**
	 * Separates entries; stored strings begin and end with it, e.g. ",5_7_1,6_8_0,".
	 */
	public final static String SPLIT_COMMA = ",";
	public static String SETTING_PUSH_KEY = "PUSH_MESSAGE_IDS";// 当前登录账号推送id
	public static String PUSH_IS_CLCICK = "push_is_click";
	/**
	 * mLock是一个用于加锁的对象，该对象使用static修饰
	 */
	private static final Object mLock = new Object();
	/**
	 * Volatile so the unlocked null check in getInstance sees a fully built object.
	 */
	private static volatile SavePushIdHelper instance = null;
	/**
	 * Only the context from the first getInstance call is kept; later calls' contexts are ignored.
	 */
	private Context mContext;
	//存储连接标识时的临时缓存
	private List<PushBean> connectListCache = new ArrayList<PushBean>();
	/** 推送存储的msg_id长度在1万以内 */
	private static final int SETTINGDBMSGLENGTH = 1 * 10000;

	private SavePushIdHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * 双重检查加锁单例保存的msg_id
	 * 
	 * @param context
	 *            context
	 * @return SavePushIdHelper对象
	 */
	public static SavePushIdHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (mLock) {
				if (instance == null) {
					instance = new SavePushIdHelper(context);
				}
			}

		}

		return instance;

	}

	/**
	 *			 获取Preference中存放的所有msgid的Id。
	 * @param userid
	 *            本地登录账号
	 */
	public String getPushMsgIds(String userid) {

		try {
			synchronized (mLock) { 
				// Null means the current account, and "-1" (logged out) empties the stored string
				// first; the key below always uses the current account, not the passed userid.
				if (null == userid) {
					userid = ShareDataProviderHelper.getUserId(mContext);
				}

				if ((!TextUtils.isEmpty(userid))) {
					if ("-1".equals(userid)) {
						clearPushMsgIds();
					}
				}

				String msgIds = CommonUtil.getSettingDb(mContext,
						SETTING_PUSH_KEY
								+ ShareDataProviderHelper.getUserId(mContext));
				// 超出长度时只保留后半部分
				if (msgIds.length() > SETTINGDBMSGLENGTH) {
					// Cuts at the first comma at or after index 5000, so the kept part starts on
					// an entry boundary. If no comma follows, indexOf gives -1, substring throws
					// and the catch returns "". The shortened value is only persisted when a
					// caller saves it back.
					msgIds = msgIds.substring(msgIds.indexOf(SPLIT_COMMA,
							SETTINGDBMSGLENGTH / 2));
				}

				if (TextUtils.isEmpty(msgIds)) {
					return "";
				}

				return msgIds;
			}
			
		} catch (Throwable e) {
			return "";
		}

	}
	
	public String getPushMsgIdsForConnect() {
		// Read outside the lock; "-1" returns "" and leaves the cache untouched.
		String userid = ShareDataProviderHelper.getUserId(mContext);

		if ((!TextUtils.isEmpty(userid))) {
			// 退出登录后 不再添加msg
			if ("-1".equals(userid)) {

				return "";
			}
		}

		synchronized (mLock) {
			StringBuffer sb = new StringBuffer();

			try {
				connectListCache.clear();

				List<PushBean> list = PushDao.getInstance(mContext).queryAll();
				if (list != null && list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						// Breaks once i exceeds 10, so at most 11 beans (indices 0 to 10) are
						// sent.
						if (i > 10) {
							break;
						}
						PushBean bean = list.get(i);
						// Only the first entry gets a leading comma and every entry ends with one,
						// giving ",5_7_1,6_8_0,".
						if (i < 1) {
							sb.append(SPLIT_COMMA);// 开始添加逗号
						}
						sb.append(StringUtils.INSTANCE.stringConcat(bean.messageId, SPLIT_RUNG, bean.taskId, SPLIT_RUNG, bean.status, SPLIT_COMMA));
						connectListCache.add(bean);
					}
				}
			} catch (Throwable e) {
			}

			return sb.toString();
		}

	}
	public List<PushBean> getConnIdsCache(){
		// Returns the live list, which the next getPushMsgIdsForConnect call clears and refills.
		return connectListCache;
	}

	/**
	 * 将更新后的msgids，保存到Preference中。
	 * 
	 * @param msgIds
	 *            需要保存的字符串
	 */
	private void savePushMsgIds(String msgIds) 
	{
		CommonUtil.putSettingDb(mContext, SETTING_PUSH_KEY
				+ ShareDataProviderHelper.getUserId(mContext), msgIds);

	}	

	/**
	 * 删除字符串在Preference中存储的Value对应字符串中的，msgId的值。
	 * 
	 * @param msgId
	 *            需要删除的消息ID。
	 */
	public void removePushMsgId(String msgId) {
		
		synchronized (mLock) {
			try {
				String ids = getPushMsgIds(null);
				// Each ",msgId" becomes a single comma: ids ",5_7_1,6_8_0," with msgId "5_7_1"
				// gives ",,6_8_0,".
				ids = ids.replace(StringUtils.INSTANCE.stringConcat(SPLIT_COMMA, msgId), SPLIT_COMMA);
				CommonUtil.putSettingDb(mContext, SETTING_PUSH_KEY
						+ ShareDataProviderHelper.getUserId(mContext), ids);
			} catch (Throwable e) {
			}
		}
		
	}
	
	/**
	 * 清空当前账号保存的msgId列表
	 * 
	 */
	public void clearPushMsgIds() {
		synchronized (mLock) {
			CommonUtil.putSettingDb(mContext, SETTING_PUSH_KEY
					+ ShareDataProviderHelper.getUserId(mContext), "");
		}
	}

	/**
	 * 保存一条的msgId
	 * 
	 * @param msgId
	 *            从服务向本地发送的推送消息中提取出来的msgId
	 */
	public void addPushMsgId(String msgId) {
		
		synchronized (mLock) {
			String msgIds = getPushMsgIds(null);
			// msgId is appended unchanged, so the caller must supply the separators of the stored
			// format.
			savePushMsgIds(msgIds + msgId);
		}	
	}	
	
	public void updatePushMsgId(long msgId, long taskId, int type, int status) {
		
		synchronized (mLock) {
			try {
				String ids = getPushMsgIds(null);
				// For msgId 5, taskId 7, type 1, status 2 this builds ",5_7_" and the replace
				// turns ",5_7_1" into ",5_7_2"; type is matched as the stored third field.
				String oldMsgId = StringUtils.INSTANCE.stringConcat(SPLIT_COMMA, msgId, SPLIT_RUNG, taskId, SPLIT_RUNG);
				ids = ids.replace(StringUtils.INSTANCE.stringConcat(oldMsgId, type), StringUtils.INSTANCE.stringConcat(oldMsgId, status));
				savePushMsgIds(ids);
			} catch (Throwable e) {
			}
		}
		
	}
	
	/**
	 * 保存已经点击跳转的id标识
	 */
	public void addPushItemIsClick(long msgId,long taskId) 
	{
		synchronized (mLock) 
		{
			String userId = ShareDataProviderHelper.getUserId(mContext);
			String key = PUSH_IS_CLCICK + userId;
			String ids = getPushIsClickIds();

			// 添加id标识的内容
			String addItem = StringUtils.INSTANCE.stringConcat(msgId, SPLIT_RUNG, taskId);

			// 当前需要拼装的id标识id字符串
			StringBuilder sb = new StringBuilder();
			// An empty list gets both delimiters, e.g. ",5_7,"; later adds append "6_8," to give
			// ",5_7,6_8,", skipping items already contained.
			if (TextUtils.isEmpty(ids)) 
			{
				String newMsgId = StringUtils.INSTANCE.stringConcat(SPLIT_COMMA, addItem, SPLIT_COMMA);
				sb.append(newMsgId);
			} else 
			{
				sb.append(ids);
				if (!ids.contains(addItem))
				{
					String newMsgId = StringUtils.INSTANCE.stringConcat(addItem, SPLIT_COMMA);
					sb.append(newMsgId);
				}
			}

			String newIds = sb.toString();
			CommonUtil.putSettingDb(mContext, key, newIds);
		}
	}
	
	/**
	 * 删除点击跳转的id标识
	 */
	public void delPushItemIsClick(long msgId,long taskId)
	{
		synchronized (mLock) 
		{
			String userId = ShareDataProviderHelper.getUserId(mContext);
			String key = PUSH_IS_CLCICK + userId;
			String ids = getPushIsClickIds();
			
			String addItem = StringUtils.INSTANCE.stringConcat(msgId, SPLIT_RUNG, taskId);
			StringBuilder sb = new StringBuilder();
			
			// Removing ",5_7," from ",5_7,6_8," leaves ",6_8,"; when no underscore remains no
			// entry is left, so an empty string is stored instead of a lone comma.
			ids = ids.replace(StringUtils.INSTANCE.stringConcat(SPLIT_COMMA, addItem, SPLIT_COMMA), SPLIT_COMMA);
			if (ids.contains("_"))
			{
				sb.append(ids);
			}
			
			String newIds = sb.toString();
			CommonUtil.putSettingDb(mContext, key, newIds);
			
		}	
	}
	
	/**
	 * 获取保存的已经点击跳入的推送id
	 */
	public String getPushIsClickIds()
	{
		String userId = ShareDataProviderHelper.getUserId(mContext);
		String key = PUSH_IS_CLCICK + userId;
		return CommonUtil.getSettingDb(mContext, key);
	}
	
	/**
	 * 清空保存的标识id列表
	 */
	public void clearPushIsClickIds()
	{
		String userId = ShareDataProviderHelper.getUserId(mContext);
		String key = PUSH_IS_CLCICK + userId;
		CommonUtil.putSettingDb(mContext, key, "");
	}
	
}
