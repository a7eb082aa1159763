/*
 * Process-wide list of file names being uploaded. Vector synchronizes each call, duplicates are
 * kept, and remove drops one occurrence.
 */
package com.sf.network.http.gather.xlog;

import java.util.Vector;

public class UploadingFileNameUtil {
	/**
	 * 多线程操作同步
	 */
	private static Vector<String> fileNames=new Vector<String>();
	public static boolean contains(String filename){
		return fileNames.contains(filename);
	}
	public static void add(String filename){
		fileNames.add(filename);
	}
	public static void remove(String filename){
		fileNames.remove(filename);
	}
	public static int size(){
		return fileNames.size();
	}
}
