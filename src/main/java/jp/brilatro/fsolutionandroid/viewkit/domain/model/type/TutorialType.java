/*
 * Maps the codes 1 to 4 to tutorial constants, two per platform: the main and save variants for
 * iOS, then the same two for Android.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public enum TutorialType implements EnumType {
    iOSMain(1),
    iOSSave(2),
    AndroidMain(3),
    AndroidSave(4)
    ;
    final int value;
    TutorialType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Unmatched or null codes return null.
     */
    public static TutorialType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (TutorialType b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
