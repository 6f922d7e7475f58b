/*
 * Gson wrapper whose response list holds the interstitial ads; the list stays null when the key is
 * missing.
 */
package com.branodex.android.entity;

import java.util.List;

public class InterstitialAdvertisementResponse {

    private List<InterstitialAdvertisement> response;

    public List<InterstitialAdvertisement> getResponse() {
        return response;
    }

    public void setResponse(List<InterstitialAdvertisement> response) {
        this.response = response;
    }
}
