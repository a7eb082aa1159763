/*
 * Static helpers that copy or delete a file or a directory tree, returning a boolean result and
 * printing progress to the console. copyGeneralFile and deleteGeneralFile check what the path is
 * and dispatch to the private routines. copyDirectory recurses into copyFile and itself, and
 * deleteDirectory recurses into deleteFile and itself. I/O errors during a file copy are swallowed
 * and reported as false.
 */
package com.sf.fengya.logutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileOperator {

	/**
	 * 复制文件或文件夹
	 * 
	 * @param src
	 *            源文件或源文件夹的绝对路径
	 * @param dest
	 *            目标文件或目标文件夹的绝对路径
	 * @param isRecursive
	 *            是否递归复制文件夹
	 * @return 复制成功返回true，否则返回false。
	 */
	public static boolean copyGeneralFile(String src, String dest, boolean isRecursive) {
		// A directory with isRecursive false matches neither branch and yields false.
		boolean flag = false;
		File srcFile = new File(src);
		if (!srcFile.exists()) {
			System.out.println("源文件或源文件夹不存在!");
			return flag;
		}
		if (srcFile.isFile()) {
			System.out.println("下面进行文件复制!");
			flag = copyFile(src, dest);
		} else if (srcFile.isDirectory() && isRecursive) {
			System.out.println("下面进行文件夹复制!");
			flag = copyDirectory(src, dest, isRecursive);
		}
		return flag;
	}

	/**
	 * 删除文件或文件夹
	 * 
	 * @param filePath
	 *            要删除的文件或文件夹的绝对路径
	 * @param isRecursive
	 *            是否递归删除文件夹
	 * @return 删除成功返回true，否则返回false。
	 */
	public static boolean deleteGeneralFile(String filePath, boolean isRecursive) {

		boolean flag = false;
		File file = new File(filePath);
		// Execution continues here; a missing path is neither a directory nor a file, so false is
		// returned.
		if (!file.exists()) {
			System.out.println("要删除的文件不存在！");
		}

		if (file.isDirectory()) {
			flag = deleteDirectory(file.getAbsolutePath(), isRecursive);
		} else if (file.isFile()) {
			flag = deleteFile(file);
		}

		if (flag)
			System.out.println("删除文件或文件夹成功!");

		return flag;
	}

	/**
	 * 复制单个文件
	 * 
	 * @param srcPathName
	 *            源文件绝对路径
	 * @param destPathName
	 *            目标文件夹绝对路径
	 * @return 复制成功返回true，否则返回false。
	 */
	private static boolean copyFile(String srcPathName, String destPathName) {

		boolean flag = false;
		File srcFile = new File(srcPathName);
		if (!srcFile.exists()) {
			System.out.println("源文件不存在");
			return flag;
		}

		// The substring keeps the leading separator, so copying "/a/b.txt" into "/c" targets
		// "/c/b.txt".
		int index = srcPathName.lastIndexOf(File.separator);
		// 目标文件的绝对路径名
		String destPathNameTmp = destPathName + srcPathName.substring(index);
		// 如果目标文件和源文件在同一路径下，复制失败
		if (destPathNameTmp.equals(srcPathName)) {
			System.out.println("源文件路径和目标文件路径重复!");
			return flag;
		}
		File destFile = new File(destPathNameTmp);
		// An existing file is not overwritten; the copy reports failure instead.
		if (destFile.exists() && destFile.isFile()) {
			System.out.println("目标目录下已有同名文件!");
			return flag;
		}

		File fileDir = new File(destPathName);
		fileDir.mkdirs();

		try {
			FileInputStream fis = new FileInputStream(srcPathName);
			FileOutputStream fos = new FileOutputStream(destFile);
			byte[] buffer = new byte[1024];
			int len = -1;

			while ((len = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fis.close();
			fos.close();
			// Reached only when both streams closed without an IOException; otherwise the empty
			// catch leaves flag false.
			flag = true;
		} catch (IOException e) {
		}
		if (flag)
			System.out.println("复制文件成功!");
		return flag;
	}

	/**
	 * 复制整个文件夹
	 * 
	 * @param srcPath
	 *            源文件夹绝对路径
	 * @param destPath
	 *            目标文件夹绝对路径
	 * @param isRecursive
	 *            是否递归复制文件夹
	 * @return 复制成功返回true，否则返回false。
	 */
	private static boolean copyDirectory(String srcPath, String destPath, boolean isRecursive) {

		System.out.println("复制文件夹开始!");
		boolean flag = false;
		File file = new File(srcPath);
		if (!file.exists()) {
			System.out.println("源文件夹不存在");
			return flag;
		}

		String tmpSrcDir = getDirName(srcPath);
		String tmpDestDir = destPath;

		// A destination equal to the source, or one that already exists, returns true without
		// copying anything.
		if (tmpDestDir.equals(srcPath)) {
			System.out.println("目标文件夹与源文件夹重复");
			return true;
		}

		File destDirFile = new File(tmpDestDir);
		if (destDirFile.exists()) {
			System.out.println("目标位置已有同名文件夹!");
			return true;
		} else {
			destDirFile.mkdirs();
		}

		File[] files = file.listFiles();
		if (files.length == 0) {
			// 空文件夹视为复制成功
			flag = true;
		} else {
			for (File tmpFile : files) {
				if (tmpFile.isFile()) {
					// Files are copied directly into destPath, while subdirectories go to destPath
					// plus their own name.
					flag = copyFile(tmpFile.getAbsolutePath(), destPath);
				} else if (tmpFile.isDirectory() && isRecursive) {
					if (!isRecursive)
						continue;
					flag = copyDirectory(tmpFile.getAbsolutePath(), destPath + File.separator + tmpFile.getName(), isRecursive);
				}
				// Copying stops at the first failed child, and earlier copies remain in place.
				if (flag == false)
					break;
			}
		}
		if (flag)
			System.out.println("复制文件夹成功!");
		return flag;
	}

	/**
	 * 获取文件夹名称
	 * 
	 * @param srcPath
	 *            文件夹绝对路径名称
	 * @return 文件夹名称
	 */
	private static String getDirName(String srcPath) {

		String dirName = srcPath;
		if (dirName.endsWith(File.separator)) {
			dirName = dirName.substring(0, dirName.lastIndexOf(File.separator));
		}
		int index = dirName.lastIndexOf(File.separator);
		dirName = dirName.substring(index + 1);

		return dirName;
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 *            文件对象
	 * @return 删除成功返回true，否则返回false。
	 */
	private static boolean deleteFile(File file) {
		return file.delete();
	}

	/**
	 * 删除文件夹
	 * 
	 * @param filePath
	 *            文件夹绝对路径
	 * @param isRecursive
	 *            是否递归删除文件夹
	 * @return 删除成功返回true，否则返回false。
	 */
	private static boolean deleteDirectory(String filePath, boolean isRecursive) {

		boolean flag = false;
		File tmpFile = new File(filePath);
		// A path that is not a directory counts as already removed.
		if (!tmpFile.isDirectory())
			return true;

		File[] files = tmpFile.listFiles();
		for (File file : files) {
			if (file.isFile()) {
				flag = deleteFile(file);
			} else if (file.isDirectory()) {
				// Skipped subdirectories remain, so the final delete of their non-empty parent
				// returns false.
				if (!isRecursive)
					continue;
				flag = deleteDirectory(file.getAbsolutePath(), isRecursive);
			}
			if (!flag)
				break;
		}
		// The result depends only on removing this directory; flag only ends the loop at the first
		// failure.
		return tmpFile.delete();
	}
}
