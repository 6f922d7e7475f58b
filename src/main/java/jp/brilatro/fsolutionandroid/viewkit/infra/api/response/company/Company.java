/*
 * Company record that Gson fills from a CompanyResponse: identity, name, content count, profile
 * image and dates, each exposed through a getter. The nested ProfileImage mirrors the JSON image
 * object with a getter and setter per key. Only contentCount bypasses Gson's default mapping.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.RawJsonStringDeserializer;

public class Company {

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("contentCount")
    @JsonAdapter(RawJsonStringDeserializer.class)
    private String contentCount;
    /**
     * Nested object deserialized into the inner ProfileImage type; null when the key is absent.
     */
    @SerializedName("profileImage")
    private ProfileImage profileImage;
    @SerializedName("registerDate")
    private Date registerDate;
    @SerializedName("modifyDate")
    private Date modifyDate;

    public String getContentCount() {
        return contentCount;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public ProfileImage getProfileImage() {
        return profileImage;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing Company instance
     * (company.new ProfileImage()).
     */
    public class ProfileImage {
        public int getFileType() {
            return fileType;
        }

        public String getFilename() {
            return filename;
        }

        public int getHeight() {
            return height;
        }

        public String getImageURL() {
            return imageURL;
        }

        public int getStatus() {
            return status;
        }

        public String getThumbnailFilename() {
            return thumbnailFilename;
        }

        public String getThumbnailImageURL() {
            return thumbnailImageURL;
        }

        public String getUid() {
            return uid;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Backed by isUploaded, which maps to the JSON key "uploaded".
         */
        public boolean isUploaded() {
            return isUploaded;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThumbnailFilename(String thumbnailFilename) {
            this.thumbnailFilename = thumbnailFilename;
        }

        public void setThumbnailImageURL(String thumbnailImageURL) {
            this.thumbnailImageURL = thumbnailImageURL;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUploaded(boolean uploaded) {
            isUploaded = uploaded;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Primitive ints width, height, fileType and status read as 0 when their keys are missing;
         * the String fields read as null.
         */
        @SerializedName("width")
        private int width;
        @SerializedName("thumbnailFilename")
        private String thumbnailFilename;
        @SerializedName("fileType")
        private int fileType;
        @SerializedName("imageURL")
        private String imageURL;
        @SerializedName("thumbnailImageURL")
        private String thumbnailImageURL;
        @SerializedName("uploaded")
        private boolean isUploaded;
        @SerializedName("height")
        private int height;
        @SerializedName("filename")
        private String filename;
        @SerializedName("uid")
        private String uid;
        @SerializedName("status")
        private int status;
    }
}
