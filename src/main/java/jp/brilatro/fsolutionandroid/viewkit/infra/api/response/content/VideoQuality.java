/*
 * Gson model of one selectable video quality: a name, an int type and an optional default flag,
 * with helpers that derive a string key and a FileOutputType from them.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public class VideoQuality {

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "type")
    private int type;
    /**
     * Boxed, so getDefault returns null when the reply has no "default" key.
     */
    @SerializedName(value = "default")
    private Boolean isDefault;

    public Boolean getDefault() {
        return isDefault;
    }

    /**
     * Joins name and type with an underscore, e.g. name "HD" and type 2 give "HD_2"; a null name
     * yields "null_2".
     */
    public String getKey() {
        return name + "_" + type;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public FileOutputType getOutputType() {
        return FileOutputType.fromValue(type);
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
