package jp.co.cyberagent.adtech;

/**
 * A runner of the SDK's handler or thread managers. run() brackets execute() with start() and
 * end(); execute() is skipped once the runner is no longer runnable.
 */
public abstract class RunnableEXBase implements Runnable {

	public abstract void initialize(int type);

	public abstract boolean isRunnable();

	protected abstract void start();

	protected abstract void end();

	public abstract void execute();

	@Override
	public void run() {
		start();
		if (isRunnable()) {
			try {
				execute();
			} catch (RuntimeException e) {
				LoggerBase.error(this, "run", "execute failed: %s", e);
			}
		}
		end();
	}
}
