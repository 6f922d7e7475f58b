/*
 * Holds the purchase-list button IDs; getValue returns the code each constant was declared with,
 * to satisfy EnumType.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * コンテンツ購入ボタンリストのボタンID
 * 1:月額課金 2:コンテンツ購入 3:月額課金（一般) 4:コンテンツ購入（一般)
 */
public enum ContentSettlementListMethod implements EnumType {
    Rental(1),
    Purchase(2),
    SelectRental(3),
    SelectPurchase(4)
    ;
    private final int value;
    ContentSettlementListMethod(int value) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals param;
     * null or an unlisted ID such as 0 returns null.
     */
    public static ContentSettlementListMethod fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (ContentSettlementListMethod b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
