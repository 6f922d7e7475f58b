/*
 * Maps the tier codes 1 and 2 to iOS and Android.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum TierType implements EnumType {
    iOS(1),
    Android(2);
    private final int value;
    TierType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() { return value; }

    /**
     * Any other code, including 0, returns null, as null does; the loop compares the unboxed
     * value.
     */
    public static TierType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (TierType s : values()) {
            if(s.getValue() == param) {
                return s;
            }
        }
        return null;
    }
}
