/*
 * Downloads files through a request queue and a shared three-thread downloader, tracking running
 * downloads by URL so a repeated request resumes instead of restarting. The singleton keeps queue
 * and downloader in static fields: the Handler variant of getInstance rebuilds them with a status
 * handler and raises a flag, and the next plain getInstance call rebuilds them without one and
 * lowers it. downLoadFile skips work when the target file exists, and the listener it registers
 * removes the URL from taskMap on success, error or cancel before forwarding the event.
 */
package com.sf.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.sf.download.net.NdDownloadTask;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.sf.download.net.NdNetroid;
import com.sf.download.net.NdRequestQueue;
import com.sf.download.toolbox.NdFileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownLoadFileWrapper {

	/**
	 * Keyed by URL; an entry lives from submission until the download succeeds, fails, is
	 * cancelled or is discarded.
	 */
	private Map<String, NdDownloadTask> taskMap = new HashMap<String, NdDownloadTask>();
	/**
	 * Ends with a slash because paths below join directory and file name by string concatenation.
	 */
	final String DEFAULT_SAVE_DIR = Environment.getExternalStorageDirectory() + "/sfnp/down/";
	final static int MAX_DOWN_THREAD_NUM = 3;
	private static DownLoadFileWrapper instance;
	private Context mContext;
	/**
	 * Starts true, is cleared by the first plain getInstance, and is set by every Handler
	 * getInstance call.
	 */
	private static boolean isChangeDelivery = true; // 是否需要重新创建请求队列
	static NdFileDownloader mDownloder;
	static NdRequestQueue queue;

	private DownLoadFileWrapper(Context context) {
		mContext = context.getApplicationContext();
		queue = NdNetroid.newRequestQueue(mContext, null);
		mDownloder = new NdFileDownloader(queue, MAX_DOWN_THREAD_NUM);
	}
	private DownLoadFileWrapper(Context context, Handler statusHandler) {
		mContext = context.getApplicationContext();
		queue = NdNetroid.newRequestQueue(mContext, statusHandler, null);
		mDownloder = new NdFileDownloader(queue, MAX_DOWN_THREAD_NUM);
	}

	public static DownLoadFileWrapper getInstance(Context context) {

		synchronized (DownLoadFileWrapper.class) {
			if (instance == null) {
				synchronized (DownLoadFileWrapper.class) {
					instance = new DownLoadFileWrapper(context);
					// A fresh instance already has a handler-free queue, so no rebuild is pending.
					setChangeDeliveryFlag(false);
				}
			} else {

				// True only after a Handler getInstance call; swaps back to a queue with no status
				// handler.
				if (getChangeDeliveryFlag()) {
					queue = NdNetroid.newRequestQueue(context, null);
					mDownloder = new NdFileDownloader(queue,
							MAX_DOWN_THREAD_NUM);
					setChangeDeliveryFlag(false);
				}
			}
			return instance;
		}
	}
	public static DownLoadFileWrapper getInstance(Context context,Handler statusHandler) {
	
		synchronized (DownLoadFileWrapper.class) {
			// Set first so the next plain getInstance rebuilds the queue without this handler.
			setChangeDeliveryFlag(true);
			
			if (instance == null) {
				synchronized (DownLoadFileWrapper.class) {
					instance = new DownLoadFileWrapper(context,statusHandler);
				}			
			} else {
				// The existing instance keeps its taskMap; only later downloads use the new
				// downloader, since each call reads the static mDownloder.
				queue = NdNetroid.newRequestQueue(context, statusHandler, null);
				mDownloder = new NdFileDownloader(queue,
						MAX_DOWN_THREAD_NUM);
			}		
			return instance;
		}
	}

	private static boolean getChangeDeliveryFlag() {
		return isChangeDelivery;
	}

	private static void setChangeDeliveryFlag(boolean flag) {
		isChangeDelivery = flag;
	}

	public void downLoadFile(final String fileUrl, final String saveFileName,
			final NdListener listener) {

		downLoadFile(fileUrl, DEFAULT_SAVE_DIR, saveFileName, listener);
	}

	public void downLoadFile(final String fileUrl, String fileDir,
			final String saveFileName, final NdListener listener) {

		//当外部的filedir 不存在时，需要创建文件夹
		File savePath=new File(fileDir);
		if (!savePath.exists()) {
			boolean isCreateSuccess = savePath.mkdirs();
			
			Log.d("downLoadFile", "create download dir isSuccess: "
					+ Boolean.toString(isCreateSuccess));
		}
		
		
		// 检测文件是否存在
		File file = new File(fileDir, saveFileName);
		// An existing file counts as done: the listener gets onSuccess(null) and nothing is
		// queued.
		if (file.exists()) {
			if (null != listener) {
				listener.onSuccess(null);
			}
			return;
		}

		// 已有下载任务时继续下载
		NdDownloadTask downloadTask = taskMap.get(fileUrl);
		// A repeat request only resumes; the listener passed now is not attached, so events still
		// reach the first call's listener.
		if (null != downloadTask) {
			downloadTask.controller.resume();
			return;
		}

		// 没有下载任务时，重新创建
		NdDownloadTask newTask = new NdDownloadTask(saveFileName, fileUrl);

		// fileDir + saveFileName is plain concatenation, so fileDir must end with a separator,
		// unlike the File(dir, name) check above.
		newTask.controller = mDownloder.add(fileDir + saveFileName, newTask.url,
				new NdListener<Void>() {

					@Override
					public void onSuccess(Void response) {
						taskMap.remove(fileUrl);

						if (null != listener) {
							listener.onSuccess(response);
						}
					}

					@Override
					public void onError(NdError error) {

						taskMap.remove(fileUrl);
						if (null != listener) {
							listener.onError(error);
						}
					}

					@Override
					public void onCancel() {

						taskMap.remove(fileUrl);
						if (null != listener) {
							listener.onCancel();
						}
					}

					@Override
					public void onProgressChange(long fileSize,
							long downloadedSize) {
						if (null != listener) {
							listener.onProgressChange(fileSize, downloadedSize);
						}
					}
				});

		taskMap.put(fileUrl, newTask);

	}

	public boolean pauseDownLoadFile(String fileUrl) {
		NdDownloadTask downloadTask = taskMap.get(fileUrl);
		if (null != downloadTask) {
			// The task stays in taskMap, so a later downLoadFile for this URL resumes it.
			return downloadTask.controller.pause();
		}
		return false;
	}

	public boolean discardDownLoadFile(String fileUrl) {
		NdDownloadTask downloadTask = taskMap.get(fileUrl);
		if (null != downloadTask) {

			// Removed before discarding, so the URL is free for a new task even if discard returns
			// false.
			taskMap.remove(fileUrl);
			return downloadTask.controller.discard();
		}
		return false;
	}

	// 检测文件是否存在
	public String checkFileIsExist(String fileName) {

		return checkFileIsExist(DEFAULT_SAVE_DIR, fileName);
	}

	public String checkFileIsExist(String fileDir, String fileName) {

		// 检测文件是否存在
		String fullFileName = fileDir + fileName;
		File file = new File(fullFileName);
		if (file.exists()) {
			return file.toString();
		}

		return "";
	}
}
