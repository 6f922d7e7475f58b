package jp.co.cyberagent.adtech.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.io.InputStreamUtil;
import jp.co.cyberagent.adtech.io.OutputStreamUtil;
import jp.co.cyberagent.adtech.io.StreamUtil;

/**
 * One HTTP exchange: open() sends the request, read() takes the body part by part into the
 * buffer, close() ends it.
 */
public class HTTPUtil extends HTTPUtilPropertySupport {
	protected InputStream inputStream = null;
	protected long totalByte = 0;
	protected long contentLength = -1;
	protected int responseCode = 0;
	protected int timeoutMillis = 30000;

	/**
	 * Sends the request; body is written only when it is not null. False when the connection or
	 * the request fails; an HTTP error status is still an open response (see getResponseCode).
	 */
	public boolean open(String url, String method, byte[] body, String contentType) {
		close();
		this.url = url;
		totalByte = 0;
		contentLength = -1;
		responseCode = 0;

		try {
			httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
		} catch (Exception e) {
			LoggerBase.error(this, "open", "failed to open '%s'.", url);
			httpURLConnection = null;
			return false;
		}
		httpURLConnection.setConnectTimeout(timeoutMillis);
		httpURLConnection.setReadTimeout(timeoutMillis);
		httpURLConnection.setUseCaches(false);
		if (!HttpURLConnectionUtil.setRequestMethod(httpURLConnection, method)) {
			LoggerBase.error(this, "open", "invalid method '%s'.", method);
			close();
			return false;
		}

		if (body != null) {
			httpURLConnection.setDoOutput(true);
			if (contentType != null) {
				httpURLConnection.setRequestProperty("Content-Type", contentType);
			}
			httpURLConnection.setFixedLengthStreamingMode(body.length);
			OutputStream out = HttpURLConnectionUtil.getOutputStream(httpURLConnection);
			if (out == null || !OutputStreamUtil.write(out, body)) {
				LoggerBase.error(this, "open", "failed to send the body to '%s'.", url);
				OutputStreamUtil.close(out);
				close();
				return false;
			}
			OutputStreamUtil.close(out);
		}

		responseCode = HttpURLConnectionUtil.getResponseCode(httpURLConnection);
		if (responseCode == 0) {
			LoggerBase.error(this, "open", "no response from '%s'.", url);
			close();
			return false;
		}
		contentLength = httpURLConnection.getContentLengthLong();
		inputStream = StreamUtil.getInputStream(httpURLConnection);

		LoggerBase.trace(this, "open", "'%s %s' answered %d.", method, url, responseCode);
		return true;
	}

	/**
	 * Reads the next part of the body into the buffer: the count, or -1 at the end, on a timeout
	 * or when nothing is open. A timeout cuts the body off, so it leaves the exchange without an
	 * answer (response code 0, not a success).
	 */
	public long read() {
		if (inputStream == null) {
			return -1;
		}
		int length = StreamUtil.read(inputStream, buffer);
		if (length == 0) {
			LoggerBase.error(this, "read", "read timed out at %d bytes.", totalByte);
			responseCode = 0;
			return -1;
		}
		if (length > 0) {
			totalByte += length;
		}
		return length;
	}

	public boolean close() {
		if (inputStream != null) {
			InputStreamUtil.close(inputStream);
			inputStream = null;
		}
		if (httpURLConnection != null) {
			HttpURLConnectionUtil.disconnect(httpURLConnection);
			httpURLConnection = null;
		}
		return true;
	}

	/**
	 * True for a 2xx answer.
	 */
	public boolean isSuccess() {
		return responseCode >= 200 && responseCode < 300;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * The bytes read so far.
	 */
	public long getTotalByte() {
		return totalByte;
	}

	/**
	 * The length the server announced, -1 when it gave none.
	 */
	public long getContentLength() {
		return contentLength;
	}

	public void setTimeout(int millis) {
		timeoutMillis = millis;
	}
}
