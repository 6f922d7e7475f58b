/*
 * Declares session calls marked RestrictTo LIBRARY on the interface, so they are meant only for
 * code within the same library. Every method but timeValidCheck repeats the annotation and may
 * throw.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface SessionRepository {

    /**
     * This is the only method that declares no exception and carries no RestrictTo of its own.
     */
    boolean timeValidCheck();

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    void getPrivateSession() throws Exception;

    @NonNull
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    String sc(@NonNull String serverTime, @NonNull FileOutputType fileType, final long size) throws Exception;

    @NonNull
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    String getAsset(@NonNull EncryptAssetType type) throws Exception;

    /**
     * dateKey returns raw bytes for a serial and a FileOutputType.
     */
    @NonNull
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    byte[] dateKey(@NonNull String serial, @NonNull FileOutputType type) throws Exception;
}
