/*
 * Reads and writes push messages for the current user through the ContentResolver and
 * PushProvider; only deleteBatch opens the database directly. Every query, update and delete
 * filters on the userId from ShareDataProviderHelper.getUserId at the moment of the call. Status
 * is an integer compared against TcpPushUtil.PushStatusEnum ordinals: the updates only raise it,
 * and the list queries take ranges up to a given ordinal. queryCursor turns each cursor into
 * PushBean objects and always closes it.
 */
package com.sf.db.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.sf.db.provider.PushProvider;
import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.util.TcpPushUtil;
import com.sf.utils.ManifestUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 接收到的push推送信息记录数据库操作<br>
 */
public class PushDao {

	protected Context mContext; ///< {@link Context}
	private static PushDao mPushDao; ///< {@link PushDao}

	/**
	 * 构造函数
	 *
	 * @param context {@link Context}
	 */
	private PushDao(final Context context) {
		mContext = context;
		// Fills PushProvider's static authority and base URI from the manifest when they are
		// unset; PushProvider.insert needs them, so getInstance must run before inserts go through
		// the provider.
		if (TextUtils.isEmpty(PushProvider.AUTHORITY) || PushProvider.CONTENT_URI_TEMP == null) {
			PushProvider.AUTHORITY = ManifestUtils.getPushPorviderAuth(mContext);
			PushProvider.CONTENT_URI_TEMP = Uri.parse("content://" + PushProvider.AUTHORITY
					+ "/item");
		}

	} // end of PushDao

	/**
	 * 获取单例实例<br>
	 * 
	 * @param context {@link Context}
	 * @return {@link PushDao}
	 */
	public static PushDao getInstance(final Context context) {
		// Lazy singleton built once with the application context; later calls ignore their context
		// argument.
		if (null == mPushDao) {
			synchronized (PushDao.class) {
				if (null == mPushDao) {
					mPushDao = new PushDao(context.getApplicationContext());
				}
			} // end of synchronized
		} // end of if
		return mPushDao;
	} // end of getInstance


	/**
	 * 获取所有未读消息<br>
	 *
	 * @return List<PushBean> 列表
	 */
	public List<PushBean> queryNotReadAll() {
		// Returns rows whose status is not above the IS_RECEIVE ordinal and whose userId equals
		// the stored user id.
		return queryCursor(mContext.getContentResolver().query(PushProvider.CONTENT_URI_TEMP,
				null, "status<=? and userId=?",
				new String[] {
						"" + TcpPushUtil.PushStatusEnum.IS_RECEIVE.ordinal(),
						"" + ShareDataProviderHelper.getUserId(mContext) }, null));
	} // end of queryNotReadAll


	/**
	 * 查找所有列表<br>
	 * 
	 * @return List<PusBean>
	 */
	public List<PushBean> queryAll() {
		// Same filter as queryNotReadAll but with the IS_READ ordinal as the upper limit.
		return queryCursor(mContext.getContentResolver().query(PushProvider.CONTENT_URI_TEMP,
				null, "status<=? and userId=?",
				new String[] {
						"" + TcpPushUtil.PushStatusEnum.IS_READ.ordinal(),
						"" + ShareDataProviderHelper.getUserId(mContext) }, null));
	} // end of queryAll


	/**
	 * 获取单条消息内容<br>
	 * 
	 * @param messageId 消息id
	 * @param taskId 任务id
	 * @return {@link PushBean}
	 */
	public PushBean queryById(final long messageId, final long taskId) {
		// messageId and taskId are text columns; add stores the longs as their decimal text, so
		// the bound strings such as "123" compare equal.
		List<PushBean> list = queryCursor(mContext.getContentResolver().query(
				PushProvider.CONTENT_URI_TEMP, null, "messageId=? and taskId=? and userId=?",
				new String[] { "" + messageId, "" + taskId,
						"" + ShareDataProviderHelper.getUserId(mContext) }, null));
		// Returns null when nothing matches; when several rows match, the first in cursor order
		// wins.
		return (list == null || list.size() <= 0) ? null : list.get(0);
	}


