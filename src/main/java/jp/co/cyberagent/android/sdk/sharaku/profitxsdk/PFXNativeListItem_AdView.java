/*
 * Binds a PFXAd to a row view by finding child views through fixed string tags: icon and main
 * images, short and long titles, service name, a link area and an iMark or PR opt-out area. A tag
 * that is missing or sits on a view of another type is skipped. Network images go through the
 * shared Volley ImageLoader, while an iMark given as a data URL is decoded in place. Click
 * handlers pass taps to the ad, using the given listeners when they are not null.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views.PFXAdView;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXURLUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.ImageLoader;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXNetworking;

public class PFXNativeListItem_AdView {

    private static final int I_MARK_IMAGE_SIZE_MAX = 500;

    public static void loadInfo(final Context context, final PFXAd info,
                                View view, final PFXAdView.PFXAdViewClickListener pfxAdViewClickListener,
                                final PFXAdView.PFXAdViewOptoutClickListener pfxAdViewOptoutClickListener) {
        // Image load
        ImageLoader loader = PFXNetworking.getInstance().getImageLoader(context);
        // Empty URLs are skipped, so no load is started for that image view.
        pfx_ImageLoader(view, "PFXNativeTagImageViewIcon", info.getIconImageUrl(), loader);
        pfx_ImageLoader(view, "PFXNativeTagImageViewMain", info.getMainImageUrl(), loader);

        // Text
        pfx_setText(view, "PFXNativeTagTextViewTitleShort", info.getTitleShort());
        pfx_setText(view, "PFXNativeTagTextViewTitleShortLong", info.getTitleLong());

        View nameView = view.findViewWithTag("PFXNativeTagTextViewServiceName");
        String nameText = info.getServiceName();
        // An empty service name falls back to the default sponsored message, and to an empty
        // string when that is empty too, so the view never receives null text.
        if (android.text.TextUtils.isEmpty(nameText)) {
            if (android.text.TextUtils.isEmpty(info.getDefaultSponsoredByMessage())) {
                nameText = "";
            } else {
                nameText = info.getDefaultSponsoredByMessage();
            }
        }
        if (nameView instanceof TextView) {
            ((TextView) nameView).setText(nameText);
        }

        // Link
        View linkView = view.findViewWithTag("PFXNativeTagViewLink");
        // Without a tagged link view, the whole row takes the tap.
        if (linkView == null) linkView = view;
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pfxAdViewClickListener != null) {
                    info.onTap(context, pfxAdViewClickListener, true);
                } else {
                    info.onTap(context);
                }
            }
        });

        View iMarkView = null;
        String iMarkUrl = info.getIMarkImageUrl();
        // The iMark may be an http(s) URL loaded over the network or a data URL decoded here; any
        // other value starts no load and attaches no opt-out handler to it.
        if (PFXURLUtil.isHttpOrHttpsUrl(iMarkUrl)) {
            iMarkView = pfx_ImageLoader(view, "PFXNativeTagImageViewIMark", iMarkUrl, loader);
        } else if (URLUtil.isDataUrl(iMarkUrl)) {
            iMarkView = pfx_ImageDataLoader(view, "PFXNativeTagImageViewIMark", iMarkUrl);
        }
        if (iMarkView != null) {
            setOnOptoutClickListener(context, info, iMarkView, pfxAdViewOptoutClickListener);
        }
        // The PR view gets the opt-out handler whenever it exists, regardless of the iMark.
        View prView = view.findViewWithTag("PFXNativeTagImageViewPR");
        if (prView != null) {
            setOnOptoutClickListener(context, info, prView, pfxAdViewOptoutClickListener);
        }
    }

    /**
     * Returns the tagged view whatever its type, or null when the URL is empty or no view has the
     * tag; loadInfo attaches the opt-out handler to this return value.
     */
    private static View pfx_ImageLoader(View view, String tag, String imageUrl, ImageLoader loader) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        View targetView = view.findViewWithTag(tag);
        if (targetView instanceof ImageView) {
            // Resource ids of 0 mean no placeholder or error image is set while loading.
            loader.get(imageUrl, ImageLoader.getImageListener((ImageView) targetView, 0, 0));
        }
        return targetView;
    }

    private static View pfx_setText(View view, String tag, String text) {
        View targetView = view.findViewWithTag(tag);
        if (targetView instanceof TextView) {
            ((TextView) targetView).setText(text);
        }
        return targetView;
    }

    private static View pfx_ImageDataLoader(View view, String tag, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        View targetView = view.findViewWithTag(tag);
        if (targetView instanceof ImageView) {
            // The Base64 payload starts after the first comma; with no comma, indexOf gives -1 and
            // the whole string is decoded.
            int dataIndex = imageUrl.indexOf(",");
            String data = imageUrl.substring((dataIndex + 1));
            InputStream stream = new ByteArrayInputStream(Base64.decode(data.getBytes(), Base64.DEFAULT));
            // BitmapFactory returns null for bytes it cannot decode, which leaves the view with no
            // image.
            Bitmap answer = BitmapFactory.decodeStream(stream); // データをデコード
            ((ImageView) targetView).setImageBitmap(answer);
        }
        return targetView;
    }

    /**
     * Shared by the iMark and PR views; the tap goes to onTapIMark with the caller's opt-out
     * listener when one is given, otherwise without it.
     */
    private static void setOnOptoutClickListener(final Context context, final PFXAd info, View view, final PFXAdView.PFXAdViewOptoutClickListener pfxAdViewOptoutClickListener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pfxAdViewOptoutClickListener != null) {
                    info.onTapIMark(context, pfxAdViewOptoutClickListener);
                } else {
                    info.onTapIMark(context);
                }
            }
        });
    }

}
