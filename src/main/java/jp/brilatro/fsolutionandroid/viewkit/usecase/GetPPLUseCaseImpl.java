package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.greenrobot.eventbus.EventBus;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentPPLDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetPPLUseCase;

/**
 * Fetches the product placements of a content and hands them over with the content.
 */
public class GetPPLUseCaseImpl implements GetPPLUseCase {
    private final Context context;
    private final ContentPPLDataRepository repository;
    private final EventBus eventBus;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    GetPPLUseCaseImpl(Context context, ContentPPLDataRepository repository, EventBus eventBus) {
        this.context = context;
        this.repository = repository;
        this.eventBus = eventBus;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    @Override
    public Future<?> requestGet(@NonNull final Content content) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    eventBus.postSticky(new GotPPL(content, repository.fetch(content.getUid())));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotPPLError(reason(t), content));
                }
            }
        });
    }
}
