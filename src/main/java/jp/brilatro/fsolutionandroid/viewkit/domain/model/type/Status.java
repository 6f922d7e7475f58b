/*
 * Maps the status codes 0 to 4 to Cancelled, Normal, New, Returned and Rejected.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * 0:キャンセル, 1:常時, 2:新規, 3:戻り, 4:差戻し
 */
public enum Status implements EnumType {
    Cancelled(0),
    Normal(1),
    New(2),
    Returned(3),
    Rejected(4)
    ;
    private final int value;
    Status(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Code 0 yields Cancelled, whereas a null argument yields null, so an absent status is not
     * treated as cancelled.
     */
    public static Status fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (Status b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
