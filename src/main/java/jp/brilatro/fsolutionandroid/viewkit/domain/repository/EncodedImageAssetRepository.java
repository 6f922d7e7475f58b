/*
 * Declares a store of EncodedImageAsset records with an open and close pair, BigInteger UIDs and
 * lookups by file URL, content Uri and encoded image UID. It does not extend DomainRepository.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import android.database.SQLException;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;

public interface EncodedImageAssetRepository {
    @NonNull
    EncodedImageAssetRepository open();

    void reset();

    /**
     * insert returns a non-null BigInteger, the same type deleteByUID takes. It may throw the
     * unchecked android.database.SQLException.
     */
    @NonNull BigInteger insert(@NonNull EncodedImageAsset model) throws SQLException;

    @Nullable EncodedImageAsset findByFileUrl(@NonNull String fileUrl);

    @Nullable EncodedImageAsset findByContentUri(@NonNull Uri uri);

    @Nullable Integer deleteByUID(@NonNull BigInteger uid);

    /**
     * This overload takes a collection of UIDs. Both overloads return a nullable Integer.
     */
    @Nullable Integer deleteByUID(@NonNull Collection<BigInteger> uids);

    @Nullable Integer deleteByEncodedImageUID(@NonNull String encodedImageUID);

    /**
     * findAll pages with a long offset and an int limit.
     */
    @Nullable List<EncodedImageAsset> findAll(long offset, int limit);

    @Nullable List<EncodedImageAsset> findByEncodedImageUID(@NonNull String encodedImageUID);

    @Nullable Integer countByEncodedImageUID(@NonNull String encodedImageUID);

    void close();
}
