/*
 * Mutable holder pairing a playId and a bufferId with a playDate. It has only the implicit
 * constructor and no logic, so every field stays null until its setter is called.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import java.util.Date;

public class PlayStatData {
    private String playId;
    private String bufferId;
    private Date playDate;

    public String getBufferId() {
        return bufferId;
    }

    public Date getPlayDate() {
        return playDate;
    }

    public String getPlayId() {
        return playId;
    }

    public void setBufferId(String bufferId) {
        this.bufferId = bufferId;
    }

    public void setPlayDate(Date playDate) {
        this.playDate = playDate;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }
}
