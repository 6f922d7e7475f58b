/*
 * Maps the codes 1 to 3 to the encrypted asset kinds CSS, CSSOlder and JS.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum EncryptAssetType implements EnumType {
    CSS(1), CSSOlder(2), JS(3);
    private final int value;
    EncryptAssetType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() { return value; }

    /**
     * Returns null for a null or unmatched code; each call walks values() linearly.
     */
    public static EncryptAssetType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (EncryptAssetType s : values()) {
            if(s.getValue() == param) {
                return s;
            }
        }
        return null;
    }
}
