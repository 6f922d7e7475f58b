package jp.brilatro.fsolutionandroid.viewkit.common;

import androidx.annotation.Nullable;

/**
 * Status of an API response, read from its "Completed" key either as the constant's name or as
 * its numeric code.
 */
public enum Completed {
    Error(0),
    OK(1),
    NoData(2),
    NeedLogin(3),
    ServerMessage(4),
    LatestData(5);

    private final int value;

    Completed(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Null for a code that no constant has. */
    @Nullable
    public static Completed fromValue(int value) {
        for (Completed c : values()) {
            if (c.value == value) {
                return c;
            }
        }
        return null;
    }
}
