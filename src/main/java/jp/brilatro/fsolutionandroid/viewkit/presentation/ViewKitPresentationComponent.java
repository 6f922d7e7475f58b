/*
 * Declares one inject overload per target so that an implementation can fill in each target's
 * dependencies; the targets are activities, fragments, custom views and the image loader. Java
 * chooses an overload from the argument's compile-time type, so callers must pass a variable typed
 * as one of the classes listed here. A class with no overload of its own either fails to compile
 * at the call or resolves to a supertype's overload, which covers only that supertype's members.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation;

import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.presentation.comic.ComicPlayerFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.WebViewActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.AccessListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.BookmarkedListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.RecommendListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.RecommendListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentSelectFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DeviceManageFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DisclaimerFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.AdvertiseWebPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.ExternWebPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerControlView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView;

/**
 * ViewKit内部のPresentation層に存在するオブジェクトに対して注入を行うのルールを定義する
 */
public interface ViewKitPresentationComponent {

    /**
     * The image loader sits in the common package rather than under presentation, yet takes its
     * dependencies through this same component.
     */
    void inject(ImageLoader imageLoader);

    void inject(ComicPlayerFragment fragment);

    void inject(SimpleLITEWebViewFragment fragment);

    /**
     * Activities and the fragments they host appear as separate overloads, so an activity and its
     * fragment are injected by separate calls.
     */
    void inject(WebViewActivity webViewActivity);

    void inject(DecodingFragment fragment);

    void inject(DeviceShareActivity deviceShareActivity);

    void inject(DeviceShareFragment fragment);

    void inject(HelpActivity helpActivity);

    void inject(HelpFragment fragment);

    /**
     * History and recommendation screens follow the same activity-plus-fragment pattern, with one
     * overload for each class.
     */
    void inject(AccessListFragment accessListFragment);

    void inject(BookmarkedListFragment fragment);

    void inject(HistoryListActivity historyListActivity);

    void inject(RecommendListActivity recommendListActivity);

    void inject(RecommendListFragment recommendListFragment);

    void inject(PaymentActivity paymentActivity);

    void inject(PaymentFragment fragment);

    void inject(PaymentSelectFragment paymentSelectFragment);

    /**
     * From here on the targets are custom views rather than activities or fragments, injected with
     * the same call form.
     */
    void inject(ComicWebView view);

    void inject(LITEWebView liteWebView);

    void inject(DeviceManageFragment fragment);

    void inject(DisclaimerFragment disclaimerFragment);

    void inject(MDIPlayGuideActivity mdiPlayGuideActivity);

    void inject(MDIPlayGuideFragment mdiPlayGuideFragment);

    /**
     * Video player views; the control view has its own overload apart from the player view, so
     * each is injected by its own call.
     */
    void inject(AdvertiseWebPlayerView view);

    void inject(ExternWebPlayerView externWebPlayerView);

    void inject(MicroContentPlayerControlView controlView);

    void inject(MicroContentPlayerView view);

    void inject(BrilatroVideoPlayerView playerView);

}
