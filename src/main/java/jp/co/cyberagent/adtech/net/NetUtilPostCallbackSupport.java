/*
 * Runs a POST on a thread from ThreadManager, then hands the received bytes, string or parsed map
 * to the caller's callback through HandlerManagerPostEXSupport. Each overload returns true at
 * once, before the request finishes, so the result is available only inside the callback.
 */
package jp.co.cyberagent.adtech.net;

import jp.co.cyberagent.adtech.HandlerManagerPostEXSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;

/**
 * コールバックPOSTサポート
 */
public class NetUtilPostCallbackSupport extends NetUtilPostSupport {

	/**
	 * バイナリデータで受け取る。
	 * @return 常にtrue
	 */
	public boolean post(final String url, final NetUtil.NetUtilByteCallback callback) {
		ThreadManager.start(new RunnableEX(){
			public void execute(){
				// The blocking request runs here, off the calling thread; the value is final so
				// the posted task can capture it.
				final byte[] bytes = NetUtilPostCallbackSupport.this.post(url);
				HandlerManagerPostEXSupport.post(new RunnableEX(){
					public void execute(){
						callback.response((NetUtil) NetUtilPostCallbackSupport.this, bytes);
					}
				});
			}
		});
		return true;
	}

	/**
	 * 文字列で受け取る。
	 * @return 常にtrue
	 */
	public boolean post(final String url, final NetUtil.NetUtilStringCallback callback) {
		ThreadManager.start(new RunnableEX(){
			public void execute(){
				final String str = NetUtilPostCallbackSupport.this.postString(url);
				HandlerManagerPostEXSupport.post(new RunnableEX(){
					public void execute(){
						callback.response((NetUtil) NetUtilPostCallbackSupport.this, str);
					}
				});
			}
		});
		return true;
	}

	/**
	 * JSONで受け取る。
	 * @return 常にtrue
	 */
	public boolean post(final String url, final NetUtil.NetUtilJSONCallback callback) {
		ThreadManager.start(new RunnableEX(){
			public void execute(){
				// Same two-step pattern as the byte overload, with the response parsed into a
				// HashMapEX before being posted.
				final HashMapEX mapData = NetUtilPostCallbackSupport.this.postJSON(url);
				HandlerManagerPostEXSupport.post(new RunnableEX(){
					public void execute(){
						callback.response((NetUtil) NetUtilPostCallbackSupport.this, mapData);
					}
				});
			}
		});
		return true;
	}
}
