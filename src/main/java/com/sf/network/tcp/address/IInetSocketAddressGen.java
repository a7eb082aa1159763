package com.sf.network.tcp.address;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * Opens the TCP connection to the push server, choosing the address.
 */
public interface IInetSocketAddressGen {
	/** A connected channel, or null when no address answers. */
	SocketChannel getInetSocketAddress(int timeout);

	/** A connected channel to the given address (null: choose one). */
	SocketChannel getInetSocketAddress(int timeout, InetSocketAddress address);
}
