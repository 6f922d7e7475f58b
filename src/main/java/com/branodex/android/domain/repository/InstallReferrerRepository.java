/*
 * Declares deep-link operations: waitForDeeplink reports its outcome through an RxJava
 * Completable, while the two post methods return nothing and give callers no result.
 */
package com.branodex.android.domain.repository;

import android.net.Uri;

import rx.Completable;

public interface InstallReferrerRepository {

    /**
     * ディープリンクの取得を試みる
     */
    Completable waitForDeeplink();

    /**
     * 送信に失敗したディープリンクを送信する
     */
    void postUnsentDeepLink();

    /**
     * ディープリンクのパラメータを送信する
     *
     * @param uri ディープリンク
     */
    void postDeepLinkParam(final Uri uri);
}
