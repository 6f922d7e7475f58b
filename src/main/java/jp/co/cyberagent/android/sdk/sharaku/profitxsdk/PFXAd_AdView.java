package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

/**
 * Binds an ad to a native ad view's tagged subviews, the same way list items are bound.
 */
public class PFXAd_AdView extends PFXNativeListItem_AdView {
}
