/*
 * Maps the settlement codes 0 to 3 to None, Advertise, Payment and Free.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * コンテンツ決済種別
 */
public enum ContentSettlementType implements EnumType {
    None(0), Advertise(1), Payment(2), Free(3);
    private final int value;
    ContentSettlementType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Code 0 resolves to None, but a null argument returns null, not None; unknown codes such as 5
     * also return null.
     */
    public static ContentSettlementType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (ContentSettlementType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
