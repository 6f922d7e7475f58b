package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;

/**
 * Page decryption, the reader's CSS and JS assets and the stored highlights of a ComicWebView.
 */
public class ComicWebViewPresenter {
    /**
     * Receives the requested assets by type; an asset that could not be had is an empty string.
     */
    interface AssetsLoadedListener {
        void onAssetsLoaded(@NonNull Map<EncryptAssetType, String> assets);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final BookHighlightRepository repository;
    private final ComicPageUseCase comicPageUseCase;
    private final SessionUseCase sessionUseCase;

    @Inject
    ComicWebViewPresenter(final BookHighlightRepository repository, final ComicPageUseCase comicPageUseCase, final SessionUseCase sessionUseCase) {
        this.repository = repository;
        this.comicPageUseCase = comicPageUseCase;
        this.sessionUseCase = sessionUseCase;
    }

    void decryptPage(@NonNull final ComicPageData pageData, @NonNull final ComicPageUseCase.PageDecryptedCallback callback) {
        this.comicPageUseCase.decryptPage(pageData, callback);
    }

    void loadAssets(@NonNull final List<EncryptAssetType> types, @NonNull final AssetsLoadedListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Map<EncryptAssetType, String> assets = new EnumMap<>(EncryptAssetType.class);
                for (EncryptAssetType type : types) {
                    String asset = null;
                    try {
                        asset = sessionUseCase.getPrivateAssets(type);
                    } catch (Exception e) {
                        Logger.getInstance().error(ComicWebViewPresenter.class.getSimpleName(), e);
                    }
                    assets.put(type, asset != null ? asset : "");
                }
                listener.onAssetsLoaded(assets);
            }
        });
    }

    @Nullable
    List<BookHighlight> getHighlights(@NonNull final String contentUid, final long originalPageNum) {
        return this.repository.findByContentUID(contentUid, originalPageNum);
    }

    void saveHighlight(@NonNull final BookHighlight highlight, @Nullable final ComicWebView.EventListener listener) {
        this.repository.save(highlight);
    }

    /**
     * The page is reloaded afterwards so that the removed highlight disappears.
     */
    void deleteHighlight(@NonNull final BookHighlight highlight, @Nullable final ComicWebView.EventListener listener) {
        try {
            this.repository.delete(highlight);
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebViewPresenter.class.getSimpleName(), e);
            return;
        }
        if (listener != null) {
            listener.onPageNeedReload(false);
        }
    }
}
