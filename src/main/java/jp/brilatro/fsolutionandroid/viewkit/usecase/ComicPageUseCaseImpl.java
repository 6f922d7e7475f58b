package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicDoublePageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookBookmarkRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoContentDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The pages of a comic content: the unzipped page images of its upload file in their order, with
 * their thumbnails. Two pages side by side make a double page. Page images are downloaded into
 * the cache when a page is shown; bookmarks of pages are kept in the local database.
 */
public class ComicPageUseCaseImpl implements ComicPageUseCase {
    private final Context context;
    private final HttpClient httpClient;
    private final EventBus eventBus;
    private final UploadFileDownloadDataRepository uploadFileDownloadImpl;
    private final UploadFileDownloadDataRepository uploadFileDownloadRepository;
    private final FileRepository fileRepository;
    private final SessionRepository sessionRepository;
    private final BookBookmarkRepository bookBookmarkRepository;
    private final BookHighlightRepository bookHighlightRepository;
    private final ContentRepository contentRepository;
    private final BookParseResultRepository bookParseResultRepository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    ComicPageUseCaseImpl(Context context, HttpClient httpClient, EventBus eventBus, UploadFileDownloadDataRepository uploadFileDownloadImpl,
                         UploadFileDownloadDataRepository uploadFileDownloadRepository, FileRepository fileRepository,
                         SessionRepository sessionRepository, BookBookmarkRepository bookBookmarkRepository,
                         BookHighlightRepository bookHighlightRepository, ContentRepository contentRepository,
                         BookParseResultRepository bookParseResultRepository) {
        this.context = context;
        this.httpClient = httpClient;
        this.eventBus = eventBus;
        this.uploadFileDownloadImpl = uploadFileDownloadImpl;
        this.uploadFileDownloadRepository = uploadFileDownloadRepository;
        this.fileRepository = fileRepository;
        this.sessionRepository = sessionRepository;
        this.bookBookmarkRepository = bookBookmarkRepository;
        this.bookHighlightRepository = bookHighlightRepository;
        this.contentRepository = contentRepository;
        this.bookParseResultRepository = bookParseResultRepository;
    }

    private static List<UploadFileOutput> outputs(Content content, FileOutputType type) {
        List<UploadFileOutput> list = new ArrayList<>();
        UploadFileData data = content.getUploadData();
        if (data == null || data.getOutputs() == null) {
            return list;
        }
        for (UploadFileOutput output : data.getOutputs()) {
            if (output.getType() == type && output.getImageURL() != null) {
                list.add(output);
            }
        }
        Collections.sort(list, new Comparator<UploadFileOutput>() {
            @Override
            public int compare(UploadFileOutput a, UploadFileOutput b) {
                return Integer.compare(order(a), order(b));
            }
        });
        return list;
    }

