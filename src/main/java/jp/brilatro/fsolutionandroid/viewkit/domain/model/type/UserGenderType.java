/*
 * Maps gender codes to Unknown, Male and Female using -1, 1 and 2.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * ユーザー性別
 */
public enum UserGenderType implements EnumType {
    /**
     * 選択なし
     */
    Unknown(-1),
    Male(1),
    /**
     * 女性
     */
    Female(2);
    private final int value;
    UserGenderType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Code 0 is unassigned and returns null, as null does; only -1 resolves to Unknown, so callers
     * must map absent values themselves.
     */
    public static UserGenderType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (UserGenderType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }

}
