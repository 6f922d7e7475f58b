/*
 * Impression log record for an article, with a Gson serialized name on each field. Equality
 * compares article id, location and placement but ignores logic type, and hashCode mixes the same
 * three fields, so equal records hash alike.
 */
package com.branodex.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ArticleImpLog {

    @SerializedName("id")
    private long articleId;

    @SerializedName("location")
    private String location;

    @SerializedName("placement")
    private int placement;

    @SerializedName("logic_type")
    private String logicType;

    public ArticleImpLog(final long articleId, final String location, final int placement, final String logicType) {
        this.articleId = articleId;
        this.location = location;
        this.placement = placement;
        this.logicType = logicType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArticleImpLog && equalsAllValues((ArticleImpLog) o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, then combines
        // location and placement with the usual factor 31.
        int result = (int) (articleId ^ (articleId >>> 32));
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + placement;
        return result;
    }

    /**
     * Protected so subclasses can chain to it before comparing their own fields.
     */
    @SuppressWarnings("RedundantIfStatement")
    protected boolean equalsAllValues(final ArticleImpLog articleImpLog) {
        if (articleId != articleImpLog.articleId) {
            return false;
        }
        // TextUtils.equals treats two null locations as equal.
        if (!TextUtils.equals(location, articleImpLog.location)) {
            return false;
        }
        if (placement != articleImpLog.placement) {
            return false;
        }
        return true;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getLocation() {
        return location;
    }

    public int getPlacement() {
        return placement;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }
}
