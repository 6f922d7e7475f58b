package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageAccessHistory;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves and reads playback positions. Saves run on the use case's thread pool and post
 * GotPlayTimeSave or GotPlayTimeSaveError; lookups are synchronous.
 */
public class PlayTimeUseCaseImpl implements PlayTimeUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final PlayTimeRepository playTimeRepository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    PlayTimeUseCaseImpl(Context context, EventBus eventBus, PlayTimeRepository playTimeRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.playTimeRepository = playTimeRepository;
    }

    @Nullable
    @Override
    public PlayTime findByUID(@NonNull String uid, @NonNull String contentUID) {
        return playTimeRepository.findByUID(uid, contentUID);
    }

    @Nullable
    @Override
    public PlayTime findByUID(@NonNull String uid) {
        return playTimeRepository.findByUID(uid);
    }

    @Override
    public Future<?> delete(@NonNull final String uid, @NonNull final String contentUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PlayTime playTime = playTimeRepository.findByUID(uid, contentUID);
                    if (playTime != null) {
                        playTimeRepository.delete(playTime);
                    }
                } catch (Exception e) {
                    Logger.getInstance().error("fail to delete play time", e);
                }
            }
        });
    }

    @Override
    public Future<?> save(@NonNull final String uid, @Nullable final String title, final double playTime, final float speed) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PlayTime saved = playTimeRepository.save(uid, title, playTime, speed);
                    eventBus.post(new GotPlayTimeSave(saved));
                } catch (Exception e) {
                    Logger.getInstance().error("fail to save play time", e);
                    eventBus.post(new GotPlayTimeSaveError(e));
                }
            }
        });
    }

    /**
     * Records the access now. Offline, the access is marked as not yet reported to the history.
     */
    @Override
    public Future<?> updateHistoryAccess(@NonNull final String contentUid, final boolean isOffline) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageAccessHistory history = playTimeRepository.save(contentUid, new Date());
                    history.setHistoryAccessed(!isOffline);
                    playTimeRepository.upsert(history);
                } catch (Exception e) {
                    Logger.getInstance().error("fail to update access history", e);
                }
            }
        });
    }
}
