/*
 * Holds the payment fields for one content item, keyed by contentUID: package and rental flags,
 * amount and currency, two date windows, a play-day count, a registration date and a Status. It
 * can be passed between Android components as a Parcelable. Every field is a boxed or reference
 * type, so each can be null. writeToParcel and the Parcel constructor carry that null with
 * presence or three-valued bytes, and they must handle the fields in the same order.
 * PaymentDataDao stores the same fields in SQLite through the public constructor, getters and
 * setters.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public class PaymentData implements Parcelable {
    protected String contentUID;
    /**
     * Null stands apart from false here; writeToParcel keeps the three states with a byte of 0, 1
     * or 2, and the database keeps null as SQL NULL.
     */
    protected Boolean isPackage;
    protected Boolean isRental;
    protected Double amount;
    protected String currency;
    protected Date startDate;
    protected Date endDate;
    /**
     * Boxed so an unset count stays null rather than 0; the parcel and database code both carry
     * that null through.
     */
    protected Integer playDays;
    protected Date playStartDate;
    protected Date playEndDate;
    protected Date registerDate;
    /**
     * Parceled through ParcelUtil and rebuilt with Status.fromValue; stored in the database as an
     * integer produced by StatusConverter.
     */
    protected Status status;

    /**
     * Assigns all twelve fields as given, with no checks. PaymentDataDao.readEntity calls it with
     * cursor columns in this argument order. Several neighbouring parameters share a type (four
     * Dates, two Booleans), so reordering them would silently swap values instead of failing to
     * compile.
     */
    public PaymentData(String contentUID, Boolean isPackage, Boolean isRental,
            Double amount, String currency, Date startDate, Date endDate,
            Integer playDays, Date playStartDate, Date playEndDate,
            Date registerDate, Status status) {
        this.contentUID = contentUID;
        this.isPackage = isPackage;
        this.isRental = isRental;
        this.amount = amount;
        this.currency = currency;
        this.startDate = startDate;
        this.endDate = endDate;
        this.playDays = playDays;
        this.playStartDate = playStartDate;
        this.playEndDate = playEndDate;
        this.registerDate = registerDate;
        this.status = status;
    }

    /**
     * Leaves every field null, for callers that fill the instance through the setters.
     */
    public PaymentData() {
    }

    public Double getAmount() {
        return this.amount;
    }

    public String getContentUID() {
        return this.contentUID;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Boolean getIsPackage() {
        return this.isPackage;
    }

    public Boolean getIsRental() {
        return this.isRental;
    }

    public Integer getPlayDays() {
        return this.playDays;
    }

    public Date getPlayEndDate() {
        return this.playEndDate;
    }

    public Date getPlayStartDate() {
        return this.playStartDate;
    }

    public Date getRegisterDate() {
        return this.registerDate;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setIsPackage(Boolean isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsRental(Boolean isRental) {
        this.isRental = isRental;
    }

    public void setPlayDays(Integer playDays) {
        this.playDays = playDays;
    }

    public void setPlayEndDate(Date playEndDate) {
        this.playEndDate = playEndDate;
    }

    public void setPlayStartDate(Date playStartDate) {
        this.playStartDate = playStartDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the wire format: the Parcel constructor reads in the same
        // sequence, so adding or moving a field needs the same change on both sides.
        parcel.writeString(contentUID);
        // Three-valued byte: 0 for null, 1 for true, 2 for false. For example, isPackage == false
        // writes 2, which the reader maps to false because it is neither 0 nor 1.
        parcel.writeByte((byte) (isPackage == null ? 0 : (isPackage ? 1 : 2)));
        parcel.writeByte((byte) (isRental == null ? 0 : (isRental ? 1 : 2)));
        // A presence byte precedes the double so that null survives the round trip; 0 means no
        // value follows.
        if (amount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(amount);
        }
        parcel.writeString(currency);
        // Date encoding is left to ParcelUtil, and the constructor must read each date back with
        // ParcelUtil.toDate at the same position.
        ParcelUtil.writeToParcel(parcel, startDate);
        ParcelUtil.writeToParcel(parcel, endDate);
        if (playDays == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(playDays);
        }
        ParcelUtil.writeToParcel(parcel, playStartDate);
        ParcelUtil.writeToParcel(parcel, playEndDate);
        ParcelUtil.writeToParcel(parcel, registerDate);
        ParcelUtil.writeToParcel(parcel, status);
    }

    /**
     * Rebuilds an instance by consuming exactly what writeToParcel produced; it is reached through
     * CREATOR.
     */
    protected PaymentData(Parcel parcel) {
        contentUID = parcel.readString();
        byte tmpIsPackage = parcel.readByte();
        // A byte of 0 restores null. Otherwise the result is true only for 1, so 2 and any other
        // value decode as false.
        isPackage = tmpIsPackage == 0 ? null : tmpIsPackage == 1;
        byte tmpIsRental = parcel.readByte();
        isRental = tmpIsRental == 0 ? null : tmpIsRental == 1;
        // A presence byte of 0 means no double was written, so nothing more is read for amount;
        // any other byte means the double follows.
        if (parcel.readByte() == 0) {
            amount = null;
        } else {
            amount = parcel.readDouble();
        }
        currency = parcel.readString();
        startDate = ParcelUtil.toDate(parcel);
        endDate = ParcelUtil.toDate(parcel);
        if (parcel.readByte() == 0) {
            playDays = null;
        } else {
            playDays = parcel.readInt();
        }
        playStartDate = ParcelUtil.toDate(parcel);
        playEndDate = ParcelUtil.toDate(parcel);
        registerDate = ParcelUtil.toDate(parcel);
        // The Status is read last, matching its position as the final write in writeToParcel.
        status = Status.fromValue(ParcelUtil.toEnumValue(parcel));
    }

    /**
     * Required by Parcelable so that Android can recreate instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PaymentData> CREATOR
            = new Parcelable.Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel parcel) {
            return new PaymentData(parcel);
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };
}
