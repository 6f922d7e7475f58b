/*
 * Read-only Gson model of one tutorial video entry, exposing size, duration, type, timestamps, an
 * id and a URL through getters only.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TutorialVideo {
    @SerializedName(value = "duration")
    private double duration;
    @SerializedName(value = "height")
    private int height;
    @SerializedName(value = "modifyDate")
    private Date modifyDate;
    @SerializedName(value = "registerDate")
    private Date registerDate;
    @SerializedName(value = "type")
    private int type;
    /**
     * The id is read from the JSON key "encodedImageUID", not "uid".
     */
    @SerializedName(value = "encodedImageUID")
    private String uid;
    /**
     * The video URL is read from the JSON key "imageURL"; only this key, not the field name, has
     * to match the server's reply.
     */
    @SerializedName(value = "imageURL")
    private String videoUrl;
    @SerializedName(value = "width")
    private int width;

    public double getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }
}
