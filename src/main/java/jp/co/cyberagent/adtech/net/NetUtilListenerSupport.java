/*
 * Reports start, progress and end of a transfer to an optional listener, passing this object cast
 * to NetUtil, which fails unless it is one.
 */
package jp.co.cyberagent.adtech.net;

public class NetUtilListenerSupport extends HTTPUtil {
	protected NetUtil.NetUtilListener listener = null;
	
	/**
	 * 終了を通知
	 */
	protected void notifyEnd() {
		if (listener == null){
			return;
		}
		listener.onEnd((NetUtil) this);
	}
	
	/**
	 * 経過情報を通知（コンテンツ長が不明な場合、割合は-1）
	 */
	protected void notifyProgress() {
		if (listener == null){
			return;
		}
		
		long total = getTotalByte();
		long contentLen = getContentLength();
		// A ratio, not a percent: 512 of 2048 bytes gives 0.25, while an unknown or zero length
		// leaves -1.
		float percentage = -1;
		if (contentLen > 0){
			percentage = (float) total / (float) contentLen;
		}
		listener.onProgress((NetUtil) this, percentage, total, contentLen);
	}

	/**
	 * 開始を通知
	 */
	protected void notifyStart() {
		if (listener == null){
			return;
		}
		listener.onStart((NetUtil) this);
	}

	
	/**
	 * リスナー登録
	 */
	public void setListener(NetUtil.NetUtilListener listener) {
		this.listener = listener;
	}
}