	/**
	 * 通过推送时间查找列表<br>
	 *
	 * @param endTimeMillions 结束时间毫秒
	 * @return List<PushBean>
	 */
	public List<PushBean> queryByTime(final long endTimeMillions) {
		// timeMillions is the insert time set by add, and the test is strict; passing now minus
		// 86,400,000 returns rows stored more than a day ago.
		return queryCursor(mContext.getContentResolver().query(
				PushProvider.CONTENT_URI_TEMP, null, "timeMillions< ? and userId =? ",
				new String[] { "" + endTimeMillions,
						"" + ShareDataProviderHelper.getUserId(mContext) }, null));
	}  // end of queryByTime


	/**
	 * 通过id更新接收<br>
	 * 
	 * @param messageId {@link PushBean#messageId}
	 * @param taskId {@link PushBean#taskId}
	 * @return int 更新记录个数
	 */
	public int updateLocalAck(final long messageId, final long taskId) {
		// -1 means the update threw; 0 means no row matched, for example because the status was
		// already at or above the target.
		int count = -1;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("status", TcpPushUtil.PushStatusEnum.IS_RECEIVE.ordinal());
			
			// The status<? guard makes the change one-way: rows already at or above the IS_RECEIVE
			// ordinal are left unchanged.
			count = mContext.getContentResolver().update(
					PushProvider.CONTENT_URI_TEMP,//
					contentValues,//
					"messageId=? and taskId=? and status<? and userId=?",//
					new String[] { "" + messageId, "" + taskId,//
							"" + TcpPushUtil.PushStatusEnum.IS_RECEIVE.ordinal(),
							"" + ShareDataProviderHelper.getUserId(mContext) });//
		} catch (Exception e) {

		}

