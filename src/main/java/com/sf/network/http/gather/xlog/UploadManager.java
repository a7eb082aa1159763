/*
 * Runs each upload as an HttpTask on a fixed pool of MAX_UPLOAD_THREAD_COUNT threads, sharing the
 * config's EventMaker and one HttpUploader.
 */
package com.sf.network.http.gather.xlog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//负责提交文件的上传任务
public class UploadManager {
	private final UploadInterface uploader;
	private final EventMaker maker;
	/**
	 * At most 5 tasks can wait in the queue; beyond that, submit throws RejectedExecutionException
	 * under the default policy.
	 */
	private ExecutorService executors=new ThreadPoolExecutor(Constant.MAX_UPLOAD_THREAD_COUNT, Constant.MAX_UPLOAD_THREAD_COUNT, 0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>(5));
	public static boolean UPLOAD_ENABLE=true;
	public UploadManager(UploadConfig config) {
		this.maker=config.eventMaker;
	 	this.uploader=new HttpUploader(config);
	}

	/**
	 * 线程池维护执行
	 */
	public void upload(FileEntity entity) {
		if(executors!=null) {
			executors.submit(new HttpTask(maker,uploader,entity));
		}
	}
	public void close()
	{
		if(executors!=null)
		{
			// shutdownNow interrupts running uploads; setting the pool to null makes later upload
			// calls do nothing.
			executors.shutdownNow();
			executors=null;
		}
	}
}
