/*
 * Holds what an EPUB package parse produced: a manifest map, the spine order, a table of contents,
 * guide entries, a cover path, metadata, a reading-direction flag and image parse results keyed by
 * string. The outer class is a plain holder that callers fill through setters and read through
 * getters. EPUBImageParseData is the one part with logic. Gson fills its raw link list and viewBox
 * string, and parseJson must then run to turn them into SVGLink objects and a BrilatroRect before
 * getLinks or getViewBox return parsed values.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.comic;

import android.graphics.Point;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

public class EPUBData {

    public static class EPUBImageParseData {

        @SerializedName("svg")
        private final boolean isSVG;

        @NonNull
        @SerializedName("imageUrl")
        private final String imageUrl;

        /**
         * Raw link entries as Gson decodes them. parseJson reads each map for href, x, y, width
         * and height, then drops the list.
         */
        @Nullable
        @SerializedName("links")
        private List<Map<String, Object>> linksJsonList;

        /**
         * Marked transient, so Gson neither reads nor writes it; only parseJson or setLinks fill
         * it.
         */
        @Nullable
        private transient List<ComicPageData.SVGLink> links;

        /**
         * SVG viewBox as four space-separated integers, such as "0 0 800 1200".
         */
        @Nullable
        @SerializedName("viewBox")
        private String viewBoxString;

        @Nullable
        private transient ComicPageData.BrilatroRect viewBox;

        public EPUBImageParseData(@NonNull String imageUrl, boolean isSVG) {
            this.imageUrl = imageUrl;
            this.isSVG = isSVG;
        }

        @NonNull
        public String getImageUrl() {
            return imageUrl;
        }

        @Nullable
        public List<ComicPageData.SVGLink> getLinks() {
            return links;
        }

        @Nullable
        public List<Map<String, Object>> getLinksJsonList() {
            return linksJsonList;
        }

        @Nullable
        public ComicPageData.BrilatroRect getViewBox() {
            return viewBox;
        }

        @Nullable
        public String getViewBoxString() {
            return viewBoxString;
        }

        public boolean isSVG() {
            return isSVG;
        }

        /**
         * Converts the raw fields into typed ones and then nulls the raw fields, so calling it
         * again leaves the parsed values as they are.
         */
        public void parseJson() {
            if (this.viewBoxString != null && this.viewBoxString.length() > 0) {
                try {
                    // Splits on single spaces, so "0 0 800 1200" yields point (0,0), width 800 and
                    // height 1200. Any other token count leaves viewBox as it was. A non-integer
                    // token is logged rather than thrown. In both cases the raw string is still
                    // cleared.
                    String[] rect = viewBoxString.split(" ");
                    if (rect.length == 4) {
                        this.viewBox = new ComicPageData.BrilatroRect(new Point(Integer.parseInt(rect[0], 10), Integer.parseInt(rect[1], 10)),
                                new ComicPageData.BrilatroSize(Integer.parseInt(rect[2], 10), Integer.parseInt(rect[3], 10)));
                    }
                } catch (Exception e) {
                    Logger.getInstance().error(EPUBData.class.getSimpleName(), e);
                }
                this.viewBoxString = null;
            }
            if (linksJsonList != null) {
                try {
                    this.links = new ArrayList<>(linksJsonList.size());
                    // Entries without an href key are skipped. Coordinates are formatted into the
                    // "[[x,y],[width,height]]" form that SVGLink parses, so a missing coordinate
                    // becomes the text "null" and makes that parse throw.
                    for (Map<String, Object> link : linksJsonList) {
                        if (link.containsKey("href")) {
                            this.links.add(new ComicPageData.SVGLink((String) link.get("href"),
                                    String.format("[[%s,%s],[%s,%s]]", String.valueOf(link.get("x")), String.valueOf(link.get("y")), String.valueOf(link.get("width")), String.valueOf(link.get("height")))));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a non-string href failing the cast, discards the
                    // whole list rather than just the bad entry.
                    this.links = null;
                    Logger.getInstance().error(EPUBData.class.getSimpleName(), e);
                }
                linksJsonList = null;
            }
        }

        public void setLinks(@Nullable List<ComicPageData.SVGLink> links) {
            this.links = links;
        }

        public void setViewBox(@Nullable ComicPageData.BrilatroRect viewBox) {
            this.viewBox = viewBox;
        }
    }

    /**
     * One spine entry: the idref it refers to and an optional properties string.
     */
    public static class Spine {

        private final String idref;

        @Nullable
        private final String properties;

        public Spine(String idref, @Nullable String properties) {
            this.idref = idref;
            this.properties = properties;
        }

        public String getIdref() {
            return idref;
        }

        @Nullable
        public String getProperties() {
            return properties;
        }
    }

    /**
     * One manifest item: its identifier, href, media type and an optional properties string.
     */
    public static class Manifest {

        private final String href;

        private final String identifier;

        private final String mediaType;

        @Nullable
        private final String properties;

        public Manifest(String identifier, String href, String mediaType, @Nullable String properties) {
            this.href = href;
            this.identifier = identifier;
            this.mediaType = mediaType;
            this.properties = properties;
        }

        public String getHref() {
            return href;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getMediaType() {
            return mediaType;
        }

        @Nullable
        public String getProperties() {
            return properties;
        }
    }

    private Uri contentBaseUri;

    @Nullable
    private List<Pair<String, String>> toc;

    @Nullable
    private String coverPath;

    @Nullable
    private List<Map<String, String>> guide;

    private Map<String, Manifest> manifest;

    /**
     * Nullable, so readers must handle a package parsed without image results.
     */
    @Nullable
    private Map<String, EPUBImageParseData> imageParseResults;

    private Map<String, String> metaData;

    private List<Spine> spine;

    /**
     * Defaults to right-to-left until setRTL changes it.
     */
    private boolean rtl = true;

    public EPUBData() {
    }

    public Uri getContentBaseUri() {
        return contentBaseUri;
    }

    @Nullable
    public String getCoverPath() {
        return coverPath;
    }

    @Nullable
    public List<Map<String, String>> getGuide() {
        return guide;
    }

    @Nullable
    public Map<String, EPUBImageParseData> getImageParseResults() {
        return imageParseResults;
    }

    public Map<String, Manifest> getManifest() {
        return manifest;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public List<Spine> getSpine() {
        return spine;
    }

    @Nullable
    public List<Pair<String, String>> getToc() {
        return toc;
    }

    public boolean isRTL() {
        return rtl;
    }

    public void setContentBaseUri(Uri contentBaseUri) {
        this.contentBaseUri = contentBaseUri;
    }

    public void setCoverPath(@Nullable String coverPath) {
        this.coverPath = coverPath;
    }

    public void setGuide(@Nullable List<Map<String, String>> guide) {
        this.guide = guide;
    }

    public void setImageParseResults(@Nullable Map<String, EPUBImageParseData> imageParseResults) {
        this.imageParseResults = imageParseResults;
    }

    public void setManifest(Map<String, Manifest> manifest) {
        this.manifest = manifest;
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    public void setRTL(boolean rtl) {
        this.rtl = rtl;
    }

    public void setSpine(List<Spine> spine) {
        this.spine = spine;
    }

    public void setToc(@Nullable List<Pair<String, String>> toc) {
        this.toc = toc;
    }
}