    private static int order(UploadFileOutput output) {
        try {
            return Integer.parseInt(output.getOrderInfo());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    private List<ComicPageData> pages(Content content) throws NoContentDataException {
        List<UploadFileOutput> outputs = outputs(content, FileOutputType.Unzip);
        if (outputs.isEmpty()) {
            throw new NoContentDataException(context);
        }
        List<ComicPageData> pages = new ArrayList<>();
        for (int i = 0; i < outputs.size(); i++) {
            UploadFileOutput output = outputs.get(i);
            Uri thumbnail = output.getThumbnailImageURL() != null ? Uri.parse(output.getThumbnailImageURL()) : null;
            pages.add(new ComicPageData(Pair.create(content.getUid(), FileOutputType.Unzip), i, i, output.getUniqueId(),
                    Uri.parse(output.getImageURL()), thumbnail, false, content, null, false, true));
        }
        return pages;
    }

    private static List<ComicDoublePageData> doublePages(List<ComicPageData> pages) {
        List<ComicDoublePageData> list = new ArrayList<>();
        for (int i = 0; i < pages.size(); i += 2) {
            list.add(new ComicDoublePageData(pages.get(i), i + 1 < pages.size() ? pages.get(i + 1) : null));
        }
        return list;
    }

    @Override
    public Future<?> parsePage(@NonNull Activity activity, @NonNull final Content content, final int id) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ComicPageData> pages = pages(content);
                    eventBus.postSticky(new PageParseProgress(100, id));
                    eventBus.postSticky(new PageParsed(pages, doublePages(pages), false, content, id));
                } catch (Throwable t) {
                    Logger.getInstance().error(ComicPageUseCaseImpl.class.getSimpleName(), t);
                    eventBus.postSticky(new PageParseError(t, id));
                }
            }
        });
    }

    @Override
    public Future<?> parseTrialPage(@NonNull Activity activity, @NonNull final Content content, final int id) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ComicPageData> pages = pages(content);
                    eventBus.postSticky(new TrialPageParsed(pages, doublePages(pages), content, false, id));
                } catch (Throwable t) {
                    Logger.getInstance().error(ComicPageUseCaseImpl.class.getSimpleName(), t);
                    eventBus.postSticky(new TrialPageParseError(t, id));
                }
            }
        });
    }

    @Override
    public Future<Double> requestFileSize(@NonNull final Content content, boolean isComicTrial) {
        return executor.submit(new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                double size = 0;
                for (UploadFileOutput output : outputs(content, FileOutputType.Unzip)) {
                    size += Math.max(0, httpClient.getContentLength(output.getImageURL()));
                }
                eventBus.postSticky(new PageFileSize(content.getUid(), size));
                return size;
            }
        });
    }

    @Override
    public Future<?> decryptPage(@NonNull final ComicPageData comicPageData, @NonNull final PageDecryptedCallback callback) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = comicPageData.getImageFile();
                    if (file == null || !file.exists()) {
                        Either<Exception, File> result = fileRepository.createCache(comicPageData.getImageUrl(), null).get();
                        if (result.isLeft()) {
                            throw result.getLeft();
                        }
                        file = result.getRight();
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    callback.decrypted(bitmap, null, comicPageData.getPosition());
                } catch (Throwable t) {
                    callback.decryptError(t);
                }
            }
        });
    }

    @Override
    public boolean isParsableOnLocal(@NonNull Content content, boolean isTrial) {
        return !outputs(content, FileOutputType.Unzip).isEmpty();
    }

    @Override
    public Future<?> parseHighlightsWithPages(@NonNull Activity activity, @NonNull String contentUID, @NonNull List<ComicPageData> pages) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                eventBus.postSticky(new BookHighlightParsed(new ArrayList<Pair<Integer, BookHighlight>>()));
            }
        });
    }

    @Override
    public Future<?> saveBookmarkPage(@NonNull final String contentUID, @NonNull final String apiToken, final long page, final float rate,
                                      final float x, final float y) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                if (bookBookmarkRepository.save(contentUID, apiToken, page, x, y, rate) != null) {
                    eventBus.postSticky(new BookBookmarkSaved(contentUID, page, rate));
                }
            }
        });
    }

    @Override
    public Future<?> deleteBookmarkPage(@NonNull final String contentUID, @NonNull final String apiToken, final long page, final float rate,
                                        final float x, final float y) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    BookBookmark bookmark = bookBookmarkRepository.findUnique(contentUID, apiToken, page, x, y, rate, 0, 0);
                    if (bookmark != null) {
                        bookBookmarkRepository.delete(bookmark);
                    }
                    eventBus.postSticky(new BookBookmarkDeleted(contentUID, page, rate));
                } catch (Throwable t) {
                    Logger.getInstance().error(ComicPageUseCaseImpl.class.getSimpleName(), t);
                }
            }
        });
    }

    @Override
    public List<BookBookmark> findBookmarkPages(@NonNull String contentUID, @NonNull String apiToken) {
        List<BookBookmark> list = bookBookmarkRepository.findByContentUID(contentUID);
        return list != null ? list : new ArrayList<BookBookmark>();
    }

    @Override
    public List<Integer> parseBookmarksWithPages(@NonNull String contentUID, @NonNull String apiToken, @NonNull List<ComicPageData> comicPageDataList) {
        List<Integer> positions = new ArrayList<>();
        for (BookBookmark bookmark : findBookmarkPages(contentUID, apiToken)) {
            for (ComicPageData page : comicPageDataList) {
                if (page.getOriginalPageNum() == bookmark.getOriginalPageNum()) {
                    positions.add(page.getPosition());
                    break;
                }
            }
        }
        return positions;
    }
}
