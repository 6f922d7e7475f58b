/*
 * Holds the state of one HTTP instance: its connection, its URL, and a reusable byte buffer of
 * 131072 bytes by default.
 */
package jp.co.cyberagent.adtech.net;

import java.net.HttpURLConnection;

public class HTTPUtilPropertySupport {
	protected HttpURLConnection httpURLConnection;
	protected String url;

	protected byte buffer[];

	public HTTPUtilPropertySupport() {
		super();
		httpURLConnection = null;
		url = null;

		buffer = new byte[65536 * 2];
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Only checks that a connection object is held, not that it is still open.
	 */
	public boolean isConnected() {
		return httpURLConnection != null;
	}

	/**
	 * Replaces the array, so earlier contents are discarded and any reference taken from getBuffer
	 * still points to the old array.
	 */
	public void setBufferSize(int size) {
		buffer = new byte[size];
	}

}
