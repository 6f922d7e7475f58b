/*
 * Declares the dependency-injection entry points of the public view kit: one inject overload per
 * application, activity, fragment or view class, each filling that object's @Inject fields, plus a
 * provision method for the subscription manager. Because it extends ViewKitPresentationComponent,
 * any implementation also serves the injections declared there.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroApplication;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicDetailActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicDetailFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPackagePurchaseFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRecommendFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRelatedActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSampleEndFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSeriesFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicTOCFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.common.RecommendGuideFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ImageDataFetchFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.search.SearchDisplayFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.TabletContentsListFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.HeaderMenuView;
import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.ViewKitPresentationComponent;

/**
 * Java picks an overload by the argument's static type at compile time, so a target must be passed
 * as its own declared class; a subclass that is not listed here only gets the fields that its
 * listed parent declares.
 */
public interface PublicViewKitPresentationComponent extends ViewKitPresentationComponent {
    // -- Inject into Application --
    void inject(PublicBrilatroApplication app);
    /** The manager that inject(PublicBrilatroApplication) sets, for a host application of another class. */
    AbstractSubscriptionManager abstractSubscriptionManager();
    // -- Inject into Activity --
    void inject(ViewTemplateActivity activity);
    /**
     * Fills ComicDetailActivity's activityManager field; the activity itself only asks for
     * injection while that field is still null.
     */
    void inject(ComicDetailActivity activity);
    void inject(ComicRelatedActivity activity);
    // -- Inject into Fragment --
    void inject(SearchDisplayFragment fragment);
    void inject(ImageDataFetchFragment fragment);
    // -- Comic --
    void inject(ComicFragment fragment);
    void inject(ComicDetailFragment fragment);
    void inject(ComicSampleEndFragment fragment);
    void inject(ComicSeriesFragment fragment);
    void inject(ComicPackagePurchaseFragment fragment);
    void inject(ComicRecommendFragment fragment);
    void inject(ComicTOCFragment view);
    // -- Video --
    void inject(VideoFragment fragment);
    void inject(BottomFragment view);
    void inject(TabletContentsListFragment view);
    // -- View --
    void inject(HeaderMenuView view);
    // -- Common --
    void inject(RecommendGuideFragment fragment);
}
