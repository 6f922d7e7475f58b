package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.SNSGuideStash;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SNSGuideStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps which contents had their SNS guide put aside. save posts GotSNSGuideStashSaved or
 * GotSNSGuideStashSaveError.
 */
public class SNSGuideStashUseCaseImpl implements SNSGuideStashUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final SNSGuideStashRepository repository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    SNSGuideStashUseCaseImpl(Context context, EventBus eventBus, SNSGuideStashRepository repository) {
        this.context = context;
        this.eventBus = eventBus;
        this.repository = repository;
    }

    @Override
    public Future<?> save(@NonNull final String uid) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    eventBus.post(new GotSNSGuideStashSaved(repository.save(uid)));
                } catch (Exception e) {
                    Logger.getInstance().error("fail to save sns guide stash", e);
                    eventBus.post(new GotSNSGuideStashSaveError(e));
                }
            }
        });
    }

    @Override
    public void deleteByUID(@NonNull String uid) {
        repository.deleteByUID(uid);
    }

    @Nullable
    @Override
    public SNSGuideStash findByUID(@NonNull String uid) {
        return repository.findByUID(uid);
    }
}
