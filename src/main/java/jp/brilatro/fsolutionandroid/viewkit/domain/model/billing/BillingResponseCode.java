/*
 * Lists billing result codes, each paired with the fixed integer that getValue returns, from OK as
 * 0 to ItemNotOwned as 8.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.billing;

public enum BillingResponseCode {
    OK(0),
    UserCanceled(1),
    ServiceUnavailable(2),
    BillingUnavailable(3),
    ItemUnavailable(4),
    DeveloperError(5),
    Error(6),
    ItemAlreadyOwned(7),
    ItemNotOwned(8);

    private final int value;

    BillingResponseCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
