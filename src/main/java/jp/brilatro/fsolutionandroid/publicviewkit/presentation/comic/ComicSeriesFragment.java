/*
 * Shows a comic series list inside a LITE web view and passes "open" actions from that page to the
 * hosting activity. newInstance puts the image and content UIDs into the arguments. onAttach casts
 * the host to ActivityBridge and injects ContentRepository only while it is still null.
 * onViewCreated reads the image UID, registers the action listener, and then either restores the
 * saved web view state or loads the "/list" page. The host activity must implement ActivityBridge,
 * and the fragment should be built through newInstance so that its arguments exist.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.LITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;

/**
 * マンガ閲覧画面（シリーズ単位／シリーズ閲覧）のFragment
 */
public class ComicSeriesFragment extends LITEWebViewFragment {

    /**
     * Bundle keys that newInstance writes; onViewCreated reads back the image UID under
     * KEY_IMAGE_UID.
     */
    public static final String KEY_IMAGE_UID = "key_image_uid";
    public static final String KEY_CONTENT_UID = "key_content_uid";

    /**
     * Set in onAttach from the host context; the web view action listener uses it to open
     * contents.
     */
    private ActivityBridge activityBridge;

    /**
     * Stays null when onAttach finds no public component, because that branch only logs.
     */
    @Inject
    ContentRepository contentRepository;

    public ComicSeriesFragment() {
        new ArrayList<>();
    }

    /* === Life Cycle === */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement ActivityBridge.
        activityBridge = (ActivityBridge) context;

        // Because of the null check, a repository set before attach is kept, and reattaching does
        // not inject a second time.
        if (contentRepository == null) {
            PublicBrilatroComponent component = PublicBrilatroComponent.extractPublic(context);
            if (component != null) {
                component.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_comic_series, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on the arguments Bundle from newInstance; a fragment built with the bare
        // constructor has none, and this call would fail.
        String uid = getArguments().getString(KEY_IMAGE_UID);

        /* init WebView */
        liteWebView = (LITEWebView) view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___webview);
        liteWebView.setActionListener(new LITEWebView.ActionListener() {
            @Override
            public boolean brilatroLiteWebAction(String action, String target, HashMap<String, String> params) {
                try {
                    if (action.equals("open")) {
                        String imageUid = params.get("uid");
                        String contentUid = params.get("contentUID");
                        if (imageUid != null) {
                            activityBridge.openContents(ComicSeriesFragment.this, imageUid, contentUid);
                        }
                    }
                } catch (Exception ignored) {
                }

                // Every action counts as handled, even unknown ones or ones that threw.
                return true;
            }
        });

        /* restore WebView */
        if (savedInstanceState != null) {
            liteWebView.restoreState(savedInstanceState);

        } else if (uid != null) {
            // For example, uid "X" produces the parameters {uid=X, real=1} for the "/list"
            // request.
            Map<String, String> lite_params = new HashMap<>();
            lite_params.put("uid", uid);
            lite_params.put("real", "1");

            /* load LITE page */
            liteWebView.loadLITEPage("/list", ContextCompat.isWhiteUI(getContext()), ImageType.Comic, lite_params);
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onHidden() {

    }

    /* === Contact === */

    public static ComicSeriesFragment newInstance(@NonNull String imageUid, @NonNull String contentUid) {
        ComicSeriesFragment fragment = new ComicSeriesFragment();

        /* prepare parameter */
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_UID, imageUid);
        args.putString(KEY_CONTENT_UID, contentUid);
        fragment.setArguments(args);

        return fragment;
    }


    /* === Interface === */

    /**
     * Activity interface
     */
    public interface ActivityBridge {

        /**
         * コンテンツを開く
         *
         * @param comicSeriesFragment インスタンス
         * @param imageUid            イメージのUID
         * @param contentUid          コンテンツのUID
         */
        void openContents(@NonNull ComicSeriesFragment comicSeriesFragment, @NonNull String imageUid, @Nullable String contentUid);
    }
}
