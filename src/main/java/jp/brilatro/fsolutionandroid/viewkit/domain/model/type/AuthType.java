/*
 * Maps the integer codes 1 to 3 to the authentication constants LINE, Faebook and Twitter.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum AuthType implements EnumType {
    LINE(1),
    Faebook(2),
    Twitter(3)
    ;
    private final int value;
    AuthType(int value) {
        this.value = value;
    }

    /**
     * Returns null for a null code or any code outside 1 to 3; the match compares the unboxed
     * value.
     */
    public static AuthType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (AuthType b : values()) {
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
