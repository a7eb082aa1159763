/*
 * Static helpers that check, create, read, write, download and copy files, reading from local
 * paths, the app's assets or URLs. Every write goes through GetFileOutputStreamFromFile. When
 * asked to overwrite, it deletes an existing file first. If opening the stream fails, it creates
 * the parent folders with CreateDirectoryOfFile and tries once more. Reads of local files go
 * through GetBufferedReader, which gives null for a missing file, so GetFileContent can return an
 * empty string. The I/O methods catch their exceptions and signal failure, where they signal it at
 * all, by a false, null or empty result rather than by throwing.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class FileUtil {

    private static final String TAG = "GIO.RN.FileUtil";

    private static final String ASSET_PREFIX = "assets://";

    /**
     * Any source path starting with "http", "https" included, is opened as a URL in copyFile.
     */
    private static final String HTTP_PREFIX = "http";
    /**
     * 检查文件是否存在
     * @param path
     * @return
     */
    public static boolean IsFileExists(String path) {

        // Paths that CommonUtil.isEmpty rejects report false without touching the file system.
        if (CommonUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }


    /**
     * 创建文件夹
     * @param path
     * @return
     */
    public static boolean CreateDirectory(String path) {

        if (CommonUtil.isEmpty(path)) {
            return false;
        }

        File dir = new File(path);
        // mkdirs also creates missing parents; an existing path returns true even when it is a
        // regular file rather than a folder.
        if (!dir.exists())
            return dir.mkdirs();
        return true;
    }

    public static boolean CreateDirectoryOfFile(String path) {
        // Everything before the last separator is taken as the folder, e.g. "/sdcard/a/b.txt"
        // gives "/sdcard/a"; a bare name without a separator returns false.
        int lastSplash = path.lastIndexOf(File.separator);
        if (lastSplash < 0) {
            return false;
        }
        String folder = path.substring(0, lastSplash);
        return CreateDirectory(folder);
    }

    /**
     * 新建一个文本文件
     * @param filePath
     * @param content
     */
    public static void SaveFile(String filePath, String content) {
        // Defaults delete any existing file and write from its start.
        SaveFile(filePath, content, true, false);
    }
    /**
     * The text is encoded with the platform default charset; if no stream can be opened, nothing
     * is written and the caller gets no signal.
     */
    public static void SaveFile(String filePath, String content, boolean bCoverFile, boolean bAppendFile) {
        FileOutputStream fos;
        fos = GetFileOutputStreamFromFile(filePath, bCoverFile, bAppendFile);
        if (fos != null) {
            try {
                fos.write(content.getBytes());
                fos.close();
            } catch (Exception e) {
                return;
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public static boolean downloadFile(String urlStr, String destPath){
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
            inStream = conn.getInputStream();
            // If the destination cannot be opened, fs is null and the first write throws, which
            // the catch turns into false.
            fs = GetFileOutputStreamFromFile(destPath, true, false);
            byte[] buffer = new byte[1024];
            int byteread = 0;
            // The body is copied in 1 KB chunks until read returns -1 at the end of the response.
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            return  true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(inStream);
            closeQuietly(fs);
        }
    }

    /**
     * Closes a stream if it is not null and ignores an IOException, so a failing close in a
     * finally block cannot replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 获取assets文件数据
     * @param context
     * @param uipath
     * @return
     */
    public static String getDataFromAssetsFile(Context context, String uipath) {
        StringBuilder result = new StringBuilder();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(uipath));
            BufferedReader br = new BufferedReader(inputReader);
            String line = null;
            // Each line gets "\n" appended, so a non-empty result always ends with a newline; a
            // missing asset yields an empty string.
            while ((line = br.readLine()) != null) {
                result.append(line);
                result.append("\n");
            }
            br.close();
            inputReader.close();
        } catch (Exception ignored) {
        }
        return result.toString();
    }

    /**
     * 读取文件文本内容，文件不存在时返回空字符串
     * @param path
     * @return
     */
    public static String GetFileContent(String path) {
        BufferedReader br = GetBufferedReader(path);
        if (br == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        String line = null;
        try {
            // readLine strips "\n" and "\r\n", so line endings come back as "\n", e.g. "a\r\nb"
            // gives "a\nb\n"; a read error returns the text read up to that point.
            while ((line = br.readLine()) != null) {
                result.append(line);
                result.append("\n");
            }
        } catch (IOException e) {

        } finally {
            closeQuietly(br);
        }
        return result.toString();
    }

    /**
     * 返回文件读取流，文件不存在时返回null
     * @param filePath
     * @return
     */
    public static BufferedReader GetBufferedReader(String filePath) {
        BufferedReader br = null;
        FileReader fr;
        try {
            File file = new File(filePath);
            // Only an existing file is opened, with the platform default charset; any exception,
            // such as the path being a folder, leaves br null.
            if (file.exists()) {
                fr = new FileReader(file);
                br = new BufferedReader(fr);
            }
        } catch (Exception e) {
        }

        return br;
    }

    /**
     *返回创建文件写入流
     * @param filePath
     * @param bCoverFile
     * @param bAppendFile
     * @return
     */
    public static FileOutputStream GetFileOutputStreamFromFile(String filePath, boolean bCoverFile, boolean bAppendFile) {
        FileOutputStream fos = null;

        try {
            File creatFile = new File(filePath);
            // When the file is deleted first, output starts on an empty file, so bAppendFile then
            // makes no difference.
            if (creatFile.exists() && bCoverFile) {
                creatFile.delete();
            }

            fos = new FileOutputStream(creatFile, bAppendFile);
        } catch (Exception e) {
            // 创建文件夹
            FileUtil.CreateDirectoryOfFile(filePath);

            try {
                File creatFile = new File(filePath);
                if (creatFile.exists() && bCoverFile) {
                    creatFile.delete();
                }

                fos = new FileOutputStream(creatFile, bAppendFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return fos;
    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @param context Context 上下文对象
     * @param bCoverFile boolean 未使用，目标文件总是被覆盖
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath, Context context, boolean bCoverFile) {
        try {
            InputStream fis = null;
            // The source is picked by prefix: app asset, URL, or else a local file.
            if(oldPath.startsWith(ASSET_PREFIX)) {
                String oldAssetsPath = oldPath.replace(ASSET_PREFIX, "");
                fis = context.getAssets().open(oldAssetsPath);
            }else if(oldPath.startsWith(HTTP_PREFIX)) {
                URL url = new URL(oldPath);
                URLConnection conn = url.openConnection();
                fis = conn.getInputStream();
            }else{
                File file = new File(oldPath);
                // A missing local source returns false before the destination is touched.
                if(!file.exists()){
                    return false;
                }
                fis = new FileInputStream(oldPath);
            }
            FileOutputStream fos = GetFileOutputStreamFromFile(newPath, true, false); // 不能是追加
            byte[] buffer = new byte[1024];
            int length;
            // The loop ends when read returns -1 at the end of the source.
            while ( (length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fis.close();
            fos.close();
            return true;


        } catch (Exception e) {
            // Any exception, including a null output stream when the destination cannot be opened,
            // is reported as false.
            return false;
        }
    }

}
