/*
 * Maps the codes 1, 2 and 3 to Allow, Region and OS.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * コンテンツ販売の許可制限
 */
public enum ContentAllowType implements EnumType  {
    Allow(1), Region(2), OS(3);
    private final int value;
    ContentAllowType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * A null argument gives null; an unknown code such as 4 also returns null, so callers must
     * handle a missing restriction.
     */
    public static ContentAllowType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (ContentAllowType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
