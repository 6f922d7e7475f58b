package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.publicviewkit.common.OpenType;
import jp.brilatro.fsolutionandroid.publicviewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.common.RecommendGuideFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.HeaderMenuView;
import jp.brilatro.fsolutionandroid.viewkit.common.BitmapUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentThirdAppAd;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.microcontent.PlayedAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OGPData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OwnerTemplateInfo;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionParamListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.AlphaAnimator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplateFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.TopMessageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DeviceManageFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SavePreviewAssetDialogFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView;

/**
 * Implements the player's ad callbacks and the bottom list's click callbacks. The host activity
 * must implement both ActivityBridge types, because onAttach casts its context to each of them.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class VideoFragment extends ViewTemplateFragment implements BrilatroVideoPlayerView.OnAdListener,
        BottomFragment.OnClickListener {
    private BrilatroVideoPlayerView playerView;
    /**
     * Tiled background built from the owner template image. It is written by
     * BackgroundImageListener and read by updateLayout, both inside synchronized blocks on the
     * fragment. While it is null, the plain base background colour is used.
     */
    @Nullable
    private Drawable backgroundDrawable = null;
    /**
     * Player to restart on the next onResume or onVisible. resumePausedPlayer fills it when the
     * fragment is paused. onHidden and onPause skip pausing the player while it is set, and
     * stopPlayWhenResume clears it.
     */
    private WeakReference<BrilatroVideoPlayerView.VideoPlayer> resumePlayerRef = null;
    /**
     * Player that pausePlayerForOverlay paused. resumePausedPlayer either plays it at once or
     * hands it to resumePlayerRef.
     */
    private WeakReference<BrilatroVideoPlayerView.VideoPlayer> pausedPlayerRef = null;
    /**
     * Base orientation that restoreOrientation returns to. It changes only when applyOrientation
     * runs with initial=true, which happens through requestOrientation.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
    /**
     * Last orientation that applyOrientation requested, including temporary locks for overlays.
     * onVisible requests it again unless it is UNSPECIFIED, and restoreOrientation resets it to
     * the base.
     */
    private int pausedScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
    /**
     * True while an overlay holds a lock. onVisible passes it back into applyOrientation so that
     * the lock survives hide and show.
     */
    private boolean pausedScreenLock = false;

    /**
     * Follows device rotation on phones only. It is disabled whenever a lock is applied and
     * enabled again by restoreOrientation.
     */
    private OrientationEventListener orientationListener;

    /**
     * True when the player is centered in maximized mode, and false when it is docked under the
     * header. SlideHandler, getSaveButtonRect, scrollToTop and updateLayout all read or flip it.
     */
    private boolean playerMaximized = false;

    boolean saveButtonHidden = false;
    /**
     * True when the screen was opened with OpenType.Series on a fresh start. It is saved and
     * restored with the instance state.
     */
    boolean shouldShowBackButton = false;
    /**
     * Set when a save succeeds and cleared when the MDI or save guide dialogs are dismissed.
     */
    private boolean shouldAnimateSaveButtonDone = false;
    /**
     * Set only when the saved state recorded the warning view as visible.
     */
    boolean warningWasVisible = false;

    /**
     * When set, onGetStartContent plays the content that the presenter converts from this instead
     * of the content it receives. It is saved as a Parcelable.
     */
    @Nullable
    private MicroContent microContent = null;

    /**
     * Parses the owner template JSON in applyOwnerTemplate.
     */
    @Inject
    @Named("pltGson")
    Gson gson;

    @Inject
    VideoPresenter presenter;

    @Inject
    DeviceUseCase deviceUseCase;

    /**
     * Its tag holds the image loader target while the owner background loads, and
     * BackgroundImageListener resets the tag to null when the load ends.
     */
    private VideoFragmentRootViewGroup rootLayout;
    private ViewGroup headerContainer;
    private HeaderMenuView headerMenu;

    /**
     * Container that holds the player. Its y position is moved directly by drags, animations and
     * updateLayout.
     */
    private View playerPart;
    private BottomFragment bottomFragment;
    /**
     * Looked up only on tablets and stays null on phones. Most code falls back to bottomFragment
     * when it is null.
     */
    @Nullable
    private TabletContentsListFragment tabletContentsList;
    private ImageButton menuButton;
    private ImageButton homeButton;
    private ImageButton backButton;

    /**
     * Its visibility gates several things: pausing for overlays and lifecycle, starting a drag,
     * and whether showDeviceManageList must show a warning itself.
     */
    private VideoWarningView warningView;

    private TextView ownerCompany;
    private TextView ownerTitle;
    private ViewGroup ownerWrapper;

    /**
     * Set by newInstance or by the setter, and read back through getPlayedAdvertiseMap.
     */
    @Nullable
    private PlayedAdvertiseMap playedAdvertiseMap = null;

    /**
     * Its tag holds the current ArticleData. A non-null tag is what marks an article as available
     * for the button and the slide layout.
     */
    private Button articleButton;
    /**
     * finishTransition reads its tag, when set, as a Boolean that decides whether the panel shows
     * again after leaving maximized mode.
     */
    private ArticleDetailView articleDetailView;
    private AlphaAnimator articleButtonAnimator;

    /**
     * Its tag holds the active third-app ad object. A non-null tag makes the slide code and the
     * click handlers treat the strip as present.
     */
    private ViewGroup thirdAppAdLayout;
    private TextView thirdAppText;
    private ViewGroup thirdAppClickView;

    private SlideHandler slideHandler;

    /**
     * Registered in onVisible and removed in onHidden and onDetach. It keeps a visible guide's
     * hole aligned with the save button.
     */
    @Nullable
    private SaveButtonRectListener saveButtonRectListener;

    /**
     * Non-null while a guide overlay is on screen. Drags are refused while it is set, and the back
     * button dismisses it first.
     */
    @Nullable
    private GuideView guideView;

    /**
     * Receives touch callbacks from the root view group. It turns vertical drags and taps into
     * movement between docked (dragProgress 0) and centered (dragProgress 1) player positions, and
     * hands the settled layout back to updateLayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private class SlideHandler implements VideoFragmentRootViewGroup.TouchCallback {
        /**
         * Player height at full root width, computed as width divided by aspect ratio at drag
         * start or on a mode change. It sets the centered position and the drag range.
         */
        private int playerHeight;

        /**
         * Position between docked (0) and centered (1). applyProgress fades the header, bottom
         * list, ad strip and tablet list by 1 minus this value.
         */
        private float dragProgress;

        /**
         * Places every piece for a given progress, clamped to 0..1. Example: root height 1000,
         * playerHeight 400 and header 100 give a centered top of 300. Progress 0.5 then gives top
         * 100 + 200 × 0.5 = 200 and alpha 0.5.
         */
        private void applyProgress(float dragProgress) {
            dragProgress = Math.min(Math.max(dragProgress, 0), 1);
            int headerHeight = (int) getResources().getDimension(R.dimen.brilatro___dimen_header_height);

            // The centered top is first computed, then interpolated linearly from just under the
            // header (progress 0) to that centered top (progress 1).
            int top = (int) (rootLayout.getHeight() / 2.0f - playerHeight / 2.0f);
            top = (int) (headerHeight + (top - headerHeight) * dragProgress);

            playerPart.setY(top);
            playerPart.setVisibility(View.VISIBLE);
            float alpha = 1.0f - dragProgress;
            headerContainer.setVisibility(View.VISIBLE);
            headerContainer.setAlpha(alpha);

            View bottomView = bottomFragment.getView();
            if(bottomView != null) {
                // The bottom list sits under the player, offset by the margin dimension, and fades
                // together with the header.
                bottomView.setY(top + playerPart.getHeight() + getResources().getDimension(R.dimen.brilatro___video_bottom_top_margin_minus));
                bottomView.setVisibility(View.VISIBLE);
                bottomView.setAlpha(alpha);
                if(articleButton.getTag() != null) {
                    // The article panel's negative top margin equals the distance from the bottom
                    // list's top to the root's bottom. This makes the panel travel with the list
                    // during the drag.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) articleDetailView.getLayoutParams();
                    int margin = rootLayout.getHeight() - (int) bottomView.getY();
                    layoutParams.topMargin = -margin;
                    articleDetailView.setAlpha(alpha);
                }
            }

            if(tabletContentsList != null && tabletContentsList.getView() != null) {
                int contentsListWidth;
                if(isLandScape()) {
                    contentsListWidth = Math.round(rootLayout.getWidth() * ContextCompat.getFloatValue(getContext(), R.dimen.brilatro___dimen_tablet_video_landscape_rate));
                } else {
                    contentsListWidth = Math.round(rootLayout.getWidth() * ContextCompat.getFloatValue(getContext(), R.dimen.brilatro___dimen_tablet_video_portrait_rate));
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabletContentsList.getView().getLayoutParams();
                // The tablet list slides off to the right in proportion to progress. Example: a
                // list 300 px wide at progress 0.5 gets right margin -150.
                layoutParams.rightMargin = -(int)(contentsListWidth * dragProgress);
                tabletContentsList.getView().setLayoutParams(layoutParams);

                tabletContentsList.getView().setVisibility(View.VISIBLE);
                tabletContentsList.getView().setAlpha(alpha);
            }

            if(thirdAppAdLayout.getTag() != null) {
                thirdAppAdLayout.setAlpha(alpha);
                thirdAppAdLayout.setVisibility(View.VISIBLE);
                // The ad strip sits directly under the player view, not under the container's full
                // height.
                thirdAppAdLayout.setY(top + playerView.getHeight());
            }

            updateArticleButton();
        }

        /**
         * While this is true, updateLayout returns early, so it cannot fight the running
         * animation.
         */
        private boolean animating = false;
        /**
         * Set at drag start and cleared when a tablet touch is released. The controller visibility
         * callback reads it to leave the header alpha alone during a drag.
         */
        private boolean dragging = false;
        /**
         * Animates dragProgress over 200 ms from its current value to 0 when the argument is true
         * (docked) or to 1 when it is false (centered). Each frame calls applyProgress.
         */
        private void animateTo(final boolean maximize) {
            float target = maximize ? 0 : 1;

            ValueAnimator animator = ValueAnimator.ofFloat(dragProgress, target);
            animator.setDuration(200);
            animating = true;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float)animation.getAnimatedValue();
                    dragProgress = progress;
                    applyProgress(dragProgress);
                }
            });
            // The end listener reaches the fragment only through a weak reference, so a pending
            // animation does not keep a finished fragment alive.
            final WeakReference<VideoFragment> fragmentRef = new WeakReference<>(VideoFragment.this);
            animator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // animating is cleared before finishTransition runs. Without this, the
                    // updateLayout call inside finishTransition would return immediately.
                    animating = false;
                    if(fragmentRef.get() == null) return;
                    fragmentRef.get().slideHandler.finishTransition(maximize);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled animation clears the flag but leaves the pieces at their last
                    // interpolated positions, because finishTransition is not called.
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }

        /**
         * Settles visibilities from the current playerMaximized value after an animation.
         * Maximized hides the header, bottom list, article panel and ad strip. It then lets
         * updateLayout compute the final positions and sets the status bar colour.
         */
        private void finishTransition(boolean maximize) {
            // maximized
            if(playerMaximized) {
                headerContainer.setVisibility(View.GONE);
            } else {
                headerContainer.setVisibility(View.VISIBLE);
            }

            View bottomView = bottomFragment.getView();
            if(bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
                if(playerMaximized) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }
                bottomView.requestLayout();
            }

            updateArticleButton();
            // applyProgress may have faded the article panel, so its alpha goes back to full
            // before its visibility is decided.
            articleDetailView.setAlpha(1);

            if(articleButton.getTag() != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) articleDetailView.getLayoutParams();
                // Drops the negative margin that applyProgress used during the slide.
                layoutParams.topMargin = 0;

                if(playerMaximized) {
                    articleDetailView.setVisibility(View.GONE);
                } else if(articleDetailView.getTag() != null) {
                    articleDetailView.setVisibility((boolean)articleDetailView.getTag() ? View.VISIBLE : View.GONE);
                }
            }

            if(tabletContentsList != null && tabletContentsList.getView() != null) {
                tabletContentsList.getView().setVisibility(View.VISIBLE);
            }

            if(thirdAppAdLayout.getTag() != null ) {
                thirdAppAdLayout.setVisibility(playerMaximized ? View.GONE : View.VISIBLE);
                thirdAppAdLayout.setAlpha(1);
            }
            // Runs after the visibility changes so that updateLayout measures the settled views.
            updateLayout();

            if(playerMaximized) {
                if(activityBridge != null) {
                    activityBridge.setStatusBarColor(VideoFragment.this, false);
                }
            } else {
                if(activityBridge != null) {
                    activityBridge.setStatusBarColor(VideoFragment.this, shouldUseWhiteUi());
                }
            }
        }

        /**
         * Undoes the landscape fullscreen layout, where the player fills the parent, before a drag
         * or a mode change. It also shows the header and bottom list again.
         */
        private void resetPlayerLayout() {
            RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) playerPart.getLayoutParams();
            playerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Resets the top margin to the space_none dimension, the same value updateLayout uses
            // in every mode.
            playerLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            setHeaderVisibility(View.VISIBLE);
            setBottomVisibility(View.VISIBLE);
        }

        /**
         * Decides whether a touch turns into a slide. It refuses in landscape, on tablets, and
         * while the save editor, header menu, recommend guide, warning, guide view or article
         * panel is showing. Otherwise it accepts any drag in maximized mode, a drag that starts on
         * the player, or a downward drag when the bottom list is at its top or absent.
         */
        @Override
        public boolean shouldStartDrag(@NonNull Point drugStartPoint, @NonNull Point point) {
            boolean isTablet = getContext() != null && ScreenUtil.isTablet(getContext());
            // start only if editor is not displaying
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    (getFragmentManager() != null && getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName()) != null) ||
                    headerMenu.getVisibility() == View.VISIBLE ||
                    (getFragmentManager() != null && getFragmentManager().findFragmentByTag(RecommendGuideFragment.class.getSimpleName()) != null) ||
                    (warningView.getVisibility() == View.VISIBLE) ||
                    guideView != null ||
                    articleDetailView.getVisibility() == View.VISIBLE ||
                    isTablet) {
                return false;
            }
            // Screen y grows downward, so a positive delta means the finger moved down.
            int deltaY = point.y - drugStartPoint.y;

            int[] loc = new int[2];
            playerPart.getLocationOnScreen(loc);
            // The player's on-screen bounds, compared against the screen-space start point of the
            // touch.
            Rect rect = new Rect(loc[0], loc[1], loc[0] + playerPart.getWidth(), loc[1] + playerPart.getHeight());

            if(playerMaximized) {
                return true;
            }

            if(rect.contains(drugStartPoint.x, drugStartPoint.y)) {
                return true;
            }
            if(deltaY > 0) {
                if(bottomFragment == null || bottomFragment.isScrolledToTop()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchDown() {
        }

        /**
         * Picks the final mode when the finger lifts. On tablets the choice is centered when
         * progress is above 0.5. On phones a maximized player always goes back to docked, and a
         * docked player becomes maximized once its y reaches half the height of a 16:9 player at
         * screen width. Example: width 1080 gives 1080 × 9 / 16 / 2 = 303.75, rounded to 304.
         */
        @Override
        public void onTouchReset() {
            if(ScreenUtil.isTablet(getContext())) {
                playerMaximized = dragProgress > 0.5f ? true : false;
                dragging = false;
                // On tablets, progress above 0.5 keeps the player centered (animate to 1), and
                // anything else docks it.
                animateTo(!playerMaximized);
            } else {
                int minimizeThreshold = Math.round(ScreenUtil.getScreenWidth() * 9f / 16f / 2);
                if (playerMaximized) {
                    // reverse
                    playerMaximized = !playerMaximized;
                } else {
                    playerMaximized = playerPart.getY() >= minimizeThreshold;
                }
                // animateTo takes true to dock the player, so its argument is the opposite of the
                // new maximized flag.
                boolean finalMaximize = !playerMaximized;

                // Hidden views are made visible at alpha 0 first. applyProgress can then fade them
                // in during the animation instead of making them pop in at the end.
                if (finalMaximize && headerContainer.getVisibility() != View.VISIBLE) {
                    headerContainer.setAlpha(0);
                    headerContainer.setVisibility(View.VISIBLE);
                }

                if (!playerMaximized) {
                    if (bottomFragment.getView() != null && bottomFragment.getView().getVisibility() != View.VISIBLE) {
                        bottomFragment.getView().setAlpha(0);
                        bottomFragment.getView().setVisibility(View.VISIBLE);
                    }

                    if (thirdAppAdLayout.getTag() != null && thirdAppAdLayout.getVisibility() != View.VISIBLE) {
                        thirdAppAdLayout.setAlpha(0);
                        thirdAppAdLayout.setVisibility(View.VISIBLE);
                    }
                }
                animateTo(finalMaximize);
            }
        }

        /**
         * Switches mode on tablets only; on phones this does nothing. Progress starts at 1 if
         * currently maximized and 0 otherwise, so the animation begins from where the player
         * really is. The method leaves landscape fullscreen first, records the new mode and tells
         * the presenter.
         */
        public void changeScreenMode(final boolean maximize) {
            if(ScreenUtil.isTablet(getContext())) {
                dragProgress = playerMaximized ? 1 : 0;

                playerHeight = (int) (rootLayout.getWidth() / playerView.getAspectRatio());
                // When leaving a maximized player in tablet landscape, the fullscreen layout
                // params are reset before the animation moves the container.
                if(!maximize && isLandScapeFullScreen()) {
                    resetPlayerLayout();
                }

                if(isLandScapeFullScreen()) {
                    playerView.setLandScapeFullScreen(false, false);
                }
                playerMaximized = maximize;
                presenter.setNormalScreenMode(!maximize);
                if(isLandScape()) {
                    // A limit of 0 clears any width cap that updateLayout set for narrow videos in
                    // tablet landscape.
                    playerView.setMaxWidthForTabletLandscapeMode(0);
                }

                animateTo(!maximize);
            }
        }

        /**
         * Captures playerHeight, which onDrag uses to compute its range, and marks a drag in
         * progress. A fullscreen landscape layout is undone so the container can move freely.
         */
        @Override
        public void onDragStart(float yOffset) {
            int[] loc = new int[2];
            playerPart.getLocationOnScreen(loc);
            Point playerPoint = new Point(loc[0], loc[1]);
            playerHeight = (int) (rootLayout.getWidth() / playerView.getAspectRatio());
            dragging = true;

            if(isLandScapeFullScreen()) {
                resetPlayerLayout();
            }
        }

        /**
         * A tap while maximized docks the player with an animation. A tap while docked does
         * nothing.
         */
        @Override
        public void onTap() {
            if(playerMaximized) {
                playerMaximized = false;
                slideHandler.animateTo(true);
            }
        }

        /**
         * Converts the finger offset into progress. On tablets in landscape, the offset is shifted
         * by a buffer dimension and scaled by 0.6 before mapping. Example: buffer 40, offset 200,
         * docked gives (200 - 40) × 0.6 = 96.
         */
        @Override
        public void onDrag(float dy) {
            if(ScreenUtil.isTablet(getContext()) &&
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                float dragBuffer = getResources().getDimension(R.dimen.brilatro___dimen_tablet_scroll_initial_buffer);
                float adjustedCurrentY;
                if(playerMaximized) {
                    adjustedCurrentY = dy + dragBuffer;
                } else {
                    adjustedCurrentY = dy - dragBuffer;
                }
                dy = adjustedCurrentY * 0.6f;
            } else {
                // Elsewhere, the player, ad strip and bottom list follow the finger directly,
                // never rising above y 0.
                float adjustedCurrentY = dy;
                adjustedCurrentY = Math.max(adjustedCurrentY, 0);

                playerPart.animate().y(adjustedCurrentY).setDuration(0).start();

                float previewHeight;
                // previewHeight is the player's visible height plus the overlap margin. In
                // maximized mode the player may be laid out differently, so its height is
                // recomputed from width and aspect ratio.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    previewHeight = playerPart.getHeight();
                } else if(playerMaximized) {
                    previewHeight = rootLayout.getWidth() / playerView.getAspectRatio() + getResources().getDimension(R.dimen.brilatro___video_bottom_top_margin_minus);
                } else {
                    previewHeight = playerPart.getHeight() + getResources().getDimension(R.dimen.brilatro___video_bottom_top_margin_minus);
                }

                thirdAppAdLayout.animate().y(previewHeight + adjustedCurrentY).setDuration(0).start();
                if(bottomFragment.getView() != null) {
                    bottomFragment.getView().animate().y(previewHeight + adjustedCurrentY + thirdAppAdLayout.getHeight()).setDuration(0).start();
                }
                dy = adjustedCurrentY;
            }


            // The drag range is the distance from the top to a vertically centered player.
            // Example: screen height 2000 and playerHeight 600 give range 700, so an offset of 350
            // maps to progress 0.5.
            float maxY = (int) (ScreenUtil.getScreenHeight() / 2.0f - playerHeight / 2.0f);
            dy = Math.max(dy, 0);
            dragProgress = Math.min(1, dy / maxY);

            applyProgress(dragProgress);
        }
    }

    @Override
    protected void setIsUserMaster(boolean isUserMaster) {
        super.setIsUserMaster(isUserMaster);

        headerMenu.enableOtherDeviceButton(isUserMaster);
    }

    /**
     * Receives the owner template background image. It is static and holds the fragment weakly, so
     * an in-flight image load does not keep a finished fragment alive.
     */
    private static class BackgroundImageListener implements ImageLoader.ImageLoadListener {
        final WeakReference<VideoFragment> fragmentRef;

        BackgroundImageListener(VideoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void imageLoaded(@Nullable Bitmap bitmap) {

            // Nothing is done once the fragment is collected or detached.
            if(fragmentRef.get() == null || fragmentRef.get().isDetached()) {
                return;
            }

            // A failed load only clears the root tag, which leaves the current background in
            // place.
            if(bitmap == null){
                if(fragmentRef.get() != null) {
                    fragmentRef.get().rootLayout.setTag(null);
                }
                return;
            }
            try {
                float displayScale = fragmentRef.get().getContext().getResources().getDisplayMetrics().density;

                float imageScale;
                // A density that is a whole number from 2 to 3 keeps the image unscaled. Any other
                // density rounds into 2..3 and scales by density divided by that value. Example:
                // 1.5 rounds to 2, giving scale 0.75; 4 clips to 3, giving about 1.33; 2.625
                // rounds to 3, giving 0.875.
                if (displayScale == Math.round(displayScale) &&
                        displayScale <= 3 && displayScale >= 2) {
                    imageScale = 1;
                } else {
                    float clipScale = Math.min(3, Math.max(Math.round(displayScale), 2));
                    imageScale = displayScale / clipScale;
                }
                if (imageScale != 1) {
                    try {
                        Bitmap resizedBitmap = BitmapUtil.getResizedBitmap(bitmap,
                            Math.round(bitmap.getWidth() * imageScale),
                            Math.round(bitmap.getHeight() * imageScale),
                            false);
                        // If resizing throws, the unscaled bitmap is used.
                        bitmap = resizedBitmap;
                    } catch (Exception e) {
                    }
                }

                BitmapDrawable drawable = new BitmapDrawable(fragmentRef.get().getResources(), bitmap);

                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                // The drawable is applied to the root only outside landscape, where the landscape
                // layout uses a plain colour. It is always cached so updateLayout can apply it
                // after a rotation.
                synchronized (fragmentRef.get()) {
                    if (fragmentRef.get().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        fragmentRef.get().rootLayout.setBackground(drawable);
                    }
                    fragmentRef.get().backgroundDrawable = drawable;
                }
            } catch(Exception e) {
                Logger.getInstance().error(VideoFragment.class.getSimpleName(), e);
                synchronized (fragmentRef.get()) {
                    fragmentRef.get().rootLayout.setBackground(null);
                }
            }
            // The tag is cleared at the end of the load, whether the drawable was applied or an
            // error fell back to no background.
            fragmentRef.get().rootLayout.setTag(null);
        }
    }

    /**
     * Forwards header menu actions to the host activity. Each navigation action hides the menu
     * first.
     */
    private class HeaderMenuListener implements HeaderMenuView.EventListener {

        @Override
        public void onSubscriptionButtonClicked(HeaderMenuView view, boolean toSubscribe) {
            if(activityBridge != null) {
                activityBridge.subscribeEncodedImage(VideoFragment.this);
            }
        }

        @Override
        public void onExplanationButtonClicked(HeaderMenuView view) {
            headerMenu.hide();
            if(activityBridge != null) {
                activityBridge.showExplanationGuide(VideoFragment.this);
            }
        }

        @Override
        public void onRecommendButtonClicked(HeaderMenuView view) {
            headerMenu.hide();
            if(activityBridge != null) {
                activityBridge.showRecommendList(VideoFragment.this);
            }
        }

        @Override
        public void onHistoryListButtonClicked(HeaderMenuView view) {
            headerMenu.hide();
            if(activityBridge != null) {
                activityBridge.showHistoryList(VideoFragment.this, HistoryListActivity.PageType.WATCHED_LIST);
            }
        }

        @Override
        public void onOtherDeviceButtonClicked(HeaderMenuView view) {
            headerMenu.hide();
            if(activityBridge != null) {
                activityBridge.showDeviceShare(VideoFragment.this);
            }
        }

        @Override
        public void onUpdateApp(HeaderMenuView view) {
            // The presenter is null after onDetach, so the update action is skipped then.
            if(presenter != null) {
                presenter.jumpToUpdateApp();
            }
        }

        /**
         * While the menu is open, orientation is locked: user portrait on API 18 and above, sensor
         * portrait below that, and sensor on tablets. Closing the menu restores the base
         * orientation.
         */
        @Override
        public void onMenuVisibilityChanged(HeaderMenuView view, int visibility) {
            if(visibility == View.VISIBLE) {
                if(!ScreenUtil.isTablet(getContext())) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, false, true);
                    } else {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, false, true);
                    }
                } else {
                    applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR, false, true);
                }
            } else {
                restoreOrientation();
            }
        }

        @Override
        public void onSeriesButtonClicked(HeaderMenuView view) {

        }

        @Override
        public void onBookInfoButtonClicked(HeaderMenuView view) {

        }
    }

    /**
     * Marker type the host activity must implement; onAttach casts the context to it.
     */
    public interface ActivityBridge {
    }

    /**
     * Cancels a pending restart, so the next onResume or onVisible will not play the saved player.
     */
    public void stopPlayWhenResume() {
        resumePlayerRef = null;
    }

    /**
     * Null when no host bridge is attached.
     */
    @Nullable
    Content getActiveContent() {
        if(activityBridge != null) {
            return activityBridge.getCurrentContent();
        }
        return null;
    }

    /**
     * Requests an orientation and records it as the current request. SCREEN_ORIENTATION_LOCKED is
     * turned into the explicit orientation that matches the display rotation: 90 gives landscape,
     * 270 reverse landscape, 180 reverse portrait and anything else portrait. If that lookup
     * throws, the request stays LOCKED.
     */
    void applyOrientation(int orientation, boolean initial, boolean shouldLock) {
        int requestOrientation = orientation;
        if(requestOrientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED) {
            try {
                int rotationFlag = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation();

                switch (rotationFlag) {
                    case Surface.ROTATION_270:
                        requestOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    case Surface.ROTATION_180:
                        requestOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Surface.ROTATION_90:
                        requestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    default:
                        requestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
            } catch (Exception e) {
                Logger.getInstance().error(VideoFragment.class.getSimpleName(), e);
            }
        }

        // The sensor listener is disabled under a lock so that device rotation cannot replace the
        // locked orientation. Only restoreOrientation enables it again.
        if(shouldLock) {
            orientationListener.disable();
        }

        pausedScreenLock = shouldLock;
        pausedScreenOrientation = requestOrientation;

        // Only initial requests become the base that restoreOrientation returns to; overlay locks
        // are temporary.
        if(initial) {
            screenOrientation = requestOrientation;
        }

        if(getActivity() != null) {
            getActivity().setRequestedOrientation(requestOrientation);
        }
    }

    /**
     * Changes the base orientation without a lock. The sensor listener and the screen lock
     * callback use it.
     */
    void requestOrientation(int orientation) {
        applyOrientation(orientation, true, false);
    }

    @Override
    public void onViewerVersionIsRecent(boolean needsRecent) {
        super.onViewerVersionIsRecent(needsRecent);
    }

    /**
     * Runs when the screen becomes visible. It resumes the presenter, registers the save button
     * listener, reloads the purchased list (the tablet list when present, otherwise the bottom
     * list), applies the current orientation again, sets the status bar, and plays any player
     * whose restart was deferred.
     */
    @Override
    public void onVisible() {
        presenter.resume();

        if(bottomFragment != null) {
            saveButtonRectListener = new SaveButtonRectListener(this);
            bottomFragment.addSaveButtonLayoutChangeListener(saveButtonRectListener);
        }

        if(tabletContentsList != null) {
            tabletContentsList.reloadPurchasedList();
        } else if(bottomFragment != null) {
            bottomFragment.reloadPurchasedList();
        }

        if(pausedScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // UNSPECIFIED means no request has been recorded, so the activity's orientation is
            // left alone.
            applyOrientation(pausedScreenOrientation, false, pausedScreenLock);
        }

        if(activityBridge != null) {
            activityBridge.setStatusBarColor(this, shouldUseWhiteUi());
        }

        if(resumePlayerRef != null && resumePlayerRef.get() != null) {
            resumePlayerRef.get().playIfPossible();
        }
        // The deferred restart is used once.
        resumePlayerRef = null;

        if(playerView != null) {
            playerView.onResume();
        }
    }

    /**
     * The tag and visibility are set together because the slide and layout code treat a non-null
     * tag as "ad present".
     */
    void setThirdAppAdState(int visibility, Object value) {
        thirdAppAdLayout.setVisibility(visibility);
        thirdAppAdLayout.setTag(value);
    }

    void setThirdAppText(String text) {
        thirdAppText.setText(text);
    }

    /**
     * The layout runs again 100 ms later, and only when the height changed. This gives the new
     * height time to take effect before updateLayout reads thirdAppAdLayout.getHeight().
     */
    void setThirdAppAdHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thirdAppAdLayout.getLayoutParams();
        boolean heightChanged = layoutParams.height != height;
        layoutParams.height = height;
        thirdAppAdLayout.setLayoutParams(layoutParams);
        if(heightChanged) {
            thirdAppAdLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isDetached()) {
                        updateLayout();
                    }
                }
            }, 100);
        }
    }

    /**
     * Shows the warning over the player after stopping it or, if stopPlayer is false, pausing it.
     * On phones it also locks to portrait with the sensor listener disabled, until hideWarning
     * restores the orientation; tablets keep their orientation.
     */
    void showWarning(@Nullable Content content, @Nullable CharSequence warningOverride, boolean stopPlayer) {
        if(stopPlayer) {
            playerView.stop();
        } else {
            playerView.pause();
        }
        warningView.setContent(content, warningOverride);
        warningView.setVisibility(View.VISIBLE);

        // keep portrait while the warning is shown
        if(!ScreenUtil.isTablet(getContext())) {
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, false, true);
            }else{
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, false, true);
            }
        }
    }

    void playContentFromTime(@NonNull final Content content, @Nullable Double time) {
        hideWarning();
        // Seconds become milliseconds with rounding. Example: 12.3456 gives 12346, and null starts
        // at 0.
        long timeMs = time == null ? 0 : Math.round(time * 1000);
        playerView.playContent(content, timeMs);
    }

    /**
     * Applies the owner template from the image data. The plain title is set but hidden first. If
     * the template JSON parses and its text is not "None" (a null text also counts), the company
     * wrapper is shown with that text and any background image starts loading. Otherwise the plain
     * title is shown.
     */
    void applyOwnerTemplate(@NonNull ImageData imageData) {
        ownerTitle.setText(TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle()));
        ownerTitle.setVisibility(View.GONE);

        OwnerTemplateInfo info;

        try {
            if(imageData.getOwnerTemplateColorInfo() != null) {
                info = gson.fromJson(imageData.getOwnerTemplateColorInfo(), OwnerTemplateInfo.class);

                if (info != null) {
                    // Only the ForceSound policy acts; it sets the player volume to 1.0. Every
                    // other policy leaves the volume unchanged.
                    switch (info.getSoundPolicy()) {
                        case ForceSound :
                            playerView.setVolume(1.0f, false);
                            break;
                        default:
                            break;
                    }
                }

                if(info != null && (info.getText() == null || !info.getText().equals("None"))) {
                    ownerWrapper.setVisibility(View.VISIBLE);
                    ownerWrapper.setTag(info.getText());

                    ownerCompany.setText(info.getText());
                    Uri backgroundUri = info.bgUri(getContext());
                    if (backgroundUri != null) {
                        ImageLoader.ImageHolder.Target target = new ImageLoader.ImageHolder.Target(new BackgroundImageListener(this));
                        // The loader target goes on the root tag until BackgroundImageListener
                        // clears it.
                        rootLayout.setTag(target);
                        ImageLoader.with(getContext()).load(backgroundUri).into(target);
                    }
                    // Returns here so that the fallback below does not show the plain title as
                    // well.
                    return;
                }
            }
            ownerWrapper.setVisibility(View.GONE);
            ownerTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ownerWrapper.setVisibility(View.GONE);
            ownerTitle.setVisibility(View.VISIBLE);
            Logger.getInstance().error(VideoFragment.class.getSimpleName(), e);
        }
    }

    void setPlayedAdvertiseMap(@Nullable PlayedAdvertiseMap playedAdvertiseMap) {
        this.playedAdvertiseMap = playedAdvertiseMap;
    }

    void updateOgpData(@Nullable OGPData ogpData) {
        if(bottomFragment != null) {
            bottomFragment.setOgpData(ogpData);
        }
    }

    void updateBottomContent(@NonNull Content content) {
        if(bottomFragment != null) {
            bottomFragment.setCurrentContent(content);
        }
    }

    /**
     * Opens the third-app ad when the strip's tag holds a ContentThirdAppAd. The playback position
     * goes to the presenter in seconds, from milliseconds divided by 1000.
     */
    @Override
    public void openOGP(BottomFragment sender) {
        if(thirdAppAdLayout.getTag() != null && thirdAppAdLayout.getTag() instanceof ContentThirdAppAd) {
            // open site
            ContentThirdAppAd contentThirdAppAd = (ContentThirdAppAd)thirdAppAdLayout.getTag();
            if(presenter != null) {
                presenter.openThirdAppAd(getContext(), getActiveContent(), contentThirdAppAd,
                    playerView.getCurrentPositionInMs() / 1000.);
            }
        }
    }

    void setMicroContent(@Nullable MicroContent microContent) {
        this.microContent = microContent;
    }

    /**
     * A non-null ArticleData enables the article button through its tag. The detail panel stays
     * hidden until the button is tapped.
     */
    void showArticle(@Nullable ArticleData articleData) {
        articleButton.setTag(articleData);
        articleDetailView.setArticle(articleData);
        articleDetailView.setVisibility(View.GONE);
        updateArticleButton();
    }

    void setBottomSaved(boolean isSaved) {
        if(bottomFragment != null) {
            bottomFragment.setSaved(isSaved);
        }
    }

    @Nullable
    MicroContent getMicroContent() {
        return microContent;
    }

    /**
     * Requires bottomFragment to be non-null, which holds from onViewCreated until onDetach.
     */
    void setBottomVisibility(int visibility) {
        if(bottomFragment.getView() != null) {
            bottomFragment.getView().setVisibility(visibility);
        }
    }

    void notifyContentSelected(@NonNull Content content) {
        if(activityBridge != null) {
            activityBridge.onSelectContent(this, content);
        }
    }

    /**
     * The tablet list gets the data only when the device is a tablet.
     */
    void notifyImageDataUpdated(@NonNull final ImageData imageData) {
        if(bottomFragment != null) {
            bottomFragment.setImageData(imageData);
        }

        if(tabletContentsList != null && ScreenUtil.isTablet(getContext())) {
            tabletContentsList.setImageData(imageData);
        }
    }

    /**
     * The map's own link URL wins and opens through the direct-link helper, with its direct-open
     * flag and optional scheme-check and install URIs (empty strings become null). Otherwise the
     * localized link from the advertise DTO opens in a web view. If both are empty, nothing
     * happens.
     */
    @Override
    public void onAdDetailClicked(@NonNull ContentAdvertiseMap advertiseMap) {

        if(!TextUtils.isEmpty(advertiseMap.getLinkUrl())) {
            IntentUtil.startDirectLink(getContext(),
                    Uri.parse(advertiseMap.getLinkUrl()),
                    advertiseMap.isIsDirectOpen(),
                    !TextUtils.isEmpty(advertiseMap.getSchemeCheckUrl()) ? Uri.parse(advertiseMap.getSchemeCheckUrl()) : null,
                    !TextUtils.isEmpty(advertiseMap.getInstallUrl()) ? Uri.parse(advertiseMap.getInstallUrl()) : null,
                    deviceUseCase);
        } else {
            String localizedLinkUrl = TextUtil.localizedString(
                    advertiseMap.getAdvertiseDTO().getLinkUrl(),
                    advertiseMap.getAdvertiseDTO().getLocalizedLinkUrl()
            );
            if(!TextUtils.isEmpty(localizedLinkUrl)) {
                IntentUtil.startWebViewActivity(getActivity(), Uri.parse(localizedLinkUrl));
            }
        }

    }

    @Override
    public void addSaveButtonLayoutChangeListener(View.OnLayoutChangeListener listener) {
        if(bottomFragment != null) {
            bottomFragment.addSaveButtonLayoutChangeListener(listener);
        }
    }

    @Override
    public void removeSaveButtonOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        if(bottomFragment != null) {
            bottomFragment.removeSaveButtonLayoutChangeListener(listener);
        }
    }

    /**
     * Tells the host that ad playback ended, then checks the article button again, since
     * updateArticleButton hides it while an ad plays.
     */
    @Override
    public void onAdEnded() {

        if(activityBridge != null) {
            activityBridge.onPlayAdvertise(this, false);
        }
        updateArticleButton();
    }

    /**
     * Clears any warning and hides the article button for the duration of the ad before telling
     * the host.
     */
    @Override
    public void onAdStart(@NonNull ContentAdvertiseMap playingAdvertiseMap) {
        hideWarning();
        articleButton.setVisibility(View.GONE);

        if(activityBridge != null) {
            activityBridge.onPlayAdvertise(this, true);
        }
    }

    /**
     * Injects dependencies only when the presenter is null, which is the first attach or any
     * attach after onDetach. When the public component cannot be extracted, the activity finishes
     * and the method returns before the presenter is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityBridge = (ViewTemplateFragment.ActivityBridge)context;
        ActivityBridge bridge = (ActivityBridge)context;

        if(presenter == null) {
            PublicBrilatroComponent component = PublicBrilatroComponent.extractPublic(context);
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }

            component.getAppComponent().inject(this);
        }

        // The base class works through viewTemplatePresenter, so it must point at the same
        // presenter.
        viewTemplatePresenter = presenter;
        presenter.attach(this);
    }

    /**
     * Dismisses one overlay per press in a fixed order: guide view, save editor, device list,
     * recommend guide, header menu. It returns false after dismissing one, and passes the press to
     * the base class only when none is open.
     */
    @Override
    public boolean onBackButtonPressed() {
        if(guideView != null) {
            guideView.dismiss();
            return false;
        }

        if(getFragmentManager() != null) {
            Fragment saveEditorFragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
            if(saveEditorFragment != null && saveEditorFragment instanceof SavePreviewAssetDialogFragment) {
                ((SavePreviewAssetDialogFragment) saveEditorFragment).dismissDirectly();
                return false;
            }

            Fragment deviceListFragment = getFragmentManager().findFragmentByTag(DeviceManageFragment.class.getSimpleName());
            if(deviceListFragment != null && deviceListFragment instanceof DeviceManageFragment) {
                ((DeviceManageFragment) deviceListFragment).dismiss();
                return false;
            }

            Fragment recommendFragment = getFragmentManager().findFragmentByTag(RecommendGuideFragment.class.getSimpleName());
            if(recommendFragment != null && recommendFragment instanceof RecommendGuideFragment) {
                ((RecommendGuideFragment) recommendFragment).dismiss();
                return false;
            }
        }
        
        if(headerMenu != null && headerMenu.getVisibility() == View.VISIBLE) {
            headerMenu.hide();
            return false;
        }

        return super.onBackButtonPressed();
    }

    @Override
    public void onBookmarkDeleted() {
        super.onBookmarkDeleted();
        if(bottomFragment != null) {
            bottomFragment.setSaved(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The presenter gets the new orientation code after every configuration change.
        presenter.onOrientationChanged(newConfig.orientation);
    }

    @Override
    public void onContentPageClicked(int pageNo) {
        if(activityBridge != null) {
            activityBridge.getContentList(pageNo, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_video, container, false);
    }

    /**
     * The listener belongs to this view and is disabled with it.
     */
    @Override
    public void onDestroyView() {
        if(orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroyView();
    }

    /**
     * Releases the player and the save button listener, then detaches and clears the presenter.
     * The player callbacks check for a null presenter, and the next onAttach injects a new one.
     */
    @Override
    public void onDetach() {
        if(playerView != null) {
            playerView.destroy();
        }

        if(bottomFragment != null && saveButtonRectListener != null) {
            bottomFragment.removeSaveButtonLayoutChangeListener(saveButtonRectListener);
            saveButtonRectListener = null;
        }

        presenter.detach();
        presenter = null;
        viewTemplatePresenter = null;
        bottomFragment = null;
        super.onDetach();
    }

    /**
     * A cancelled save closes the save editor directly. A successful save sets the done flag and
     * the saved preference, then reports the result to the save editor or, when no editor is open,
     * marks the bottom list as saved.
     */
    @Override
    public void onEncodedImageSaved(boolean saveCanceled) {
        super.onEncodedImageSaved(saveCanceled);

        if(saveCanceled) {
            if(getFragmentManager() != null) {
                Fragment saveEditorFragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
                if(saveEditorFragment != null) {
                    ((SavePreviewAssetDialogFragment) saveEditorFragment).dismissDirectly();
                }
            }
        } else {
            // save is succeeded
            shouldAnimateSaveButtonDone = true;

            Preferences.getInstance(getContext()).setVideoSaved(true);
            if(getFragmentManager() != null) {
                Fragment saveEditorFragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
                if(saveEditorFragment != null) {
                    ((SavePreviewAssetDialogFragment) saveEditorFragment).contentSaved(true);
                } else {
                    bottomFragment.setSaved(true);
                }
            }
        }
    }

    @Override
    public void onGetContentList(int currentPageNum, @NonNull List<Content> contentList) {
        super.onGetContentList(currentPageNum, contentList);

        if(bottomFragment != null) {
            bottomFragment.setCurrentPageNum(currentPageNum);
        }

        if(activityBridge != null) {
            activityBridge.updateCurrentContentPageNum(currentPageNum);
        }
    }

    /**
     * Chooses what to play at start. When microContent is set, the presenter's converted content
     * replaces the given one; if conversion throws, the given content is used. Content that needs
     * a newer viewer or an unpaid payment shows the warning with the player stopped instead of
     * playing.
     */
    @Override
    public void onGetStartContent(@NonNull Content content) {
        super.onGetStartContent(content);

        Content localizedContent = content;
        if(microContent != null) {
            try {
                localizedContent = presenter.toContent(microContent);
            } catch (Exception e) {
                Logger.getInstance().error(VideoFragment.class.getSimpleName(), e);
            }
        }

        // More than 10 as the minimum viewer version means the warning path.
        boolean needUpdateApp =
                (localizedContent.getViewerMinimumVersion() != null &&
                        localizedContent.getViewerMinimumVersion() > 10);
        // Payment is needed only for playable content settled by Payment that is either not
        // purchased or over its device count.
        boolean needPayment = localizedContent.isPlayable() && localizedContent.getSettlementMethod() == ContentSettlementType.Payment
                && ((localizedContent.getImage() != null && localizedContent.getImage().isIsDeviceCountExceed())
                    || !localizedContent.isPurchased());
        if (needUpdateApp || needPayment) {
            presenter.initContentView(localizedContent);
            notifyContentSelected(localizedContent);
            showWarning(localizedContent, null, true);
            return;
        }

        selectContent(localizedContent);
    }

    /**
     * When the screen is hidden, the presenter pauses, keep-screen-on is cleared and the save
     * button listener is removed. The player is paused with autoplay off, unless a restart is
     * already pending or the warning has already stopped it.
     */
    @Override
    public void onHidden() {
        presenter.pause();

        if(getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if(bottomFragment != null) {
            if (saveButtonRectListener != null) {
                bottomFragment.removeSaveButtonLayoutChangeListener(saveButtonRectListener);
                saveButtonRectListener = null;
            }
        }

        if(resumePlayerRef == null && playerView != null && warningView.getVisibility() == View.GONE) {
            playerView.setAutoPlay(false);
            BrilatroVideoPlayerView.VideoPlayer videoPlayer = playerView.playingVideoPlayer();
            if(videoPlayer != null) {
                videoPlayer.pauseIfPossible();
            }
        }
    }

    /**
     * Resumes the player the dialog paused. Request code 8105 restarts the start-content flow with
     * the host's current image data.
     */
    @Override
    public void onMDIGuideDialogDismissed(int requestCode) {
        super.onMDIGuideDialogDismissed(requestCode);
        resumePausedPlayer();
        shouldAnimateSaveButtonDone = false;

        // flow again if needed
        if(requestCode == 8105) {
            if(activityBridge != null) {
                ImageData imageData = activityBridge.getCurrentImageData();
                if(imageData != null) {
                    getStartContent(imageData, BundleUtil.getEntryUID(getArguments()));
                }
            }
        }
    }

    /**
     * Same pause rule as onHidden, followed by the player view's own pause handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(resumePlayerRef == null && playerView != null && warningView.getVisibility() == View.GONE) {
            playerView.setAutoPlay(false);
            BrilatroVideoPlayerView.VideoPlayer videoPlayer = playerView.playingVideoPlayer();
            if(videoPlayer != null) {
                videoPlayer.pauseIfPossible();
            }
        }

        if(playerView != null) {
            playerView.onPause();
        }
    }

    /**
     * Checks whether the paid image is saved, then selects the content unless it is packaged.
     */
    @Override
    public void onPaymentEnd(@NonNull Content content, @Nullable EncodedImageAsset asset) {
        super.onPaymentEnd(content, asset);
        if(content.getImage() != null && presenter != null) {
            presenter.isMDISaved(content.getImage().getUid());
        }

        if(!content.isIsPackaged()) {
            selectContent(content);
        }
    }

    /**
     * Plays a player whose restart resumePausedPlayer deferred while the fragment was paused; the
     * pending reference is used once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(playerView != null) {
            playerView.onResume();
        }

        if(resumePlayerRef != null && resumePlayerRef.get() != null) {
            resumePlayerRef.get().playIfPossible();
        }
        resumePlayerRef = null;
    }

    /**
     * Resumes the player except for request code 8104, restarts the start-content flow for 8005,
     * and always restores the base orientation.
     */
    @Override
    public void onSaveGuideDialogDismissed(@Nullable Bundle args) {
        super.onSaveGuideDialogDismissed(args);
        int requestCode = jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil.getRequestCode(args);
        if(requestCode != 8104) {
            resumePausedPlayer();
            shouldAnimateSaveButtonDone = false;
        }

        // flow again if needed
        if(requestCode == 8005) {
            if(activityBridge != null) {
                ImageData imageData = activityBridge.getCurrentImageData();
                if(imageData != null) {
                    getStartContent(imageData, BundleUtil.getEntryUID(getArguments()));
                }
            }
        }
        restoreOrientation();
    }

    /**
     * The keys written here must match those read in onViewCreated. The warning visibility is
     * saved only so that warningWasVisible can be set after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("screenOrientation", screenOrientation);
        outState.putInt("pausedScreenOrientation", pausedScreenOrientation);
        outState.putBoolean("pausedScreenLock", pausedScreenLock);
        outState.putBoolean("isPlayerMaximizeMode", playerMaximized);
        outState.putBoolean("shouldSaveButtonHidden", saveButtonHidden);
        outState.putBoolean("shouldShowBackButton", shouldShowBackButton);
        outState.putBoolean("shouldAnimateSaveButtonDone", shouldAnimateSaveButtonDone);
        outState.putInt("videoWarningViewVisibility", warningView.getVisibility());

        if(microContent != null) {
            // Written only when present. On restore, getParcelable returns null for a missing key,
            // which leaves microContent unset.
            outState.putParcelable("microContent", microContent);
        }

        if(playerView != null) {
            playerView.saveState(outState);
        }
    }

    @Override
    public void onSkipAdClicked() {
        if(activityBridge != null) {
            activityBridge.onPlayAdvertise(this, false);
        }
        updateArticleButton();
    }

    @Override
    public void onStop() {
        super.onStop();

        if(playerView != null) {
            playerView.clear();
        }
    }

    /**
     * Builds the screen. It restores saved state, finds the views, wires the warning, gesture,
     * orientation, layout and player callbacks, applies the fixed header setup, and finally starts
     * the image-data or content flow from the arguments.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        warningView = (VideoWarningView)view.findViewById(R.id.brilatro___video_warning);

        if(savedInstanceState != null) {
            shouldShowBackButton = savedInstanceState.getBoolean("shouldShowBackButton");
            screenOrientation = savedInstanceState.getInt("screenOrientation");
            pausedScreenOrientation = savedInstanceState.getInt("pausedScreenOrientation");
            pausedScreenLock = savedInstanceState.getBoolean("pausedScreenLock");
            playerMaximized = savedInstanceState.getBoolean("isPlayerMaximizeMode");
            saveButtonHidden = savedInstanceState.getBoolean("shouldSaveButtonHidden");
            shouldAnimateSaveButtonDone = savedInstanceState.getBoolean("shouldAnimateSaveButtonDone");

            microContent = savedInstanceState.getParcelable("microContent");
            int warningViewSavedVisibility = savedInstanceState.getInt("videoWarningViewVisibility", View.GONE);
            if(warningViewSavedVisibility == View.VISIBLE) {
                warningWasVisible = true;
            }
        } else {
            // On a fresh start, the back button flag comes only from the open type in the
            // arguments.
            shouldShowBackButton = BundleUtil.getOpenType(getArguments()) == OpenType.Series;
        }

        rootLayout = (VideoFragmentRootViewGroup) view.findViewById(R.id.brilatro___root);
        headerContainer = (ViewGroup)view.findViewById(R.id.brilatro___video_header);
        playerPart = view.findViewById(R.id.brilatro___player_part);
        headerMenu = (HeaderMenuView)view.findViewById(R.id.brilatro___header_menu_view);
        headerMenu.setListener(new HeaderMenuListener());
        headerMenu.setNotificationButtonSelected(BundleUtil.isSubscribing(getArguments()));

        playerView = (BrilatroVideoPlayerView) view.findViewById(R.id.brilatro___video_player);
        playerView.setLandScapeFullScreen(isLandScape(), isLandScapeFullScreen());
        if(playerView != null) {
            if(savedInstanceState != null) {
                // Player state saved by saveState is restored before the player resumes.
                playerView.restoreState(savedInstanceState);
            }
            playerView.onResume();
        }
        warningView.setEventListener(new VideoWarningView.EventListener() {
            @Override
            public void buttonClicked(VideoWarningView warning) {
                // An Update warning jumps to the app update. Every other warning starts payment
                // for the current content.
                if (warning.getWarningType() == VideoWarningView.WarningType.Update) {
                    if(presenter != null) {
                        presenter.jumpToUpdateApp();
                    }
                } else {
                    if(activityBridge != null) {
                        activityBridge.doCurrentContentPayment(true);
                    }
                }
            }
        });

        slideHandler = new SlideHandler();
        // The root view group routes its touches to SlideHandler.
        rootLayout.setupGestures(playerPart, slideHandler);
        thirdAppAdLayout = (ViewGroup)view.findViewById(R.id.brilatro___third_app_ad_layout);
        thirdAppText = (TextView)view.findViewById(R.id.brilatro___third_app_text_view);
        thirdAppClickView = (ViewGroup)view.findViewById(R.id.brilatro___third_app_click_view);
        thirdAppClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(thirdAppAdLayout.getTag() != null && thirdAppAdLayout.getTag() instanceof ContentThirdAppAd) {
                    // open site
                    ContentThirdAppAd contentThirdAppAd = (ContentThirdAppAd)thirdAppAdLayout.getTag();
                    if(presenter != null) {
                        presenter.openThirdAppAd(getContext(), getActiveContent(),
                                contentThirdAppAd, playerView.getCurrentPositionInMs() / 1000.);
                    }
                }
            }
        });

        // Follows device rotation on phones. It acts only when the reported angle differs by at
        // least 45 degrees from the last reading it acted on. Example: last 0 and now 50 triggers
        // a request, while 30 does not.
        orientationListener = new OrientationEventListener(getActivity()) {
            private int lastOrientation = -1;

            private boolean isNear(int current, int target, int internal) {
                return current > target - internal && current < target + internal;
            }

            @Override
            public void onOrientationChanged(int i) {
                if(getActivity() == null) {
                    return;
                }
                if ((isNear(i, 90, 10) && Math.abs(i - lastOrientation) >= 45) ||
                        (isNear(i, 270, 10) && Math.abs(i - lastOrientation) >= 45) ||
                        Math.abs(i - lastOrientation) >= 45) {

                    // follow the device only while auto-rotation is enabled
                    try {
                        // The base orientation becomes USER only when the system auto-rotate
                        // setting is 1. If reading the setting throws, the request is made anyway.
                        if(getContext() != null
                                && Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                        }
                    } catch (Exception e) {
                        Logger.getInstance().error(VideoFragment.class.getSimpleName(), e);
                        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }

                    // The reading is recorded even when auto-rotate is off, so small jitter after
                    // that does not trigger again.
                    lastOrientation = i;
                }
            }
        };
        if(!ScreenUtil.isTablet(getContext())) {
            orientationListener.enable();
        }

        WeakReference<VideoFragment> fragmentRef = new WeakReference<>(this);
        playerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only size changes trigger a relayout; layout passes that leave the player's size
                // unchanged are ignored.
                if(right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    if(fragmentRef.get() != null && !fragmentRef.get().isDetached()) {
                        fragmentRef.get().updateLayout();
                    }
                }
            }
        });

        // One callback object serves both the normal and the fullscreen player. The fragment is
        // reached through a weak reference and a detached check.
        BrilatroVideoPlayerView.PlayerCallback playerCallback = new BrilatroVideoPlayerView.PlayerCallback() {

            @Override
            public void pinchIn() {
                super.pinchIn();
                if(fragmentRef.get() != null && !fragmentRef.get().isDetached()) {
                    // Pinching in asks for normal mode and pinching out for maximized.
                    // changeScreenMode acts only on tablets.
                    fragmentRef.get().toggleScreenMode(false);
                }
            }

            @Override
            public void pinchOut() {
                super.pinchOut();
                if(fragmentRef.get() != null && !fragmentRef.get().isDetached()) {
                    fragmentRef.get().toggleScreenMode(true);
                }
            }

            @Override
            public void toggleScreenModeTapped(BrilatroVideoPlayerView view, boolean maximize) {
                if(fragmentRef.get() == null) return;

                if(maximize){
                    fragmentRef.get().toggleScreenMode(true);
                }else{
                    fragmentRef.get().toggleScreenMode(false);
                }
            }

            // Matches the surrounding UI to the player controls, except in fullscreen. In
            // landscape fullscreen the header is hidden and the bottom list becomes invisible. In
            // maximized mode the header fades with the controls, unless a drag is running. In
            // normal mode the bottom list stays visible and the article button hides while the
            // controls show.
            @Override
            public void onControllerVisibilityChanged(BrilatroVideoPlayerView view, boolean isFullScreen, int visibility) {
                if(isFullScreen) {
                    return;
                }

                if(fragmentRef.get() == null || fragmentRef.get().isDetached() || fragmentRef.get().presenter == null) return;

                if(isLandScapeFullScreen()) {
                    fragmentRef.get().headerContainer.setVisibility(View.GONE);
                    if(fragmentRef.get().bottomFragment.getView() != null){
                        fragmentRef.get().bottomFragment.getView().setVisibility(View.INVISIBLE);
                    }

                    updateArticleButton();

                } else if(fragmentRef.get().playerMaximized){
                    if(!slideHandler.dragging) {
                        switch (visibility) {
                            case View.VISIBLE:
                                fragmentRef.get().headerContainer.setAlpha(1);
                                break;
                            case View.GONE:
                            case View.INVISIBLE:
                                fragmentRef.get().headerContainer.setAlpha(0);
                                break;
                        }
                    }
                    updateArticleButton();
                } else {
                    if(fragmentRef.get().bottomFragment.getView() != null){
                        fragmentRef.get().bottomFragment.getView().setVisibility(View.VISIBLE);
                    }

                    if(visibility == View.VISIBLE) {
                        fragmentRef.get().articleButtonAnimator.hide();
                    } else {
                        updateArticleButton();
                    }
                }
            }
            // Hides the article button in normal mode as soon as controls are about to show, so
            // the two do not overlap. In other modes it only checks the button again.
            @Override
            public void onControllerVisibilityWillChanged(BrilatroVideoPlayerView view, boolean isFullScreen, int visibility) {
                if(isFullScreen) {
                    return;
                }
                if(fragmentRef.get() == null || fragmentRef.get().isDetached() || fragmentRef.get().presenter == null) return;
                if(!isLandScapeFullScreen() && !fragmentRef.get().playerMaximized) {
                    if(visibility == View.VISIBLE) {
                        fragmentRef.get().articleButtonAnimator.hide();
                    } else {
                        updateArticleButton();
                    }
                } else {
                    updateArticleButton();
                }
            }

            @Override
            public void onPPLClick(BrilatroVideoPlayerView view, boolean isFullScreen, Uri uri) {
                if(fragmentRef.get() == null) return;
                if(uri != null) {
                    fragmentRef.get().presenter.openUrl(uri);
                }
            }

            // Video size changes trigger a relayout after 100 ms and a bottom list layout request
            // 500 ms after that. Each step checks again that the fragment is still attached.
            @Override
            public void onVideoSizeChanged(final BrilatroVideoPlayerView view, boolean isFullScreen, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if(fragmentRef.get() != null && !fragmentRef.get().isDetached()) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(fragmentRef.get() != null && !fragmentRef.get().isDetached()) {
                                fragmentRef.get().updateLayout();

                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(fragmentRef.get() != null && !fragmentRef.get().isDetached()
                                                && fragmentRef.get().bottomFragment != null) {

                                            View bottomFragmentView = fragmentRef.get().bottomFragment.getView();
                                            if(bottomFragmentView != null) {
                                                bottomFragmentView.requestLayout();
                                            }
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }, 100);
                }
            }

            // Maps the player's screen lock button to a base orientation from the current display
            // rotation. Landscape unlocked gives portrait, landscape locked gives USER, portrait
            // locked gives landscape and portrait unlocked gives USER. User-variant constants are
            // used on API 18 and above, sensor variants below.
            @Override
            public void onScreenLocked(BrilatroVideoPlayerView view, boolean locked) {
                if(fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                    return;
                }
                int requestOrientation;
                int rotationFlag = ((WindowManager) fragmentRef.get().getActivity().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation();
                boolean landscape = rotationFlag == Surface.ROTATION_90 || rotationFlag == Surface.ROTATION_270;
                if(landscape) {
                    requestOrientation = !locked ?
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                            : ActivityInfo.SCREEN_ORIENTATION_USER;
                } else {
                    requestOrientation = locked ?
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                            : ActivityInfo.SCREEN_ORIENTATION_USER;
                }
                fragmentRef.get().requestOrientation(requestOrientation);
            }

            @Override
            public void onVideoEnded(BrilatroVideoPlayerView view, boolean isFullScreen) {
                super.onVideoEnded(view, isFullScreen);
                if(isFullScreen) return;
                if(fragmentRef.get() == null) return;

                if(fragmentRef.get().isDetached() || fragmentRef.get().presenter == null) return;
                // Playback end lets the screen turn off again.
                fragmentRef.get().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onVideoPlay(BrilatroVideoPlayerView view, boolean isFullScreen) {
                super.onVideoPlay(view, isFullScreen);
                if(fragmentRef.get() == null) return;

                if(fragmentRef.get().isDetached() || fragmentRef.get().presenter == null) return;
                try {
                    // While playing, the window stays on and is marked FLAG_SECURE, which keeps
                    // its content out of screenshots and non-secure displays. Both flags are
                    // cleared on pause.
                    fragmentRef.get().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    fragmentRef.get().getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                } catch (Exception e) {
                    // sometimes fragment maybe detached through the way, ignore exception
                }
            }

            @Override
            public void onVideoPause(BrilatroVideoPlayerView view, boolean isFullScreen) {
                super.onVideoPause(view, isFullScreen);
                if(fragmentRef.get() == null) return;

                if(fragmentRef.get().isDetached() || fragmentRef.get().presenter == null) return;
                try {
                    fragmentRef.get().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    fragmentRef.get().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } catch (Exception e) {
                    // sometimes fragment maybe detached through the way, ignore exception
                }
            }

            @Override
            public void errorOccured(BrilatroVideoPlayerView view, Throwable error) {
                if(fragmentRef.get() == null) return;
                if(fragmentRef.get().isDetached() || fragmentRef.get().presenter == null) return;

                // Errors reach the presenter with the current content, or null when no host is
                // attached.
                fragmentRef.get().presenter.onCenterErrorMessage(
                        fragmentRef.get().activityBridge != null ? fragmentRef.get().activityBridge.getCurrentContent() : null, error.getLocalizedMessage());
            }
        };

        playerView.setPlayerCallback(playerCallback, false);
        // Registers the same callback for the normal player (false) and the fullscreen player
        // (true).
        playerView.setPlayerCallback(playerCallback, true);

        playerView.setAdListener(this);

        backButton = view.findViewById(R.id.brilatro___video_back_button);
        menuButton = view.findViewById(R.id.brilatro___video_menu_button);
        ImageView menuUpdatePush = view.findViewById(R.id.brilatro___video_menu_update_push);

        homeButton = view.findViewById(R.id.brilatro___video_home_button);

        ownerWrapper = view.findViewById(R.id.brilatro___video_owner_wrapper);
        ownerCompany = view.findViewById(R.id.brilatro___video_owner_company);
        ownerTitle = view.findViewById(R.id.brilatro___video_owner_title);

        articleButton = view.findViewById(R.id.brilatro___video_article);
        articleButtonAnimator = new AlphaAnimator((articleButton));
        articleDetailView = view.findViewById(R.id.brilatro___article_detail);
        articleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(articleButton.getTag() != null && bottomFragment.getView() != null) {
                    articleDetailView.setArticle((ArticleData)articleButton.getTag());
                    // The panel opens sized to the bottom list's height, so this requires the
                    // bottom list's view to exist.
                    articleDetailView.show(bottomFragment.getView().getHeight());
                    updateArticleButton();
                }
            }
        });

        articleDetailView.setListener(new ArticleDetailView.ArticleDetailListener() {
            @Override
            public void requestHtml(@NonNull ActionParamListener<String> listener) {
                // When the fragment is gone, the HTML request is answered with nulls, so the panel
                // is not left waiting.
                if(fragmentRef.get() != null && !fragmentRef.get().isDetached() && presenter != null) {
                    presenter.requestArticleHtml(listener);
                } else {
                    listener.actionEnd(null, null);
                }
            }

            @Override
            public void onHidden(ArticleDetailView articleDetailView) {
                updateArticleButton();
            }

            @Override
            public void onUrlClicked(ArticleDetailView articleDetailView, String uriString) {
                if(fragmentRef.get() != null && !fragmentRef.get().isDetached() && presenter != null) {
                    Uri uri = Uri.parse(uriString);
                    if(uri != null) {
                        presenter.openUrl(uri);
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button pauses playback before finishing the activity.
                if(getActivity() != null) {
                    playerView.pause();
                    getActivity().finish();
                }
            }
        });
        // Fixed header setup: menu and home are hidden, the back button is shown with extra left
        // padding, and the owner text is 18sp normal weight with a 15dp left margin.
        menuButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.GONE);
        ownerCompany.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ownerCompany.setTypeface(ownerCompany.getTypeface(), Typeface.NORMAL);
        backButton.setVisibility(View.VISIBLE);
        backButton.setPadding(backButton.getPaddingLeft()+getResources().getDimensionPixelSize(R.dimen.brilatro___space_tsmall), backButton.getPaddingTop(), 0, backButton.getPaddingBottom());
        ViewGroup parentView = view.findViewById(R.id.brilatro___video_owner_parent);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
        lp.leftMargin = (int)ScreenUtil.convertDp2Px(15, getContext());
        parentView.setLayoutParams(lp);
        // The bottom list comes from the child fragment manager and must exist in the layout,
        // because its listener is set without a null check.
        bottomFragment = (BottomFragment)getChildFragmentManager().findFragmentById(R.id.brilatro___bottom_container);
        bottomFragment.setOnClickListener(this);

        if(ScreenUtil.isTablet(getContext())) {
            tabletContentsList = (TabletContentsListFragment) getChildFragmentManager().findFragmentById(R.id.brilatro___tablet_contents_list);
        }

        // Sends the starting orientation to the presenter, just as onConfigurationChanged does
        // later.
        presenter.onOrientationChanged(getResources().getConfiguration().orientation);

        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Root size changes lay the screen out again, and 500 ms later resize any open
                    // device list to the new root.
                    updateLayout();

                    rootLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isDetached() && getFragmentManager() != null) {
                                // update deviceShareFragment size
                                Fragment manageFragment = getFragmentManager().findFragmentByTag(DeviceManageFragment.class.getSimpleName());
                                if(manageFragment != null && manageFragment instanceof DeviceManageFragment) {
                                    ((DeviceManageFragment) manageFragment).relayout();
                                }
                            }
                        }
                    }, 500);
                }
            }
        });

        // fullscreen mode handler
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if (fragmentRef.get() == null) return;

                        // System UI visibility changes reapply the orientation handling through
                        // the presenter. After detach, when the presenter is null, only the layout
                        // runs.
                        if(fragmentRef.get().presenter != null) {
                            fragmentRef.get().presenter.onOrientationChanged(getResources().getConfiguration().orientation);
                        } else {
                            fragmentRef.get().updateLayout();
                        }
                    }
                });
        // Nothing starts when the arguments carry no image data.
        if (BundleUtil.hasImageData(getArguments())) {

            final ImageData imageDate = BundleUtil.getImageData(getArguments());
            assert imageDate != null;
            applyOwnerTemplate(imageDate);
            // Polling time in seconds becomes milliseconds. Example: 5.0 gives 5000.
            playerView.setUpdatePlayTimeMs((long)(imageDate.getPlayPollingTime() * 1000.0));
            // With both an encoded image and a content page, the encoded image goes to the tablet
            // list on tablets or to the bottom list on phones, and the presenter and page info are
            // set up. Without them the host is asked to reload the image data.
            if (imageDate.getEncodedImageData() != null && imageDate.getContentPage() != null) {
                if(ScreenUtil.isTablet(getContext())) {
                    if(tabletContentsList != null) {
                        tabletContentsList.setEncodedImage(imageDate.getCompanyUID(), imageDate.getEncodedImageData().getUid());
                    }
                } else {
                    bottomFragment.setEncodedImage(imageDate.getCompanyUID(), imageDate.getEncodedImageData().getUid());
                }
                presenter.initImageDataView(imageDate);
                bottomFragment.setContentPageInfo(imageDate.getContentCount(), imageDate.getContentPageRow());

                // preset content
                if(savedInstanceState != null && activityBridge.getCurrentContent() != null) {
                    Content content = activityBridge.getCurrentContent();
                    if(content.isPlayable() && (content.getSettlementMethod() != ContentSettlementType.Payment || content.isPurchased())) {
                        selectContent(content);
                    }
                } else {
                    // On a fresh start, the start time comes from the arguments' start frame or,
                    // for an Image open, from the last saved play time.
                    final Double startFrame = BundleUtil.getStartFrame(getArguments());
                    if(startFrame != null) {
                        setContentsStartTime(startFrame);
                    } else if (BundleUtil.getOpenType(getArguments()) == OpenType.Image) {
                        PlayTime playTime = presenter.getLastSavedPlayTime(imageDate.getUid());
                        if(playTime != null) {
                            setContentsStartTime(playTime.getCurrentTime());
                        }
                    }
                    // Final step of the start flow: loads content page 0 and restores the base
                    // orientation. When micro content was loaded, it is passed in a bundle and the
                    // entry UID is dropped from the request.
                    final ActionEndListener actionEndListener = new ActionEndListener() {
                        @Override
                        public void actionEnd() {
                            if(!isDetached()) {
                                String requestCommandName = BundleUtil.getEntryUID(getArguments());
                                Bundle data = null;

                                MicroContent microContent = getMicroContent();
                                if(microContent != null) {
                                    data = new Bundle();
                                    data.putParcelable("microContent", getMicroContent());
                                    requestCommandName = null;
                                }
                                getContentList(imageDate, 0, requestCommandName, data);
                                restoreOrientation();
                                handleDALUserInfo(imageDate, requestCommandName);
                            }
                        }
                    };

                    // Loads the micro content first when the arguments hold a key.micro.uid value,
                    // then continues with the final step.
                    final ActionEndListener microContentEndListener = new ActionEndListener() {
                        @Override
                        public void actionEnd() {
                            if(!isDetached()) {
                                String uid = getArguments().getString("key.micro.uid");
                                if(uid != null) {
                                    presenter.loadMicroContent(uid, actionEndListener);
                                } else {
                                    actionEndListener.actionEnd();
                                }
                            }
                        }
                    };
                    // The first Image open, before the recommend guide has been shown, displays
                    // that guide and locks phones to portrait. Every way of closing it removes it,
                    // restores the white status bar and orientation, and then continues the start
                    // flow.
                    OpenType openType = BundleUtil.getOpenType(getArguments());
                    if(openType != null && openType == OpenType.Image &&
                            !Preferences.getInstance(getContext()).isRecommendGuideShowed()) {
                        // The count goes up as soon as the guide is shown, before the user
                        // interacts with it.
                        Preferences.getInstance(getContext()).incrementRcommendGuideShow();
                        int containerId = R.id.brilatro___recommend_guide_container;
                        final ViewGroup container = view.findViewById(containerId);
                        container.setVisibility(View.VISIBLE);
                        Fragment recommendGuideFragment = RecommendGuideFragment.newInstance(
                            imageDate.getCompanyUID(), imageDate.getUid(), 0, 0 , new RecommendGuideFragment.EventListener() {

                                    @Override
                                    public void onDismissed(RecommendGuideFragment fragment) {
                                        if(!isDetached()) {
                                            getFragmentManager().beginTransaction().remove(fragment).commit();
                                            container.setVisibility(View.GONE);
                                            activityBridge.setStatusBarColor(VideoFragment.this, true);
                                            restoreOrientation();
                                            microContentEndListener.actionEnd();
                                        }
                                    }

                                    @Override
                                    public void showHistoryList(RecommendGuideFragment fragment, HistoryListActivity.PageType pageType) {
                                        if(!isDetached() && (activityBridge != null)) {
                                            getFragmentManager().beginTransaction().remove(fragment).commit();
                                            container.setVisibility(View.GONE);
                                            activityBridge.setStatusBarColor(VideoFragment.this, true);
                                            restoreOrientation();
                                            microContentEndListener.actionEnd();

                                            activityBridge.showHistoryList(VideoFragment.this, pageType, true);
                                        }
                                    }

                                    @Override
                                    public void showRecommendList(RecommendGuideFragment fragment, @Nullable String uid) {
                                        if (!isDetached() && (activityBridge != null)) {
                                            getFragmentManager().beginTransaction().remove(fragment).commit();
                                            container.setVisibility(View.GONE);
                                            activityBridge.setStatusBarColor(VideoFragment.this, true);
                                            restoreOrientation();
                                            microContentEndListener.actionEnd();

                                            activityBridge.showRecommendList(VideoFragment.this, true);
                                        }
                                    }
                                });
                        recommendGuideFragment.setTargetFragment(this, 0);
                        getFragmentManager().beginTransaction().replace(containerId, recommendGuideFragment,
                                RecommendGuideFragment.class.getSimpleName()).commit();



                        if (!ScreenUtil.isTablet(getContext())) {
                            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false, true);
                        }

                        if (activityBridge != null) {
                            activityBridge.setStatusBarColor(this, false);
                        }
                    }else {
                        microContentEndListener.actionEnd();
                    }
                }
            } else {
                // Posted to the root so that the reload request runs after the current layout.
                // Code 1002 is passed to the host unchanged.
                rootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isDetached() && activityBridge != null) {
                            activityBridge.reloadImageData(1002, false);
                        }
                    }
                });
            }
        }
    }

    void setHeaderVisibility(int visibility) {
        headerContainer.setVisibility(visibility);
    }

    @Nullable
    @Override
    protected View getBackgroundBlurView() {
        return rootLayout;
    }

    @NonNull
    @Override
    public Pair<Integer, Integer> getHeaderSize() {
        return Pair.create(headerContainer.getWidth(), headerContainer.getHeight());
    }

    /**
     * Returns the player view's bounds in the window's visible frame, found by subtracting the
     * frame top from the screen coordinates. In portrait normal mode the bottom grows by the
     * overlap margin. Example: screen top 300 and frame top 72 give top 228.
     */
    @NonNull
    @Override
    public Rect getPlayerRect(){
        Rect rootRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rootRect);
        int[] loc = new int[2];
        playerView.getLocationOnScreen(loc);

        int ppMinusHeight = !isLandScape() && !playerMaximized ?
            getResources().getDimensionPixelSize(R.dimen.brilatro___video_bottom_top_margin_minus) : 0;

        Rect rect = new Rect(loc[0], loc[1], loc[0]+playerView.getWidth(), loc[1]+playerView.getHeight()+ppMinusHeight);
        rect.top -= rootRect.top;
        rect.bottom -= rootRect.top;
        return rect;
    }

    /**
     * Returns the save button bounds in the window's visible frame. It first leaves maximized mode
     * without animation and closes an open article panel, so the button is on screen where the
     * rectangle says. Calling it therefore changes the layout.
     */
    @Nullable
    @Override
    public Rect getSaveButtonRect() {
        if(bottomFragment != null) {
            if(playerMaximized){
                // minimize playerView and return rect
                playerMaximized = false;
                slideHandler.finishTransition(true);
            }

            if(articleDetailView.getVisibility() == View.VISIBLE) {
                articleDetailView.setVisibility(View.GONE);
                articleButtonAnimator.show(false);
            }
            
            Rect rootRect = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rootRect);
            Rect rect = bottomFragment.getSaveButtonRect();
            rect.top -= rootRect.top;
            rect.bottom -= rootRect.top;
            return rect;
        }
        return null;
    }


    public boolean isLandScape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * On phones any landscape counts as fullscreen. On tablets only a maximized player in
     * landscape does.
     */
    public boolean isLandScapeFullScreen(){
        return ScreenUtil.isTablet(getContext()) ?
                (isLandScape() && playerMaximized) :
                isLandScape();
    }

    public boolean isPlayerMaximizeMode(){
        return playerMaximized;
    }

    public void toggleScreenMode(boolean maximize) {
        slideHandler.changeScreenMode(maximize);
    }

    void setPlayerBackground(@ColorRes int colorId){
        playerView.setPlayerBackgroundColor(colorId);
    }

    void setPlayerControlBackground(@ColorRes int colorId){
        playerView.setPlayerControlBackgroundColor(colorId);
    }

    void hideWarning() {
        warningView.setVisibility(View.GONE);
        restoreOrientation();
    }
    /**
     * Drops any overlay lock and returns to the base orientation, re-enabling the sensor listener
     * on phones.
     */
    void restoreOrientation() {
        pausedScreenOrientation = screenOrientation;
        pausedScreenLock = false;
        if(!ScreenUtil.isTablet(getContext())) {
            orientationListener.enable();
        }
        if(getActivity() != null) {
            getActivity().setRequestedOrientation(screenOrientation);
        }
    }

    void applyScreenLock(boolean locked) {
        playerView.setScreenLocked(locked);
    }

    @Nullable
    PlayedAdvertiseMap getPlayedAdvertiseMap() {
        return playedAdvertiseMap;
    }

    /**
     * The white UI is suppressed while the recommend guide is showing.
     */
    boolean shouldUseWhiteUi() {
        if(getFragmentManager() != null) {
            Fragment recommendFragment = getFragmentManager().findFragmentByTag(RecommendGuideFragment.class.getSimpleName());
            if(recommendFragment != null && recommendFragment instanceof RecommendGuideFragment) {
                return false;
            }
        }
        return ContextCompat.isWhiteUI(getContext());
    }

    // Lays out player, third app ad, bottom list and tablet list for the current screen mode.
    void updateLayout() {
        // Returns while a drag or animation is running, because SlideHandler owns the positions
        // then. finishTransition calls this method again once the animation settles.
        if(rootLayout.isDragging() || isDetached() || getActivity() == null || slideHandler.animating) {
            return;
        }
        playerView.setLandScapeFullScreen(isLandScape(), isLandScapeFullScreen());
        RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) playerPart.getLayoutParams();
        float bottomTop;
        // Landscape fullscreen lets the player fill the root with at least the root's aspect
        // ratio. bottomTop becomes the player's height, so the ad strip and bottom list are placed
        // below it.
        if(isLandScapeFullScreen()) {
            playerView.setMinVideoAspectRatio((float) rootLayout.getWidth() / rootLayout.getHeight());
            playerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            playerPart.animate().y(0).setDuration(0).start();
            bottomTop = playerPart.getHeight();
            ((RelativeLayout.LayoutParams) warningView.getLayoutParams()).bottomMargin = 0;
            ((RelativeLayout.LayoutParams) articleButton.getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_public_article_button_margin);
            rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background));
            setPlayerControlBackground(R.color.brilatro___color_base_background);
            setPlayerBackground(R.color.brilatro___color_transparent);
        } else if(playerMaximized) {
            playerView.setMinVideoAspectRatio(rootLayout.getWidth()
                    / (rootLayout.getHeight() + getResources().getDimension(R.dimen.brilatro___video_bottom_top_margin_minus)));
            playerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            playerLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            float playerHeight = rootLayout.getWidth() / playerView.getAspectRatio();
            float playerTop = (rootLayout.getHeight() - playerHeight) / 2.0f;
            playerPart.animate().y(playerTop).setDuration(0).start();
            bottomTop = getResources().getDimension(R.dimen.brilatro___video_bottom_top_margin_minus) + (playerTop + playerHeight);
            synchronized (this) {
                if(backgroundDrawable != null) {
                    rootLayout.setBackground(backgroundDrawable);
                } else {
                    rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background));
                }
            }
            ((RelativeLayout.LayoutParams) warningView.getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_warning_margin);
            ((RelativeLayout.LayoutParams) articleButton.getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_warning_margin)
                    + getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_public_article_button_margin);
            setPlayerControlBackground(R.color.brilatro___color_transparent);
            setPlayerBackground(R.color.brilatro___color_transparent);
        } else {
            // In tablet landscape, videos narrower than 16:9 are capped in width so that they fill
            // a 16:9 box. Example: width 1200 gives height 675; a 4:3 video is capped at 900.
            // Ratios are compared in hundredths, so 16:9 itself (178 against 178) is not capped.
            if(ScreenUtil.isTablet(getContext()) && isLandScape()) {
                float aspectRatio = playerView.getAspectRatio();
                // narrower than 16:9
                if(Math.round(100.0f * aspectRatio) < Math.round(100.0 * 16 / 9)) {
                    int height = playerPart.getWidth() * 9 / 16;
                    playerView.setMaxWidthForTabletLandscapeMode((int) (height * aspectRatio));
                } else {
                    playerView.setMaxWidthForTabletLandscapeMode(0);
                }
                rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background));
            } else {
                synchronized (this) {
                    if(backgroundDrawable != null) {
                        rootLayout.setBackground(backgroundDrawable);
                    } else {
                        rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background));
                    }
                }
            }
            // The minimum aspect ratio is the root's ratio, but at least 2.1 for tablet landscape,
            // 1.0 for tablet portrait, or 16:9 on phones.
            if(ScreenUtil.isTablet(getContext())) {
                playerView.setMinVideoAspectRatio(Math.max((float) rootLayout.getWidth() / rootLayout.getHeight(), isLandScape() ? 2.1f : 1.0f));
            } else {
                playerView.setMinVideoAspectRatio(Math.max((float) rootLayout.getWidth() / rootLayout.getHeight(), 16f / 9f));
            }
            playerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            playerLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            // Normal mode docks the player under the header; the bottom list starts after the
            // player minus the overlap margin.
            playerPart.animate().y(getResources().getDimension(R.dimen.brilatro___dimen_header_height)).setDuration(0).start();
            bottomTop = getResources().getDimension(R.dimen.brilatro___dimen_header_height) + playerPart.getHeight()
                    + getResources().getDimension(R.dimen.brilatro___video_bottom_top_margin_minus);
            ((RelativeLayout.LayoutParams) warningView.getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_warning_margin);
            ((RelativeLayout.LayoutParams) articleButton.getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_warning_margin)
                    + getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_public_article_button_margin);
            headerContainer.setVisibility(View.VISIBLE);
            setPlayerControlBackground(R.color.brilatro___color_transparent);
            setPlayerBackground(R.color.brilatro___color_base_background);
        }

        if(playerView != null) {
            playerView.setControllerMaximizeMode(playerMaximized);
        }

        if(thirdAppAdLayout != null) {
            // The ad strip sits at bottomTop, and the bottom list below the strip fills the rest
            // of the root; the article panel gets the same height. Example: root 1920, bottomTop
            // 800 and strip 100 give a list at 900 with height 1020.
            thirdAppAdLayout.animate().y(bottomTop).setDuration(0).start();
        }

        if(bottomFragment.getView() != null) {
            bottomFragment.getView().animate().y(thirdAppAdLayout.getHeight() + bottomTop).setDuration(0).start();
            ((RelativeLayout.LayoutParams) bottomFragment.getView().getLayoutParams()).height =
                    (int) (rootLayout.getHeight() - bottomTop - thirdAppAdLayout.getHeight());
        }
        ((RelativeLayout.LayoutParams) articleDetailView.getLayoutParams()).height =
                (int) (rootLayout.getHeight() - bottomTop - thirdAppAdLayout.getHeight());

        // The tablet list takes the landscape or portrait width ratio of the root and is moved
        // fully off the right edge while the player is maximized.
        if(tabletContentsList != null && tabletContentsList.getView() != null) {
            RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) tabletContentsList.getView().getLayoutParams();
            if(isLandScape()) {
                listLayoutParams.width = Math.round(rootLayout.getWidth() * ContextCompat.getFloatValue(getContext(), R.dimen.brilatro___dimen_tablet_video_landscape_rate));
            } else {
                listLayoutParams.width = Math.round(rootLayout.getWidth() * ContextCompat.getFloatValue(getContext(), R.dimen.brilatro___dimen_tablet_video_portrait_rate));
            }
            if(playerMaximized) {
                listLayoutParams.rightMargin = -listLayoutParams.width;
            } else {
                listLayoutParams.rightMargin = 0;
            }
            tabletContentsList.getView().setLayoutParams(listLayoutParams);
        }
        updateArticleButton();
    }


    @Override
    public void playContent(@NonNull Content content, boolean userTouched) {
        super.playContent(content, userTouched);
    }

    /**
     * Opens the device list over the player. The player is paused, and a warning is shown for the
     * given content unless one is already visible; the warning's button is hidden. The player
     * rectangle is passed only when a warning is showing.
     */
    @Override
    public void showDeviceManageList(@NonNull ImageData imageData, @Nullable Content content) {
        pausePlayerForOverlay();

        boolean alreadyDisplayed = false;
        if(warningView != null && warningView.getVisibility() == View.VISIBLE) {
            alreadyDisplayed = true;
        }
        if(!alreadyDisplayed && content != null) {
            showWarning(content, null, false);
        }

        if(warningView != null) {
            // hide retry button on warning view
            warningView.hideButton();
        }

        ((ViewGroup) rootLayout.findViewById(R.id.brilatro___device_manage_dialog)).setVisibility(View.VISIBLE);

        Rect targetRect = null;
        if(alreadyDisplayed || content != null) {
            targetRect = getPlayerRect();
        }

        if (activityBridge != null) {
            activityBridge.setStatusBarColor(this, false);
        }
        final boolean wasWarningVisible = alreadyDisplayed;
        final WeakReference<VideoFragment> fragmentRef = new WeakReference<>(this);
        // When the device list closes, the status bar is restored and the container hidden. A
        // reload request asks the host to reload the image data with code 1002. Otherwise the
        // warning button comes back, and if the warning appeared only for this dialog, it is
        // hidden and the player resumes.
        Fragment fragment = DeviceManageFragment.newInstance(imageData, content, targetRect, ContextCompat.isWhiteUI(getContext()), new DeviceManageFragment.EventListener() {
            @Nullable
            @Override
            public Rect getPlayerRect(DeviceManageFragment fragment) {
                return (!wasWarningVisible && content == null) ? null : VideoFragment.this.getPlayerRect();
            }

            @Override
            public void onDismissed(DeviceManageFragment fragment, boolean reloadRequired, @Nullable Content content) {
                if(fragmentRef.get() != null) {
                    if (activityBridge != null) {
                        activityBridge.setStatusBarColor(fragmentRef.get(), shouldUseWhiteUi());
                    }

                    ((ViewGroup) fragmentRef.get().rootLayout.findViewById(R.id.brilatro___device_manage_dialog)).setVisibility(View.GONE);

                    if (reloadRequired) {
                        if (activityBridge != null) {
                            activityBridge.reloadImageData(1002, true);
                        }

                    } else {
                        if (warningView != null) {
                            warningView.showButton();
                        }

                        if(!wasWarningVisible) {
                            fragmentRef.get().hideWarning();
                            resumePausedPlayer();
                        }
                    }

                    fragmentRef.get().getFragmentManager()
                            .beginTransaction().remove(fragment).commit();
                }

            }
        });

        getFragmentManager().beginTransaction().replace(R.id.brilatro___device_manage_dialog,
                fragment, DeviceManageFragment.class.getSimpleName()).commit();
    }

    /**
     * Repeats the image-data setup from onViewCreated with the reloaded data: presenter view,
     * encoded image on the tablet or bottom list, and page info.
     */
    @Override
    public void getReloadedImageData(@NonNull ImageData imageData) {
        super.getReloadedImageData(imageData);
        if(this.presenter != null) {
            this.presenter.initImageDataView(imageData);
        }
        if (bottomFragment != null) {
            if(imageData.getEncodedImageData() != null && ScreenUtil.isTablet(getContext())) {
                if(tabletContentsList != null) {
                    tabletContentsList.setEncodedImage(
                            imageData.getCompanyUID(), imageData.getEncodedImageData().getUid());
                }
            } else {
                if(imageData.getEncodedImageData() != null) {
                    bottomFragment.setEncodedImage(imageData.getCompanyUID(), imageData.getEncodedImageData().getUid());
                }
            }
            bottomFragment.setContentPageInfo(imageData.getContentCount(), imageData.getContentPageRow());
        }
    }

    @NonNull
    @Override
    public Fragment fragmentForDisclaimer() {
        return this;
    }

    /**
     * Callbacks from the save editor. It is static and holds the fragment weakly, so an open
     * dialog does not keep the fragment alive.
     */
    private static class SaveDialogListener implements SavePreviewAssetDialogFragment.EventListener {
        final WeakReference<VideoFragment> fragmentRef;
        final ImageData imageData;
        final String contentUid;
        final Bundle bundle;
        final Content content;

        private SaveDialogListener(@NonNull WeakReference<VideoFragment> fragmentRef, @NonNull String encodedImageUid, @NonNull ImageData imageData,
                                   @Nullable String contentUid, @Nullable Bundle bundle, @Nullable Content content, boolean saved) {
            this.fragmentRef = fragmentRef;
            this.imageData = imageData;
            this.contentUid = contentUid;
            this.bundle = bundle;
            this.content = content;
        }

        @Override
        public int headerHeight(SavePreviewAssetDialogFragment fragment) {
            if(fragmentRef.get() != null) {
                return fragmentRef.get().headerContainer.getHeight();
            }
            // Reports 0 when the fragment is gone.
            return 0;
        }

        @Override
        public void onAnimationStart(SavePreviewAssetDialogFragment.AnimationType type) {

        }

        @Override
        public void onAnimationEnd(SavePreviewAssetDialogFragment.AnimationType type) {
            // After the dim animation ends, the bottom list plays its saved animation.
            if(type == SavePreviewAssetDialogFragment.AnimationType.Dimm && fragmentRef.get().bottomFragment != null) {
                fragmentRef.get().bottomFragment.startSavedAnimation();
            }
        }

        @Override
        public void saveAsset(final SavePreviewAssetDialogFragment fragment) {
            if (fragmentRef.get() != null && fragmentRef.get().activityBridge != null) {
                WeakReference<SavePreviewAssetDialogFragment> dialogRef = new WeakReference<>(fragment);
                // The current playback position is sent in seconds, from milliseconds divided by
                // 1000.
                fragmentRef.get().activityBridge.saveEncodedImageWithDialog(fragmentRef.get(), imageData, contentUid,
                    fragmentRef.get().playerView.getCurrentPositionInMs() / 1000., bundle, new AssetUseCase.ProgressListener() {
                        @Override
                        public void assetUseCaseProgressUpdated(int percentage) {
                            dialogRef.get();
                        }
                    });
            }
        }

        /**
         * Restores orientation and playback, selects the content if given, and reloads the
         * purchased list (the tablet list when present).
         */
        @Override
        public void onDismissed() {
            if (fragmentRef.get() == null || fragmentRef.get().isDetached()) return;
            fragmentRef.get().restoreOrientation();
            fragmentRef.get().resumePausedPlayer();

            if(content != null) {
                fragmentRef.get().selectContent(content);
            }

            if(fragmentRef.get().tabletContentsList != null) {
                fragmentRef.get().tabletContentsList.reloadPurchasedList();
            } else if(fragmentRef.get().bottomFragment != null) {
                fragmentRef.get().bottomFragment.reloadPurchasedList();
            }
        }
    }

    /**
     * Resumes the player that pausePlayerForOverlay paused. While the fragment is paused, the
     * resume is deferred to resumePlayerRef, which onResume or onVisible plays. Either way
     * pausedPlayerRef is cleared, so a second call does nothing.
     */
    void resumePausedPlayer() {
        if(isFragmentPaused) {
            if(pausedPlayerRef != null) {
                resumePlayerRef = pausedPlayerRef;
                pausedPlayerRef = null;
            }
        } else {
            if(pausedPlayerRef != null && pausedPlayerRef.get() != null) {
                pausedPlayerRef.get().playIfPossible();
            }
            pausedPlayerRef = null;
        }
    }


    @Override
    public void showSavedConfirmDialog(@NonNull ImageData imageData, @Nullable Content content, @Nullable String assetUID, boolean savedAssetOpen, @Nullable Bundle args) {
        // showMessageView registers its own listener, and the listener set below replaces it.
        // Closing this Saved guide therefore does not run an end action.
        guideView = showMessageView(GuideView.GuideType.Saved, null, null, null, View.VISIBLE, null);
        guideView.setEventListener(new GuideView.EventListener() {
            @Override
            public void onTouched(GuideView guideView, boolean outside) {

                rootLayout.removeView(guideView);
                VideoFragment.this.guideView = null;
                restoreOrientation();
                if(activityBridge != null) {
                    activityBridge.setStatusBarColor(VideoFragment.this, shouldUseWhiteUi());
                }
                resumePausedPlayer();
            }

            @Override
            public void onLeftButtonClicked(GuideView guideView) {
                guideView.hideSnackBarWithAnimation();

                if(activityBridge != null) {
                    // The left button asks the host to delete the bookmark just saved.
                    activityBridge.deleteBookmark(VideoFragment.this, imageData, assetUID, args);
                }
            }

            @Override
            public void onRightButtonClicked(GuideView guideView) {
                guideView.hideSnackBarWithAnimation();
            }
        });

    }

    /**
     * Keeps a visible guide's hole on the save button by recomputing it on each layout change of
     * the button. Message guides are skipped. getSaveButtonRect can leave maximized mode, so this
     * listener can change the layout.
     */
    private static class SaveButtonRectListener implements View.OnLayoutChangeListener {
        final WeakReference<VideoFragment> fragmentRef;
        SaveButtonRectListener(VideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        private void updateSaveButtonRect() {
            if(fragmentRef.get() != null && fragmentRef.get().guideView != null &&
                    fragmentRef.get().guideView.getType() != GuideView.GuideType.Message) {
                Rect rect = fragmentRef.get().getSaveButtonRect();
                if(rect != null) {
                    fragmentRef.get().guideView.setSaveButtonRect(rect);
                }
            }
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateSaveButtonRect();
        }
    }

    /**
     * Shows a TopMessageView over the whole root with a hole over the header. Before that it sets
     * a dark status bar, pauses the player and locks orientation (portrait on phones, sensor on
     * tablets). Touching it removes it, restores orientation, status bar and playback, then runs
     * the end listener.
     */
    @Override
    @NonNull
    protected GuideView showMessageView(@NonNull GuideView.GuideType guideType, @Nullable String message, @Nullable String leftText, @Nullable String rightText, int rightButtonVisibility, @Nullable final ActionEndListener endListener) {

        if (activityBridge != null) {
            activityBridge.setStatusBarColor(this, false);
        }
        pausePlayerForOverlay();

        if(!ScreenUtil.isTablet(getContext())) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, false, true);
            } else {
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, false, true);
            }
        } else {
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR, false, true);
        }

        GuideView guideView = new TopMessageView(getContext(), guideType);
        Rect rect = new Rect(0, 0, headerContainer.getWidth(), headerContainer.getHeight());

        guideView.setHoleRect(rect);
        if(message != null) {
            guideView.setMessage(message);
        }
        if(leftText != null) {
            guideView.setLeftButtonText(leftText);
        }

        guideView.setRightButtonVisibility(rightButtonVisibility);
        if(rightText != null) {
            guideView.setRightButtonText(rightText);
        }
        // Storing the guide blocks drags and makes the back button dismiss it.
        this.guideView = guideView;
        guideView.setEventListener(new GuideView.EventListener() {
            @Override
            public void onTouched(GuideView guideView, boolean outside) {
                rootLayout.removeView(guideView);
                VideoFragment.this.guideView = null;
                restoreOrientation();
                if(activityBridge != null) {
                    activityBridge.setStatusBarColor(VideoFragment.this, shouldUseWhiteUi());
                }
                resumePausedPlayer();
                if(endListener != null) {
                    endListener.actionEnd();
                }
            }

            @Override
            public void onLeftButtonClicked(GuideView guideView) {
                guideView.hideSnackBarWithAnimation();
            }

            @Override
            public void onRightButtonClicked(GuideView guideView) {
                guideView.hideSnackBarWithAnimation();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(guideView, layoutParams);
        guideView.showSnackBarWithAnimation();
        return guideView;
    }

    /**
     * Opens the save editor animating from the package image to the save button, both in window
     * coordinates. The player is paused and orientation locked first. The cached package bitmap is
     * preferred over the remote asset URI.
     */
    @Override
    public void showSaveAssetDialog(@NonNull ImageData imageData, @Nullable Content content, @Nullable String assetUID, boolean autoSavePreview, @Nullable final Bundle args) {
        pausePlayerForOverlay();

        if(!ScreenUtil.isTablet(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, false, true);
            } else {
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, false, true);
            }
        } else {
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR, false, true);
        }

        Rect rootRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rootRect);

        Rect startRect = bottomFragment.getPackageImageRect();
        startRect.top -= rootRect.top;
        startRect.bottom -= rootRect.top;

        Rect endRect = bottomFragment.getSaveButtonRect();
        endRect.top -= rootRect.top;
        endRect.bottom -= rootRect.top;


        Pair<EncodedImageAsset, Uri> pair = imageData.getRemoteAssetUri(assetUID);
        String encodedImageUid = pair.first.getEncodedImageUID();
        boolean isEncodedImageSaved = presenter.isAssetSaved(pair.first.getEncodedImageUID());

        Bitmap savedBitmap = bottomFragment.getPackageImageBitmap();
        SavePreviewAssetDialogFragment fragment = SavePreviewAssetDialogFragment.newInstance(
                startRect, endRect,
                savedBitmap != null ? savedBitmap : pair.second.toString(),
                getResources().getDimension(R.dimen.brilatro___dimen_video_package_image_radius), false,
                new SaveDialogListener(new WeakReference<>(this), encodedImageUid, imageData,
                        content !=null ? content.getUid() : null ,args, null, isEncodedImageSaved));
        fragment.setTargetFragment(this, 0);

        // The class-name tag is what back handling, drag checks and the save callbacks use to find
        // this dialog.
        fragment.show(getFragmentManager(), SavePreviewAssetDialogFragment.class.getName());

        // An asset that is already saved opens the editor in its saved state.
        if(isEncodedImageSaved) {
            fragment.contentSaved(true);
        }
    }

    /**
     * Shows the article button only when an article is set, the player is neither fullscreen nor
     * maximized, no ad or controls are showing, and the detail panel is closed.
     */
    void updateArticleButton() {
        if(articleButton.getTag() == null) {
            articleButtonAnimator.hide();
            return;
        }

        if(isLandScapeFullScreen() || isPlayerMaximizeMode()) {
            articleButtonAnimator.hide();
            return;
        }

        if(playerView != null && (playerView.isAdPlaying() || playerView.isControlVisible())) {
            articleButtonAnimator.hide();
        } else if(articleDetailView.getVisibility() == View.VISIBLE) {
            articleButtonAnimator.hide();
        } else {
            articleButtonAnimator.show();
        }
    }

    /**
     * When the warning is visible, showWarning has already stopped or paused the player, so
     * nothing is recorded. Otherwise autoplay is turned off and the playing player is remembered
     * for resumePausedPlayer.
     */
    void pausePlayerForOverlay() {
        if(playerView != null && warningView.getVisibility() == View.GONE) {
            playerView.setAutoPlay(false);
            BrilatroVideoPlayerView.VideoPlayer videoPlayer = playerView.playingVideoPlayer();
            if(videoPlayer != null) {
                pausedPlayerRef = new WeakReference<>(videoPlayer);
                videoPlayer.pauseIfPossible();
            }
        }
    }

    @Override
    public void openPurchasedHistoryPage(BottomFragment bottomFragment) {
        if(activityBridge != null) {
            activityBridge.showHistoryList(VideoFragment.this, HistoryListActivity.PageType.BOOKMARKED_LIST, true);
        }
    }

    @Override
    public void openRecommendHistoryPage(BottomFragment bottomFragment) {
        if(activityBridge != null) {
            activityBridge.showRecommendList(VideoFragment.this, true);
        }
    }

    @Override
    public void openAccessHistoryPage(BottomFragment bottomFragment) {
        if(activityBridge != null) {
            activityBridge.showHistoryList(VideoFragment.this, HistoryListActivity.PageType.WATCHED_LIST, true);
        }
    }


    /**
     * A maximized player is docked with an animation before the bottom list scrolls to its top.
     */
    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if(bottomFragment != null) {
            if(playerMaximized) {
                playerMaximized = false;
                slideHandler.animateTo(true);
            }

            bottomFragment.scrollToTop();
        }
    }

    @Override
    public void saveButtonClicked(@NonNull BottomFragment sender, boolean fromPreview) {
        if(activityBridge != null) {
            // Playback is paused only when a host can handle the save.
            pausePlayerForOverlay();
            activityBridge.saveEncodedImage(this, null, null);
        }
    }

    @Override
    public void selectContent(@NonNull Content content) {
        super.selectContent(content);
    }

    /**
     * Builds the arguments through BundleUtil. The micro content UID goes in under key.micro.uid,
     * which microContentEndListener reads. The played advertise map is set on the instance instead
     * of in the arguments.
     */
    public static VideoFragment newInstance(@NonNull final ImageData imageData,
                                            @Nullable final String entryUID,
                                            @NonNull final OpenType openType,
                                            final boolean shouldOpenLastContent,
                                            @Nullable final Double startFrame , @Nullable String microContentUid, @Nullable PlayedAdvertiseMap playedAdvertiseMap) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = BundleUtil.viewTemplateFragmentBundle(imageData, entryUID, openType, shouldOpenLastContent, startFrame);
        if(microContentUid != null) {
            args.putString("key.micro.uid", microContentUid);
        }
        fragment.playedAdvertiseMap = playedAdvertiseMap;
        fragment.setArguments(args);

        return fragment;
    }
}
