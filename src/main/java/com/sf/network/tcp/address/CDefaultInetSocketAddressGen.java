/*
 * Produces a connected blocking SocketChannel for the TCP client. It first tries the cached
 * optimal address with the given connect timeout. When there is no such address or that connect
 * fails, it races connects to every cached address in parallel and keeps the first one to succeed.
 * The winner is stored as the new optimal address, and the chosen host is written to
 * CTcpClient.host. Failure yields null.
 */
package com.sf.network.tcp.address;

import android.os.SystemClock;

import com.sf.network.tcp.CTcpClient;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.utils.LogUtils;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CDefaultInetSocketAddressGen implements IInetSocketAddressGen {
	private InetSocketAddress presetAddress = null;

	/**
	 * One contender in the race; it opens its own channel and keeps it in socketChannel so that
	 * horseRace can close the losers afterwards.
	 */
	class HorseCallable implements Callable<List<Object>> {
		private int index;
		private InetSocketAddress address;
		private int timeout;

		SocketChannel socketChannel;

		public HorseCallable(int index, InetSocketAddress address, int timeout) {
			this.index = index;
			this.address = address;
			this.timeout = timeout;
		}

		@Override
		public List<Object> call() throws Exception {
			long time = SystemClock.elapsedRealtime();
			socketChannel = SocketChannel.open();
			socketChannel.configureBlocking(true);
			socketChannel.socket().connect(address, timeout);
			List<Object> result = new ArrayList<Object>();
			// The result list is positional: index 0 holds the address and index 1 holds the
			// channel, as horseRace reads them back.
			result.add(address);
			result.add(socketChannel);
			time = SystemClock.elapsedRealtime() - time;
			LogUtils.d("TCP horse hostName=%s, hostAddress=%s, port=%d, cost time=%d", address.getHostName(),
					address.getAddress().getHostAddress(), address.getPort(), time);
			return result;
		}

		/**
		 * Closes the underlying socket and then the channel, and nulls the field so a second call
		 * does nothing.
		 */
		public final void closeSocketChannel() {
			if (null != socketChannel) {
				try {
					socketChannel.socket().close();
					socketChannel.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				socketChannel = null;
			}
		}
	}

	@Override
	public SocketChannel getInetSocketAddress(int timeout) {
		// presetAddress is never assigned, so the address comes from the cached optimal one.
		return getInetSocketAddress(timeout, presetAddress);
	}

	@Override
	public SocketChannel getInetSocketAddress(int timeout, InetSocketAddress address) {
		SocketChannel socketChannel = null;
		try {
			socketChannel = SocketChannel.open();
			socketChannel.configureBlocking(true);
			if (address == null) {
				address = TcpConstantUtil.INSTANTCE.getOptimalInetSocketAddress();
			}
			if (null != address) {
				LogUtils.d("select-address %s:%s", address.getAddress(), address.getPort());
				socketChannel.socket().connect(address, timeout);
				CTcpClient.host = address != null ? address.getAddress() + ":" + address.getPort() : "";
			} else {
				LogUtils.d("select-address start horseRace");
				// The channel opened above is closed here because horseRace opens a fresh channel
				// per address.
				socketChannel.close();
				socketChannel = this.horseRace(timeout);
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
			LogUtils.e(tr, "TCP connect cached ip failed!, %s", tr.getMessage());
			socketChannel = this.horseRace(timeout);
		}
		if (socketChannel != null) {
			try {
				LogUtils.d("connecting %s  ...",
						socketChannel.socket().getInetAddress().getHostAddress() + ":"
								+ socketChannel.socket().getPort());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return socketChannel;
	}

	/**
	 * Every cached address is tried at once, with one pool thread per address, and invokeAny
	 * returns the first result that completes without throwing. An empty list makes
	 * newFixedThreadPool(0) throw, and all connects failing makes invokeAny throw; both are caught
	 * and return null.
	 */
	private SocketChannel horseRace(int timeout) {
		InetSocketAddress address = null;
		SocketChannel channel = null;
		ExecutorService threadPool = null;
		List<HorseCallable> callables = null;
		// 竞速成功时保留获胜的连接, 失败时关闭所有连接
		boolean raceWon = false;
		List<InetSocketAddress> allAddress = TcpConstantUtil.INSTANTCE.getCachedInetSocketAddress();
		if (allAddress == null) {
			throw new RuntimeException("the getCachedInetSocketAddress is null!!!");
		}
		try {
			// 将所有ip顺序打乱
			Collections.shuffle(allAddress);
			threadPool = Executors.newFixedThreadPool(allAddress.size());
			callables = new ArrayList<HorseCallable>();
			for (int i = 0; i < allAddress.size(); i++) {
				callables.add(new HorseCallable(i, allAddress.get(i), timeout));
			}
			long time = SystemClock.elapsedRealtime();
			List<Object> result = threadPool.invokeAny(callables);
			time = SystemClock.elapsedRealtime() - time;
			address = (InetSocketAddress) result.get(0);
			LogUtils.d("TCP horse race successed cost time:" + time);
			channel = (SocketChannel) result.get(1);
			// The winner becomes the optimal address, so the next getInetSocketAddress tries it
			// directly before racing again.
			TcpConstantUtil.INSTANTCE.putOptimalInetSocketAddress(address);
			raceWon = true;
			return channel;
		} catch (Throwable tr) {
			tr.printStackTrace();
			LogUtils.e(tr, "TCP horse race failed!,%s", tr.getMessage());
			return null;
		} finally {
			try {
				if (raceWon && null != channel) {
					CTcpClient.host = address != null ? address.getAddress() + ":" + address.getPort() : "";
					LogUtils.d("TCP horse race connect---ip %s",
							address != null ? address.getAddress().getHostAddress() + ":" + address.getPort() : "");
				}
				if (null != callables) {
					for (int i = 0, size = callables.size(); i < size; i++) {
						// Every channel except the winner's is closed, including channels that
						// opened but never connected. If the race was lost, all of them are
						// closed.
						if (!raceWon || callables.get(i).socketChannel != channel) {
							callables.get(i).closeSocketChannel();
						} else {
							// The winner's field is cleared instead of closed, so no later
							// closeSocketChannel call on this callable can close the returned
							// channel.
							callables.get(i).socketChannel = null;
						}
					}
					callables.clear();
					callables = null;
				}
				if (null != threadPool) {
					// shutdownNow interrupts connects still running after the winner returned;
					// their channels were already closed in the loop above.
					threadPool.shutdownNow();
				}
			} catch (Throwable tr) {
				tr.printStackTrace();
			}
		}
	}
}
