/*
 * Keeps re-running a RunnableEX after each pass until it stops. end() first lets the timeout layer
 * clear the runnable flag. It then either cancels callbacks (no interval, stopped, or unknown
 * type) or schedules the next run: a delayed post for handlers, or a sleep then restart for
 * threads.
 */
package jp.co.cyberagent.adtech;

/**
 * インターバル実行のRunnableEXを管理します。
 */
public abstract class RunnableEXIntervalSupport extends RunnableEXTimeoutSupport {

	// インターバルミリ秒
	protected int intervalMillis = -1;

	/**
	 * 終わります。
	 */
	@Override
	protected void end() {
		// 継承元の処理
		super.end();

		// 範囲外の場合
		if (!hasInterval()) {
			// 処理の停止
			removeCallbacks();
			return;
		}

		// 処理の停止中の場合
		if (!isRunnable()) {
			removeCallbacks();
			return;
		}

		// Handlerの場合
		if (isTypeHandler()) {
			// An interval of 0 still repeats, because hasInterval accepts any value above -1.
			HandlerManagerPostEXSupport.postDelayedRepeat((RunnableEX) this, intervalMillis);
		}
		// Threadの場合
		else if (isTypeThread()) {
			// This blocks the calling thread for the whole interval before the repeat starts.
			Util.sleep(intervalMillis);
			ThreadManager.startRepeat((RunnableEX) this);
		} else {
			LoggerBase.error(this, "end", "invalid type.");
			removeCallbacks();
		}
	}

	/**
	 * インターバルミリ秒を取得します。
	 * 
	 * @return インターバルミリ秒
	 */
	public int getIntervalMillis() {
		return intervalMillis;
	}

	/**
	 * インターバル存在確認をします。
	 * 
	 * @return true = 範囲内
	 */
	protected boolean hasInterval() {
		return intervalMillis > -1;
	}

	/**
	 * コールバックを削除します。
	 */
	protected void removeCallbacks() {
		if (isTypeHandler()) {
			HandlerManager.removeCallbacksIfRunning((RunnableEX) this);
		} else if (isTypeThread()) {
			ThreadManager.removeCallbacksIfRunning((RunnableEX) this);
			ThreadQueue.next();
		}
	}

	/**
	 * インターバルミリ秒を設定します。
	 * 
	 * @param intervalMillis インターバル秒
	 */
	public void setIntervalMillis(int intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	/**
	 * 始めます。
	 */
	@Override
	protected void start() {
		// 継承元の処理
		super.start();

		//　100回毎にログを出力
		if (counter % 100 == 0 && counter > 0) {
			// The parent start has already incremented counter, so this logs at 100, 200 and so
			// on.
			LoggerBase.trace(this, "execute", "running as %s, '%d' times.", isTypeHandler() ? "handler" : "thread", counter);
		}
	}
}
