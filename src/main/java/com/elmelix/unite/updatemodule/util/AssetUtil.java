/*
 * Recursively copies an asset path to a filesystem path. Directories are recreated with mkdirs and
 * each file is streamed in 1 KB chunks. Every error is only printed, so callers cannot tell
 * whether the copy finished.
 */
package com.elmelix.unite.updatemodule.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetUtil {

	/**
	 * 将 assets 中的文件或目录复制到指定路径下
	 *
	 * @param oldPath assets 中的路径
	 * @param newPath 复制后的目标路径
	 */
	public static void copyFilesFassets(Context context, String oldPath, String newPath) {
		try {
			String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
			// An empty asset directory also lists no names, so it lands in the file branch, where
			// open fails and the exception is printed.
			if (fileNames.length > 0) {//如果是目录
				File file = new File(newPath);
				file.mkdirs();//创建目标目录
				for (String fileName : fileNames) {
					copyFilesFassets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
				}
			} else {//如果是文件
				InputStream is = context.getAssets().open(oldPath);
				FileOutputStream fos = new FileOutputStream(new File(newPath));
				byte[] buffer = new byte[1024];
				int byteCount = 0;
				while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
					fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
				}
				fos.flush();//刷新缓冲区
				is.close();
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
