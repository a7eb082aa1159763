/*
 * Describes a file field of a multipart form: the file, a byte range in it and the file name sent
 * with it. OkHttpEngine checks isAble, writes getParamValue as the part's filename and copies
 * createRequestBody into its request buffer. Sizes are read from the file each time, not stored.
 */
package com.sf.network.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file (or a byte range of it) sent as one multipart form field. The field's value is the
 * file name given here.
 */
public class HttpTaskFilePart {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private final String filePath;
    private final String fileName;
    private final long offset;
    private final long length;

    public HttpTaskFilePart(String filePath, String fileName) {
        // Offset 0 and length -1 send the whole file.
        this(filePath, fileName, 0L, -1L);
    }

    /**
     * @param length byte count to send from offset; negative sends the rest of the file
     */
    public HttpTaskFilePart(String filePath, String fileName, long offset, long length) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Only a readable file with bytes from offset on is sent; other parts are left out of the form.
     */
    public boolean isAble() {
        File file = filePath == null ? null : new File(filePath);
        // An offset equal to the file length still passes and sends zero bytes.
        return file != null && file.isFile() && file.canRead() && file.length() >= offset;
    }

    public String getParamValue() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    private long byteCount() {
        // Example: for a 1000-byte file with offset 200, length 500 sends min(500, 800) = 500
        // bytes, length -1 sends all 800, and length 900 also sends 800.
        long rest = new File(filePath).length() - offset;
        return length < 0 ? rest : Math.min(length, rest);
    }

    public RequestBody createRequestBody() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return byteCount();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream in = new FileInputStream(filePath);
                try {
                    long skipped = 0;
                    // skip may move fewer bytes than asked, so it loops until offset is reached; a
                    // skip result of 0 or less ends the loop early.
                    while (skipped < offset) {
                        long n = in.skip(offset - skipped);
                        if (n <= 0) {
                            break;
                        }
                        skipped += n;
                    }
                    Source source = Okio.source(in);
                    // byteCount is recomputed here, so the copy follows the file as it is now,
                    // which may differ from an earlier contentLength.
                    sink.write(source, byteCount());
                } finally {
                    // The stream is closed even when skipping or copying throws.
                    in.close();
                }
            }
        };
    }
}
