package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A device's WebView (Chromium) restores nothing from a null state, which a fragment's first start
 * passes; Robolectric's web view throws on it instead.
 */
@Implements(WebView.class)
public class ChromiumWebViewState extends ShadowWebView {
    @Implementation
    @Override
    protected WebBackForwardList restoreState(Bundle inState) {
        return inState == null ? null : super.restoreState(inState);
    }
}
