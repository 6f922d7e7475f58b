/*
 * Shows the search page of a LITE web view and reloads it as the keyword changes. The company and
 * image identifiers travel in the fragment arguments, and each load rebuilds a parameter map from
 * them. The page loads only when a company identifier is present, and the image identifier is
 * added only when it exists. A keyword typed into a SearchBar arrives through onSearch. A keyword
 * chosen inside the page arrives as a search action, is reported to the EventListener, and the
 * page reloads with it; an open action passes the content identifier to the activity manager.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class SearchDisplayFragment extends SaveLITEWebViewFragment {
    @Inject
    IActivityManager activityManager;

    /**
     * Kept only in this field, not in the arguments, so a fragment the system recreates from its
     * arguments starts with a null listener, and the callback in brilatroLiteWebAction is then
     * skipped.
     */
    private EventListener listener;

    public static SearchDisplayFragment newInstance(@Nullable String companyUID, @Nullable String imageUID, @Nullable EventListener listener) {
        SearchDisplayFragment fragment = new SearchDisplayFragment();
        fragment.setArguments(BundleUtil.searchDisplayFragmentBundle(companyUID, imageUID));
        fragment.listener = listener;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_search_display, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // root and liteWebView are fields of SaveLITEWebViewFragment. Registering this fragment as
        // the action listener routes page actions to brilatroLiteWebAction.
        root = view.findViewById(R.id.brilatro___search_root);
        liteWebView = view.findViewById(R.id.brilatro___search_display_pager);
        liteWebView.setActionListener(this);
        // A recreated view restores the web view's saved state instead of loading again; only a
        // fresh view makes the initial load without a keyword.
        if (savedInstanceState != null) {
            liteWebView.restoreState(savedInstanceState);
        } else {
            notifyPreviewContentSaved();
        }
    }

    // Loads the search page without a keyword
    void notifyPreviewContentSaved() {
        String companyUID = BundleUtil.getCompanyUID(getArguments());
        String imageUID = BundleUtil.getImageUID(getArguments());
        if (companyUID != null) {
            Map<String, String> params = new HashMap<>();
            if (imageUID != null) {
                params.put("uid", imageUID);
            }
            params.put("cuid", companyUID);
            liteWebView.loadLITEPage("/search", ContextCompat.isWhiteUI(getContext()), ImageType.Video, params);
        }
    }

    public void onSearch(SearchBar instance, String keyword) {
        // keyword must not be null, because isEmpty is called on it, and an empty keyword falls
        // back to the plain page. Example: for company "c1", no image and keyword "cat", the map
        // holds cuid=c1 and text set to the encoded form of "cat".
        if (keyword.isEmpty()) {
            notifyPreviewContentSaved();
        } else {
            String companyUID = BundleUtil.getCompanyUID(getArguments());
            String imageUID = BundleUtil.getImageUID(getArguments());
            if (companyUID != null) {
                Map<String, String> params = new HashMap<>();
                if (imageUID != null) {
                    params.put("uid", imageUID);
                }
                params.put("cuid", companyUID);
                params.put("text", liteWebView.encodeString(keyword));
                liteWebView.loadLITEPage("/search", ContextCompat.isWhiteUI(getContext()), ImageType.Video, params);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs only while the presenter is still unset, so attaching the same fragment
        // again keeps its existing dependencies; presenter.attach runs on every attach.
        if (this.presenter == null) {
            PublicBrilatroComponent component = PublicBrilatroComponent.extractPublic(context);
            if (component != null) {
                component.getAppComponent().inject(this);
            }
        }
        presenter.attach(this);
    }

    @Override
    public boolean brilatroLiteWebAction(String action, String value, HashMap<String, String> params) {
        // search and open both return true even when their parameter is missing; any other action
        // goes to the parent implementation.
        if (action.equals("search")) {
            String keyword = params.get("text");
            if (keyword != null) {
                if (listener != null) {
                    listener.onSearchKeywordChanged(keyword);
                }
                String companyUID = BundleUtil.getCompanyUID(getArguments());
                String imageUID = BundleUtil.getImageUID(getArguments());
                if (companyUID != null) {
                    Map<String, String> webParams = new HashMap<>();
                    if (imageUID != null) {
                        webParams.put("uid", imageUID);
                    }
                    webParams.put("cuid", companyUID);
                    // Uses the selectedText key, not text as onSearch does. The listener has
                    // already been told of the keyword, even if no company identifier is present
                    // and the reload is skipped.
                    webParams.put("selectedText", liteWebView.encodeString(keyword));
                    liteWebView.loadLITEPage("/search", ContextCompat.isWhiteUI(getContext()), ImageType.Video, webParams);
                }
            }
            return true;
        } else if (action.equals("open")) {
            String contentsUID = params.get("uid");
            if (contentsUID != null) {
                activityManager.openContents(getContext(), contentsUID, null, Boolean.TRUE);
            }
            return true;
        } else {
            return super.brilatroLiteWebAction(action, value, params);
        }
    }

    public interface EventListener {
        void onSearchKeywordChanged(String keyword);
        void onSearchClearFocus();
    }
}
