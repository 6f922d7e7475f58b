/*
 * Maps the codes 0 to 3 to None, RentalOnly, PurchaseOnly and Both.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum RentalOption implements EnumType {

    None(0),
    RentalOnly(1),
    PurchaseOnly(2),
    Both(3),
    ;

    final int value;
    RentalOption(int value){
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * A null argument returns null, not None, so an absent option differs from code 0; codes above
     * 3 also return null.
     */
    public static RentalOption fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (RentalOption b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
