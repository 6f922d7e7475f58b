/*
 * Shows the access list page inside the inherited LITE web view, for a host activity that must
 * implement ActivityBridge. onAttach takes the host context as the bridge, injects dependencies
 * the first time and attaches the presenter. onViewCreated binds the root and web view, then
 * either restores the saved web view state or loads the page. reload builds the "/access" request
 * from the white flag in the arguments and the grid flag in the field. "open" actions coming from
 * the page are handed to the bridge.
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
public final class AccessListFragment extends SaveLITEWebViewFragment {

    /**
     * Implemented by the host activity; onAttach casts the context to this type, so a host that
     * does not implement it throws ClassCastException on attach.
     */
    public interface ActivityBridge {
        void openAsset(AccessListFragment fragment, @NonNull String assetUid, @Nullable String contentsUid);
    }

    private ActivityBridge activityBridge;

    /**
     * Filled by the member injector from the pltGson-named binding, separately from the Gson that
     * the base-class injector sets.
     */
    @Inject
    @Named("pltGson")
    Gson gson;

    /**
     * Kept only in this field, not in the arguments bundle, so a fragment the framework recreates
     * through the empty constructor starts with false.
     */
    private boolean gridMode = false;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static AccessListFragment newInstance(boolean isWhite, boolean gridMode) {
        AccessListFragment fragment = new AccessListFragment();
        Bundle args = new Bundle();
        args.putBoolean("key.is.white", isWhite);
        fragment.gridMode = gridMode;
        fragment.setArguments(args);
        return fragment;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public AccessListFragment() {
    }

    @Override
    protected int getHeaderHeight() {
        // Sum of the header and header-segment dimensions in pixels; this is the height this
        // fragment reports to the base class.
        return getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_header_height) + getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_header_segment_height);
    }

    boolean isWhite() {
        return getArguments().getBoolean("key.is.white", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activityBridge = (ActivityBridge) context;

        // Injection runs only while no presenter is set, so attaching the same instance again
        // reuses the objects already injected.
        if (this.presenter == null) {
            BrilatroComponent component = BrilatroComponent.extract(context);

            // Without a component the host activity is finished and the method returns before
            // presenter.attach, so the presenter is not attached.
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
        return inflater.inflate(R.layout.brilatro___fragment_access_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.root = view.findViewById(R.id.brilatro___root);
        this.liteWebView = view.findViewById(R.id.brilatro___webview);
        this.liteWebView.setActionListener(this);

        // A non-null saved state makes the web view restore its earlier page instead of starting a
        // new load.
        if (savedInstanceState != null) {
            this.liteWebView.restoreState(savedInstanceState);
        } else {
            reload(gridMode);
        }
    }

    @Override
    public boolean brilatroLiteWebAction(String host, String method, HashMap<String, String> params) {
        // An "open" action is always consumed by returning true, even when uid is missing;
        // contentUID may be null and is passed on as is.
        if (host.equals("open")) {
            String uid = params.get("uid");
            String contentUid = params.get("contentUID");

            if (uid != null) {
                this.activityBridge.openAsset(this, uid, contentUid);
            }
            return true;
        } else {
            // Any other host falls through to the base class handling.
            return super.brilatroLiteWebAction(host, method, params);
        }
    }

    public void reload() {
        reload(gridMode);
    }

    /**
     * Stores the mode so that a later reload() without arguments repeats it.
     */
    public void reload(boolean gridMode) {
        this.gridMode = gridMode;

        boolean isWhite = getArguments().getBoolean("key.is.white", false);
        // White UI maps to Comic images, otherwise Video; e.g. isWhite=true with gridMode=true
        // loads "/access" with Comic and {grid=1}, while isWhite=false with gridMode=false loads
        // it with Video and an empty option map.
        ImageType imageType = isWhite ? ImageType.Comic : ImageType.Video;

        Map<String, String> option = new HashMap<>();
        if (gridMode) {
            option.put("grid", "1");
        }

        this.liteWebView.loadLITEPage("/access", isWhite(), imageType, option);
    }

}
