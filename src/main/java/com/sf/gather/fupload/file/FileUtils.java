/*
 * Copies file data in two ways. nioCopy moves a whole file channel to channel and reports the
 * outcome as a boolean. copyByStream drains an InputStream through Okio buffers into a file and
 * reports nothing. Both release what they opened in finally through close, which skips nulls and
 * only logs close failures.
 */
package com.sf.gather.fupload.file;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class FileUtils {

    public static boolean nioCopy(File src, File dst) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            input = fis.getChannel();
            output = fos.getChannel();
            // Copies from position 0 up to the source size read at this moment. The
            // FileOutputStream opened above is not in append mode, so any existing dst content is
            // replaced.
            input.transferTo(0, input.size(), output);//NIO方式拷贝文件

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, such as a missing src or an unwritable dst, gives false. The
            // finally block still closes whatever was opened.
            return false;
        } finally {
            close(fis);
            close(input);
            close(fos);
            close(output);
        }
        return true;
    }

    /**
     * Accepts null so finally blocks can pass resources that were never opened when an earlier
     * step threw.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyByStream(InputStream is, File dstFile) {
        BufferedSink sink = null;
        Source source = null;
        BufferedSource bufferedSource = null;
        Buffer sinkBuffer = null;

        long total = 0;
        int available = 0; //获取的可用的总字节

        try {
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }

            sink = Okio.buffer(Okio.sink(dstFile));
            sinkBuffer = sink.buffer();
            source = Okio.source(is);
            bufferedSource = Okio.buffer(source);
            // available() is only the stream's estimate of readable bytes and is used here just as
            // the progress denominator.
            available = is.available();

            long readLen = 0;
            // Each call moves up to 204800 bytes into the sink's buffer; -1 marks end of stream.
            while ((readLen = bufferedSource.read(sinkBuffer, 204800)) != -1) {//读取到sink缓冲区，关闭时写出到文件
                total += readLen;
                if (available > 0) {
                    // The available > 0 guard avoids division by zero. For example, total 102400
                    // of available 204800 gives 50.
                    int progress = (int) ((total) * 100 / available);
                }
            }
        } catch (Exception e) {
            // Every exception, including a failed createNewFile, is only logged, so the caller
            // cannot tell a partial copy from a full one.
            e.printStackTrace();
        } finally {
            close(sink);
            close(bufferedSource);
            close(source);
            close(sinkBuffer);
            // The caller's stream is closed here as well, so it cannot be reused after this call.
            close(is);
        }
    }
}
