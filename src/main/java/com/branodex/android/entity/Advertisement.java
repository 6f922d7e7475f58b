/*
 * Base for ad entities that lazily assigns random UUID click and impression ids, tracks clicked
 * and impressed flags, and writes these four fields to a Parcel in a fixed order that the
 * protected Parcel constructor reads back. Subclasses supply the bid id through the abstract pair
 * at the end.
 */
package com.branodex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public abstract class Advertisement implements Parcelable {

    protected String clickId;
    protected String impId;

    private boolean clicked;
    private boolean impressed;

    public Advertisement() {
    }

    /**
     * Creates a random id on the first call and returns that same id afterward.
     */
    public String getClickId() {
        if (clickId == null) {
            clickId = UUID.randomUUID().toString();
        }
        return clickId;
    }

    public String getImpId() {
        if (impId == null) {
            impId = UUID.randomUUID().toString();
        }
        return impId;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isImpressed() {
        return impressed;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setImpressed(boolean impressed) {
        this.impressed = impressed;
    }

    /**
     * # Parcelable interfaces
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields directly, not through the getters, so an id that was never requested
        // is sent as null and a new one is generated after unparceling. The order here must match
        // the constructor below.
        dest.writeString(this.impId);
        dest.writeString(this.clickId);
        dest.writeByte((byte) (this.impressed ? 1 : 0));
        dest.writeByte((byte) (this.clicked ? 1 : 0));
    }

    protected Advertisement(Parcel in) {
        this.impId = in.readString();
        this.clickId = in.readString();
        this.impressed = in.readByte() != 0;
        this.clicked = in.readByte() != 0;
    }

    public abstract String getBidId();
    public abstract void setBidId(String bidId);
}
