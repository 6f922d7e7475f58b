package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Set by field injection, and package-private so the members injector in this package can
     * assign it. It stays null when onCreate can extract no component.
     */
    @Inject
    IActivityManager activityManager;

    private WebView webView;
    private BrilatroActionBar actionBar;

    /**
     * Only on tablets does the window shrink to ScreenUtil's modal size; elsewhere it keeps its
     * themed size.
     */
    void applyModalSize() {

        Context context = this.getApplicationContext();
        if (!ScreenUtil.isTablet(context)) {
            return;
        }

        Point point = ScreenUtil.getModalViewSize(this);

        // Changed params take effect only once they are written back through setAttributes.
        WindowManager.LayoutParams lparams = getWindow().getAttributes();
        lparams.width = point.x;
        lparams.height = point.y;
        getWindow().setAttributes(lparams);
    }

    private boolean handleContentUri(String uriScheme, String urlStr) {
        try {
            if (urlStr.startsWith("intent://")) {
                final String[] spl = urlStr.split(";");
                String schemeStr = null;
                for (String str: spl) {
                    if (str.startsWith("scheme=")) {
                        schemeStr = str.substring("scheme=".length());
                        break;
                    }
                }

                // Without #Intent in the first segment, the URL is checked unchanged.
                final int index = spl[0].indexOf("#" + "Intent");
                if (index >= 0) {
                    urlStr = schemeStr + "://" + spl[0].substring("intent://".length(), index);
                }
            }
            if (uriScheme == null || !urlStr.startsWith(uriScheme) || !urlStr.contains("uid=")) {
                return false;
            }

            Uri uri = Uri.parse(urlStr);

            String entryStr = uri.getQueryParameter("entry");
            String seriesStr = uri.getQueryParameter("series");
            // series is true only for the exact text true.
            activityManager.openContents(
                this,
                uri.getQueryParameter("uid"),
                entryStr,
                seriesStr != null && seriesStr.equals("true")
            );
            return true;
        } catch (Exception e) {
            //NOP
        }

        // Also reached after any exception above, such as one from parsing or from openContents,
        // which is swallowed.
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        boolean dialogWhenLarge = IntentUtil.isDialogWhenLarge(getIntent());
        boolean whiteUI = IntentUtil.isWhiteUI(getIntent());

        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it; the two Intent flags choose among four themes.
        if (dialogWhenLarge) {
            setTheme(whiteUI ? R.style.BrilatroThemeDialogWhenLarge_Default_White : R.style.BrilatroThemeDialogWhenLarge_Default);
        } else {
            setTheme((whiteUI || ContextCompat.isWhiteUI(this)) ? R.style.BrilatroTheme_Default_White : R.style.BrilatroTheme_Default);
        }

        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Fallback injection. If no component is found, the manager stays null and content links
        // then fail inside handleContentUri's catch.
        if (activityManager == null) {
            BrilatroComponent component = BrilatroComponent.extract(this);
            if (component != null) component.getAppComponent().inject(this);
        }

        setContentView(R.layout.brilatro___activity_web_view);

        if (dialogWhenLarge) {
            applyModalSize();
        }

        actionBar = (BrilatroActionBar) findViewById(R.id.brilatro___action_bar);
        // Finishes without setting a result, so the caller gets RESULT_CANCELED with no data.
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });

        webView = (WebView) findViewById(R.id.brilatro___web_view);
        final WebSettings settings = webView.getSettings();
        //JavaScriptを有効
        settings.setJavaScriptEnabled(true);
        //キャッシュ保存有効
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Read once and captured by the client; a null list skips its check.
        final List<CharSequence> dismissUriList = IntentUtil.getDismissUriList(getIntent());
        final List<CharSequence> errorUriList = IntentUtil.getErrorUriList(getIntent());
        final Bundle extras = IntentUtil.getBundle(getIntent());
        final String uriScheme = MetaData.getUriScheme(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Swaps the provisional URL title for the page title; an empty title keeps the
                    // current one.
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        actionBar.setTitle(view.getTitle());
                    }
                }catch (Exception e) {
                    //NOP
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Checks run in order: content links, dismiss prefixes, error prefixes, market links,
            // then default loading. Within a list the first matching prefix wins, and returning
            // true stops the WebView from loading the URL.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (uriScheme != null) {
                    if (handleContentUri(uriScheme, url)) {
                        return true;
                    }
                }

                // A dismiss match returns the URL under the uri extra as RESULT_OK, plus the
                // caller's extras bundle when present.
                if (dismissUriList != null) {
                    for (CharSequence charSequence : dismissUriList) {
                        if (url.startsWith(charSequence.toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("uri", url);
                            if (extras != null) {
                                IntentUtil.setBundle(intent, extras);
                            }
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return true;
                        }
                    }
                }

                if (errorUriList != null) {
                    for (CharSequence aErrorUriList : errorUriList) {
                        if (url.startsWith(aErrorUriList.toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("uri", url);

                            if (extras != null) {
                                IntentUtil.setBundle(intent, extras);
                            }
                            // Same payload as a dismiss match but with RESULT_CANCELED, so the
                            // caller can tell the two apart.
                            setResult(Activity.RESULT_CANCELED, intent);
                            finish();
                            return true;
                        }
                    }
                }

                //Androidでは、Google Playニア遷移したい場合はtargetをmarket://に入れること
                if (url.startsWith("market://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + url.replace("market://", ""))));
                    }
                    return true;
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Same routing, read from request.getUrl(): it checks content links, dismiss prefixes
            // and market links before falling back to the default.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (uriScheme != null) {
                    if (handleContentUri(uriScheme, request.getUrl().toString())) {
                        return true;
                    }
                }

                if (dismissUriList != null) {
                    for (CharSequence charSequence : dismissUriList) {
                        if (request.getUrl().toString().startsWith(charSequence.toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("uri", request.getUrl().toString());
                            if (extras != null) {
                                IntentUtil.setBundle(intent, extras);
                            }
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return true;
                        }
                    }
                }

                //Androidでは、Google Playにアプリ遷移したい場合はtargetをmarket://に入れること
                if (request.getUrl().toString().startsWith("market://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + request.getUrl().toString().replace("market://", ""))));
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // The URL loads only on a fresh start, not on recreation from saved state; a null URI
        // loads nothing.
        if (savedInstanceState == null) {
            Uri uri = IntentUtil.getWebUri(getIntent());
            if (uri != null) {
                actionBar.setTitle(uri.toString());
                // Hides the support action bar so only the custom bar shows; the catch absorbs a
                // failure such as a null support action bar.
                try {
                    getSupportActionBar().hide();
                } catch (Exception e) {
                    //NOP
                }
                webView.loadUrl(uri.toString());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //ヘッダの戻るボタン
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
