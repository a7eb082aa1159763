/*
 * Wraps one file in an okio appending sink and a source, writing UTF-8 strings through the
 * buffered sink. readLine drains whatever is still held in the sink's in-memory buffer, not the
 * file. delete flushes, then closes all four streams, and leaves the file on disk.
 */
package com.sf.network.http.gather.xlog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * 基于okio读写
 */
public class OkIOFileDao implements Reader, Writer {

	private Source source;
	private Sink sink;
	private BufferedSink sinkBuffer;//写流
	private BufferedSource sourceBuffer;//读流
	private static final Charset CHARSET_UTF_8 = Charset.forName("UTF-8");

	OkIOFileDao(String filePath) {
		try {
			File file = new File(filePath);
			boolean isExist = false;
			if (!file.exists()) {
				isExist = file.createNewFile();
				// If the file cannot be created, every stream stays null, so writeLine returns
				// false and readLine returns null.
				if (!isExist) {
					return;
				}
			}
			this.source = Okio.source(file);
			this.sink = Okio.appendingSink(file);
			sinkBuffer = Okio.buffer(sink);
			sourceBuffer = Okio.buffer(source);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			delete();
		} catch (IOException e) {
			e.printStackTrace();
			delete();
		}
	}

	/**
	 * 将内容写入sinkBuffer
	 */
	public boolean writeLine(String line) {
		try {
			if (sinkBuffer != null) {
				// No newline is appended; the caller supplies any line separator.
				sinkBuffer.writeString(line, CHARSET_UTF_8);
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			delete();
			return false;
		}
		return true;
	}

	/**
	 * 从sinkBuffer的缓冲中读出内容
	 */
	public String readLine() {
		String line = null;
		if (sinkBuffer != null) {
			// readUtf8 removes the bytes from the buffer, so text read here is never flushed to
			// the file; an empty buffer yields an empty string.
			line = sinkBuffer.buffer().readUtf8();
		}
		return line;
	}

	@Override
	public boolean delete() {
		try {
			if (sinkBuffer != null) {
				sinkBuffer.flush();
				sink.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeIo(sink);
		closeIo(sinkBuffer);
		closeIo(source);
		closeIo(sourceBuffer);
		return true;
	}

	@Override
	public boolean move(String destPath) {
		return false;
	}

	private void closeIo(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
