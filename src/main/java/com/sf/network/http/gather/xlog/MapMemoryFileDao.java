/*
 * Stores text lines in a memory-mapped file of FILE_SIZE bytes viewed as ints, one int slot per
 * byte, with a zero slot marking the end of the data. The constructor maps the file and, in append
 * mode, moves the buffer position past existing data. writeLine, readLine and move all advance
 * that single position, so reads and writes share one cursor. delete closes the channel, drops the
 * buffer and removes the file.
 */
package com.sf.network.http.gather.xlog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;

/**
 * 基于mappedByteBuffer内存读写，映射固定大小的内存用于读写操作
 *
 */
public class MapMemoryFileDao implements Reader, Writer {
    private IntBuffer intBuffer;
    private FileChannel fc;
	byte N_CHAR = '\n';
	private File file;
	private static final long FILE_SIZE = 0xCCCCC;

    MapMemoryFileDao(String filePath, boolean append) {
		try {
			file = new File(filePath);
			fc = new RandomAccessFile(filePath, "rw").getChannel();
			// Mapping in READ_WRITE mode extends the file to FILE_SIZE bytes if it is shorter,
			// giving FILE_SIZE / 4 int slots.
			intBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, FILE_SIZE).asIntBuffer();
			if (append) {
				// The absolute get only peeks, so the zero slot that ends the data is not
				// consumed; the position stops on it, and the next write goes there.
				while (intBuffer.hasRemaining() && intBuffer.get(intBuffer.position()) != 0) {
					intBuffer.get();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			delete();
		} catch (IOException e) {
			e.printStackTrace();
			delete();
		}
	}

	/**
	 * 将内容raedLine写到intBuffer中去
	 */
	public boolean writeLine(String line) {
		if (intBuffer == null) {
			return false;
		}
		byte[] bytes = line.getBytes();
		int len = bytes.length;
		for (int i = 0; i < len; i++) {
			// Each byte is sign-extended into an int, so bytes above 127 become negative but never
			// zero; a write past the last slot throws an unchecked BufferOverflowException.
			intBuffer.put(bytes[i]);
		}
		intBuffer.put(N_CHAR);
		return true;
	}

	/**
	 * 将文件移动到指定位置 并清空原文件内容 等同于 copye+delete
     */
	@Override
	public boolean move(String filepath) {
		try {
			FileChannel targetChannel = new RandomAccessFile(filepath, "rw").getChannel();
			IntBuffer targetBuffer = targetChannel.map(FileChannel.MapMode.READ_WRITE, 0, FILE_SIZE).asIntBuffer();
			while (intBuffer.hasRemaining()) {
				// Copies slot values from the current position up to the first zero slot into the
				// target map.
				char c = (char) intBuffer.get();
				if (c == 0) {
					break;
				}
				targetBuffer.put(c);
			}
			closeSafely(targetChannel);
			targetBuffer.clear();
			delete();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 从intBuffer中读出文件的raedLine
	 */
	public String readLine() {
		if (intBuffer == null) {
			return null;
		}
		ByteArrayOutputStream writer = new ByteArrayOutputStream();
		while (intBuffer.hasRemaining()) {
			int c = intBuffer.get();
			if (c == 0 || c == N_CHAR) {
				break;
			}
			// ByteArrayOutputStream.write keeps only the low 8 bits, which turns a sign-extended
			// negative int back into the original byte.
			writer.write(c);
		}
		// An empty line between two newlines also returns null, the same as end of data.
		if (writer.size() == 0) {
			return null;
		}
		return writer.toString();
	}

	@Override
	public boolean delete() {
		closeSafely(fc);
		if (intBuffer != null) {
			intBuffer.clear();
		}
		intBuffer = null;
		fc = null;
		if (file != null) {
			file.delete();
		}
		return true;
	}

	/**
	 * 安全关闭流
	 */
	private void closeSafely(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
