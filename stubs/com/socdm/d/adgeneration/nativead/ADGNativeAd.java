// Stand-in for the Ad Generation SDK (com.socdm.d.adgeneration), which the registry does not serve: only the members the code calls; every request answers no fill.
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

public class ADGNativeAd {
    public static class Title {
        private final String text;

        public Title(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Data {
        private final String value;

        public Data(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Title title;
    private Image iconImage;
    private Image mainImage;
    private Data desc;
    private Data sponsored;
    private Data ctatext;
    private ADGNativeAdType nativeAdType = ADGNativeAdType.ADG;
    private String optOutUrl;

    public Title getTitle() {
        return title;
    }

    public Image getIconImage() {
        return iconImage;
    }

    public Image getMainImage() {
        return mainImage;
    }

    public Data getDesc() {
        return desc;
    }

    public Data getSponsored() {
        return sponsored;
    }

    public Data getCtatext() {
        return ctatext;
    }

    /** A stand-in ad carries no video or image media. */
    public boolean canLoadMedia() {
        return false;
    }

    public ADGNativeAdType getNativeAdType() {
        return nativeAdType;
    }

    String getOptOutUrl() {
        return optOutUrl;
    }

    public void setClickEvent(Context context, View view, ADGNativeAdOnClickListener listener) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClickAd();
        });
    }

    public void setInformationIconViewDefault(boolean isDefault) {
    }
}
