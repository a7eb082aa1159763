/*
 * Packs a file or directory into a temporary tar, gzips it to destDir/fileName.tar.gz and deletes
 * the tar, and can unpack such archives into a directory. Packing recurses through archive,
 * archiveDir and archiveFile on one shared TarArchiveOutputStream, building each entry name from
 * the path prefix passed down. Unpacking writes each entry to outputDir concatenated with the
 * entry name, after checking that the resolved path stays under the output base. Failures are
 * logged through L rather than thrown.
 */
package com.sf.fengya.logutil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public class CompressUtil {

	/**
	 * Chunk size of 1 MiB, used by every copy loop here.
	 */
	private static final int BUFFER = 1048576;
	private static final String BASE_DIR = "";
	private static final String PATH = "/";

	/**
	 * 解压 tar.gz 文件
	 * 
	 * @param file
	 *            要解压的tar.gz文件对象
	 * @param outputDir
	 *            要解压到某个指定的目录下
	 */
	public void decompress(File file, String outputDir) {
		TarArchiveInputStream tarIn = null;
		FileInputStream fis = null;
		BufferedInputStream bin = null;
		GZIPInputStream gin = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(file);
			bin = new BufferedInputStream(fis);
			gin = new GZIPInputStream(bin);
			tarIn = new TarArchiveInputStream(gin);
			TarArchiveEntry entry = null;

			boolean isInitDir = false;
			// Appending "_" and taking the parent gives the directory that the outputDir prefix
			// points into. For example, "E:/" gives E:\ and "out/x" gives out, because entry paths
			// are formed by plain concatenation.
			File baseDir = new File(outputDir + "_").getAbsoluteFile().getParentFile();

			/**
			 * 逐一读取每一个实体文件，然后进行相关的处理操作
			 */
			while ((entry = tarIn.getNextTarEntry()) != null) {

				// 构建解压后的输出文件名
				String name = entry.getName();
				File tmpFile = new File(outputDir + name);
				// Entries whose canonical path leaves baseDir, such as names containing "../", are
				// logged and skipped.
				if (!isInside(baseDir, tmpFile)) {
					L.e("skip entry outside output directory: " + name);
					continue;
				}

				// 文件不存在， 先初始化所属目录
				if (entry.isDirectory()) {
					tmpFile.mkdirs();
					continue;
				}
				// The first file entry always creates its parent directory; later entries do so
				// only when their parent is missing.
				if (!isInitDir || !tmpFile.getParentFile().exists()) {
					// The parent directory is created for each entry whose parent does not exist yet.
					File dir = new File(tmpFile.getParent());
					dir.mkdirs();
					isInitDir = true;
				}

				// 写出实体文件内容
				fos = new FileOutputStream(tmpFile);
				byte[] buffer = new byte[BUFFER];
				int len = -1;
				// The tar stream returns -1 at the end of the current entry, so this loop copies
				// only that entry's bytes.
				while ((len = tarIn.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			}
		} catch (Exception e) {
			// Any failure stops extraction of the remaining entries.
			L.e(e.getMessage());
		} finally {
			try {

				// 关流顺序，先打开的后关闭
				if (null != tarIn) {
					tarIn.close();
				}
				if (null != gin) {
					gin.close();
				}
				if (null != bin) {
					bin.close();
				}
				if (null != fis) {
					fis.close();
				}
				if (null != fos) {
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				L.e(e.getMessage());
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and symlinks, and the trailing separator keeps a base such as
	 * /out from matching /outer.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * 压缩成tar.gz
	 * 
	 * @param srcPath
	 *            要压缩的目录
	 * @param destDir
	 *            保持到某个指定的路径下
	 * @param fileName
	 *            文件名字
	 * @return
	 */
	public File compresser(String srcPath, String destDir, String fileName) {
		/**
		 * 压缩首先需要将文件包装成归档文件，即打包成.tar文件， 然后用gzip将tar文件进行压缩，最终为.tar.gz,tgz文件
		 */
		File targetFile = null;
		File tarFile = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		GZIPOutputStream gos = null;
		try {
			// Builds the intermediate .tar whose bytes are gzipped below.
			tarFile = pack(srcPath);
			fis = new FileInputStream(tarFile);
			bis = new BufferedInputStream(fis, BUFFER);
			targetFile = new File(destDir + "/" + fileName + ".tar.gz");
			fos = new FileOutputStream(targetFile);
			gos = new GZIPOutputStream(fos);
			int count;
			byte[] data = new byte[BUFFER];

			// 不断从数据流中捕获字节数据写入指定的目录
			while ((count = bis.read(data, 0, BUFFER)) != -1) {
				gos.write(data, 0, count);
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		} finally {
			try {
				if (null != gos) {
					// finish writes the gzip trailer before the underlying stream is closed.
					gos.finish();
					gos.flush();
					gos.close();
				}
				if (null != fos) {
					fos.close();
				}

				if (null != bis) {
					bis.close();
				}
				if (null != fis) {
					fis.close();
				}
				if (tarFile.exists()) {
					tarFile.delete();
				}
			} catch (Exception e) {
				L.e(e.getMessage());
			}
		}

		// The result is null when the failure happened before the target path was built; otherwise
		// it is the target path, even if writing failed.
		return targetFile;
	}

	/**
	 * 打包
	 * 
	 * @param srcPath
	 *            原目录路径
	 * @return
	 * @throws Exception
	 */
	private File pack(String srcPath) throws Exception {
		File srcFile = new File(srcPath);
		String srcName = srcFile.getName();
		String basePath = srcFile.getParent();
		// The parent path and the name are joined without a separator, so "E:/applogs/A/B/logs"
		// produces a tar named Blogs.tar inside E:/applogs/A.
		File targetFile = new File(basePath + srcName + ".tar");
		FileOutputStream fos = new FileOutputStream(targetFile);
		@SuppressWarnings("resource")
		TarArchiveOutputStream taos = new TarArchiveOutputStream(fos);

		/**
		 * 用GNU TAR格式归档 ,TarArchiveOutputStream
		 * #LONGFILE_ERROR模式识别归档名时如果多于100个字节就抛出异常
		 */
		taos.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);

		// 压缩路径
		archive(srcFile, taos, BASE_DIR);
		taos.flush();
		taos.close();

		return targetFile;
	}

	/**
	 * 归档文件
	 * 
	 * @param srcFile
	 *            要归档的文件或者目录
	 * @param taos
	 *            TAR压缩输出流
	 * @param basePath
	 *            压缩包基本路径
	 */
	private void archive(File srcFile, TarArchiveOutputStream taos, String basePath) throws Exception {
		if (srcFile.isDirectory()) {
			// 它是目录
			archiveDir(srcFile, taos, basePath);
		} else {
			// 是文件
			archiveFile(srcFile, taos, basePath);
		}
	}

	/**
	 * 存储文件，捷取文件内容
	 * 
	 * @param srcFile
	 *            要归档的文件
	 * @param taos
	 *            TAR压缩输出流
	 * @param basePath
	 *            压缩包基本路径
	 * @throws Exception
	 */
	private void archiveFile(File srcFile, TarArchiveOutputStream taos, String basePath) throws Exception {
		String entryName = basePath + srcFile.getName();
		TarArchiveEntry entry = new TarArchiveEntry(entryName);
		// The size goes into the tar header, so it must be set before putArchiveEntry and must
		// match the bytes written.
		entry.setSize(srcFile.length());
		taos.putArchiveEntry(entry);
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcFile));
		int count;
		byte[] data = new byte[BUFFER];

		// 捷取文件内容，写入所属的实体
		while ((count = bis.read(data, 0, BUFFER)) != -1) {
			taos.write(data, 0, count);
		}
		bis.close();
		taos.closeArchiveEntry();
	}

	/**
	 * 遍历目录
	 * 
	 * @param dir
	 *            要归档的目录
	 * @param taos
	 *            TAR压缩输出流
	 * @param basePath
	 *            压缩包基本路径
	 * @throws Exception
	 */
	private void archiveDir(File dir, TarArchiveOutputStream taos, String basePath) throws Exception {
		File[] files = dir.listFiles();

		// 这里处理的是空目录的问题，没有这段代码，空目录时不会创建
		if (files.length < 1) {
			// A name ending in "/" is stored as a directory entry, which lets empty directories
			// survive the round trip.
			TarArchiveEntry entry = new TarArchiveEntry(basePath + dir.getName() + PATH);
			taos.putArchiveEntry(entry);
			taos.closeArchiveEntry();
		}

		// 遍历目录
		for (File file : files) {
			// 递归归档
			archive(file, taos, basePath + dir.getName() + PATH);
		}
	}

	/**
	 * Sample run that compresses one directory and then extracts the result.
	 */
	public static void main(String[] args) {
		CompressUtil compressUtil = new CompressUtil();
		File srcFile = compressUtil.compresser("E:/applogs/A/B/logs", "E:/", "OK");
		compressUtil.decompress(srcFile,"E:/");
	}
}
