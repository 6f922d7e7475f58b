/*
 * Wraps HttpURLConnection calls so that any exception, including one from a null connection, is
 * swallowed and reported as false, null or response code 0. The has* checks work by asking for the
 * stream itself. getInputOrErrorStream prefers the input stream and falls back to the error stream
 * when the input stream cannot be obtained.
 */
package jp.co.cyberagent.adtech.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpURLConnectionUtil {
	public static boolean connect(HttpURLConnection connection) {
		try {
			connection.connect();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean disconnect(HttpURLConnection connection) {
		try {
			connection.disconnect();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static InputStream getErrorStream(HttpURLConnection connection) {
		try {
			return connection.getErrorStream();
		} catch (Exception e) {
			return null;
		}
	}

	public static InputStream getInputOrErrorStream(
			HttpURLConnection connection) {
		// hasInputStream calls getInputStream, which sends the request if needed and throws on an
		// HTTP error status such as 404, so that case falls through to the error stream. On
		// success getInputStream is called a second time.
		if (hasInputStream(connection)) {
			return getInputStream(connection);
		}
		return getErrorStream(connection);
	}

	public static InputStream getInputStream(HttpURLConnection connection) {
		try {
			return connection.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}

	public static OutputStream getOutputStream(HttpURLConnection connection) {
		try {
			return connection.getOutputStream();
		} catch (Exception e) {
			return null;
		}
	}

	public static int getResponseCode(HttpURLConnection connection) {
		try {
			return connection.getResponseCode();
		} catch (Exception e) {
			// 0 is not a valid HTTP status, so callers can test for it as the failure value; a -1
			// for a response that is not valid HTTP is passed through unchanged.
			return 0;
		}
	}

	public static boolean hasErrorStream(HttpURLConnection connection) {
		InputStream stream = null;
		try {
			stream = connection.getErrorStream();
		} catch (Exception e) {
			return false;
		}
		// getErrorStream returns null when the server sent no error or nothing has connected, so
		// this is false for a successful response.
		return stream != null;
	}

	public static boolean hasInputOrErrorStream(HttpURLConnection connection) {
		if (hasInputStream(connection)) {
			return true;
		}
		return hasErrorStream(connection);
	}

	public static boolean hasInputStream(HttpURLConnection connection) {
		InputStream stream = null;
		try {
			stream = connection.getInputStream();
		} catch (Exception e) {
			return false;
		}
		return stream != null;
	}

	public static boolean setRequestMethod(HttpURLConnection connection,
			String factor) {
		try {
			// Throws ProtocolException for an unknown method or once connected; both become false.
			connection.setRequestMethod(factor);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
