/*
 * Abstract fragment base that ties a LITE web view's save and bookmark actions to an injected
 * presenter and shows native dialogs over the page. The page's actions arrive in
 * brilatroLiteWebAction. A save goes through startSave, which checks connectivity and packs the
 * item and its rects into a Bundle with the keys that showSavePreview later reads. The
 * package-private methods update the page or the preview dialog when called from the same package.
 * While a preview or message dialog is shown, the screen orientation is locked, and it returns to
 * defaultOrientation when the dialog is dismissed. The presenter resumes when the fragment becomes
 * visible, pauses when it is hidden, and is detached and cleared on detach.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.save;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.LITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.BottomMessageDialogFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.TopMessageDialogFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class SaveLITEWebViewFragment extends LITEWebViewFragment implements LITEWebView.ActionListener {

    /**
     * Cleared in onDetach, which is why every use in this class checks it for null first.
     */
    @Inject
    protected SaveLITEWebViewPresenter presenter;

    /**
     * Parses the page's item JSON, and turns ImagePreviewData into a string and back when it
     * travels through the save Bundle.
     */
    @Inject
    @Named("pltGson")
    Gson gson;

    /**
     * Its width sizes the header rect of the saved message dialog, so it must be non-null and laid
     * out before showSavePreview runs with useTap true.
     */
    protected ViewGroup root;

    /**
     * Orientation that restoreOrientation requests after a dialog closes. onViewCreated sets it to
     * portrait on phones and to the user's choice on tablets.
     */
    private int defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;

    /**
     * The presenter is detached before its reference is dropped, so it gets no further calls from
     * this fragment.
     */
    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
        super.onDetach();
    }

    @Override
    public void onHidden() {
        if (presenter != null) {
            presenter.pause();
        }

    }

    /**
     * Phones get user-portrait on API 18 and later, and sensor-portrait before that. Tablets keep
     * SCREEN_ORIENTATION_USER. The value is chosen before super.onViewCreated runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if (!ScreenUtil.isTablet(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
            } else {
                defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            }
        } else {
            defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisible() {

        if (presenter != null) {
            presenter.resume();
        }
    }

    /**
     * Dispatches page actions by name. action must be non-null. The method returns true for every
     * action, including unknown names and failed parsing. A JSONException ends handling silently,
     * which in the check-bookmark-list branch also skips hasCheckBookmarkList.
     */
    @Override
    public boolean brilatroLiteWebAction(String action, String actionJson, HashMap<String, String> map) {
        try {
            if (action.equals("save")) {
                // The item JSON and both rect strings must all parse to non-null values, or the
                // tap is dropped without any feedback.
                ImagePreviewData previewData = gson.fromJson(map.get("item"), ImagePreviewData.class);
                Rect itemRect = ScreenUtil.rectFromString(map.get("image-rect"));
                Rect saveRect = ScreenUtil.rectFromString(map.get("button-rect"));

                if (itemRect != null && saveRect != null && previewData != null) {
                    startSave(previewData, itemRect, saveRect);
                }

            } else if (action.equals("save-check-list")) {
                // Asks the presenter to check the uids with a null Bundle. handleSaveCheckResult
                // treats a null Bundle as "mark each uid saved".
                JSONArray uidSavedList = new JSONArray(map.get("list"));
                ArrayList<String> list = new ArrayList<>();

                for (int i = 0, len = uidSavedList.length(); i < len; i++) {
                    list.add(uidSavedList.getString(i));
                }

                if (presenter != null) {
                    presenter.checkBookmarkList(list, null);
                }

            } else if (action.equals("check-bookmark-list")) {
                JSONArray uidSavedList = new JSONArray(map.get("list"));
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0, len = uidSavedList.length(); i < len; i++) {
                    list.add(uidSavedList.getString(i));
                }

                String code = map.get("code");

                // Only a non-empty list with a code goes to the presenter, with the code in a
                // Bundle. Otherwise the page is answered at once; for example, a list of one uid
                // with no code gives bookmarkChecked([uid], null).
                if (presenter != null && list.size() > 0 && code != null) {
                    Bundle b = new Bundle();
                    b.putString("code", code);
                    presenter.checkBookmarkList(list, b);

                } else {
                    liteWebView.bookmarkChecked(list, code);
                }

                // Runs after either branch, but not when JSON parsing threw earlier.
                liteWebView.hasCheckBookmarkList();

            }
        } catch (JSONException e) {
            //ignore
        }
        return true;
    }

    /**
     * Looks up the preview dialog by the class-name tag it is shown under in showSavePreview. It
     * does nothing if no such dialog exists or the fragment has no manager.
     */
    void notifyPreviewContentSaved() {
        if (getFragmentManager() != null) {
            Fragment previewPage = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
            if (previewPage != null && previewPage instanceof SavePreviewAssetDialogFragment) {
                ((SavePreviewAssetDialogFragment) previewPage).contentSaved(true);
            }
        }
    }

    /**
     * Reads the Bundle built by startSave. useTap false opens the animated preview dialog, which
     * grows from the item's rect. useTap true shows a top message dialog over the header. Both
     * lock the orientation and restore it on dismiss.
     */
    void showSavePreview(boolean useTap, Bundle b) {

        @NonNull final ImagePreviewData previewData = gson.fromJson(b.getString("data"), ImagePreviewData.class);
        @NonNull final Rect itemRect = Rect.unflattenFromString(b.getString("imageWebviewRect"));
        @NonNull final Rect saveRect = Rect.unflattenFromString(b.getString("saveWebviewRect"));

        if (!useTap) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getResources());

            if (!ScreenUtil.isTablet(getContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else {
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            // The page's rects are in dp relative to the web view. They are converted to px and
            // moved down by the web view's top on screen minus the status bar. For example, with
            // the top at 300px, a 75px status bar and a top edge that converts to 100px, the
            // result is 300 - 75 + 100 = 325. x values are not offset, so they match the screen
            // only when the web view's left edge is at x 0.
            int[] loc = new int[2];
            liteWebView.getLocationOnScreen(loc);

            Rect itemRectPx = new Rect((int) ScreenUtil.convertDp2Px(itemRect.left, getContext()),
                    (loc[1] - statusBarHeight + (int) ScreenUtil.convertDp2Px(itemRect.top, getContext())),
                    (int) ScreenUtil.convertDp2Px(itemRect.right, getContext()),
                    (loc[1] - statusBarHeight + (int) ScreenUtil.convertDp2Px(itemRect.bottom, getContext()))
            );

            Rect saveRectPx = new Rect((int) ScreenUtil.convertDp2Px(saveRect.left, getContext()),
                    (loc[1] - statusBarHeight + (int) ScreenUtil.convertDp2Px(saveRect.top, getContext())),
                    (int) ScreenUtil.convertDp2Px(saveRect.right, getContext()),
                    (loc[1] - statusBarHeight + (int) ScreenUtil.convertDp2Px(saveRect.bottom, getContext()))
            );


            // Callbacks that restore orientation or use the presenter go through this reference
            // and do nothing once it is cleared.
            final WeakReference<SaveLITEWebViewFragment> weakFragment = new WeakReference<>(this);

            SavePreviewAssetDialogFragment f = SavePreviewAssetDialogFragment.newInstance(
                    itemRectPx,
                    saveRectPx,
                    previewData.getEncodedImageData().getImageURL(),
                    true,
                    new SavePreviewAssetDialogFragment.EventListener() {
                        @Override
                        public int headerHeight(SavePreviewAssetDialogFragment fragment) {
                            return getHeaderHeight();
                        }

                        @Override
                        public void onAnimationStart(SavePreviewAssetDialogFragment.AnimationType type) {

                        }

                        @Override
                        public void onAnimationEnd(SavePreviewAssetDialogFragment.AnimationType type) {
                            // The page marks the item saved only when the dimming animation ends,
                            // not when the animation starts.
                            if (type == SavePreviewAssetDialogFragment.AnimationType.Dimm) {
                                liteWebView.imageSaved(previewData.getUid());
                            }
                        }

                        @Override
                        public void onDismissed() {
                            if (weakFragment.get() != null) {
                                weakFragment.get().restoreOrientation();
                            }
                        }

                        @Override
                        public void saveAsset(SavePreviewAssetDialogFragment fragment) {
                            // The bookmark request carries request code bundle 8006. Progress
                            // updates are ignored.
                            if (weakFragment.get() != null && weakFragment.get().presenter != null) {
                                weakFragment.get().presenter.addImageBookmark(
                                        getActivity(),
                                        previewData,
                                        BundleUtil.requestCodeBundle(8006),
                                        new AssetUseCase.ProgressListener() {
                                            @Override
                                            public void assetUseCaseProgressUpdated(int percent) {

                                            }
                                        });
                            }
                        }
                    });
            // Shown under its own class name, the tag that notifyPreviewContentSaved and
            // showErrorAndDismissPreview use to find it.
            f.setTargetFragment(this, 0);
            f.show(getFragmentManager(), SavePreviewAssetDialogFragment.class.getName());

        } else {

            if (!ScreenUtil.isTablet(getContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else {
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            final WeakReference<SaveLITEWebViewFragment> weakFragment = new WeakReference<>(this);


            // The message dialog covers the header strip: full root width, and the header plus
            // separator height from the top.
            TopMessageDialogFragment dialogFragment = TopMessageDialogFragment.newInstance(GuideView.GuideType.Saved, new Rect(0, 0, root.getWidth(), getHeaderHeight()), new TopMessageDialogFragment.EventListener() {

                @Override
                public void onDismissed(TopMessageDialogFragment fragment) {
                    if (weakFragment.get() != null) {
                        weakFragment.get().restoreOrientation();
                    }
                }

                @Override
                public void buttonClicked(TopMessageDialogFragment fragment, boolean ok) {
                    // A negative answer deletes the bookmark that was just added. A positive one
                    // leaves it.
                    if (!ok && presenter != null) {
                        presenter.deleteImageBookmark(previewData.getUid(), null);
                    }
                }

            });

            dialogFragment.setTargetFragment(this, 0);
            // This tag differs from the preview's, so the preview lookups by
            // SavePreviewAssetDialogFragment's name never find this dialog.
            dialogFragment.show(getFragmentManager(), BottomMessageDialogFragment.class.getName());
        }
    }

    /**
     * Header height plus separator height, both in px from dimension resources.
     */
    protected int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_header_height) + getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_separator_height);
    }

    /**
     * Requests an orientation on the host activity. None of this class's callers pass
     * SCREEN_ORIENTATION_LOCKED. If resolving LOCKED throws, the error is logged and LOCKED itself
     * is requested.
     */
    void lockOrientation(int orientation) {

        // LOCKED is resolved to the orientation matching the current display rotation
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED) {
            try {
                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int rotation = windowManager.getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_180:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Surface.ROTATION_270:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
            } catch (Exception e) {
                Logger.getInstance().error(SaveLITEWebViewFragment.class.getSimpleName(), e);
            }
        }

        // Does nothing when the fragment has no activity, for example after detach.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(orientation);
        }
    }

    void restoreOrientation() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(defaultOrientation);
        }
    }

    /**
     * If the Bundle carries "code", the page gets one bookmarkChecked answer for that request.
     * Otherwise each uid is marked saved one by one, and an empty list does nothing.
     */
    void handleSaveCheckResult(List<String> uidList, @Nullable Bundle b) {
        if (b != null && b.containsKey("code")) {
            String code = b.getString("code");
            liteWebView.bookmarkChecked(uidList, code);
        } else {
            for (String uid : uidList) {
                liteWebView.imageSaved(uid);
            }
        }
    }

    /**
     * Shows the throwable's localized message in an alert, then closes any open preview dialog at
     * once through dismissDirectly rather than through its normal dismissal.
     */
    void showErrorAndDismissPreview(Throwable t) {
        if (getContext() != null) {
            MessageAlertDialog.create(getContext(), t.getLocalizedMessage());
        }
        if (getFragmentManager() != null) {
            Fragment previewPage = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
            if (previewPage != null && previewPage instanceof SavePreviewAssetDialogFragment) {
                ((SavePreviewAssetDialogFragment) previewPage).dismissDirectly();
            }
        }
    }

    /**
     * Skipped once the fragment is detached, so a late result does not touch the web view.
     */
    void cancelImageSaved(String uid) {
        if (!isDetached()) {
            liteWebView.cancelImageSaved(uid);
        }
    }

    /**
     * When offline, the method shows an alert and returns, so the presenter is never asked.
     * Otherwise the rects are turned into strings, which showSavePreview turns back into Rects
     * under the same keys.
     */
    void startSave(@NonNull final ImagePreviewData previewData, @NonNull final Rect itemRect, @NonNull final Rect saveRect) {

        if (!NetworkUtil.isOnline(getContext())) {
            MessageAlertDialog.create(getContext(), getString(R.string.brilatro___error_no_internet));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("data", gson.toJson(previewData));
        bundle.putString("imageWebviewRect", itemRect.flattenToString());
        bundle.putString("saveWebviewRect", saveRect.flattenToString());
        if (presenter != null) {
            presenter.checkImageBookmark(previewData.getUid(), bundle);
        }

    }

}
