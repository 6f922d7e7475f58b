package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.os.Bundle;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImageSaveRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.CancelBookmarkRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.CheckBookmarkRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.CheckBookmarkResponse;

/**
 * Bookmarks of encoded images on the server: adding one records the image as saved, the check
 * asks which of the given UIDs are bookmarked.
 */
public class BookmarkUseCaseImpl implements BookmarkUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final StatService statService;
    private final ImageDataRepository imageDataRepository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    BookmarkUseCaseImpl(Context context, EventBus eventBus, StatService statService, ImageDataRepository imageDataRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.statService = statService;
        this.imageDataRepository = imageDataRepository;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    private void ensure(Response response) {
        if (response == null || !response.isSuccess()) {
            throw new UnrecognizableException(context);
        }
    }

    @Override
    public Future<?> addBookmark(@NonNull final String contentUID, @Nullable final ImageType imageType, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(statService.addEncodedImageSave(new AddImageSaveRequest(contentUID, imageType != null ? imageType.getValue() : null, null)));
                    eventBus.postSticky(new AddBookmark(bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new AddBookmarkError(reason(t), bundle));
                }
            }
        });
    }

    @Override
    public Future<?> deleteBookmark(@NonNull final String contentUID, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(statService.deleteBookmark(new CancelBookmarkRequest(contentUID)));
                    eventBus.postSticky(new CancelBookmark(bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new CancelBookmarkError(reason(t), bundle));
                }
            }
        });
    }

    private Map<String, Boolean> check(List<String> uids) throws Exception {
        CheckBookmarkResponse response = statService.checkBookmark(new CheckBookmarkRequest(uids));
        // "No data" is a valid answer: none of the UIDs is bookmarked.
        if (response == null || (!response.isSuccess() && !response.isEmpty())) {
            throw new UnrecognizableException(context);
        }
        List<String> marked = response.returnData != null ? response.returnData : new ArrayList<String>();
        Map<String, Boolean> result = new HashMap<>();
        for (String uid : uids) {
            result.put(uid, marked.contains(uid));
        }
        return result;
    }

    @Override
    public Future<Boolean> checkBookmark(@NonNull final String contentUID, @Nullable final Bundle bundle) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    boolean marked = Boolean.TRUE.equals(check(Collections.singletonList(contentUID)).get(contentUID));
                    if (bundle != null) {
                        eventBus.postSticky(new CheckBookmark(marked, bundle));
                    }
                    return marked;
                } catch (Throwable t) {
                    if (bundle != null) {
                        eventBus.postSticky(new CheckBookmarkError(reason(t), bundle));
                    }
                    return false;
                }
            }
        });
    }

    @Override
    public Future<Map<String, Boolean>> checkBookmark(@NonNull final List<String> contentUIDs, @Nullable final Bundle bundle) {
        return executor.submit(new Callable<Map<String, Boolean>>() {
            @Override
            public Map<String, Boolean> call() {
                try {
                    Map<String, Boolean> result = check(contentUIDs);
                    eventBus.postSticky(new CheckBookmarkList(result, bundle));
                    return result;
                } catch (Throwable t) {
                    eventBus.postSticky(new CheckBookmarkListError(reason(t), bundle));
                    return new HashMap<>();
                }
            }
        });
    }
}
