/*
 * Maps the codes 0 to 2 to the free modes None, Advertise and Banner.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum FreeType implements EnumType {
    /**
     * 広告なし
     */
    None(0),
    /**
     * 広告有り
     */
    Advertise(1),
    /**
     * バナー
     */
    Banner(2)
    ;
    private final int value;
    FreeType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return this.value;
    }
    /**
     * A null argument returns null rather than None, so callers must tell a missing code apart
     * from code 0; codes above 2 also return null.
     */
    public static FreeType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (FreeType b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