		return count;
	}


	/**
	 * 通过id更新已读<br>
	 *
	 * @param messageId {@link PushBean#messageId}
	 * @param taskId {@link PushBean#taskId}
	 * @return int 更新记录个数
	 */
	public int updateLocalIsRead(final long messageId, final long taskId) {
		int count = -1;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("status", TcpPushUtil.PushStatusEnum.IS_READ.ordinal());
			
			// The same one-way guard as updateLocalAck, this time with the IS_READ ordinal as both
			// the new value and the limit.
			count = mContext.getContentResolver().update(
					PushProvider.CONTENT_URI_TEMP,//
					contentValues,//
					"messageId=? and taskId=? and status<? and userId=?",//
					new String[] { "" + messageId, "" + taskId,//
							"" + TcpPushUtil.PushStatusEnum.IS_READ.ordinal(),
							"" + ShareDataProviderHelper.getUserId(mContext) });//
		} catch (Exception e) {

		}

		return count;
	}


	/**
	 * 向数据库中添加一条推送数据<br>
	 * 
	 * @param bean {@link PushBean}
	 */
	public long add(final PushBean bean) {
		ContentValues values = new ContentValues();
		values.put("messageId", bean.messageId);//
		values.put("content", bean.content);//
		values.put("status", bean.status);//
		values.put("msgType", bean.msgType);//
		values.put("title", bean.title);//
		values.put("description", bean.description);//
		values.put("openType", bean.openType);//
		values.put("url", bean.url);//
		values.put("pkgContent", bean.pkgContent);//
		values.put("taskId", bean.taskId);//
		values.put("userId", bean.userId);// 归属用户
		// The stored time is the moment of insertion, not bean.timeMillions; queryByTime filters
		// on it.
		values.put("timeMillions",Calendar.getInstance().getTimeInMillis());//
		values.put("createTime", bean.createTime);//
		values.put("sendTime", bean.sendTime);//
		values.put("source", bean.source);//
		values.put("serviceId", bean.serviceId);//
		// 通过contentResolver添加数据
		Uri uri = mContext.getContentResolver().insert(PushProvider.CONTENT_URI_TEMP, values);
		if (uri == null) {
			return -1;
		}
		// The last path segment is the row id that PushProvider.insert appended, e.g. .../item/7
		// gives 7; a missing segment gives -1.
		return Integer.parseInt(
					TextUtils.isEmpty(uri.getLastPathSegment()) ? "-1" : uri.getLastPathSegment());
	} 

	/**
	 * 删除一条数据<br>
	 * 
	 * @param messageId {@link com.sf.db.push.PushBean#messageId}
	 * @param taskId {@link com.sf.db.push.PushBean#taskId}
	 * @return long 删除的数量
	 */
	public long delete(final long messageId, final long taskId) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("messageId=?").append(" and ").append("taskId =?");
			sb.append(" and  ").append("userId=?");
			// Any failure, including an unset URI or a provider error, is caught and reported as
			// -1.
			return mContext.getContentResolver().delete(PushProvider.CONTENT_URI_TEMP, sb.toString(),
					new String[] { messageId + "", taskId + "",
							"" + ShareDataProviderHelper.getUserId(mContext) });

		} catch (Throwable e1) {
			return -1;
		}
	}  // end of delete


	/**
	 * 批量删除数据<br>
	 * 
	 * @param list 要删除的实体列表
	 */
	public void deleteBatch(final List<PushBean> list) {
		// Opens a transaction on the shared helper's database while each delete goes through the
		// provider; an exception skips setTransactionSuccessful, so the transaction is ended
		// without being marked successful.
		SQLiteDatabase db = PushDatabaseHelper.getInstance(mContext).getWritableDatabase();
		db.beginTransaction();// 开始事务
		try {
			for (PushBean bean : list) {
				delete(bean.messageId, bean.taskId);
			} // end of for
			db.setTransactionSuccessful();// 事务成功
		} catch (Exception e) {
		} finally {
			db.endTransaction();// 结束事务
		}
	}  // end of deleteBatch

	/**
	 * 读取游标信息<br>
	 *
	 * @param cursor {@link Cursor}
	 * @return List<PushBean> 列表
	 */
	private List<PushBean> queryCursor(final Cursor cursor) {
		// A null cursor or no rows gives an empty list. A missing column or a read error stops the
		// loop and returns the beans built so far.
		List<PushBean> list = new ArrayList<PushBean>();
		try {
			if (null != cursor) {
				while (cursor.moveToNext()) {
					// 把游标中的信息获取出来放到对象中去
					PushBean bean = new PushBean();
					bean.id = cursor.getInt(cursor.getColumnIndex("id"));
					bean.messageId = cursor.getLong(cursor.getColumnIndex("messageId"));
					bean.content = cursor.getString(cursor.getColumnIndex("content"));
					bean.taskId = cursor.getLong(cursor.getColumnIndex("taskId"));
					bean.status = cursor.getInt(cursor.getColumnIndex("status"));
					bean.userId = cursor.getString(cursor.getColumnIndex("userId")); // 用户id
					bean.msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
					bean.title = cursor.getString(cursor.getColumnIndex("title"));
					bean.description = cursor.getString(cursor.getColumnIndex("description"));
					bean.url = cursor.getString(cursor.getColumnIndex("url"));
					bean.openType = cursor.getInt(cursor.getColumnIndex("openType"));
					bean.pkgContent = cursor.getString(cursor.getColumnIndex("pkgContent"));
					bean.timeMillions = cursor.getLong(cursor.getColumnIndex("timeMillions"));
					bean.createTime = cursor.getString(cursor.getColumnIndex("createTime"));
					bean.sendTime = cursor.getString(cursor.getColumnIndex("sendTime"));
					bean.source = cursor.getString(cursor.getColumnIndex("source"));
					bean.serviceId = cursor.getString(cursor.getColumnIndex("serviceId"));
					
					list.add(bean);
				}
			}// end of if
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		
		return list;
	} // end of queryCursor
}
