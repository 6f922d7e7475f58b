// Stand-in for the Criteo publisher SDK (com.criteo.publisher), which the registry does not serve: only the members the code calls; every bid answers no fill.
package com.criteo.publisher;

public class BidResponse {
    private final double price;
    private final BidToken bidToken;
    private final boolean isBidSuccess;

    BidResponse(double price, BidToken bidToken, boolean isBidSuccess) {
        this.price = price;
        this.bidToken = bidToken;
        this.isBidSuccess = isBidSuccess;
    }

    public double getPrice() {
        return price;
    }

    public BidToken getBidToken() {
        return bidToken;
    }

    public boolean isBidSuccess() {
        return isBidSuccess;
    }
}
