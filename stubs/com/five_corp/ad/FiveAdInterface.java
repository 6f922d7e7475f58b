// Stand-in for the Five ad SDK (com.five_corp.ad), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.five_corp.ad;

public interface FiveAdInterface {
    void setLoadListener(FiveAdLoadListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);

    void loadAdAsync();

    String getSlotId();
}
