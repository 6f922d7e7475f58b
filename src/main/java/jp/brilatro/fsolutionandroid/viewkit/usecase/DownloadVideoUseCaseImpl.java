package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileDownloadData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DownloadVideoUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.DownloadVideoException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads a video output into the app's private files for playing offline. The file found on
 * the device is what isDownloaded answers; deleting removes the file and its record.
 */
public class DownloadVideoUseCaseImpl implements DownloadVideoUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final FileRepository fileRepository;
    private final UploadFileDownloadDataRepository downloadDataRepository;
    private final SessionRepository sessionRepository;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    DownloadVideoUseCaseImpl(Context context, EventBus eventBus, FileRepository fileRepository,
                             UploadFileDownloadDataRepository downloadDataRepository, SessionRepository sessionRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.fileRepository = fileRepository;
        this.downloadDataRepository = downloadDataRepository;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public Future<?> requestDownload(@NonNull final UploadFileData data, @NonNull final FileOutputType outputType) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final Uri remote = data.streamingUri(outputType);
                    if (remote == null) {
                        throw new DownloadVideoException(context);
                    }
                    Either<Exception, File> result = fileRepository.createPrivate(remote, new HttpClient.ProgressListener() {
                        @Override
                        public void update(long trans, long totalTrans, long total, boolean completed) {
                            eventBus.post(new DownloadVideoProgressEvent(data.getUid(), total > 0 ? (int) (totalTrans * 100 / total) : 0));
                        }
                    }).get();
                    if (result.isLeft()) {
                        throw result.getLeft();
                    }
                    File file = result.getRight();
                    UploadFileDownloadData saved = downloadDataRepository.save(data.getUid(), outputType, remote.toString(),
                            file.getAbsolutePath(), "1", null);
                    if (saved == null) {
                        throw new DownloadVideoException(context);
                    }
                    eventBus.postSticky(new DownloadedVideoEvent(saved));
                } catch (Throwable t) {
                    Logger.getInstance().error(DownloadVideoUseCaseImpl.class.getSimpleName(), t);
                    eventBus.postSticky(new DownloadVideoFailureEvent(data.getUid(), t));
                }
            }
        });
    }

    @Nullable
    @Override
    public Uri isDownloaded(@NonNull UploadFileData data, @NonNull FileOutputType outputType) {
        UploadFileDownloadData saved = downloadDataRepository.findByUID(data.getUid(), outputType);
        if (saved == null || saved.getBasePath() == null || !new File(saved.getBasePath()).exists()) {
            return null;
        }
        return Uri.fromFile(new File(saved.getBasePath()));
    }

    @Override
    public void deleteDownload(@NonNull UploadFileData data, @NonNull FileOutputType outputType) {
        UploadFileDownloadData saved = downloadDataRepository.findByUID(data.getUid(), outputType);
        if (saved != null) {
            try {
                downloadDataRepository.delete(saved);
            } catch (Exception e) {
                Logger.getInstance().error(DownloadVideoUseCaseImpl.class.getSimpleName(), e);
            }
        }
    }

    @Override
    public void cancelDownload(@NonNull UploadFileData data, @NonNull FileOutputType outputType) {
        Uri remote = data.streamingUri(outputType);
        if (remote != null) {
            fileRepository.cancel(remote);
        }
    }
}
