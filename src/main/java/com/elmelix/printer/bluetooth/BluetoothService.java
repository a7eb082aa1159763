/*
 * Runs a Bluetooth printer from Android: it turns the adapter on or off, scans for and pairs with
 * devices, opens an RFCOMM socket and sends print data through a background AsyncTask. Listeners
 * kept in two SparseArrays get scan results, progress and a numeric completion status. The
 * receiver from registerAutoPairedReceiver is the only code that updates adapterEnableState, so
 * setEnable can confirm a state change only while that receiver is registered, unless the adapter
 * is already in the wanted state. sendData starts a PrintTask, which calls openResult (setEnable,
 * then open), wakes and resets the printer, writes the data and reports the result on the UI
 * thread. The socket and streams are shared fields, and open, write, flush and realClose
 * synchronize on the service.
 */
package com.elmelix.printer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 此类用来处理各种各种蓝牙操作：关闭蓝牙、打印、搜索设备
 */
public class BluetoothService {
	/**
	 * Stored in bytes[2] by readInputBytes before reading, so that slot still holds this marker
	 * when the read fails before reaching it.
	 */
	static final byte READ_FAILED = (byte) -1;

	private static final String TAG = "BluetoothService";

	/**
	 * Used to build the main-looper Handler for the connection timeout, to show toasts and to
	 * register the pairing receiver.
	 */
	private Context mContext;

	private final BluetoothAdapter mAdapter;

	/**
	 * Set by open and cleared by realClose; write, flush and writeToOutputStream return false
	 * while it is null.
	 */
	private BluetoothSocket mSocket;

	/**
	 * Taken from mSocket in open; write and SPPWrite send through this stream, while
	 * writeToOutputStream asks the socket for its stream again.
	 */
	private OutputStream mOutStream;

	/**
	 * Taken from mSocket in open and read by readInputBytes, read and readTimeOut.
	 */
	private InputStream mInStream;

	/**
	 * Created anew by initmReceiver on each registerAutoPairedReceiver call, and set back to null
	 * once it is unregistered.
	 */
	private BroadcastReceiver mReceiver;

	/**
	 * The device last resolved by open. The next open compares its address, and wakenPrinter and
	 * doInBackground read its name.
	 */
	private BluetoothDevice mBluetoothDevice;
	// 蓝牙打开监听
	private boolean adapterEnableState = false;

	public static final String RECEIPT = "010";// 小票

	public static final String INVOICES = "100";

	/**
	 * Passed to BluetoothUtils.filterState as the type used to decode the status byte read from
	 * handheld printers.
	 */
	static final String ELECTRONIC_WAYBILL = "110";// 电子面单

	private static final UUID SPP_UUID = UUID.fromString("");

	/**
	 * Set in onPreExecute and cleared in onPostExecute, onCancelled and realClose.
	 */
	private boolean mIsPrinting = false;

	/**
	 * Becomes true only after open has obtained the socket and both streams. Until realClose
	 * clears it, open skips reconnecting for the same address, and the timeout runnable cancels
	 * the task while it is still false.
	 */
	private boolean mConnentSocket = false;

	// 事件处理（多事务）
	private SparseArray<OnBluetoothServiceListener> onBluetoothServiceListener = new SparseArray<OnBluetoothServiceListener>();

	/**
	 * Both listener arrays are keyed by listener.hashCode(). Registering the same listener twice
	 * keeps one entry, and two listeners with equal hash codes replace each other.
	 */
	private SparseArray<OnScanDeviceListener> onScanDeviceListener = new SparseArray<OnScanDeviceListener>();

	/**
	 * Set by doDiscovery and subtracted from the end time in the DISCOVERY_FINISHED branch of the
	 * receiver to log how long the scan took.
	 */
	private long startTime = 0;

	/**
	 * Each call builds a new receiver and registers it on the given activity for device-found,
	 * discovery start and finish, and adapter state-change broadcasts.
	 */
	public void registerAutoPairedReceiver(Activity context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.bluetooth.device.action.FOUND");
		filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
		filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
		filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		initmReceiver();
		context.registerReceiver(mReceiver, filter);
	}

