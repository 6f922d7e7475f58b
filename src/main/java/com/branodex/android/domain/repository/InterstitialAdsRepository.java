/*
 * Declares a source of interstitial ads, queried by an int placement and delivered as an RxJava
 * Observable of one list.
 */
package com.branodex.android.domain.repository;

import com.branodex.android.entity.InterstitialAdvertisement;

import java.util.List;

import rx.Observable;

public interface InterstitialAdsRepository {

    Observable<List<InterstitialAdvertisement>> interstitialAdvertisements(int placement);
}
