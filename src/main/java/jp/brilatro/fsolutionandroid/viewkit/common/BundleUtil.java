package jp.brilatro.fsolutionandroid.viewkit.common;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;

/**
 * Request Bundles that travel with a use-case call and come back in its result event, so that a
 * subscriber can tell which call a result belongs to. Readers accept a null Bundle.
 */
public final class BundleUtil {
    private static final String KEY_REQUEST_CODE = "key.request.code";
    private static final String KEY_ACCESS_INFO = "key.access.info";
    private static final String KEY_DATA = "key.data";
    private static final String KEY_CONTENT_UID = "key.content.uid";
    private static final String KEY_ENTRY = "key.entry";

    /** The code a Bundle without one reports. */
    public static final int NO_REQUEST_CODE = -1;

    private BundleUtil() {
    }

    @NonNull
    public static Bundle requestCodeBundle(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        return bundle;
    }

    /** Adds the request code to the given Bundle, or to a new one when it is null. */
    @NonNull
    public static Bundle requestCodeBundle(@Nullable Bundle bundle, int requestCode) {
        Bundle result = bundle != null ? bundle : new Bundle();
        result.putInt(KEY_REQUEST_CODE, requestCode);
        return result;
    }

    public static int getRequestCode(@Nullable Bundle bundle) {
        if (bundle == null) {
            return NO_REQUEST_CODE;
        }
        return bundle.getInt(KEY_REQUEST_CODE, NO_REQUEST_CODE);
    }

    /** A request Bundle for GetImageDataUseCase that also carries the access info, when given. */
    @NonNull
    public static Bundle getImageDataUseCaseBundle(@Nullable String accessInfo, int requestCode) {
        Bundle bundle = requestCodeBundle(requestCode);
        if (accessInfo != null) {
            bundle.putString(KEY_ACCESS_INFO, accessInfo);
        }
        return bundle;
    }

    @Nullable
    public static ImageData getImageData(@Nullable Bundle bundle) {
        if (bundle != null && bundle.containsKey(KEY_DATA)) {
            Parcelable parcelable = bundle.getParcelable(KEY_DATA);
            if (parcelable instanceof ImageData) {
                return (ImageData) parcelable;
            }
        }
        return null;
    }

    @Nullable
    public static String getContentUID(@Nullable Bundle bundle) {
        return bundle == null ? null : bundle.getString(KEY_CONTENT_UID);
    }

    @Nullable
    public static String getEntryUID(@Nullable Bundle bundle) {
        return bundle == null ? null : bundle.getString(KEY_ENTRY);
    }
}
