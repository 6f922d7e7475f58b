/*
 * Asynchronous versions of the inherited get, getString and getJSON. Each overload runs the
 * blocking fetch on a thread started by ThreadManager, then hands the result to the callback
 * through HandlerManagerPostEXSupport.post. The callback receives this instance cast to NetUtil.
 * Each overload returns true right after starting the thread, so a failed fetch shows only in the
 * value passed to the callback.
 */
package jp.co.cyberagent.adtech.net;

import jp.co.cyberagent.adtech.HandlerManagerPostEXSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;

public class NetUtilGetCallbackSupport extends NetUtilGetSupport {
	public boolean get(final String url, final NetUtil.NetUtilByteCallback callback) {
		ThreadManager.start(new RunnableEX() {
			@Override
			public void execute() {
				// Runs on the started thread, not the caller's. The result is kept in a final
				// local so the posted runnable can pass it on.
				final byte res[] = NetUtilGetCallbackSupport.this.get(url);
				HandlerManagerPostEXSupport.post(new RunnableEX() {
					@Override
					public void execute() {
						// The cast throws ClassCastException when this object is not a NetUtil.
						callback.response((NetUtil) NetUtilGetCallbackSupport.this, res);
					}
				});
			}
		});
		return true;
	}

	public boolean get(final String url, final NetUtil.NetUtilStringCallback callback) {
		ThreadManager.start(new RunnableEX() {
			@Override
			public void execute() {
				final String res = NetUtilGetCallbackSupport.this.getString(url);
				HandlerManagerPostEXSupport.post(new RunnableEX() {
					@Override
					public void execute() {
						callback.response((NetUtil) NetUtilGetCallbackSupport.this, res);
					}
				});
			}
		});
		return true;
	}

	public boolean get(final String url, final NetUtil.NetUtilJSONCallback callback) {
		ThreadManager.start(new RunnableEX() {
			@Override
			public void execute() {
				final HashMapEX res = NetUtilGetCallbackSupport.this.getJSON(url);
				HandlerManagerPostEXSupport.post(new RunnableEX() {
					@Override
					public void execute() {
						callback.response((NetUtil) NetUtilGetCallbackSupport.this, res);
					}
				});
			}
		});
		return true;
	}
}
