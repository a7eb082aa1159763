/*
 * Write side of a line store: append a line, or move the file elsewhere.
 */
package com.sf.network.http.gather.xlog;

public interface Writer {
	/**
	 * 写一行log
	 */
	public boolean writeLine(String msg);

	/**
	 * 将原文件移动到指定目录并删除原文件
	 */
	public boolean move(String destPath);
}
