/*
 * Rebuilds a new file from an old file and a patch in a bsdiff-style layout. The patch has a
 * 32-byte header of four big-endian longs, then control data read as raw ints, then two gzip
 * sections. Each control triple says how many bytes to form by adding first-section bytes to old
 * bytes, how many to copy straight from the second section, and how far to move within the old
 * file. The old file and the whole output are held in memory, and the output is written only after
 * every triple has been applied.
 */
package com.sf.appupdater.utils.patch;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class Patch {

    private Patch() {

    }
    
    /**
     * Returns 0 on success and 1 when a triple would run past newsize or a gzip section ends
     * early; failures to open or read the files are thrown as IOException instead.
     */
    public static int bspatch(File oldFile, File newFile, File patchFile)
            throws IOException {
        int oldsize, newsize;
        long bzctrllen, bzdatalen;
        int[] ctrl = new int[3];
        int oldpos, newpos;
        int i;

        DataInputStream stream_patch = new DataInputStream(new FileInputStream(patchFile));
        // The first header long is read and discarded without any check.
        stream_patch.readLong();
        bzctrllen = stream_patch.readLong();
        bzdatalen = stream_patch.readLong();
        // Cast to int, so the output size must fit in a Java array.
        newsize = (int) stream_patch.readLong();

        FileInputStream inputStream = new FileInputStream(patchFile);
        // Each gzip section gets its own FileInputStream, skipped past the header and the sections
        // before it, so the three readers advance independently. For example, with ctrllen 100 and
        // datalen 400, the first section starts at byte 132 and the second at byte 532.
        inputStream.skip(32 + bzctrllen);
        GZIPInputStream gzip_control = new GZIPInputStream(inputStream);

        FileInputStream inputStream2 = new FileInputStream(patchFile);
        inputStream2.skip(32 + bzctrllen + bzdatalen);
        GZIPInputStream gzip_diff = new GZIPInputStream(inputStream2);

        oldsize = (int) oldFile.length();
        // Both buffers are one byte longer than needed; the write at the end drops that extra byte
        // again with tempToUse.length - 1.
        byte[] oldData = new byte[oldsize + 1];
        FileInputStream old = new FileInputStream(oldFile);
        Util.readFromStream(old, oldData, 0, oldsize);
        old.close();


        byte[] tempToUse = new byte[newsize + 1];

        oldpos = 0;
        newpos = 0;

        // Each pass consumes one triple of big-endian ints from the uncompressed control data that
        // follows the header.
        while (newpos < newsize) {
            for (i = 0; i <= 2; i++) {
                    
                    /* read ctrl block from uncompressed stream */
                ctrl[i] = stream_patch.readInt();
            }

            if (newpos + ctrl[0] > newsize) {
                return 1;
            }

            // Section bytes are read into place first, and the matching old bytes are then added
            // on top, byte by byte with wraparound.
            if (!Util
                    .readFromStream(gzip_control, tempToUse, newpos, ctrl[0])) {
                return 1;
            }

            for (i = 0; i < ctrl[0]; i++) {
                int current = oldpos + i;
                // Old positions outside [0, oldsize) add nothing, so the section byte is kept as
                // read; oldpos can go negative because ctrl[2] is signed.
                if ((current >= 0) && (current < oldsize)) {
                    tempToUse[newpos + i] += oldData[oldpos + i];
                }
            }

            newpos = newpos + ctrl[0];
            oldpos = oldpos + ctrl[0];

            /* ctrl[1] bytes form diff input */
            if (newpos + ctrl[1] > newsize) {
                return 1;
            }

            if (!Util.readFromStream(gzip_diff, tempToUse, newpos, ctrl[1])) {
                return 1;
            }
            newpos = newpos + ctrl[1];
            // ctrl[2] is a signed seek within the old file, letting the next triple start earlier
            // or later in the old data.
            oldpos = oldpos + ctrl[2];

        }
        
        gzip_control.close();
        gzip_diff.close();
        
        stream_patch.close();
        
        // FileOutputStream truncates any existing newFile before the rebuilt bytes are written.
        FileOutputStream outputStream_Data = new FileOutputStream(newFile);
        outputStream_Data.write(tempToUse, 0, tempToUse.length - 1);
        outputStream_Data.close();
        return 0;
    }

}
