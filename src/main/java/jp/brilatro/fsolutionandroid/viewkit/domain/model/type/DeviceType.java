/*
 * Maps device codes to platform constants: 1 to 6 cover iOS, Android and four browsers, and 99 is
 * Other.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum DeviceType implements EnumType {
    iOS(1),
    Android(2),
    Chrome(3),
    Safari(4),
    Firefox(5),
    IE(6),
    Other(99)
    ;
    private final int value;
    DeviceType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Only exact codes match; an unlisted code such as 7 returns null instead of falling back to
     * Other.
     */
    public static DeviceType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (DeviceType b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
