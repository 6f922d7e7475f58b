package jp.brilatro.fsolutionandroid.viewkit.common;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
	private final static AtomicInteger viewIdCounter = new AtomicInteger(15000000);

	/**
	 * Below API 17, IDs come from a shared counter that starts at 15000000 and returns the value
	 * before incrementing. From API 17 on, the platform generator is used.
	 */
	public static int generateViewId() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

			// use static AtomicInteger for < 4.2
			for (;;) {
				final int result = viewIdCounter.get();

				// aapt-generated IDs have the high byte nonzero; clamp to the
				// range
				// under that.
				int newValue = result + 1;
				if (newValue > 0x00FFFFFF)
					newValue = 1; // Roll over to 1, not 0.
				if (viewIdCounter.compareAndSet(result, newValue)) {
					return result;
				}
			}
		} else {
			return View.generateViewId();
		}
	}
}
