package jp.co.cyberagent.adtech.net;

import jp.co.cyberagent.adtech.HashMapEX;

/**
 * HTTP GET and POST, blocking or with a callback on the handler thread.
 */
public class NetUtil extends NetUtilPostCallbackSupport {

	public interface NetUtilByteCallback {
		void response(NetUtil net, byte[] response);
	}

	public interface NetUtilStringCallback {
		void response(NetUtil net, String response);
	}

	public interface NetUtilJSONCallback {
		void response(NetUtil net, HashMapEX response);
	}

	/**
	 * Progress of a transfer; percentage is a fraction 0..1, or -1 when the length is unknown.
	 */
	public interface NetUtilListener {
		void onStart(NetUtil net);

		void onProgress(NetUtil net, float percentage, long total, long contentLength);

		void onEnd(NetUtil net);
	}
}
