/*
 * Gson-shaped wrapper for a favorites response. The outer object holds one nested response
 * carrying the article list and the max_id and max_paper_date values, the latter two mapped from
 * snake_case JSON names.
 */
package com.branodex.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FavoriteArticlesResponse implements Serializable{

    /**
     * Has no serialized name, so with Gson's default naming it maps from a JSON key named
     * response.
     */
    private FavoritesResponse response;

    public FavoritesResponse getResponse() {
        return response;
    }

    public void setResponse(FavoritesResponse response) {
        this.response = response;
    }

    /**
     * Static, so it can be instantiated without an outer FavoriteArticlesResponse.
     */
    public static class FavoritesResponse {

        private List<Article> articles;
        @SerializedName("max_id")
        private long maxId;

        @SerializedName("max_paper_date")
        private String maxPaperDate;

        public List<Article> getArticles() {
            return articles;
        }

        public long getMaxId() {
            return maxId;
        }

        public String getMaxPaperDate() {
            return maxPaperDate;
        }

        public void setArticles(List<Article> articles) {
            this.articles = articles;
        }

        public void setMaxId(long maxId) {
            this.maxId = maxId;
        }

        public void setMaxPaperDate(String maxPaperDate) {
            this.maxPaperDate = maxPaperDate;
        }
    }
}
