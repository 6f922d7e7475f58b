/*
 * Maps the fetch-source codes 1 to 4 to URL, Image, Series and App, and each code can be read back
 * through getValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * 取得種別 1:URL(img) 2:ImageTable参照 3:シリーズから検索 4:マイアプリから取得
 */
public enum ImageFetchType implements EnumType {
    URL(1),
    Image(2),
    Series(3),
    /**
     * マイアプリ
     */
    App(4);
    private final int value;
    ImageFetchType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Matches by exact code over values(); null or an unknown code such as 5 returns null, which
     * leaves the caller to choose a fallback source.
     */
    public static ImageFetchType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (ImageFetchType b : values()) {
            if (b.getValue() == param) {
                return b;
            }
        }
        return null;
    }
}
