/*
 * Article impression log that adds block placement, source article, link type, in-block position
 * and tab fields, each under its Gson name. Equality requires the other object to be of this
 * class, then matches the parent's three fields plus every added field. hashCode stays the
 * inherited one over id, location and placement, so equal records still hash alike.
 */
package com.branodex.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CachedArticleImpLog extends ArticleImpLog {

    @SerializedName("block_placement")
    private int blockPlacement;

    @SerializedName("from_article_id")
    private long fromArticleId;

    @SerializedName("link_type")
    private String linkType;

    @SerializedName("placement_in_block")
    private int placementInBlock;

    @SerializedName("tab_location")
    private String tabLocation;

    public CachedArticleImpLog(final long articleId,
                               final String location,
                               final int placement,
                               final int blockPlacement,
                               final long fromArticleId,
                               final String linkType,
                               final int placementInBlock,
                               final String tabLocation) {
        // Passes null for logic type, which the parent's equality ignores.
        super(articleId, location, placement, null);

        this.blockPlacement = blockPlacement;
        this.fromArticleId = fromArticleId;
        this.linkType = linkType;
        this.placementInBlock = placementInBlock;
        this.tabLocation = tabLocation;
    }

    public CachedArticleImpLog(final long articleId,
                               final String location,
                               final int placement) {
        // Leaves the added fields at their defaults: zero for the numbers and null for link type
        // and tab location.
        super(articleId, location, placement, null);
    }

    @Override
    public boolean equals(final Object o) {
        // A plain ArticleImpLog fails this instanceof check, so it never equals a record of this
        // class here.
        return o instanceof CachedArticleImpLog && equalsAllValues((CachedArticleImpLog) o);
    }

    @SuppressWarnings("RedundantIfStatement")
    protected boolean equalsAllValues(final CachedArticleImpLog cachedArticleImpLog) {
        // Checks the base fields first, so records with a different id, location or placement fail
        // before the added fields are compared.
        if (!super.equalsAllValues(cachedArticleImpLog)) {
            return false;
        }
        if (blockPlacement != cachedArticleImpLog.blockPlacement) {
            return false;
        }
        if (fromArticleId != cachedArticleImpLog.fromArticleId) {
            return false;
        }
        // TextUtils.equals lets both link types, or both tab locations, be null and still match.
        if (!TextUtils.equals(linkType, cachedArticleImpLog.linkType)) {
            return false;
        }
        if (placementInBlock != cachedArticleImpLog.placementInBlock) {
            return false;
        }
        if (!TextUtils.equals(tabLocation, cachedArticleImpLog.tabLocation)) {
            return false;
        }
        return true;
    }

    public int getBlockPlacement() {
        return blockPlacement;
    }

    public long getFromArticleId() {
        return fromArticleId;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getPlacementInBlock() {
        return placementInBlock;
    }

    public String getTabLocation() {
        return tabLocation;
    }

    public void setBlockPlacement(int blockPlacement) {
        this.blockPlacement = blockPlacement;
    }

    public void setFromArticleId(long fromArticleId) {
        this.fromArticleId = fromArticleId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPlacementInBlock(int placementInBlock) {
        this.placementInBlock = placementInBlock;
    }

    public void setTabLocation(String tabLocation) {
        this.tabLocation = tabLocation;
    }
}
