/*
 * Hosts a full-size WebView that loads an ad page and turns page navigations into actions. http
 * and https links open in an external app through ACTION_VIEW. URLs using the pfx-ad-rendered: and
 * pfx-ad-res: markers call the listener's onPfxAdRendered and onPfxError. When inflated from XML,
 * the tag id comes from the profitx_tagid attribute.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.text.MessageFormat;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;

public class PFXAdWebView extends PFXView {

	public interface PFXAdWebViewListener {
		void onPfxAdRendered();
		void onPfxError();
	}
	static final String PFX_AD_RENDERED_SCHEME_WITH_COLON = "pfx-ad-rendered:";
	static final String PFX_AD_RESPONSE_ERROR_SCHEME_WITH_COLON = "pfx-ad-res:";
	WebView mAdWebView;
	PFXAdWebViewListener mListener;

	public PFXAdWebView(final Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			HashMapEX attrsMap = createMapFromAttributeSet(attrs);
			// Only a non-empty tag id is stored; an empty or absent one is logged and mTagId keeps
			// its current value.
			final String tagId = attrsMap.get(PROFITX_TAGID);
			if (TextUtils.isEmpty(tagId)) {
				Logger.error(MessageFormat.format("tagIdが不正です。（tagId={0}）", tagId));
			} else {
				mTagId = tagId;
			}
		}

		mAdWebView = new WebView(context);
		mAdWebView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mAdWebView.setVerticalScrollBarEnabled(false);
		mAdWebView.setHorizontalScrollBarEnabled(false);
		// JavaScript and DOM storage are enabled and caching is off, so each load fetches the page
		// fresh and the page's script can run.
		mAdWebView.getSettings().setJavaScriptEnabled(true);
		mAdWebView.getSettings().setDomStorageEnabled(true);
		mAdWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// WebView設定（https -> http にアクセスできない問題を回避）
			setMixedContentMode();
		}

		final WebViewClient webViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView wv, String url) {
				Logger.debug( ">>>>>>>>>>>>>>>>>>>" + "webview url:" + url);
				// Order matters: an http or https URL always opens externally, even if it also
				// contains a marker, because the marker tests run only when canOpenUrl is false.
				if (canOpenUrl(url)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else if (isPfxAdRendered(url)) {
					if (mListener != null)
						mListener.onPfxAdRendered();
				} else if (isPfxAdError(url)) {
					if (mListener != null)
						mListener.onPfxError();
				}
				// Returning true for every URL means the WebView never navigates by itself;
				// unmatched schemes are simply dropped.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Negative codes are WebViewClient's ERROR_* constants, and only those are logged.
                if (errorCode < 0) {
                    Logger.error("PFXNativeAdWebView#onReceivedError " + errorCode + " " + failingUrl);
                }
			}
		};
		mAdWebView.setWebViewClient(webViewClient);

		addView(mAdWebView);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setMixedContentMode() {
		mAdWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
	}

	static boolean canOpenUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	static boolean isPfxAdRendered(String url) {
		// Matches the marker anywhere in the URL: "x?pfx-ad-rendered:1" counts.
		return TextUtils.indexOf(url, PFX_AD_RENDERED_SCHEME_WITH_COLON, 0) >= 0;
	}

	static boolean isPfxAdError(String url) {
		// With the end index equal to the marker length, only a match at index 0 counts:
		// "pfx-ad-res:404" is an error, "x pfx-ad-res:" is not.
		return TextUtils.indexOf(url, PFX_AD_RESPONSE_ERROR_SCHEME_WITH_COLON, 0, PFX_AD_RESPONSE_ERROR_SCHEME_WITH_COLON.length()) >= 0;
	}

	public void setListener(PFXAdWebViewListener listener) {
		mListener = listener;
	}
}
