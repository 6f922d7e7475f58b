package jp.co.cyberagent.adtech.net;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.LoggerBase;

/**
 * Blocking GET. Each result is null when the request fails or the server answers with an error
 * status.
 */
public class NetUtilGetSupport extends NetUtilListenerSupport {

	public byte[] get(String url) {
		if (!open(url, "GET", null, null)) {
			return null;
		}
		return receive();
	}

	public String getString(String url) {
		return toString(get(url));
	}

	public HashMapEX getJSON(String url) {
		return toJSON(get(url));
	}

	/**
	 * Reads the whole body of the open response, telling the listener as it goes, and closes it.
	 */
	protected byte[] receive() {
		notifyStart();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long length;
		while ((length = read()) > -1) {
			out.write(buffer, 0, (int) length);
			notifyProgress();
		}
		boolean success = isSuccess();
		close();
		notifyEnd();

		if (!success) {
			LoggerBase.error(this, "receive", "'%s' answered %d.", url, responseCode);
			return null;
		}
		return out.toByteArray();
	}

	protected static String toString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		return new String(bytes, Charset.forName("UTF-8"));
	}

	/**
	 * Null unless the body is a JSON object or array.
	 */
	protected static HashMapEX toJSON(byte[] bytes) {
		String text = toString(bytes);
		if (text == null) {
			return null;
		}
		HashMapEX map = new HashMapEX();
		if (!map.setJSON(text)) {
			return null;
		}
		return map;
	}
}