	/**
	 * Any exception from unregisterReceiver, such as one for a receiver that was never registered,
	 * is logged and swallowed. In that case mReceiver is kept.
	 */
	public void unRegisterAutoPairedReceiver(Activity context) {
		try {
			if (mReceiver != null) {
				context.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		} catch (Exception e) {
			PrinterBlueLog.d("BluetoothService---unRegisterAutoPairedReceiver()");
		}
	}

	/**
	 * Each already bonded device that passes BluetoothUtils.isValidDevice is reported to every
	 * scan listener on the calling thread. Then a new discovery is started, whose results arrive
	 * through the receiver's ACTION_FOUND branch. The return value is startDiscovery's result.
	 */
	public boolean doDiscovery() {
		PrinterBlueLog.d("BluetoothService---doDiscovery()");
		startTime = System.currentTimeMillis();
		Log.d(TAG, "Start discovery: ");
		Log.d(TAG, "Discovery start time: " + startTime);
		Set<BluetoothDevice> bondedDevices;
		bondedDevices = mAdapter.getBondedDevices();
		Log.d(TAG, "BoundedDevices: ");
		// The listener array is always initialized, so the bonded list is walked only when it has
		// entries.
		if (onScanDeviceListener != null && !bondedDevices.isEmpty()) {
			for (BluetoothDevice device : bondedDevices) {
				Log.d(TAG, "deviceName: " + device.getName() + "deviceAddr: " + device.getAddress());
				if (BluetoothUtils.isValidDevice(device)) {
					PrinterInfo pi = new PrinterInfo(device.getAddress(), StringUtil.isEmpty(device.getName()) ? "" : device.getName());
					if (onScanDeviceListener.size() > 0) {
						for (int i = 0; i < onScanDeviceListener.size(); i++) {
							int key = onScanDeviceListener.keyAt(i);
							try {
								// Each listener call is wrapped on its own so that one throwing
								// listener does not keep the rest from hearing about the device.
								onScanDeviceListener.get(key).onFoundDevice(pi);
							} catch (Exception e) {
								PrinterBlueLog.d("BluetoothService---doDiscovery()---exception = %s", e.getMessage());
							}
						}
					}
				}
			}
		}
		// A scan already in progress is cancelled first so that startDiscovery begins a new one.
		if (mAdapter.isDiscovering()) {
			mAdapter.cancelDiscovery();
		}
		// Asks BluetoothUtils to put the adapter in SCAN_MODE_CONNECTABLE before the scan starts.
		BluetoothUtils.setScanMode(mAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE);
		return mAdapter.startDiscovery();
	}

	/**
	 * getDefaultAdapter returns null on hardware without Bluetooth. Every method uses mAdapter
	 * without a null check, so the service needs a device that has an adapter.
	 */
	public BluetoothService(Context context) {
		mContext = context;

		mAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	public boolean isEnable() {
		return mAdapter.isEnabled();
	}

	public boolean isPrinting() {
		return mIsPrinting;
	}

	/**
	 * Both branches block the caller: up to 3000 ms when enabling and up to 5000 ms when
	 * disabling.
	 */
	public boolean setEnable(boolean isWantEnable) {
		if (isWantEnable) {
			return enableBluetooth();
		}
		return disableBluetooth();
	}

	public Set<BluetoothDevice> getBondedDevices() {
		return mAdapter.getBondedDevices();
	}

	/**
	 * With no socket it does nothing and returns false. Otherwise it flushes and closes the output
	 * stream, resets and closes the input stream, then closes the socket. Each IOException is
	 * logged, so the later steps still run. Clearing mConnentSocket and mIsPrinting makes the next
	 * open build a fresh connection.
	 */
	public synchronized boolean realClose() {
		PrinterBlueLog.d("BluetoothService---realClose()");
		if (mSocket == null) {
			return false;
		}
		if (mOutStream != null) {
			try {
				mOutStream.flush();
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---realClose()---mOutStream.flush()---exception = %s", e.getMessage());
			}
			try {
				mOutStream.close();
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---realClose()---mOutStream.close()---exception = %s", e.getMessage());
			}
			mOutStream = null;
		}

		if (mInStream != null) {
			try {
				mInStream.reset();
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---realClose()---mInStream.reset()---exception = %s", e.getMessage());
			}
			try {
				mInStream.close();
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---realClose()---mInStream.close()---exception = %s", e.getMessage());
			}
			mInStream = null;
		}
		try {
			mSocket.close();
		} catch (IOException e) {
			PrinterBlueLog.d("BluetoothService---realClose()---mSocket.close()---exception = %s", e.getMessage());
		}
		mSocket = null;
		mIsPrinting = false;
		mConnentSocket = false;
		return true;
	}

	/**
	 * Called from onPostExecute. It returns false only when there is no socket and returns true
	 * even if the flush threw.
	 */
	public synchronized boolean flush() {
		PrinterBlueLog.d("BluetoothService---flush()");
		if (mSocket == null) {
			return false;
		}
		if (mOutStream != null) {
			try {
				mOutStream.flush();// 清空缓冲区全部数据，防止打印错误
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---flush()---exception = %s", e.getMessage());
			}
		}
		return true;
	}

	public void stopDiscovering() {
		PrinterBlueLog.d("BluetoothService---stopDiscovering()" + "---mAdapter = " + mAdapter);
		if (mAdapter.isDiscovering()) {
			mAdapter.cancelDiscovery();
		}
	}

	/**
	 * Only the low 8 bits are sent: 0x20 goes out as the single byte 0x20, and 0x120 would also go
	 * out as 0x20.
	 */
	private boolean writeToOutputStream(int buffer) {
		PrinterBlueLog.d("BluetoothService---writeToOutputStream()");
		return writeToOutputStream(new byte[] { (byte) buffer });
	}

	/**
	 * Flushes after every call. Unlike write it is not synchronized and it uses the socket's
	 * stream directly. It returns false when there is no socket or the write throws.
	 */
	private boolean writeToOutputStream(byte[] buffer) {
		PrinterBlueLog.d("BluetoothService---writeToOutputStream()");
		if (mSocket == null) {
			return false;
		}
		boolean result = true;
		try {
			mSocket.getOutputStream().write(buffer);
			mSocket.getOutputStream().flush();
		} catch (IOException e) {
			result = false;
			PrinterBlueLog.d("BluetoothService---writeToOutputStream()---写数据异常 = %s", e.getMessage());
		}
		return result;
	}

	/**
	 * The caller must pass a non-null buffer. It sends the whole array through mOutStream without
	 * flushing; the flush comes later from flush() in onPostExecute. It returns false when there
	 * is no socket or stream, or when the write throws.
	 */
	public synchronized boolean write(byte[] writeBuffer) {
		PrinterBlueLog.d("BluetoothService---write()---1");
		if (mSocket == null) {
			return false;
		}
		if (mOutStream == null) {
			return false;
		}
		try {
			mOutStream.write(writeBuffer, 0, writeBuffer.length);
			Log.d(TAG, "To write data into the outputStream");
		} catch (IOException e) {
			PrinterBlueLog.d("BluetoothService---write()---exception = %s", e.getMessage());
			return false;
		}
		PrinterBlueLog.d("BluetoothService---write()---2");
		return true;
	}

	/**
	 * Needs exactly 4 bytes. It loops because one read can return fewer bytes than asked for. On
	 * an exception the partly filled array is returned, so callers see READ_FAILED in bytes[2] if
	 * the reply never reached that byte.
	 */
	private byte[] readInputBytes() {
		PrinterBlueLog.d("BluetoothService---readInputBytes()");
		byte[] bytes = new byte[4];
		try {
			int r = 0;
			bytes[2] = READ_FAILED;
			while (r < 4) { // Block until desired number of bytes are read.
				r += mInStream.read(bytes, r, 4 - r);// 返回读取到的字节数
				Log.d(TAG, Byte.toString(bytes[0]) + " " + Byte.toString(bytes[1]) + " " + Byte.toString(bytes[2]) + " " + Byte.toString(bytes[3]));
			}
			String str = "read complete:";
			Log.d(TAG, "" + str + bytes[0] + " " + bytes[1] + " " + bytes[2] + " " + bytes[3]);
		} catch (Exception e) {
			PrinterBlueLog.d("BluetoothService---readInputBytes()---exception = %s", e.getMessage());
		}
		return bytes;
	}

	/**
	 * Polls available() until length bytes are buffered and returns length once they are read.
	 * When timeoutMS runs out it reads and returns whatever is buffered. For example, with length
	 * 4 and only 2 bytes waiting at the deadline it returns 2.
	 */
	private synchronized int read(byte[] readBuffer, int offset, int length, int timeoutMS) {
		PrinterBlueLog.d("BluetoothService---read()");
		long start = SystemClock.elapsedRealtime();
		while (SystemClock.elapsedRealtime() < start + timeoutMS) {
			try {
				if (mInStream.available() >= length) {
					mInStream.read(readBuffer, offset, length);
					return length;
				}
			} catch (IOException e) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException interruptedEx) {
					Thread.currentThread().interrupt();
				}
				PrinterBlueLog.d("BluetoothService---read()---exception = %s", e.getMessage());
			}
		}
		int r;
		try {
			r = mInStream.available();
		} catch (IOException e) {
			PrinterBlueLog.d("BluetoothService---read()---mInStream.available()---exception = %s", e.getMessage());
			r = 0;
		}
		try {
			mInStream.read(readBuffer, offset, r);
		} catch (IOException e) {
			PrinterBlueLog.d("BluetoothService---read()---mInStream.read()---exception = %s", e.getMessage());
		}
		return r;
	}

