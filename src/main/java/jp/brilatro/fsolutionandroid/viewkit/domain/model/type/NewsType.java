/*
 * Maps the news codes 1 to 3 to TV, Book and ETC.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * ニュース種別
 */
public enum NewsType implements EnumType {
    TV(1),
    Book(2),
    ETC(3);

    /**
     * This field is package-private rather than private, so code in the same package can read it
     * directly.
     */
    final int value;
    NewsType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for a null code or for any code outside 1 to 3.
     */
    public static NewsType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (NewsType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }

}
