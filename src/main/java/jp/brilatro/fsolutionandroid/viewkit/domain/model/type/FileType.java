/*
 * Maps codes to evidence file kinds: 0 is None, 1 to 4 are media and archive kinds, and 10 to 12
 * are text formats.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * エビデンスファイル種別
 */
public enum FileType implements EnumType {
    None(0),
    Image(1),
    Video(2),
    Zip(3),
    EPUB(4),
    TXT(10),
    SRT(11),
    SMI(12)
    ;
    private final int value;
    FileType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() { return value; }

    /**
     * Codes 5 to 9 have no constant and return null, as a null argument does.
     */
    public static FileType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (FileType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
