package jp.co.cyberagent.adtech;

/**
 * RunnableEXのプロパティを管理します。
 */
public abstract class RunnableEXPropertySupport extends RunnableEXBase {

	// 処理回数
	protected long counter = 0;

	// 実行フラグ
	protected boolean runnable = false;

	// 処理タイプ
	protected int type = 0;

	/**
	 * 初期化します。
	 * 
	 * @param type ランナブルのタイプ
	 */
	@Override
	public void initialize(int type) {
		// Resets all state so a reused instance starts runnable with a zero counter.
		// The timeout subclass resets timestampMillis in its override.
		this.type = type;
		this.runnable = true;
		this.counter = 0;
	}

	/**
	 * 処理中かを確認します。
	 * 
	 * @return true=処理中, false=停止中
	 */
	public boolean isRunnable() {
		return runnable;
	}

	/**
	 * Handlerかを確認します。
	 * 
	 * @return true=Handler, false=Handler以外
	 */
	protected boolean isTypeHandler() {
		// Type 1 is Handler and 2 is thread. Any other value matches neither, and the interval
		// end() then logs "invalid type".
		return type == 1;
	}

	/**
	 * スレッドかを確認します。
	 * 
	 * @return true=スレッド, false=その他
	 */
	protected boolean isTypeThread() {
		return type == 2;
	}

	/**
	 * 処理の処理中状態の制御をします。
	 * 
	 * @param runnable 実行フラグ
	 */
	
	public void setRunnable(boolean runnable) {
		this.runnable = runnable;
	}

	/**
	 * 始めるます。
	 */
	@Override
	protected void start() {
		// 処理回数のカウント
		counter++;
	}

	/**
	 * 終わります。
	 */
	@Override
	protected void end() {
	}
}
