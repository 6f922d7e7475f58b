package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import java.util.Date;

/**
 * Remembers that the SNS guide was put aside for a content, keyed by its own UID.
 */
public class SNSGuideStash {
    private String uid;
    private String contentUID;
    private Date registerDate;

    public SNSGuideStash() {
    }

    public SNSGuideStash(String uid, String contentUID, Date registerDate) {
        this.uid = uid;
        this.contentUID = contentUID;
        this.registerDate = registerDate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContentUID() {
        return contentUID;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }
}
