/*
 * Read side of a line store: fetch the next line, or release the store.
 */
package com.sf.network.http.gather.xlog;

public interface Reader {

	public String readLine();

	public boolean delete();

}
