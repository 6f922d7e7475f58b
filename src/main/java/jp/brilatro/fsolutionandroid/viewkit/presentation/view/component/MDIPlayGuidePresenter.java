package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideo;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Finds the guide video (the one with the given uid, or the first one) and downloads it for
 * MDIPlayGuideFragment.
 */
public class MDIPlayGuidePresenter extends EventBusFragmentPresenter {
    private final AssetUseCase assetUseCase;
    @Nullable
    private MDIPlayGuideFragment fragment;

    @Inject
    MDIPlayGuidePresenter(@Named("pltEventBus") final EventBus eventBus, final AssetUseCase assetUseCase) {
        super(eventBus);
        this.assetUseCase = assetUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (MDIPlayGuideFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    void load(@Nullable final String uid) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<TutorialVideo> list = assetUseCase.requestTutorial(null).get();
                    TutorialVideo found = null;
                    if (list != null) {
                        for (TutorialVideo video : list) {
                            if (uid == null || uid.equals(video.getUid())) {
                                found = video;
                                break;
                            }
                        }
                    }
                    if (found != null) {
                        assetUseCase.downloadTutorial(found);
                    } else {
                        eventBus.post(new AssetUseCase.GotTutorialVideoDownloadError(new IllegalStateException("no tutorial video")));
                    }
                } catch (Exception e) {
                    eventBus.post(new AssetUseCase.GotTutorialVideoDownloadError(e));
                }
            }
        });
        executor.shutdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final AssetUseCase.GotTutorialVideoDownload event) {
        if (this.fragment != null) {
            this.fragment.onVideoFileLoaded(event.videoFile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final AssetUseCase.GotTutorialVideoDownloadError event) {
        if (this.fragment != null) {
            this.fragment.onVideoLoadError(event.reason);
        }
    }
}
