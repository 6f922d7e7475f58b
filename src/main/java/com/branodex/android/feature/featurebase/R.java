package com.branodex.android.feature.featurebase;

public final class R {

    private R() {
    }
}
