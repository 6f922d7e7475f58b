package jp.co.cyberagent.adtech.io;

import java.io.InputStream;
import java.net.HttpURLConnection;

import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.net.HttpURLConnectionUtil;

/**
 * Streams of HTTP responses, read part by part into a caller's buffer.
 */
public class StreamUtilHTTPSupport extends StreamUtilBase {
	/**
	 * The body of a sent request: the input stream, or the error stream when the server answered
	 * with an error status. Null when neither is there.
	 */
	public static InputStream getInputStream(HttpURLConnection connection) {
		if (connection == null) {
			LoggerBase.error(StreamUtilHTTPSupport.class, "getInputStream", "connection is null.");
			return null;
		}
		return HttpURLConnectionUtil.getInputOrErrorStream(connection);
	}

	/**
	 * The next part of a body: the count read into buffer, 0 when the read timed out, -1 at the
	 * end of the stream or on a failure.
	 */
	public static int read(InputStream stream, byte[] buffer) {
		return StreamUtilBase.read(stream, buffer);
	}
}
