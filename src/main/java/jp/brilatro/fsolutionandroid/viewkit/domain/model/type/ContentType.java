/*
 * Maps the codes 0 to 4 to Package, Video, Comic, Ticket and MicroContent, and exposes each code
 * through EnumType.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * コンテンツ種別
 */
public enum ContentType implements EnumType {

    Package(0),
    Video(1),
    Comic(2),
    Ticket(3),
    MicroContent(4);

    private final int value;
    ContentType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Null or an out-of-range code returns null; note that 0 maps to Package, not to an absent
     * type.
     */
    public static ContentType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (ContentType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
