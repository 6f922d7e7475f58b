/*
 * Maps image codes to Comic and Video; the codes are 1 and 3, and 2 is unassigned.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * 画像種別
 */
public enum ImageType implements EnumType {
    /** 縦 */
    Comic(1),
    /** 16:9横 */
    Video(3),
    ;
    private final int value;
    ImageType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Because 2 has no constant, fromValue(2) returns null, the same as a null argument.
     */
    public static ImageType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (ImageType b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
