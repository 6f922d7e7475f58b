// Stand-in for the Criteo publisher SDK (com.criteo.publisher), which the registry does not serve: only the members the code calls; every bid answers no fill.
package com.criteo.publisher.model;

public abstract class AdUnit {
    private final String adUnitId;

    protected AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
