/*
 * Declares session setup, retrieval of an asset string by EncryptAssetType, and an asynchronous
 * time validity check that resolves to a Boolean. The first two run synchronously and throw
 * checked exceptions.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;

public interface SessionUseCase {
    void getPrivateSession() throws Exception;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    String getPrivateAssets(@NonNull EncryptAssetType type) throws Exception;

    Future<Boolean> timeValidCheck();
}
