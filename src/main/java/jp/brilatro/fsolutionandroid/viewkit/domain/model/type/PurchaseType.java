/*
 * Maps the purchase codes 1 to 3 to Normal, Select and Package.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * 購入種別
 */
public enum PurchaseType implements EnumType {
    Normal(1),
    /**
     * ２択ボタン
     */
    Select(2),
    /**
     * パッケージ
     */
    Package(3)
    ;
    private final int value;
    PurchaseType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns the constant whose code equals param; null or a code outside 1 to 3 yields null, so
     * callers must handle that case.
     */
    public static PurchaseType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (PurchaseType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
