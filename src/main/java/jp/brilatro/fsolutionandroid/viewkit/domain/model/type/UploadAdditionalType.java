/*
 * Maps the codes 1 to 4 to the additional upload formats TXT, SRT, SMI and VTT.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * 追加エビデンス種別
 */
public enum UploadAdditionalType implements EnumType {
    /**
     * 字幕(.txt)
     */
    TXT(1), SRT(2), SMI(3), VTT(4);
    private final int value;
    UploadAdditionalType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * These codes differ from FileType's, where TXT, SRT and SMI are 10 to 12, so a code from one
     * enum must not be passed to the other's fromValue.
     */
    public static UploadAdditionalType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (UploadAdditionalType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }

}
