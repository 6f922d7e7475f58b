// Stand-in for the Criteo publisher SDK (com.criteo.publisher), which the registry does not serve: only the members the code calls; every bid answers no fill.
package com.criteo.publisher;

import android.app.Application;
import com.criteo.publisher.model.AdUnit;
import java.util.ArrayList;
import java.util.List;

public abstract class Criteo {
    private static Criteo instance;

    public static Criteo getInstance() {
        synchronized (Criteo.class) {
            if (instance == null) {
                throw new IllegalStateException("You must initialize the SDK before calling Criteo.getInstance()");
            }
            return instance;
        }
    }

    public abstract BidResponse getBidResponse(AdUnit adUnit);

    public static class Builder {
        private final Application application;
        private final String criteoPublisherId;
        private final List<AdUnit> adUnits = new ArrayList<>();

        public Builder(Application application, String criteoPublisherId) {
            this.application = application;
            this.criteoPublisherId = criteoPublisherId;
        }

        public Builder adUnits(List<? extends AdUnit> adUnits) {
            this.adUnits.clear();
            if (adUnits != null) this.adUnits.addAll(adUnits);
            return this;
        }

        public Criteo init() {
            synchronized (Criteo.class) {
                if (instance == null) {
                    instance = new Criteo() {
                        @Override
                        public BidResponse getBidResponse(AdUnit adUnit) {
                            return new BidResponse(0.0, null, false);
                        }
                    };
                }
                return instance;
            }
        }
    }
}
