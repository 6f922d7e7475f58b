package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

/**
 * 広告を再生する
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AdvertiseWebPlayerView extends VideoWebView {

	/**
	 * Implemented by the owner of the view; every callback passes the view itself, so one listener
	 * can serve several players.
	 */
	interface PlayerEventListener {
		void onVideoSizeChanged(AdvertiseWebPlayerView playerView, int width, int height);

		void onPlayerEnd(AdvertiseWebPlayerView playerView);

		void onPlayerMute(AdvertiseWebPlayerView playerView, boolean isMuted);

		void onPlayerError(AdvertiseWebPlayerView playerView, int errorCode, CharSequence errorMessage);

		/**
		 * 再生開始に伴い発生する
		 */
		void onAdvertisePlayed(AdvertiseWebPlayerView view);

		/**
		 * 再生/停止 状態を通知
		 */
		void onPlayed(AdvertiseWebPlayerView view, boolean isPlay);

		/**
		 * shouldOpenBrowser is true in the only call this class makes, from the openurl message.
		 */
		void onOpenUrl(AdvertiseWebPlayerView playerView, @NonNull Uri href, boolean shouldOpenBrowser);
	}
	private class PlayerWebViewClient extends WebViewClient {
		/**
		 * When MetaData yields no scheme, handleUrl is skipped and every navigation gets default
		 * handling.
		 */
		private final String scheme;
		/**
		 * Token of the latch that was current when loadAdUrl last started a load; it is null until
		 * then, so loaded signals arriving before that never open the latch.
		 */
		private Object loadToken = null;

		private PlayerWebViewClient(Context context) {
			this.scheme = MetaData.getUriScheme(context);
		}
		@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri url = request.getUrl();
			// Both overloads share handleUrl, so old and new WebView versions route the same
			// messages.
			if (scheme != null && handleUrl(scheme, url.toString())) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, request);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			if (scheme != null && handleUrl(scheme, urlString)) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, urlString);
		}

		private boolean handleUrl(String scheme, String urlString) {
			if (urlString.startsWith("pltvideoad://loaded")) {
				if (!isLoaded()) {
					// Only the load that belongs to the current latch may open it; a signal from a
					// load started before a retry replaced the latch is ignored, so a stale page
					// cannot mark the new attempt as loaded.
					if (loadLatch.token == loadToken)
						loadLatch.countDown();
					// Applies the stored volume to the freshly loaded page; the call goes through
					// evaluateJavascript, so it runs on the worker queue after any scripts already
					// waiting there.
					setVolume(volume);
				}
				return true;
			} else if (urlString.startsWith("pltvideoad://videoend")) {
				if (eventListener != null)
					eventListener.onPlayerEnd(AdvertiseWebPlayerView.this);
				return true;
			} else if (urlString.startsWith("pltvideoad://videoplay")) {
				if (eventListener != null)
					eventListener.onPlayed(AdvertiseWebPlayerView.this, true);
				return true;
			} else if (urlString.startsWith("pltvideoad://videopause")) {
				if (eventListener != null)
					eventListener.onPlayed(AdvertiseWebPlayerView.this, false);
				return true;
			}
			else if (urlString.startsWith("pltvideoad://videoerror")) {
				if (eventListener != null)
					eventListener.onPlayerEnd(AdvertiseWebPlayerView.this);
				return true;
			} else if (urlString.startsWith("pltvideoad://openurl")) {
				// The target link arrives as the url query parameter; an absent or empty value
				// sends nothing but still consumes the navigation.
				String hrefString = Uri.parse(urlString).getQueryParameter("url");
				if (!TextUtils.isEmpty(hrefString)) {
					if (eventListener != null)
						eventListener.onOpenUrl(AdvertiseWebPlayerView.this, Uri.parse(hrefString), true);
				}
				return true;
			} else if (urlString.startsWith("pltvideoad://advertiseplayed")) {
				if (eventListener != null)
					eventListener.onAdvertisePlayed(AdvertiseWebPlayerView.this);
				return true;
			} else if (urlString.startsWith("pltvideoad://videomuted")) {
				if (eventListener != null)
					eventListener.onPlayerMute(AdvertiseWebPlayerView.this, true);
				return true;
			} else if (urlString.startsWith("pltvideoad://videounmuted")) {
				if (eventListener != null)
					eventListener.onPlayerMute(AdvertiseWebPlayerView.this, false);
				return true;
			} else if (urlString.startsWith("pltvideoad://videosize")) {
				Uri url = Uri.parse(urlString);
				String widthString = url.getQueryParameter("w");
				String heightString = url.getQueryParameter("h");
				if (!TextUtils.isEmpty(widthString) && !TextUtils.isEmpty(heightString)) {

					if (eventListener != null) {
						try {
							eventListener.onVideoSizeChanged(AdvertiseWebPlayerView.this, Integer.parseInt(widthString, 10), Integer.parseInt(heightString, 10));
						}
						catch (NumberFormatException e) {
						}
					}
				}

				return true;
			} else if (urlString.startsWith("intent://")) {
				String[] params = urlString.split(";");
				String appScheme = null;
				for (String p : params) {
					if (p.startsWith("scheme=")) {
						appScheme = p.substring("scheme=".length());
						break;
					}
				}
				int hashIndex = params[0].indexOf("#Intent");
				if (hashIndex >= 0) {
					String path = params[0].substring("intent://".length(), hashIndex);
					String url = appScheme + "://" + path;
				}
			}
			// Anything not matched above returns false, and the caller falls back to default
			// handling.
			return false;
		}

		@Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// This overload acts only below API 23; from API 23 the request-based overloads below
			// handle errors, so returning here keeps one failure from being counted twice.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
				return;
			try {
				Logger.getInstance().error(getClass().getSimpleName(), new RuntimeException(description));
			} catch (Exception ignored) {
				// ignore
			}
			// Only failures of the ad page itself count toward a retry or error, and only before
			// it has signalled loaded and while the client's token matches the current latch.
			if (failingUrl != null && failingUrl.startsWith("https://webvideo.adplayer.example/video/ad")) {
				if (!isLoaded()) {
					if (loadLatch.token == loadToken)
						reportError(errorCode, description);
				}
			}
		}

		@TargetApi(23)
		@Override public void onReceivedHttpError(
				WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			// Acts only from API 23, matching the cut-off of the legacy error overload.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
				return;
			if (request == null || errorResponse == null)
				return;
			try {
				Logger.getInstance().error(getClass().getSimpleName(), new RuntimeException(errorResponse.getReasonPhrase()));
			} catch (Exception ignored) {
				// ignore
			}
			// Main frame only, so a failing image or script inside the ad page does not restart
			// the load.
			if (request.isForMainFrame()) {
				if (request.getUrl() != null && request.getUrl().toString().startsWith("https://webvideo.adplayer.example/video/ad")) {
					if (!isLoaded() && loadLatch.token == loadToken)
						reportError(errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
				}
			}
		}

		@TargetApi(23)
		@Override public void onReceivedError(
			WebView view,
			WebResourceRequest request,
			WebResourceError error) {
			super.onReceivedError(view, request, error);

			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
				return;
			try {
				Logger.getInstance().error(getClass().getSimpleName(), new RuntimeException(error.getDescription().toString()));
			} catch (Exception ignored) {
				// ignore
			}
			if (request.isForMainFrame()) {
				if (request.getUrl() != null && request.getUrl().toString().startsWith("https://webvideo.adplayer.example/video/ad")) {
					if (!isLoaded() && loadLatch.token == loadToken) {
						int errorCode = error.getErrorCode();
						CharSequence description = error.getDescription();
						reportError(errorCode, description);
					}
				}
			}
		}
	}
	@Inject
	HttpClient httpClient;
	/**
	 * One worker with an unbounded queue: the load-timeout wait and every PendingScriptTask run
	 * one at a time in submission order, so a script waiting for the latch holds up everything
	 * queued behind it.
	 */
	private final ThreadPoolExecutor executor = 
			new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	private PlayerEventListener eventListener;

	// 広告ロードに60秒以上かかると失敗扱い
	static final long LOAD_TIMEOUT = 60; // sec

	/**
	 * Replaced by init, reportError and destroyWebView while worker threads wait on it, hence
	 * volatile; count 0 means the page has signalled loaded. Its token is the creation time as a
	 * boxed Long, compared by reference.
	 */
	volatile LoadLatch loadLatch;
	private PlayerWebViewClient webClient;

	final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Failures since the last reset; isFailed is true from 2, and startLoadTimeout sets it to -1
	 * to give a failed player new attempts.
	 */
	private int errorCount = 0;
	/**
	 * Last volume passed to setVolume, full volume by default, replayed when the page reports
	 * loaded.
	 */
	private float volume = 1.0f;

	AdvertiseWebPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Trace from zero: the first failure raises the count to 1, so a fresh latch is made, the page
	 * reloads and a new timeout is armed; the second raises it to 2, isFailed holds, and the
	 * listener gets onPlayerError, with -1 when errorCode is null.
	 */
	private void reportError(@Nullable Integer errorCode, @Nullable CharSequence errorMessage) {
		++errorCount;
		if (isFailed()) {
			if (eventListener != null)
				eventListener.onPlayerError(AdvertiseWebPlayerView.this, errorCode != null ? errorCode : -1, errorMessage);
		}
		else {
			loadLatch = new LoadLatch(1, System.currentTimeMillis());
			loadAdUrl();
			startLoadTimeout();
		}
	}

	@Override
	void destroyWebView() {
		super.destroyWebView();

		// A new, unopened latch makes isLoaded false, so scripts queued afterwards wait for a
		// reload instead of reaching the destroyed page.
		loadLatch = new LoadLatch(1, System.currentTimeMillis());
	}

	@Override
	void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
		// Arms the load timeout before queueing, so on an idle worker the timeout task runs ahead
		// of this script.
		if (!isLoaded()) {
			startLoadTimeout();
		}
		executor.submit(new PendingScriptTask(this, script, resultCallback));
	}

	@Override
	void resumeWebView() {
		super.resumeWebView();

		// On resume, a failed player gets another attempt: startLoadTimeout resets the error count
		// and reloads.
		if (webView != null && isFailed()) {
			startLoadTimeout();
		}
	}


	/**
	 * 広告開始
	 */
	void playAd(@NonNull String adKey,
			@Nullable String adName,
			@Nullable String imaAdTagUri,
			@NonNull Uri url,
			long length,
			@Nullable String adTid) {
		if (eventListener != null) {
			int width = ScreenUtil.getScreenWidth();
			// Reports a 16:9 size from the screen width before the page knows the real one; for
			// example, width 1080 gives floor(607.5) = 607.
			int height = (int) Math.floor(width * 9.0 / 16.0);
			eventListener.onVideoSizeChanged(AdvertiseWebPlayerView.this, width, height);
		}
		// Each string argument is escaped for a single-quoted JavaScript literal, and nulls become
		// empty strings; length goes in unquoted as a number. The call waits in the queue until
		// the page has loaded.
		String script = String.format(Locale.US, "playIMA('%s', '%s', '%s', %d, '%s', '%s')",
				escapeJsString(url.toString()),
				escapeJsString(adKey),
				escapeJsString(adName != null ? adName : ""),
				length,
				escapeJsString(adTid != null ? adTid : ""),
				escapeJsString(imaAdTagUri != null ? imaAdTagUri : ""));

		evaluateJavascript(script, null);
	}

	// 単一引用符で囲む JavaScript 文字列リテラル用にエスケープする
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added by the later replacements are
		// not doubled again; for example, it's becomes it\'s.
		return value.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r");
	}

	@Override
	protected void init(@NonNull Context context) {
		super.init(context);
		// The latch must exist before the client is installed, because the client's callbacks read
		// it.
		loadLatch = new LoadLatch(1, System.currentTimeMillis());
		webClient = new PlayerWebViewClient(context);
		webView.setWebViewClient(webClient);
	}

	@Override
	protected void inject() {
		BrilatroComponent component = BrilatroComponent.extract(getContext());
		// Without a component, nothing is injected and httpClient keeps its current value.
		if (component != null)
			component.getAppComponent().inject(this);
	}


	void startLoadTimeout() {
		// Trace: with errorCount 2, the count becomes -1 and reportError raises it to 0, which is
		// not failed. The page then reloads with a fresh latch, and reportError calls back here to
		// arm the timeout; the next failure retries, and the one after that reports an error.
		if (isFailed()) {
			errorCount = -1;
			reportError(null, null);
		}
		else if (!isLoaded() && executor.getActiveCount() <= 0) {
			executor.submit(new Runnable() {
				@Override public void run() {
					// Reads the latch that is current when the wait starts; a latch made later is
					// picked up by the loop below.
					LoadLatch latch = loadLatch;
					boolean result;
					try {
						result = latch.await(LOAD_TIMEOUT, TimeUnit.SECONDS);
						// A retry replaced the latch while this waited (and armed no wait of its
						// own, as this task held the worker), so the wait moves on to the new one.
						while (!result && latch != loadLatch) {
							latch = loadLatch;
							result = latch.await(LOAD_TIMEOUT, TimeUnit.SECONDS);
						}
					}
					catch (Exception e) {
						Logger.getInstance().error(AdvertiseWebPlayerView.class.getSimpleName(), e);
						result = false;
					}
					if (!result) {
						// A timeout is reported on the main thread as a disconnection and counts
						// as one failure like any other.
						mainHandler.post(new Runnable() {
							@Override public void run() {
								reportError(-1, "net::ERR_INTERNET_DISCONNECTED");
							}
						});
					}
				}
			});
		}
	}

	void clearVideo() {
		evaluateJavascript("clear()", null);
	}

	boolean isFailed() {
		return errorCount >= 2;
	}

	boolean isLoaded() {
		// True once the loaded signal has opened the current latch; a replacement latch starts
		// closed again.
		if (loadLatch.getCount() <= 0) {
			return true;
		}
		return false;
	}

	void loadAdUrl() {
		// A throwaway single-thread executor builds the URL off the main thread; shutdown lets its
		// thread end once the task finishes.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(new Runnable() {
			@Override
			public void run() {
				Uri.Builder uriBuilder = Uri.parse("https://webvideo.adplayer.example/video/ad").buildUpon()
						.encodedQuery(httpClient.authenticationLITEQuery());
				// The d parameter carries the current milliseconds, so each load URL differs from
				// the last.
				uriBuilder.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));

				final String query = uriBuilder.build().getQuery();
				String url;
				// The query, made of the authentication data plus d, is moved after #, so it
				// reaches the page without being sent in the HTTP request.
				if (query != null && query.length() > 0)
					url = "https://webvideo.adplayer.example/video/ad#" + query;
				else
					url = "https://webvideo.adplayer.example/video/ad";

				Logger.getInstance().debug("access url : " + url);
				final String finalUrl = url;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Skipped after destroy. The token is recorded on the main thread, where
						// the client's callbacks also run, so the page's loaded signal is matched
						// against this load's latch.
						if (!isDestroyed) {
							webView.loadUrl(finalUrl);
							webClient.loadToken = loadLatch.token;
						}
					}
				});
			}
		});
		executor.shutdown();
	}

	/**
	 * Replaces any earlier listener; null silences all events.
	 */
	void setEventListener(PlayerEventListener onceListener) {
		eventListener = onceListener;
	}

	void setVolume(float volume) {
		this.volume = volume;
		// Locale.US keeps a dot as the decimal separator; for example, 0.5 becomes
		// setVolume(0.50).
		evaluateJavascript(String.format(Locale.US, "setVolume(%.2f)", volume), null);
	}

	void pauseVideo() {
		evaluateJavascript("pause()", null);
	}

	void playVideo() {
		evaluateJavascript("play()", null);
	}
	/**
	 * A one-shot CountDownLatch tagged with a token, so WebView signals can be matched to the load
	 * attempt that owns it.
	 */
	static class LoadLatch extends CountDownLatch {
		private final Object token;
		private LoadLatch(int count, Object token) {
			super(count);
			this.token = token;
		}
	}
}
