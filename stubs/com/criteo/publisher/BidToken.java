// Stand-in for the Criteo publisher SDK (com.criteo.publisher), which the registry does not serve: only the members the code calls; every bid answers no fill.
package com.criteo.publisher;

public final class BidToken {
    private BidToken() {
    }
}
