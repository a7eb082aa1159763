/*
 * Uploads files as a multipart form POST on a new thread and posts the outcome through RxBus as a
 * HandleResult wrapping an UploadBackEntity; on success that entity holds the HTTP status and body
 * text, on failure one of the JsUpLoadFile error codes.
 */
package com.elmelix.webviewservice.util;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.webviewservice.entity.UploadBackEntity;
import com.elmelix.webviewservice.iml.JsUpLoadFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 表单上传文件（后台线程），服务器的回应或失败码经 RxBus 交回 H5
 */
public class HttpAssist {
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * Returns at once; the caller learns the result only from the RxBus event.
     */
    public static void uploadFile(final ArrayList<File> files, final String requestUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadBackEntity back = upload(files, requestUrl);
                RxBus.getInstance().post(new HandleResult(back));
            }
        }).start();
    }

    private static UploadBackEntity upload(ArrayList<File> files, String requestUrl) {
        UploadBackEntity back = new UploadBackEntity();
        // A fresh random UUID per request is used as the part boundary, making a clash with file
        // content unlikely.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (File file : files) {
                // Each part is --boundary, a Content-Disposition naming field "file" and the file
                // name, an octet-stream type, a blank line, the raw bytes, then CRLF.
                out.write((PREFIX + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.write(LINE_END.getBytes("UTF-8"));
            }
            // The closing delimiter is the boundary with -- on both sides, telling the server no
            // parts follow.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            // For status 400 and above HttpURLConnection.getInputStream throws, so the error
            // stream is read instead; it may be null, leaving the body empty.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    body.write(buf, 0, len);
                }
                in.close();
            }
            back.setBackcode(code);
            back.setServerBack(body.toString("UTF-8"));
        } catch (MalformedURLException e) {
            back.setBackcode(JsUpLoadFile.MALFORMEDURLEXCEPTION);
        } catch (ProtocolException e) {
            back.setBackcode(JsUpLoadFile.PROTOCOLEXCEPTION);
        } catch (FileNotFoundException e) {
            back.setBackcode(JsUpLoadFile.FILENOTFOUNDEXCEPTION);
        } catch (IOException e) {
            back.setBackcode(JsUpLoadFile.IOEXCEPTION);
        } catch (RuntimeException e) {
            // Other runtime failures, such as a URL whose connection is not HTTP failing the cast,
            // map to OTHERERROR.
            back.setBackcode(JsUpLoadFile.OTHERERROR);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return back;
    }
}
