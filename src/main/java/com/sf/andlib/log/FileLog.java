/*
 * Formats log calls into timestamped lines, filters them by minimum level, echoes them to the
 * debug logger and batches them for a file. log builds each line under the object lock and calls
 * flush once mPending reaches mBatchSize. flush picks or rolls the current file, encodes each line
 * through the factory's encrypter when a context is set, and appends. SimpleDateFormat is not
 * thread-safe, so mLineFormat is used only inside the lock and mFileFormat only inside
 * synchronized flush.
 */
package com.sf.andlib.log;

import android.util.Log;

import com.sf.andlib.log.security.IEncrypter;
import com.sf.andlib.log.util.HelpUtil;
import com.sf.andlib.log.upload.AnayTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

/**
 * One named file log. Lines are kept in memory and appended to the current file of parentPath
 * once batchSize lines are waiting (or on flush). Files are named by their start time
 * (AnayTask.DEFAULT_PATTERN); a file that reached the buffer size is closed and a new one begun.
 * Files older than existDays are deleted when a file is begun. Nothing is written while the disk
 * has less than freeSize bytes free.
 */
public class FileLog {
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    /**
     * Indexed directly by level, VERBOSE (2) through ERROR (6) mapping to V to E; indices 0 and 1
     * are padding.
     */
    private static final String[] LEVEL_NAMES = {"", "", "V", "D", "I", "W", "E"};

    private final String mName;
    private final String mParentPath;
    /**
     * Size in bytes at which flush starts a new file; it is checked before appending, so a file
     * can pass it by up to one batch.
     */
    private final int mBufferFileSize;
    private final int mExistDays;
    private boolean mLog2File = true;
    /**
     * Default 0 lets every level through, since all levels are at least 2.
     */
    private int mMinLevel;
    /**
     * Default 1 flushes after every line.
     */
    private int mBatchSize = 1;
    /**
     * Bytes that must stay usable on the disk; the default 0 never blocks writing.
     */
    private long mFreeSize;
    private final List<String> mPending = new ArrayList<>();
    /**
     * Null until the first flush, so each new FileLog begins a fresh file instead of appending to
     * an old one.
     */
    private File mCurrentFile;
    private final SimpleDateFormat mLineFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private final SimpleDateFormat mFileFormat = new SimpleDateFormat(AnayTask.DEFAULT_PATTERN, Locale.US);

    public FileLog(String name, String parentPath, int bufferFileSize, int existDays) {
        mName = name;
        mParentPath = parentPath;
        mBufferFileSize = bufferFileSize;
        mExistDays = existDays;
    }

    public void setLog2File(boolean log2File) {
        mLog2File = log2File;
    }

    public void setMinLevel(int minLevel) {
        mMinLevel = minLevel;
    }

    public void setBatchSize(int batchSize) {
        mBatchSize = Math.max(1, batchSize);
    }

    public void setFreeSize(long freeSize) {
        mFreeSize = freeSize;
    }

    public String getParentPath() {
        return mParentPath;
    }

    public int getExistDays() {
        return mExistDays;
    }

    public void v(String format, Object... args) {
        log(VERBOSE, null, format, args);
    }

    public void d(String format, Object... args) {
        log(DEBUG, null, format, args);
    }

    public void i(String format, Object... args) {
        log(INFO, null, format, args);
    }

    public void w(String format, Object... args) {
        log(WARN, null, format, args);
    }

    public void e(String format, Object... args) {
        log(ERROR, null, format, args);
    }

    public void e(Throwable t, String format, Object... args) {
        log(ERROR, t, format, args);
    }

    /**
     * Logs at debug level, prefixed by the caller found callerDepth frames up the stack (0 is the
     * method that called logWithCaller).
     */
    public void logWithCaller(Throwable t, int callerDepth, String format, Object... args) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // The +1 skips logWithCaller's own frame at stack[0], so depth 0 gives stack[1]; a depth
        // outside the stack gives an empty prefix.
        int index = callerDepth + 1;
        String caller = index >= 0 && index < stack.length
                ? stack[index].getClassName() + "." + stack[index].getMethodName() + "(" + stack[index].getLineNumber() + ") "
                : "";
        // Always logged at DEBUG, so a minimum level above DEBUG drops it.
        log(DEBUG, t, caller + format, args);
    }

    private void log(int level, Throwable t, String format, Object... args) {
        // Filtering comes before formatting, so calls below the level never run String.format.
        if (level < mMinLevel) {
            return;
        }
        String msg = format(format, args);
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            msg = msg + "\n" + sw;
        }
        // The debug echo runs even when file logging is off, but only once the factory has a
        // context.
        if (FileLogFactory.sContext != null) {
            FileLogFactory.getDebugLoger().d(mName, msg);
        }
        if (!mLog2File) {
            return;
        }
        // The lock covers both appending and flushing, so lines from different threads reach the
        // file in the order they took the lock, and a flush never sees a half-updated list.
        synchronized (this) {
            mPending.add(mLineFormat.format(new Date()) + " " + LEVEL_NAMES[level] + "/" + mName + " ["
                    + Thread.currentThread().getName() + "] " + msg + "\n");
            if (mPending.size() >= mBatchSize) {
                flush();
            }
        }
    }

    /**
     * Without arguments the text is returned as is, so a lone percent sign in a plain message is
     * never parsed; a bad format with arguments falls back to the raw text plus the argument list,
     * e.g. "a %d" with "x" gives "a %d [x]".
     */
    private static String format(String format, Object... args) {
        if (format == null) {
            format = "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    /**
     * Appends the waiting lines to the current file.
     */
    public synchronized void flush() {
        if (mPending.isEmpty()) {
            return;
        }
        File dir = new File(mParentPath);
        // If the directory cannot be created, the pending lines stay queued for the next flush.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Below the free-space limit the batch is dropped instead of kept, so memory does not grow
        // while the disk is full.
        if (dir.getUsableSpace() < mFreeSize) {
            mPending.clear();
            return;
        }
        // Cleanup of expired files runs only here, when a new file begins.
        if (mCurrentFile == null || mCurrentFile.length() >= mBufferFileSize) {
            deleteExpired(dir);
            mCurrentFile = new File(dir, mFileFormat.format(new Date()));
        }
        // Without a factory context, lines are written as plain UTF-8 with no separator.
        IEncrypter encrypter = FileLogFactory.sContext == null ? null : FileLogFactory.getEncryter();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mCurrentFile, true);
            for (String line : mPending) {
                // If the encrypter returns null for a line, the line is skipped but its separator
                // is still written.
                byte[] bytes = encrypter == null ? line.getBytes("UTF-8") : encrypter.encrypted(line);
                if (bytes != null) {
                    out.write(bytes);
                }
                byte[] separator = encrypter == null ? null : encrypter.seperate();
                if (separator != null) {
                    out.write(separator);
                }
            }
        } catch (IOException e) {
            Log.w("FileLog", "write " + mName + " failed", e);
        } finally {
            // Pending lines are cleared even after a write error, so a failed batch is lost, not
            // retried.
            mPending.clear();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void deleteExpired(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Age cutoff in milliseconds, judged by last-modified time; 24L keeps the product in long,
        // e.g. 7 days is 604,800,000 ms.
        long limit = System.currentTimeMillis() - mExistDays * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < limit) {
                HelpUtil.delete(file, true);
            }
        }
    }

    /**
     * Writes everything still waiting; called when the process is about to end.
     */
    public void finalWriteAll() {
        // Unlike log, this does not check mLog2File, so lines queued before file logging was
        // switched off are still written.
        flush();
    }
}
