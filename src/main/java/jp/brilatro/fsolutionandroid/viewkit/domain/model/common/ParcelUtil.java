package jp.brilatro.fsolutionandroid.viewkit.domain.model.common;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EnumType;

/**
 * Writes and reads the nullable values that the Parcelable models carry. Every value is a presence
 * byte (0 means null) followed by the value only when it is present, so each writeToParcel must
 * stay paired with the matching to* reader in the same order.
 */
public final class ParcelUtil {

    private ParcelUtil() {
    }

    /** Dates travel as epoch milliseconds. */
    public static void writeToParcel(@NonNull Parcel dest, @Nullable Date date) {
        if (date == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(date.getTime());
        }
    }

    /** Enums travel as their own code (getValue), not their ordinal. */
    public static void writeToParcel(@NonNull Parcel dest, @Nullable EnumType value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value.getValue());
        }
    }

    /** BigIntegers travel as their decimal string. */
    public static void writeToParcel(@NonNull Parcel dest, @Nullable BigInteger value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(value.toString());
        }
    }

    public static void writeToParcel(@NonNull Parcel dest, @Nullable String value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(value);
        }
    }

    public static void writeToParcel(@NonNull Parcel dest, @Nullable Uri value) {
        writeToParcel(dest, value == null ? null : value.toString());
    }

    public static void writeToParcel(@NonNull Parcel dest, @Nullable Integer value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    public static void writeToParcel(@NonNull Parcel dest, @Nullable Long value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(value);
        }
    }

    public static void writeToParcel(@NonNull Parcel dest, @Nullable Double value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(value);
        }
    }

    public static void writeToParcel(@NonNull Parcel dest, @Nullable Boolean value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte((byte) (value ? 1 : 0));
        }
    }

    @Nullable
    public static Date toDate(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : new Date(in.readLong());
    }

    /** Returns the enum code for the enum's fromValue, or null. */
    @Nullable
    public static Integer toEnumValue(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readInt();
    }

    @Nullable
    public static BigInteger toBigInteger(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : new BigInteger(in.readString());
    }

    @Nullable
    public static String toString(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readString();
    }

    @Nullable
    public static Uri toUri(@NonNull Parcel in) {
        String value = toString(in);
        return value == null ? null : Uri.parse(value);
    }

    @Nullable
    public static Integer toInteger(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readInt();
    }

    @Nullable
    public static Long toLong(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readLong();
    }

    @Nullable
    public static Double toDouble(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readDouble();
    }

    @Nullable
    public static Boolean toBoolean(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readByte() != 0;
    }
}
