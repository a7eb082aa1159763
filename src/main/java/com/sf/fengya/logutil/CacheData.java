/*
 * Collects byte arrays into a fixed-size buffer and passes the whole buffer to a ReceiveCached
 * callback each time it fills, carrying any excess into the next fill; mPos is the index of the
 * last written byte and is -1 when the buffer is empty.
 */
package com.sf.fengya.logutil;

import java.util.Arrays;

public class CacheData {

	private int mPos;
	private byte[] mBuffer;
	private byte[] mOverFlow;

	public interface ReceiveCached {
		public void receive(byte[] data);
	}

	CacheData(int bufferSize) {
		mBuffer = new byte[bufferSize];
		mPos = -1;
	}

	/**
	 * 将输入数据写入缓存区，如果缓存区满则回调
	 * 
	 * @param data
	 *            写入数据
	 * @param cached
	 *            写入完成后回调
	 */
	public void cached(byte[] data, ReceiveCached cached) {
		// For example, with size 4, an empty buffer and 6 bytes in, overFlow is 2, so four bytes
		// are copied, the buffer is handed over and zeroed, and 2 bytes are carried over.
		int overFlow = mPos + data.length - mBuffer.length + 1;
		int dataEnd = data.length;
		if (overFlow >= 0) {
			dataEnd = data.length - overFlow;
		}

		System.arraycopy(data, 0, mBuffer, mPos + 1, dataEnd);
		mPos += dataEnd;
		boolean hasOverflow = overFlow < 0 ? false : true;
		if (hasOverflow) {
			mOverFlow = new byte[overFlow];
			System.arraycopy(data, dataEnd, mOverFlow, 0, overFlow);
			// The receiver gets the live array, which reset zeroes as soon as receive returns.
			cached.receive(mBuffer);
			reset();
			cached(mOverFlow, cached);
		}
	}

	public void reset() {
		mPos = -1;
		Arrays.fill(mBuffer, (byte) 0);
	}
}
