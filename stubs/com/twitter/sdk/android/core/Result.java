// Stand-in for Twitter Kit (com.twitter.sdk.android), which the registry does not serve: only the members the code calls; signing in with it always fails.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
