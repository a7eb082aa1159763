/*
 * Appends event text to a randomly named .csv file in the event directory. To rotate, it closes
 * that file, moves every event file into the upload directory and opens a fresh file. Scanning the
 * upload directory parses each file into EventEntity objects and hands them to a callback, using
 * the shared UploadingFileNameUtil list so no file is dispatched twice. count and length describe
 * the current batch and are reset on each rotation. init must run first, since it creates the
 * directories and the writer that insert uses.
 */
package com.sf.network.http.gather.xlog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NormalFileImpl implements FileInterface {
	private BufferedWriter bufferedWriter = null;
	private File eventDir;
	private File uploadDir;
	private FileOutputStream fos;
	private File curFile;
	private OutputStreamWriter osw;
	private long length;
	private int count;
	/**
	 * 中级入口，批量使用直接调用该方法即可
	 */
	@Override
	public boolean insert(String msg) {
		try {
			bufferedWriter.write(msg);
			// Flushing after each message keeps curFile.length() in step with what was inserted;
			// count grows only after a successful write.
			bufferedWriter.flush();
			count++;
		} catch (IOException e) {
			e.printStackTrace();
			closeFile();
			return false;
		}
		return true;
	}

	/**
	 * 中级出口，获取当前log文件的大小
	 */
	@Override
	public long getCurFileLength() {
		if (curFile != null) {
			length = curFile.length();
		}
		return length;
	}
	/**
	 * 获取当前批次大小 中级出口，
	 */
	@Override
	public int getCurFileBatchSize() {
		return count;
	}

	/**
	 * 中级入口事件，把event目录下的文件移动到upload目录中去，方便后续消费
	 */
	@Override
	public int moveEventFile2Upload() {
		int fileNum = 0;
		// The condition reduces to "a current file exists and is empty", and then nothing is
		// moved; on the first call curFile is null, so leftover event files are moved and a writer
		// is opened.
		if (curFile != null && (curFile == null || curFile.length() <= 0)) {
		} else {
			makeTmpPath();
			closeFile();
			fileNum = moveEventFile2UploadInner();
			createFile();
		}
		// The counters are reset even when the rotation was skipped.
		count=0;
		length=0;
		return fileNum;
	}

	@Override
	public void scanUploadData(UploadFileDataCallBack cb) {
		File[] files = uploadDir.listFiles();
		if (files != null && files.length > 0) {
			// 对同一个文件只触发一次上传行为，正在上传的文件跳过
			for (File file : files) {
				// Empty upload files are removed rather than dispatched.
				if (file.length() == 0) {
					file.delete();
					continue;
				}
				if (UploadingFileNameUtil.contains(file.getName())) {
					continue;
				}
				FileEntity entity=new FileEntity(readData(file),file);
				if (cb != null) {
					// The name is recorded before the callback runs, so later scans skip this file
					// until its name is removed from the list.
					UploadingFileNameUtil.add(entity.file.getName());
					cb.onUploadFileData(entity);
					// Example: with MAX_UPLOAD_THREAD_COUNT 3 and three names recorded,
					// freeThreads is 0 and the scan stops, leaving the other files for the next
					// scan.
					int freeThreads=Constant.MAX_UPLOAD_THREAD_COUNT-UploadingFileNameUtil.size();
					if(freeThreads<=0){
						return;//线程池处理不过来了
					}
				}
			}
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		moveEventFile2Upload();
	}

	/**
	 * 创建临时文件
	 */
	private void createFile() {
		closeFile();
		curFile = new File(eventDir, generateTmpFileName());
		try {
			fos = new FileOutputStream(curFile);
			osw = new OutputStreamWriter(fos, "UTF-8");
			bufferedWriter = new BufferedWriter(osw);
		} catch (IOException e) {
			e.printStackTrace();
			closeFile();
		}
	}



	/**
	 * 安全释放资源
	 */
	@Override
	public void closeFile() {
		// A field is set to null only if its close succeeds; closing the BufferedWriter also
		// closes osw and fos beneath it.
		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
				bufferedWriter.close();
				bufferedWriter = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (osw != null) {
			try {
				osw.close();
				osw = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (fos != null) {
			try {
				fos.close();
				fos = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private List<EventEntity> readData(File file) {
		List<EventEntity> entities = new ArrayList<EventEntity>();
		InputStreamReader isr = null;
		BufferedReader br = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);
			String line = "";
			while ((line = br.readLine()) != null) {
				// Example: "click%1500" yields EventEntity("click", 1500); "a%b%c" is skipped, and
				// so is "click%", because split drops the trailing empty part.
				String[] s = line.split("%");
				if (s != null && s.length == 2) {
					entities.add(new EventEntity(s[0], Long.parseLong(s[1])));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			FileUtils.closeStreamSafely(br);
			FileUtils.closeStreamSafely(isr);
			FileUtils.closeStreamSafely(fis);
		}
		return entities;
	}

	/**
	 * 确保文件目录存在
	 */
	private void makeTmpPath() {
		// The directories are read from Constant only on the first call; later changes to those
		// paths are not picked up.
		if (eventDir == null) {
			this.eventDir = new File(Constant.EVENT_PATH);
		}
		if (uploadDir == null) {
			this.uploadDir = new File(Constant.UPLOAD_PATH);
		}

		if (!eventDir.exists()) {
			eventDir.mkdirs();
		}
		if (!uploadDir.exists()) {
			uploadDir.mkdirs();
		}
	}

	/**
	 * 把事件目录下的文件拷贝到待上传区
	 */
	private int moveEventFile2UploadInner() {
		if (bufferedWriter != null) {
			try {//把缓存的刷一次盘
				bufferedWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		File[] tmps = eventDir.listFiles();
		int fileNum = 0;
		if (tmps != null && tmps.length > 0) {
			for (File tmp : tmps) {
				File file = new File(uploadDir, tmp.getName());
				// Every listed file is counted, even one whose copy fails; such a file stays in
				// the event directory for the next rotation.
				fileNum++;
				if (FileUtils.copyFile(tmp, file)) {
					tmp.delete();
				}
			}
		}
		return fileNum;
	}

	private String generateTmpFileName() {
		// Yields 32 hex characters from a random UUID, so names are practically unique across
		// rotations.
		return UUID.randomUUID().toString().replaceAll("-", "") + ".csv";
	}
}