	/**
	 * mBluetoothDevice must already be set by open. It sends either the single byte 0x20 or two
	 * zero bytes, chosen by comparing the device name, then waits 300 ms for the printer to wake.
	 * The result reflects only the write.
	 */
	private boolean wakenPrinter() {
		PrinterBlueLog.d("BluetoothService---wakenPrinter()");
		boolean isSucceeded;
		if ("".equalsIgnoreCase(mBluetoothDevice.getName())) {
			isSucceeded = writeToOutputStream(0x20);
		} else {
			isSucceeded = writeToOutputStream(new byte[] { 0x00, 0x00 });
		}
		PrinterBlueLog.d("BluetoothService---wakenPrinter()---isSucceeded = %s", isSucceeded + "");
		// wait to wake up the printer
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			PrinterBlueLog.d("BluetoothService---wakenPrinter()---唤醒异常 = %s", e.getMessage());
			Thread.currentThread().interrupt();
		}
		return isSucceeded;
	}

	/**
	 * Sends ESC @ (0x1B 0x40), the ESC/POS command that initializes the printer.
	 */
	protected boolean reset() {
		PrinterBlueLog.d("BluetoothService---reset()");
		return writeToOutputStream(new byte[] { 0x1B, 0x40 });
	}

	/**
	 * Returns true at once if the adapter is already on. Otherwise it returns false if enable()
	 * refuses, and true only if the receiver reports STATE_ON within 3000 ms.
	 */
	private boolean enableBluetooth() {
		PrinterBlueLog.d("BluetoothService---enableBluetooth()---1");
		if (mAdapter.getState() == BluetoothAdapter.STATE_ON) {
			return true;
		}
		// Cleared first so that a stale true left from earlier cannot end the wait below before
		// the adapter has really turned on.
		adapterEnableState = false;
		// 启动
		if (!mAdapter.enable()) {
			return false;
		}
		// 不停等待蓝牙打开
		long start = System.currentTimeMillis();
		long time = 3000;
		// Spins without sleeping, re-reading the flag until the STATE_CHANGED broadcast sets it or
		// the time runs out.
		while (true) {
			if (System.currentTimeMillis() - start < time) {
				if (adapterEnableState) {
					return true;
				}
			} else {
				break;
			}
		}
		PrinterBlueLog.d("BluetoothService---enableBluetooth()---2");
		return false;
	}

	/**
	 * Mirrors enableBluetooth with a 5000 ms limit. The flag is set true first, so only a
	 * STATE_OFF broadcast that clears it ends the wait with success.
	 */
	private boolean disableBluetooth() {
		PrinterBlueLog.d("BluetoothService---disableBluetooth()---1");
		if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
			return true;
		}
		adapterEnableState = true;
		// 关闭
		if (!mAdapter.disable()) {
			return false;
		}
		// 不停等待蓝牙关闭
		long start = System.currentTimeMillis();
		long time = 5000;
		while (true) {
			if (System.currentTimeMillis() - start < time) {
				if (!adapterEnableState) {
					return true;
				}
			} else {
				break;
			}
		}
		PrinterBlueLog.d("BluetoothService---disableBluetooth()---2");
		return false;
	}

	/**
	 * Return codes: 5 when no device could be resolved, 9 when bonding throws or connect fails, 2
	 * when the socket cannot be created, 7 or 8 when the output or input stream cannot be had, and
	 * 10 on success. It also returns 10 at once when already connected to the same address.
	 */
	public synchronized int open(String macAddr) {
		PrinterBlueLog.d("BluetoothService---open()---macAddr = %s", macAddr);
		// A live connection to a different address is closed first, so that the new device gets
		// its own socket.
		if (mConnentSocket && !mBluetoothDevice.getAddress().equals(macAddr)) {
			realClose();
		}
		if (!mConnentSocket) {
			mConnentSocket = false;
			try {
				// getRemoteDevice throws IllegalArgumentException for a malformed address; the
				// exception is caught and logged here.
				mBluetoothDevice = mAdapter.getRemoteDevice(macAddr);
			} catch (Exception e) {
				PrinterBlueLog.d("BluetoothService---open()---macAddr = %s, exception = %s", macAddr, e.getMessage());
			}
			if (mBluetoothDevice == null) {
				PrinterBlueLog.d("BluetoothService---open()---mBluetoothDevice = null");
				return 5;
			}
			try {
				PrinterBlueLog.d("BluetoothService---open()---配对---mBluetoothDevice.getBondState() = %d", mBluetoothDevice.getBondState());
				// For an unbonded device, createBond starts pairing on another thread. open does
				// not wait for pairing to finish and goes straight on to connect.
				if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
					createBond(macAddr);
				}
			} catch (Exception e) {
				PrinterBlueLog.d("BluetoothService---open()---配对异常---exception = %s", e.getMessage());
				return 9;
			}
			try {
				PrinterBlueLog.d("BluetoothService---open()---socket创建");
				mSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
				Log.d(TAG, "Create socket");
			} catch (Exception e) {
				PrinterBlueLog.d("BluetoothService---open()---socket创建失败---exception = %s", e.getMessage());
				mSocket = null;
				return 2;
			}
			try {
				PrinterBlueLog.d("BluetoothService---open()---socket连接");
				// connect() blocks until the RFCOMM link is up or fails.
				mSocket.connect();
			} catch (IOException e) {
				try {
					mSocket.close();
				} catch (IOException e2) {
					mSocket = null;
					PrinterBlueLog.d("BluetoothService---open()---socketClose---exception = %s", e.getMessage());
				}
				PrinterBlueLog.d("BluetoothService---open()---socket连接---exception = %s", e.getMessage());
				return 9;
			}
			try {
				mOutStream = mSocket.getOutputStream();
				Log.d(TAG, "Get outputStream");
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---open()---mSocket.getOutputStream()---exception = %s", e.getMessage());
				try {
					mSocket.close();
				} catch (IOException e2) {
					mOutStream = null;
					mSocket = null;
					PrinterBlueLog.d("BluetoothService---open()---mSocket.close()---1---exception = %s", e.getMessage());
				}
				return 7;
			}
			try {
				Log.d(TAG, "Get inputStream");
				mInStream = mSocket.getInputStream();
			} catch (IOException e) {
				PrinterBlueLog.d("BluetoothService---open()---mSocket.getInputStream()---exception = %s", e.getMessage());
				try {
					mSocket.close();
				} catch (IOException e2) {
					PrinterBlueLog.d("BluetoothService---open()---mSocket.close()---2---exception = %s", e.getMessage());
					mInStream = null;
					mSocket = null;
				}
				return 8;
			}
			// Short pause after both streams are obtained and before the connection is marked as
			// usable.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				PrinterBlueLog.d("BluetoothService---open()---Thread.sleep()---exception = %s", e.getMessage());
				Thread.currentThread().interrupt();
			}
			// This is the only place the flag is set, so the timeout runnable and later calls to
			// open see a connection only after every step above has succeeded.
			mConnentSocket = true;
		}
		return 10;
	}

	/**
	 * doInBackground prints lines only when the list is an ArrayList of Strings. A list of any
	 * other type, or an empty one, ends with status 3 and no lines sent.
	 */
	public void sendData(String mac, List<String> data, boolean want2Close) {
		PrinterBlueLog.d("BluetoothService---sendData()---addr = %s, size = %d", mac, data.size());
		new PrintTask(mac, want2Close).execute(data);
	}

	/**
	 * Sends the low 8 bits as one byte. Tasks started this way keep the default isWantClose of
	 * true.
	 */
	public void sendData(String mac, int data) {
		new PrintTask(mac).execute(new byte[] { (byte) data });
	}

	public void sendData(String mac, byte[] data) {
		new PrintTask(mac).execute(data);
	}

	public void sendBig5Data(String mac, String data) throws UnsupportedEncodingException {
		byte[] dataToBig5 = data.getBytes("");
		new PrintTask(mac).execute(dataToBig5);
	}

	/**
	 * For an address that fails checkBluetoothAddress, every service listener gets onPrintState(5)
	 * and nothing is paired. Otherwise a background thread asks AutoPairedUtils to bond and to set
	 * pairing confirmation to false. On KITKAT and later a PairedBroadcastReceiver for
	 * PAIRING_REQUEST is registered before that thread starts.
	 */
	public void createBond(String macAddr) {
		PrinterBlueLog.d("BluetoothService---createBond()---addr = %s", macAddr);
		if (!BluetoothAdapter.checkBluetoothAddress(macAddr)) {
			PrinterBlueLog.d("BluetoothService---createBond()---1");
			if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
				PrinterBlueLog.d("BluetoothService---createBond()---2");
				for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
					int key = onBluetoothServiceListener.keyAt(i);
					try {
						PrinterBlueLog.d("BluetoothService---createBond()---onPrintState()");
						onBluetoothServiceListener.get(key).onPrintState(5);
					} catch (Exception e) {
						PrinterBlueLog.d("BluetoothService---createBond()---exception = %s", e.getMessage());
					}
				}
			}
			return;
		}
		final String addr = macAddr;
		Thread t = new Thread() {
			public void run() {
				super.run();
				BluetoothDevice btDev = mAdapter.getRemoteDevice(addr);
				AutoPairedUtils.createBond(btDev);
				AutoPairedUtils.setPairingConfirmation(btDev, false);// 蓝牙配对状态不需要提示框
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					PrinterBlueLog.d("BluetoothService---createBond()---Thread.sleep()---exception = %s", e.getMessage());
					Thread.currentThread().interrupt();
				}
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			PairedBroadcastReceiver receiver = new PairedBroadcastReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
			mContext.registerReceiver(receiver, filter);
			t.start();
			mContext.registerReceiver(receiver, filter);
		}
	}

	/**
	 * The same hashCode key is used by the remove method, so a listener is removed by passing the
	 * same instance again.
	 */
	public void setOnScanDeviceListener(OnScanDeviceListener listener) {
		int key = listener.hashCode();
		onScanDeviceListener.put(key, listener);
	}

	public void setOnBluetoothServiceListener(OnBluetoothServiceListener listener) {
		int key = listener.hashCode();
		onBluetoothServiceListener.put(key, listener);
	}

	public void removeOnScanDeviceListener(OnScanDeviceListener listener) {
		int key = listener.hashCode();
		onScanDeviceListener.remove(key);
	}

	public void removeOnBluetoothServiceListener(OnBluetoothServiceListener listener) {
		int key = listener.hashCode();
		onBluetoothServiceListener.remove(key);
	}

	/**
	 * Null means connected and ready. A value of 1 means Bluetooth could not be turned on; any
	 * other value is open's failure code, so open returning 9 gives 9.
	 */
	@Nullable
	public Integer openResult(String macAddr) {
		PrinterBlueLog.d("BluetoothService---openResult()---addr = %s", macAddr);
		if (!setEnable(true)) {
			PrinterBlueLog.d("BluetoothService---openResult()---启动蓝牙失败");
			return 1;
		}
		int rsp = open(macAddr);
		if (rsp != 10) {
			PrinterBlueLog.d("BluetoothService---openResult()---打开蓝牙端口失败");
			return rsp;
		}
		return null;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return mAdapter;
	}
	/**
	 * 异步打印任务
	 */
	private class PrintTask extends AsyncTask<Object, Integer, Integer> {

		private String addr;

		/**
		 * Defaults to true for the one-argument constructor. It is only passed on to listeners in
		 * onPrintCompleteState.
		 */
		private boolean isWantClose = true;

		/**
		 * Bound to the main looper so the timeout runnable runs on the UI thread while the
		 * background work goes on.
		 */
		private Handler mHandler;

		public PrintTask(String macAddr) {
			this.addr = macAddr;
		}

		public PrintTask(String macAddr, boolean isWantClose) {
			this.addr = macAddr;
			this.isWantClose = isWantClose;
		}

		/**
		 * Runs on the UI thread before doInBackground, so isPrinting() reports true as soon as
		 * execute returns.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mIsPrinting = true;
		}

		/**
		 * Status codes: 0 when Bluetooth is unsupported; openResult's code when the connection
		 * fails; 9 when waking, the handheld write or the reset fails; the filterState result for
		 * handheld printers; -1 when decoding that status throws; 4 when a write fails; 3 on
		 * success or from printListData.
		 */
		@Override
		protected Integer doInBackground(Object... params) {
			PrinterBlueLog.d("BluetoothService---doInBackground()---1" + "---addr = %s", addr);
			// 支持蓝牙适配器功能
			if (!BluetoothUtils.isSupportBluetooth()) {
				PrinterBlueLog.d("BluetoothService---doInBackground()---addr = %s, Does not support bluetooth operation");
				return 0;
			}
			// 4秒连接超时
			try {
				// If no connection exists 4000 ms from now, the runnable calls cancel(true). That
				// interrupts this thread, and the task ends through onCancelled with status 6
				// instead of onPostExecute.
				mHandler = new Handler(mContext.getMainLooper());
				mHandler.postDelayed(mConnTimeOutRunnable, 4000);
			} catch (Exception e) {
				PrinterBlueLog.d("BluetoothService---doInBackground()---处理超时连接的方法---exception = %s", e.getMessage());
			}
			// 连接打印机，并根据返回数据处理打印或是提示用户打印机状态
			Integer result = openResult(addr);
			PrinterBlueLog.d("BluetoothService---openResult()调用结束");
			try {
				// Removed once openResult returns, so a finished connection attempt cannot cancel
				// the task later.
				mHandler.removeCallbacks(mConnTimeOutRunnable);
				mHandler = null;
			} catch (Exception e) {
				PrinterBlueLog.d("BluetoothService---removeCallbacks()---exception = %s", e.getMessage());
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---2" + "---addr = %s", addr);
			if (result != null) {
				return result;
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---3" + "---addr = %s", addr);
			String deviceName;
			if (StringUtil.isEmpty(mBluetoothDevice.getName())) {
				deviceName = "";
			} else {
				deviceName = mBluetoothDevice.getName();
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---deviceName = %s", deviceName);
			boolean isHandheld = false;
			boolean isSP12 = false;
			boolean isTV = false;
			// These name-prefix flags decide the pause after waking, whether a status query is
			// sent, and whether an extra write comes before the reset.
			isHandheld = deviceName.startsWith("");
			isSP12 = deviceName.startsWith("");
			isTV = deviceName.startsWith("");
			try {
				// 唤醒打印机
				wakenPrinter();
				// 唤醒失败
				if (!wakenPrinter()) {
					PrinterBlueLog.d("BluetoothService---doInBackground()---唤醒失败");
					return 9;
				}
				// The pause after waking is 100 ms for the SP12 and TV flags and 1000 ms for every
				// other printer.
				Thread.sleep((isSP12 || isTV) ? 100 : 1000);
			} catch (InterruptedException e) {
				PrinterBlueLog.d("BluetoothService---doInBackground()---唤醒异常---exception = %s", e.getMessage());
				Thread.currentThread().interrupt();
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---4" + "---addr = %s", addr);
			// For handheld printers a query is written and a 4-byte reply is read. Byte 2 is
			// decoded by filterState, and any value other than -1 ends the task with that status
			// before any data is printed.
			if (isHandheld) {
				if (!writeToOutputStream(new byte[] {})) {
					PrinterBlueLog.d("");
					return 9;
				}
				byte[] inputData = readInputBytes();
				Integer buffer = null;
				try {
					// toBinaryString widens the byte to an int with its sign. READ_FAILED (-1)
					// becomes 32 ones, while 0x05 becomes "101".
					String binaryValue = Integer.toBinaryString(inputData[2]);
					Log.d(TAG, "binaryValue" + binaryValue);
					buffer = BluetoothUtils.filterState(binaryValue, ELECTRONIC_WAYBILL);
					if (buffer != -1) {
						return buffer;
					}
				} catch (Exception e) {
					PrinterBlueLog.d("", e.getMessage());
					return -1;
				}
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---5" + "---addr = %s, deviceName = %s", addr, deviceName);
			if (deviceName.startsWith("")) {
				writeToOutputStream(new byte[] {});
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---6" + "---addr = %s", addr);
			// 重置打印机
			if (!reset()) {
				PrinterBlueLog.d("");
				return 9;
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---7" + "---addr = %s", addr);
			// A byte array is sent with one write. A non-empty ArrayList whose first element is a
			// String goes to printListData. Anything else skips straight to status 3.
			if (params[0] instanceof byte[]) {
				PrinterBlueLog.d("BluetoothService---doInBackground()---8" + "---addr");
				byte[] data = (byte[]) params[0];
				if (!write(data)) {// 发送信息
					PrinterBlueLog.d("BluetoothService---doInBackground()---9---");
					return 4;
				}
				PrinterBlueLog.d("BluetoothService---doInBackground()---10---");
			} else if (params[0] instanceof ArrayList) {
				PrinterBlueLog.d("BluetoothService---doInBackground()---11---");
				@SuppressWarnings("unchecked")
				ArrayList<String> data = (ArrayList<String>) params[0];
				if (!data.isEmpty() && data.get(0) instanceof String) {
					PrinterBlueLog.d("BluetoothService---doInBackground()---12---");
					return printListData(data, BluetoothUtils.getTwiceIntervalMS(deviceName), isHandheld);
				}
			}
			PrinterBlueLog.d("BluetoothService---doInBackground()---打印成功");
			return 3;
		}

		/**
		 * Checked on the main thread 4000 ms after it is posted; it does nothing if the socket has
		 * connected by then.
		 */
		private Runnable mConnTimeOutRunnable = new Runnable() {

			public void run() {
				PrinterBlueLog.d("BluetoothService---mConnTimeOutRunnable()---mConnentSocket = " + mConnentSocket);
				if (!mConnentSocket) {
					PrintTask.this.cancel(true);
				}
			}

		};

		/**
		 * For each line it publishes progress (1, j, count, half the interval), writes the line's
		 * bytes, waits half the interval, publishes (0, ...) and waits the other half if the
		 * interval is positive. With intervalMS 2000, each line gets 1000 ms plus 1000 ms.
		 * Handheld printers then wait max(3000, lines × 1000) ms: 5 lines wait 5000 ms and 2 lines
		 * wait 3000 ms.
		 */
		private int printListData(ArrayList<String> data, Long intervalMS, boolean isHandheld) {
			int count = data.size();
			byte[] dataToSend = new byte[0];
			for (int j = 0; j < count; j++) {
				// 进度条显示打印进度及倒计时
				publishProgress(1, j, count, Integer.parseInt(String.valueOf(intervalMS / 2)));
				String line = data.get(j);
				// An empty line is skipped after its "printing" progress has been published, with
				// no write, no delay and no second update.
				if (StringUtil.isEmpty(line)) {
					continue;
				}
				try {
					dataToSend = line.getBytes("");
				} catch (UnsupportedEncodingException e) {
					PrinterBlueLog.d("BluetoothService---printListData()---exception = %s", e.getMessage());
				}

				// A failed write stops the loop at once with status 4, and the remaining lines are
				// not sent.
				if (!write(dataToSend)) {// 发送信息
					return 4;
				}
				try {
					Thread.sleep(intervalMS / 2);
				} catch (InterruptedException e) {
					PrinterBlueLog.d("BluetoothService---printListData()---延时3秒后---1---exception = %s", e.getMessage());
					Thread.currentThread().interrupt();
				}
				publishProgress(0, j, count, Integer.parseInt(String.valueOf(intervalMS / 2)));
				if (intervalMS > 0) {
					try {
						Thread.sleep(intervalMS / 2);
					} catch (InterruptedException e) {
						PrinterBlueLog.d("BluetoothService---printListData()---延时3秒后---2---exception = %s", e.getMessage());
						Thread.currentThread().interrupt();
					}
				}
			}
			if (isHandheld) {
				try {
					Long minDelay = 3000L;
					Long lineDelay = data.size() * 1000L;
					Thread.sleep(minDelay < lineDelay ? lineDelay : minDelay);
				} catch (InterruptedException e) {
					PrinterBlueLog.d("BluetoothService---printListData()---isSP12---exception = %s", e.getMessage());
					Thread.currentThread().interrupt();
				}
			}
			return 3;
		}

		/**
		 * Runs on the UI thread. It flushes the stream, shows BluetoothUtils' tip for the status
		 * unless the status is 26 or 3 or the tip is empty, clears mIsPrinting and passes status
		 * and isWantClose to every service listener.
		 */
		protected void onPostExecute(Integer status) {
			super.onPostExecute(status);
			PrinterBlueLog.d("BluetoothService---onPostExecute()---1");
			flush();
			String msg = BluetoothUtils.getSpPrinterTips(status);
			if (!(status == 26 || status == 3) && !StringUtil.isEmpty(msg)) {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
			mIsPrinting = false;
			if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
				PrinterBlueLog.d("BluetoothService---onPostExecute()---2");
				for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
					int key = onBluetoothServiceListener.keyAt(i);
					try {
						PrinterBlueLog.d("BluetoothService---onPostExecute()---onPrintCompleteState---打印完成");
						onBluetoothServiceListener.get(key).onPrintCompleteState(status, isWantClose);
					} catch (Exception e) {
						PrinterBlueLog.d("BluetoothService---onPostExecute---exception = %s", e.getMessage());
					}
				}
			}
		}
		// 获取桌面机固件版本号
        private String[] getDeskFirmwareVersion(String str) {
            // Splits the reply on commas and returns null unless there are at least two fields.
            // "A,B" gives ["A","B"], while "A" or an empty string gives null.
            if (StringUtil.isEmpty(str))
                return null;
            // 解析字符串数据
            String[] strTemp = str.split(",");
            if (strTemp == null || strTemp.length < 2) {
                return null;
            }
            return strTemp;
        }

        // 获取桌面机硬件信息
        private String getDeskHI() {
            // Sends a query, then reads one byte at a time, allowing up to 500 ms per byte. It
            // stops on a zero byte or on a timeout. Because iRead is increased before the zero
            // check, the terminating zero is included in the decoded UTF-8 text. The 128-byte
            // buffer limits the reply length.
            String sw = "";

            byte[] buffer = new byte[128];
            byte[] recBuffer = new byte[16];
            int iRead = 0;
            // 获取固件版本数据，建议超时500ms
            byte[] byteTemp = new byte[0];
            try {
                byteTemp = "".getBytes("");
            } catch (UnsupportedEncodingException e) {
                PrinterBlueLog.d("BluetoothService---getDeskHI()---getbytes()---exception = %s", e.getMessage());
            }

            SPPWrite(byteTemp, byteTemp.length);

            while (readTimeOut(recBuffer, 1, 500)) {
                buffer[iRead] = recBuffer[0];
                iRead++;
                if (recBuffer[0] == 0) {
                    break;
                }
            }
            // 解析字符串数据
            try {
                sw = new String(buffer, 0, iRead, "UTF-8");
                Log.d("TAG", "固件版本号：" + sw);
            } catch (Exception e) {
                Log.d("TAG", "");
                PrinterBlueLog.d("", e.getMessage());
            }

            return sw;
        }

        // 获取固件版本
        private String getFirmwareVersion() {
            // Writes a 3-byte query, then collects single bytes until a zero byte is read. Only
            // reads that succeed advance nCount, and the bytes gathered are decoded as UTF-8.
            String sw = "";

            byte[] buffer = new byte[128];
            byte[] recBuffer = new byte[16];
            // 获取固件版本数据
            SPPWrite(new byte[] {}, 3);
            int nCount = 0;
            do {
                if (readTimeOut(recBuffer, 1, 500)) {
                    buffer[nCount] = recBuffer[0];
                    nCount++;
                }
            } while (recBuffer[0] != 0);

            try {
                sw = new String(buffer, 0, nCount, "UTF-8");
                Log.d("TAG", "固件版本号：" + sw);
            } catch (Exception e) {
                Log.d("TAG", "");
                PrinterBlueLog.d("", e.getMessage());
            }

            return sw;
        }

        // 获取打印机型号
        private String getPrinterModel() {
            // Same query-and-collect pattern as getFirmwareVersion: it gathers single bytes until
            // a zero byte arrives and decodes them as UTF-8.
            String sw = "";

            byte[] buffer = new byte[128];
            byte[] recBuffer = new byte[16];
            SPPWrite(new byte[] {}, 3);
            int nCount = 0;
            do {
                if (readTimeOut(recBuffer, 1, 500)) {
                    buffer[nCount] = recBuffer[0];
                    nCount++;
                }
            } while (recBuffer[0] != 0);

            try {
                sw = new String(buffer, 0, nCount, "UTF-8");
                Log.d("TAG", "" + sw);
            } catch (Exception e) {
                Log.d("TAG", "");
                PrinterBlueLog.d("", e.getMessage());
            }

            return sw;
        }

        /**
         * Writes size bytes from the buffer and then sleeps size/5 ms, but at least 1 ms. A size
         * of 3 gives 0, so it sleeps 1 ms; a size of 100 sleeps 20 ms. Any exception is logged and
         * gives false.
         */
        private boolean SPPWrite(byte[] buffer, int size) {
            try {
                mOutStream.write(buffer, 0, size);
                int nmill = size / 5;
                Thread.sleep(nmill == 0?1:nmill);
                return true;
            } catch (Exception e) {
                PrinterBlueLog.d("BluetoothService---SPPWrite()---exception = %s", e.getMessage());
                return false;
            }
        }

        /**
         * Polls timeout/50 times, 50 ms apart, and reads only when size bytes are buffered. A
         * timeout of 500 gives 10 polls, about 500 ms. A timeout under 50 gives no polls, so it
         * returns false at once.
         */
        private boolean readTimeOut(byte[] recBuffer, int size, int timeout) {
            for (int count = timeout / 50; count > 0; count--) {
                try {
                    if (mInStream.available() >= size) {
                        mInStream.read(recBuffer, 0, size);
                        return true;
                    }
                    Thread.sleep(50);
                } catch (Exception e) {
                    PrinterBlueLog.d("BluetoothService---readTimeOut()---exception = %s", e.getMessage());
                }
            }
            return false;
        }

		/**
		 * Needs at least three values: a show-progress flag where 1 means printing, the position
		 * and the count. An optional fourth value is the interval. All of them are passed to each
		 * listener's onPrintProgressUpdate together with two empty strings.
		 */
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (onBluetoothServiceListener == null || values.length < 3) {
				return;
			}
			// 显示进度:true为打印
			boolean isShowProgress = values[0] == 1 ? true : false;
			int pos = values[1];
			int count = values[2];
			int intervalTime = values.length >= 4 ? values[3] : 0;
			if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
				for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
					int key = onBluetoothServiceListener.keyAt(i);
					try {
						PrinterBlueLog.d("BluetoothService---onProgressUpdate()---onPrintProgressUpdate()");
						onBluetoothServiceListener.get(key).onPrintProgressUpdate(isShowProgress ? 1 : 0, pos, count, intervalTime, "", "");
					} catch (Exception e) {
						PrinterBlueLog.d("BluetoothService---onProgressUpdate()---exception = %s", e.getMessage());
					}
				}
			}
		}

		/**
		 * AsyncTask calls this instead of onPostExecute after cancel, so no flush or toast happens
		 * here. Listeners get status 6 along with isWantClose.
		 */
		protected void onCancelled(Integer result) {
			mIsPrinting = false;
			if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
				for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
					int key = onBluetoothServiceListener.keyAt(i);
					try {
						PrinterBlueLog.d("BluetoothService---onCancelled()---onPrintCompleteState()");
						onBluetoothServiceListener.get(key).onPrintCompleteState(6, isWantClose);
					} catch (Exception e) {
						PrinterBlueLog.d("BluetoothService---onCancelled()---exception = %s", e.getMessage());
					}
				}
			}
		}
	}
	// 初始mReceiver
	private void initmReceiver() {
		// ACTION_FOUND sends valid devices to the scan listeners. DISCOVERY_FINISHED logs the time
		// since startTime and notifies them. STATE_CHANGED sets adapterEnableState from the
		// adapter's current state, which is what ends the waits in enableBluetooth and
		// disableBluetooth.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					// Get the BluetoothDevice object from the Intent
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					Log.d(TAG, "Found device: ");
					Log.d(TAG, "deviceName: " + device.getName() + "  deviceAddr: " + device.getAddress());
					if (onScanDeviceListener != null && BluetoothUtils.isValidDevice(device)) {
						PrinterInfo pi = new PrinterInfo(device.getAddress(), StringUtil.isEmpty(device.getName()) ? "" : device.getName());
						if (onScanDeviceListener.size() > 0) {
							for (int i = 0; i < onScanDeviceListener.size(); i++) {
								int key = onScanDeviceListener.keyAt(i);
								try {
									onScanDeviceListener.get(key).onFoundDevice(pi);
								} catch (Exception e) {
									PrinterBlueLog.d("BluetoothService---initmReceiver()---exception = %s", e.getMessage());
								}
							}
						}
					}
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					long endTime = System.currentTimeMillis();
					Log.d(TAG, "End discovery: ");
					Log.d(TAG, "Discovery end time: " + endTime);
					Log.d(TAG, "Discovery time consuming: " + (endTime - startTime));
					if (onScanDeviceListener != null && onScanDeviceListener.size() > 0) {
						for (int i = 0; i < onScanDeviceListener.size(); i++) {
							int key = onScanDeviceListener.keyAt(i);
							try {
								onScanDeviceListener.get(key).onDiscoveryFinished();
							} catch (Exception e) {
								PrinterBlueLog.d("BluetoothService---initmReceiver()---exception = %s", e.getMessage());
							}
						}
					}
				} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
					Log.d(TAG, "The local Bluetooth adapter has started the remote device discovery process.");
				} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
					PrinterBlueLog.d("BluetoothService---initmReceiver()---1");
					// Reads the state from the adapter rather than from the intent's extras. Only
					// STATE_ON and STATE_OFF change the flag; the turning-on and turning-off
					// states leave it as it is.
					int bluetoothState = mAdapter.getState();
					if (bluetoothState == BluetoothAdapter.STATE_ON) {
						adapterEnableState = true;
						PrinterBlueLog.d("BluetoothService---initmReceiver()---2");
						Log.d(TAG, "Indicates the local Bluetooth adapter is on, and ready for use");
					} else if (bluetoothState == BluetoothAdapter.STATE_OFF) {
						PrinterBlueLog.d("BluetoothService---initmReceiver()---3");
						adapterEnableState = false;
						Log.d(TAG, "Indicates the local Bluetooth adapter is off");
					}
				}
			}
		};
	}
}
