/*
 * Maps the integer codes 1 to 3 to the advertise sources URL, Pool and Remote.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum AdvertiseType implements EnumType {
    URL(1),
    Pool(2),
    Remote(3);
    private final int value;
    AdvertiseType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * A linear scan over values(); a null or unmatched code, such as 0, yields null rather than
     * throwing.
     */
    public static AdvertiseType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (AdvertiseType type : values()) {
            if (type.getValue() == param) {
                return type;
            }
        }
        return null;
    }
}
