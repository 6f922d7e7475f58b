package jp.brilatro.fsolutionandroid.viewkit.usecase;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;

/**
 * Passes session requests to the SessionRepository; the device time check runs off the caller's
 * thread.
 */
public class SessionUseCaseImpl implements SessionUseCase {
    private final SessionRepository sessionRepository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    SessionUseCaseImpl(SessionRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    @Override
    public void getPrivateSession() throws Exception {
        sessionRepository.getPrivateSession();
    }

    @Override
    public String getPrivateAssets(@NonNull EncryptAssetType type) throws Exception {
        return sessionRepository.getAsset(type);
    }

    @Override
    public Future<Boolean> timeValidCheck() {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sessionRepository.timeValidCheck();
            }
        });
    }
}
