/*
 * Gives each way of opening a view a fixed int code so it fits in a Bundle; fromValue scans the
 * constants and returns null for an unknown code such as 6.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.common;

import androidx.annotation.Nullable;

/**
 * ViewTemplateなどを開く際のタイプ
 */
public enum OpenType {
    URL(1),
    Image(2),
    Series(3),
    App(4),
    History(5)
    ;

    private final int value;
    OpenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Nullable
    public static OpenType fromValue( int value ) {
        for (OpenType openType : OpenType.values()) {
            if (openType.getValue() == value) {
                return openType;
            }
        }
        return null;
    }

}
