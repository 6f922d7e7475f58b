/*
 * Maps the codes 0 to 2 to the origin constants Content, FeedAuto and FeedDetail.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 *  1:フィードアイテムのオートプレイから利用 2:別のプレイヤーで開くから利用
 */
public enum MicroContentFromType implements EnumType {
    Content(0), FeedAuto(1), FeedDetail(2)
    ;
    private final int value;
    MicroContentFromType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Code 0 resolves to Content, while a null argument returns null; unknown codes such as 3 also
     * return null.
     */
    public static MicroContentFromType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (MicroContentFromType b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
