package com.branodex.android.domain;

public final class R {
    private R() {}
}
