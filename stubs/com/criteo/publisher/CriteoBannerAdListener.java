// Stand-in for the Criteo publisher SDK (com.criteo.publisher), which the registry does not serve: only the members the code calls; every bid answers no fill.
package com.criteo.publisher;

import android.view.View;

public interface CriteoBannerAdListener {
    void onAdReceived(View view);

    void onAdFailedToReceive(CriteoErrorCode code);

    void onAdLeftApplication();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
