package jp.brilatro.fsolutionandroid.viewkit.domain.model.company;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;

/**
 * A content owner. The profile image is a to-one relation through profileImageUID; the local
 * creation and modification dates drive the cache period check.
 */
public class Company {
    private String uid;
    private String name;
    private String contentCount;
    private String profileImageUID;
    private Date registerDate;
    private Date modifyDate;
    private Date createdAtOnLocal;
    private Date modifiedAtOnLocal;

    private transient DaoSession daoSession;
    private ProfileImage profileImage;
    private transient String resolvedProfileImageUID;

    public Company() {
    }

    public Company(String uid, String name, String contentCount, String profileImageUID, Date registerDate, Date modifyDate,
            Date createdAtOnLocal, Date modifiedAtOnLocal) {
        this.uid = uid;
        this.name = name;
        this.contentCount = contentCount;
        this.profileImageUID = profileImageUID;
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.createdAtOnLocal = createdAtOnLocal;
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public String getProfileImageUID() {
        return profileImageUID;
    }

    public void setProfileImageUID(String profileImageUID) {
        this.profileImageUID = profileImageUID;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Date getCreatedAtOnLocal() {
        return createdAtOnLocal;
    }

    public void setCreatedAtOnLocal(Date createdAtOnLocal) {
        this.createdAtOnLocal = createdAtOnLocal;
    }

    public Date getModifiedAtOnLocal() {
        return modifiedAtOnLocal;
    }

    public void setModifiedAtOnLocal(Date modifiedAtOnLocal) {
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ProfileImage getProfileImage() {
        String __key = this.profileImageUID;
        if (__key != null && daoSession != null && (resolvedProfileImageUID == null || !resolvedProfileImageUID.equals(__key))) {
            ProfileImage profileImageNew = daoSession.getProfileImageDao().load(__key);
            synchronized (this) {
                this.profileImage = profileImageNew;
                this.resolvedProfileImageUID = __key;
            }
        }
        return profileImage;
    }

    public void setProfileImage(ProfileImage profileImage) {
        synchronized (this) {
            this.profileImage = profileImage;
            this.profileImageUID = profileImage == null ? null : profileImage.getUid();
            this.resolvedProfileImageUID = profileImageUID;
        }
    }
}
