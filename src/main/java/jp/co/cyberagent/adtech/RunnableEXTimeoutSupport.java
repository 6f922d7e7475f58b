package jp.co.cyberagent.adtech;

/**
 * Runnabkeのタイムアウトを管理します。
 */
public abstract class RunnableEXTimeoutSupport extends RunnableEXPropertySupport {

	// タイムスタンプミリ秒
	protected long timestampMillis = -1;

	// タイムアウトミリ秒
	protected long timeoutMillis = -1;

	/**
	 * 終わります。
	 */
	@Override
	protected void end() {
		// 継承元の処理
		super.end();

		// 期間が未設定の場合
		if (!hasTimeout()) {
			// The timeout defaults to -1, which disables timeout checks entirely.
			return;
		}

		// 処理をしていない場合
		if (!isRunnable()) {
			return;
		}

		// タイムアウトの発生の確認
		boolean isTimeout = isElapsed(timeoutMillis);

		// タイムアウトの場合
		if (isTimeout) {
			// タイムアウトの処理
			onTimeout();
		}

		// 処理を続けるかの制御
		setRunnable(!isTimeout);
	}

	/**
	 * 初期化します。タイムスタンプも戻します。
	 */
	@Override
	public void initialize(int type) {
		super.initialize(type);
		timestampMillis = -1;
	}

	/**
	 * タイムアウトの存在を確認をします。
	 * 
	 * @return true=タイムアウトが存在する, false=その他
	 */
	protected boolean hasTimeout() {
		return timeoutMillis > -1;
	}

	/**
	 * 指定の期間が経過しているかを確認します。
	 * 
	 * @param durationMillis 期間
	 * @return true=期間を経過済み, false=その他
	 */
	public boolean isElapsed(long durationMillis) {
		// The check is strict. With timestamp 1000 and duration 500, it is true only once now
		// exceeds 1500.
		return DateUtil.unixtimeMillis() > durationMillis + timestampMillis;
	}

	/**
	 * タイムアウトの処理をします。
	 */
	protected void onTimeout() {
		LoggerBase.trace(this, "onTimeout", "runnable is timeout.");
	}

	/**
	 * タイムアウトを設定をします。
	 * 
	 * @param timeoutMillis タイムアウトのミリ秒
	 */
	public void setTimeout(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	/**
	 * 始めます。
	 */
	@Override
	protected void start() {
		// 継承元の処理
		super.start();

		// タイムスタンプが設定されている場合
		if (timestampMillis > -1) {
			// Only the first start is stamped. Repeats keep it, so the timeout measures total time
			// since the first run, not per iteration.
			return;
		}

		// タイムスタンプの更新
		timestampMillis = DateUtil.unixtimeMillis();
	}
}
