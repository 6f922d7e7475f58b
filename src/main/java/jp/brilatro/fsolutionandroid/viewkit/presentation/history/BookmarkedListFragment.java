/*
 * Shows the bookmarked list page in the inherited LITE web view and passes "open" requests from
 * the page to a host activity that implements ActivityBridge. It reuses the access list layout for
 * its root and web view. onAttach sets the bridge, injects dependencies once and attaches the
 * presenter. onViewCreated restores the saved web view state or loads "/bookmarked". The load uses
 * the white flag from the arguments and the grid flag kept in a field.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment;

@RequiresApi(16)
public final class BookmarkedListFragment extends SaveLITEWebViewFragment {

    /**
     * Implemented by the host activity; onAttach casts the attaching context to this type, so any
     * other host fails with ClassCastException.
     */
    public interface ActivityBridge {
        void openAsset(BookmarkedListFragment fragment, @NonNull String assetUid, @Nullable String contentsUid);
    }

    private ActivityBridge activityBridge;

    /**
     * Receives the pltGson-named instance from the member injector, apart from the Gson held by
     * the base fragment.
     */
    @Inject
    @Named("pltGson")
    Gson gson;

    /**
     * Set directly by newInstance and not stored in the arguments, so a framework-recreated
     * instance starts with false.
     */
    private boolean gridMode = false;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static BookmarkedListFragment newInstance(boolean isWhite, boolean gridMode) {
        BookmarkedListFragment fragment = new BookmarkedListFragment();
        Bundle args = new Bundle();
        args.putBoolean("key.is.white", isWhite);
        fragment.gridMode = gridMode;
        fragment.setArguments(args);
        return fragment;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public BookmarkedListFragment() {
    }

    boolean isWhite() {
        return getArguments().getBoolean("key.is.white", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activityBridge = (ActivityBridge) context;

        // Injects only while the presenter is unset, so later attaches skip injection and reuse
        // the existing objects.
        if (this.presenter == null) {
            BrilatroComponent component = BrilatroComponent.extract(context);

            // With no component the host is finished and the method returns early, skipping
            // presenter.attach.
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }

            component.getAppComponent().inject(this);
        }

        this.presenter.attach(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the access list, so the root and web view ids below resolve in it too.
        return inflater.inflate(R.layout.brilatro___fragment_access_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.root = view.findViewById(R.id.brilatro___root);
        this.liteWebView = view.findViewById(R.id.brilatro___webview);
        this.liteWebView.setActionListener(this);

        // Saved state restores the previous web view content; only a fresh view triggers a load.
        if (savedInstanceState != null) {
            this.liteWebView.restoreState(savedInstanceState);
        } else {
            reload(gridMode);
        }
    }

    @Override
    public boolean brilatroLiteWebAction(String host, String method, HashMap<String, String> params) {
        // "open" returns true whenever it is seen, and the bridge is called only when uid is
        // present; a missing contentUID arrives as null.
        if (host.equals("open")) {
            String uid = params.get("uid");
            String contentUid = params.get("contentUID");

            if (uid != null) {
                this.activityBridge.openAsset(this, uid, contentUid);
            }
            return true;
        } else {
            // Hosts other than "open" use the base class handling.
            return super.brilatroLiteWebAction(host, method, params);
        }
    }

    /**
     * Package-private so the host activity can switch the layout; the stored mode is the one used
     * by later loads from onViewCreated.
     */
    void reload(boolean gridMode) {
        this.gridMode = gridMode;

        boolean isWhite = getArguments().getBoolean("key.is.white", false);
        // Example: isWhite=false with gridMode=true loads "/bookmarked" with Video and {grid=1};
        // isWhite=true with gridMode=false loads it with Comic and no options.
        ImageType imageType = isWhite ? ImageType.Comic : ImageType.Video;

        Map<String, String> option = new HashMap<>();
        if (gridMode) {
            option.put("grid", "1");
        }

        this.liteWebView.loadLITEPage("/bookmarked", isWhite(), imageType, option);
    }

}
