/*
 * Converts between files and Base64 text. Reading goes file to stream to byte array, then to
 * single-line Base64. Writing decodes Base64 and writes it through openOutputStream, which creates
 * missing parent directories and truncates any existing file.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.util.Base64;

import com.sf.utils.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static final String IMG_FILE_SUFFIX = ".sffr";


    private FileUtil()
    {

    }

    public static byte[] fileToByte(File file) throws IOException {
        // try-with-resources closes the file stream even when reading fails.
        try (InputStream inputstream = new FileInputStream(file)) {
            return toByte(inputstream);
        }
    }


    /**
     * Reads in 100-byte chunks until read returns 0 or -1. For example, a 250-byte stream gives
     * reads of 100, 100 and 50, then -1, yielding 250 bytes. The passed stream is left open.
     */
    public static byte[] toByte(InputStream inputstream) throws IOException {
        ByteArrayOutputStream byteArrayOutPutStream = new ByteArrayOutputStream();
        int bufSize = 100;
        byte imgbytes[] = new byte[bufSize];
        do {
            int readByteSize = inputstream.read(imgbytes, 0, bufSize);
            if (readByteSize > 0) {
                byteArrayOutPutStream.write(imgbytes, 0, readByteSize);
            } else {
                break;
            }
        } while (true);
        return byteArrayOutPutStream.toByteArray();
    }

    public static String getImgStr(File file){
        byte[] bImg = null;
        try {
            bImg = fileToByte(file);
        } catch (IOException e) {
            // The IOException is logged, then rethrown unchecked with its cause attached.
            Log.debug_e(e.getMessage());
            throw new RuntimeException(e.getMessage(), e);
        }
        // NO_WRAP produces one line with no newlines. Base64 output is ASCII, so the default
        // charset does not change the text.
        return new String(Base64.encode(bImg, Base64.NO_WRAP));
    }


    public static File base64ToFile(String base64,String path){
        File file = null;
        try {
            file = new File(path);
            // Bad Base64 or an unwritable path both end up as a RuntimeException carrying the
            // original message.
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            FileOutputStream fileOutputStream = openOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.close();

        } catch (Exception e) {
            throw new RuntimeException("base64字符串异常或地址异常\n"+e.getMessage());
        }
        return file;
    }

    /**
     * Same as the path overload, but writes into the given File.
     */
    public static File base64ToFile(String base64,File file){
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            FileOutputStream fileOutputStream = openOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.close();

        } catch (Exception e) {
            throw new RuntimeException("base64字符串异常或地址异常\n"+e.getMessage());
        }
        return file;
    }

    public static FileOutputStream openOutputStream(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }

            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parentFile = file.getParentFile();
            // mkdirs returns false when the directory already exists, so it fails only if the
            // directory was neither created nor already present.
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException("Directory '" + parentFile + "' could not be created");
            }
        }

        // Append is false, so existing content is overwritten.
        return new FileOutputStream(file, false);
    }

}
