package jp.brilatro.fsolutionandroid.publicviewkit.common;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;

/**
 * Builds and reads the argument Bundles passed between screens. Every reader accepts a null Bundle
 * or a missing key and returns null or false instead of throwing.
 */
public class BundleUtil {
    /**
     * {@link jp.brilatro.fsolutionandroid.publicviewkit.presentation.search.SearchDisplayFragment SearchDisplayFragment}のBundleを取得します
     * @param ownerUid 企業のUID（nullable）
     * @param imageUid imageのUID（nullable）
     * @return Bundle
     */
    @NonNull
    public static Bundle searchDisplayFragmentBundle( @Nullable String ownerUid, @Nullable String imageUid ) {
        // Null UIDs are left out instead of stored, so getCompanyUID and getImageUID later return
        // null for them.
        Bundle result = new Bundle();
        if ( ownerUid != null ) {
            result.putString( KEY_OWNER_UID, ownerUid );
        }
        if ( imageUid != null ) {
            result.putString( KEY_IMAGE_UID, imageUid );
        }
        return result;
    }

    /**
     * {@link jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivity ViewTemplateActivity}のBundleを取得します
     * @param imageData {@link ImageData}
     * @param entry EntryのUID
     * @param type {@link OpenType}
     * @param isSubscribing 購読中かどうか
     * @param startFrame リーダーなど途中で開く際の開始フレーム
     */
    @NonNull
    public static Bundle viewTemplateFragmentBundle(@NonNull ImageData imageData, @Nullable String entry,
                                                    @NonNull OpenType type, boolean isSubscribing,
                                                    @Nullable Double startFrame) {
        Bundle result = new Bundle();
        // getImageData reads this back under the same key and returns null unless the stored value
        // is an ImageData.
        result.putParcelable(KEY_DATA, imageData);
        if (entry != null) {
            result.putString(KEY_ENTRY, entry);
        }
        // The enum is stored as its own int value, not its ordinal. getOpenType maps it back
        // through OpenType.fromValue, so those numbers must stay stable.
        result.putInt(KEY_OPEN_TYPE, type.getValue());
        result.putBoolean(KEY_SUBSCRIBING, isSubscribing);
        // Stored only when given, so getStartFrame can tell "no frame" (null) from a frame of 0.0.
        if (startFrame != null) {
            result.putDouble(KEY_START_FRAME, startFrame);
        }
        return result;
    }

    /**
     * {@link jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSeriesFragment ComicSeriesFragment}のBundleを取得します
     * @param imageUid imageのUID
     * @return Bundle
     */
    @NonNull
    public static Bundle comicSeriesFragmentBundle(String imageUid) {
        Bundle bundle = new Bundle();
        // Unlike searchDisplayFragmentBundle, the UID is put even when null. The key then exists
        // with a null value, and getImageUID returns null for it.
        bundle.putString(KEY_IMAGE_UID, imageUid);
        return bundle;
    }

    /**
     * Retrieves an {@link ImageData} from the Bundle if available.
     * @param arguments arguments
     * @return nullable {@link ImageData}
     */
    @Nullable
    public static ImageData getImageData(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(KEY_DATA)) {
            Parcelable parcelable = arguments.getParcelable(KEY_DATA);
            // The instanceof check returns null when the key holds null or another Parcelable
            // type, instead of throwing ClassCastException.
            if (parcelable instanceof ImageData) {
                return (ImageData) parcelable;
            }
        }
        return null;
    }

    /**
     * Retrieves if Bundle has an {@link ImageData} or not.
     * @param arguments arguments
     * @return bool
     */
    public static boolean hasImageData(@Nullable Bundle arguments) {
        // Also true when the key was stored with a null value, so getImageData can still return
        // null after this returns true.
        return (arguments != null && arguments.containsKey(KEY_DATA));
    }

    /**
     * Retrieves an UID of Company from the Bundle if available.
     * @param arguments arguments
     * @return nullable Company UID
     */
    @Nullable
    public static String getCompanyUID(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(KEY_OWNER_UID)) {
            return arguments.getString(KEY_OWNER_UID);
        }
        return null;
    }

    /**
     * Retrieves an UID of Image from the Bundle if available.
     * @param arguments arguments
     * @return nullable Image UID
     */
    @Nullable
    public static String getImageUID(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(KEY_IMAGE_UID)) {
            return arguments.getString(KEY_IMAGE_UID);
        }
        return null;
    }

    /**
     * Retrieves an UID of Entry from the Bundle if available.
     * @param arguments arguments
     * @return nullable Entry UID
     */
    @Nullable
    public static String getEntryUID(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(KEY_ENTRY)) {
            return arguments.getString(KEY_ENTRY);
        }
        return null;
    }

    /**
     * Retrieves an {@link OpenType}
     * @param arguments arguments
     * @return nullable {@link OpenType}
     */
    @Nullable
    public static OpenType getOpenType(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(KEY_OPEN_TYPE)) {
            // Returns null both when the key is absent and when the stored int matches no
            // OpenType.
            return OpenType.fromValue(arguments.getInt(KEY_OPEN_TYPE));
        }
        return null;
    }

    /**
     * リーダーなど途中で開く際の開始フレームを取得
     * @param arguments アーギュメント
     * @return リーダーなど途中で開く際の開始フレーム
     */
    @Nullable
    public static Double getStartFrame(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(KEY_START_FRAME)) {
            // The containsKey check is required because getDouble returns 0.0 for a missing key,
            // which would look like a real start frame.
            return arguments.getDouble(KEY_START_FRAME);
        }
        return null;
    }

    /**
     * 購読ありの場合はtrue, なしの場合はfalse
     * @param arguments アーギュメント
     * @return 購読ありの場合はtrue, なしの場合はfalse
     */
    public static boolean isSubscribing(@Nullable Bundle arguments) {
        // A missing key reads as false, the same as not subscribing.
        return arguments != null && arguments.containsKey(KEY_SUBSCRIBING) && arguments.getBoolean(KEY_SUBSCRIBING);
    }

    // ImageData
    private static final String KEY_DATA = "key.data";
    // 企業のUID
    private static final String KEY_OWNER_UID = "key.owner.uid";
    // imageのUID
    private static final String KEY_IMAGE_UID = "key.imageuid";
    // 該当コンテンツのエントリーUID
    private static final String KEY_ENTRY = "key.entry";
    // 購読状態かどうか
    private static final String KEY_SUBSCRIBING = "key.subscribing";
    // 開くタイプを指定
    private static final String KEY_OPEN_TYPE = "key.open.type";
    // 開始フレーム
    private static final String KEY_START_FRAME = "key.start.frame";
}
