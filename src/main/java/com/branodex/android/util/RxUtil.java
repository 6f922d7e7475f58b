package com.branodex.android.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.branodex.android.R;

import rx.Observable;

public class RxUtil {
	private static ProgressDialog createProgressDialog(final Context context) {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(context.getString(R.string.message_loading));
		return progressDialog;
	}

	private static ProgressDialog showProgressDialog(final Context context) {
		final ProgressDialog progressDialog = createProgressDialog(context);
		progressDialog.show();
		return progressDialog;
	}

	private static Observable createObservable(final ProgressDialog progressDialog) {
		// One null item then completion ends the subscription, which dismisses the dialog.
		return Observable.just(null);
	}

	/**
	 * Observableの進捗を表示する{@link android.app.ProgressDialog}を作成する.
	 *
	 * @param context 対象Contextを渡す
	 */
	public static Observable<Void> usingProgressBar(final Context context) {
		// Each subscription shows its own dialog, which is dismissed when that subscription ends.
		return Observable.using(
				() -> showProgressDialog(context),
				RxUtil::createObservable,
				ProgressDialog::dismiss);
	}
}
