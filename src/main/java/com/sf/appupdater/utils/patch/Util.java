/*
 * Byte helpers for the patcher: a signed compare of two byte arrays from given offsets, and a loop
 * that fills part of a buffer from a stream until the requested count arrives or the stream ends.
 */
package com.sf.appupdater.utils.patch;

import java.io.IOException;
import java.io.InputStream;

public class Util {

    /**
     * Compares only the overlapping length, so when one tail is a prefix of the other the result
     * is 0. Bytes compare as signed values, so 0x80 sorts below 0x01.
     */
    final public static int memcmp(byte[] v1, final int offset1, byte[] v2,
            final int offset2) {

        int max = v1.length - offset1;
        int second_max = v2.length - offset2;

        if (max > second_max) {
            max = second_max;
        }

        for (int i = 0; i < max; i++) {
            if (v1[i + offset1] != v2[i + offset2]) {
                if (v1[i + offset1] < v2[i + offset2]) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        return 0;
    }

    final public static boolean readFromStream(InputStream in, byte[] buf,
            int start, int len) throws IOException {
        int read = 0;

        while (read < len) {
            // read may return fewer bytes than asked for, as a GZIPInputStream can, so it loops.
            // On end of stream it returns false, leaving whatever was already read in buf.
            int nowRead = in.read(buf, start + read, len - read);
            if (nowRead < 0) {
                System.err.println("readFromStream(): returning prematurely. Read "
                        + read + " bytes");
                return false;
            }
            read += nowRead;
        }
        return true;
    }

}
