package jp.co.cyberagent.adtech.net;

import java.nio.charset.Charset;

import jp.co.cyberagent.adtech.HashMapEX;

/**
 * Blocking POST of the body set by setPostData. Each result is null when the request fails or the
 * server answers with an error status.
 */
public class NetUtilPostSupport extends NetUtilGetCallbackSupport {
	protected byte[] postData = new byte[0];
	protected String contentType = null;

	public void setPostData(String body, String contentType) {
		this.postData = body == null ? new byte[0] : body.getBytes(Charset.forName("UTF-8"));
		this.contentType = contentType;
	}

	public byte[] post(String url) {
		if (!open(url, "POST", postData, contentType)) {
			return null;
		}
		return receive();
	}

	public String postString(String url) {
		return toString(post(url));
	}

	public HashMapEX postJSON(String url) {
		return toJSON(post(url));
	}
}
