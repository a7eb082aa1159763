/*
 * Copies the configured directory and upload interval into the shared Constant fields, then builds
 * the FileManager that addEvent and close delegate to. The Constant fields are set before that
 * construction.
 */
package com.sf.network.http.gather.xlog;

public class ScheduleService {

	private final FileManager fileManger;
	public ScheduleService(UploadConfig config) {
		if(config.uploadDir!=null) {
			Constant.UPLOAD_PATH = config.uploadDir + "/gather/upload";
			Constant.EVENT_PATH = config.uploadDir + "/gather/event";
			Constant.SUCCESS_PATH = config.uploadDir + "/gather/success";
		}
		// An interval of 0 leaves the existing Constant value in place.
		if(config.uploadInterVal!=0) {
			Constant.DO_UPLOAD_INTERVAL=config.uploadInterVal;
		}
		fileManger=new FileManager(config);
	}
	public void addEvent(EventEntity entity)
	{
		fileManger.add(entity);
	}
	public void close()
	{
		if(fileManger!=null)
			fileManger.close();
	}
}
