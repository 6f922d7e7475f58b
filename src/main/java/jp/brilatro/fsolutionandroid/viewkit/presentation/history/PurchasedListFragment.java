/*
 * Shows the purchased list as the "/purchased" LITE page in a LITEWebView and passes taps from
 * that page to the hosting activity. newInstance stores the white-UI flag in the argument bundle
 * and the grid flag in a field. onViewCreated either restores the web view's saved state or calls
 * reload, which picks Comic or Video from the white flag and loads the page with an optional grid
 * parameter. The page's "open" and "push-view" actions reach the activity through the
 * ActivityBridge taken from the context in onAttach.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.LITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;

/**
 * 購入済みリストFragment
 */
public final class PurchasedListFragment extends LITEWebViewFragment {

    /**
     * Layout used by the first load; newInstance sets it and every reload overwrites it. It is not
     * in the arguments, so an instance built by the empty constructor starts with false.
     */
    private boolean grid = false;

    // FragmentからのActivityメソッド呼び出し用Activityが実装するインターフェース
    private ActivityBridge bridge;

    // region コンストラクタ

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PurchasedListFragment() {
    }

    /**
     * PurchasedListFragmentを生成する
     *
     * @param isWhite 白を基調としたUIかどうか
     * @param grid    グリッド表示
     * @return PurchasedListFragment
     */
    @SuppressWarnings("WeakerAccess")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static PurchasedListFragment newInstance(final boolean isWhite, final boolean grid) {
        final PurchasedListFragment f = new PurchasedListFragment();
        final Bundle args = new Bundle();
        args.putBoolean("key.is.white", isWhite);
        // Only this instance sees the grid flag; the bundle holds just the white flag.
        f.grid = grid;
        f.setArguments(args);
        return f;
    }

    // endregion

    /**
     * 白を基調としたUIかどうかの判定を行う
     *
     * @return 白を基調としたUIかどうか
     */
    boolean isWhite() {
        final Bundle args = this.getArguments();
        // Needs arguments set as newInstance does; the false default only applies if the key is
        // absent.
        return args.getBoolean("key.is.white", false);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host context must implement ActivityBridge, or this cast throws ClassCastException
        // during attach.
        this.bridge = (ActivityBridge) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_purchased_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateViewで指定したFragmentのルートレイアウトを取得
        final ViewGroup root = view.findViewById(R.id.brilatro___root);

        // WebViewの設定
        this.liteWebView = view.findViewById(R.id.brilatro___webview);
        this.liteWebView.setActionListener(new LITEWebView.ActionListener() {
            @Override
            public boolean brilatroLiteWebAction(final String action, final String target, final HashMap<String, String> params) {
                try {
                    // 取得したパラメータを「open」アクションで渡して開くLITEページ
                    // この場合リストページ「購入済み画像一覧」
                    if (action.equals("open")) {
                        final String uid = params.get("uid");// 画像のID
                        final String contentUID = params.get("contentUID");// コンテンツのID
                        // Nothing opens without a uid; contentUID may be null and is passed on as
                        // is.
                        if (uid != null) {
                            bridge.openAsset(PurchasedListFragment.this, uid, contentUID);
                        }
                        // push-viewアクションで渡されたパスとタイトルで次の画面を開く
                    } else if (action.equals("push-view")) {
                        if (PurchasedListFragment.this.bridge != null) {
                            // remove takes path and title out of the map so only the remaining
                            // entries go on as parameters, e.g. {path:"/p", title:"T", x:"1"}
                            // gives path "/p", title "T" and parameters {x:"1"}.
                            final String path = params.remove("path");
                            final String title = params.remove("title");
                            if (path != null && title != null) {
                                bridge.showNextActivity(path, title, params);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // The listener reports true for every action, whether it matched a branch or not.
                return true;
            }
        });

        // WebViewの状態復元 or 画像リストの読み込み
        if (savedInstanceState != null) {
            // A restored page skips reload, so the web view shows its saved page rather than a
            // fresh load.
            this.liteWebView.restoreState(savedInstanceState);
        } else {
            this.reload(this.grid);
        }
    }

    /**
     * Visibility changes need no work for this list, so both hooks are empty.
     */
    @Override
    public void onVisible() {
    }

    @Override
    public void onHidden() {
    }

    /**
     * 表示中リストページのFragmentを再読み込みする
     *
     * @param grid グリッド表示
     */
    public void reload(final boolean grid) {
        // Stores the requested mode so the field matches the page being loaded.
        this.grid = grid;
        // 画像種別 Video or Comic
        final ImageType imageType = this.getArguments().getBoolean("key.is.white", false) ? ImageType.Comic : ImageType.Video;

        // LITE Page の読み込みに使うパラメータ
        // 表示の変更などを指定するパラメータがあるときに利用
        final Map<String, String> parameters = new HashMap<>();
        // The white flag also picks the image type: white gives Comic, otherwise Video.
        if (grid) {
            // グリッド表示のときは「grid」を渡す
            parameters.put("grid", "1");
        }
        // Example: newInstance(true, false) followed by reload(true) loads "/purchased" as white,
        // Comic, with {grid:"1"}.
        this.liteWebView.loadLITEPage("/purchased", isWhite(),
                imageType, parameters);
    }

    /**
     * Activityとのやりとりのブリッジとなるインターフェース
     */
    public interface ActivityBridge {
        /**
         * Assetを表示。
         *
         * @param fragment 自身のfragmentを渡す
         * @param uid      AssetのUID
         */
        void openAsset(PurchasedListFragment fragment, @NonNull final String uid, @Nullable final String contentUID);

        /**
         * 次の画面をshowする。
         */
        void showNextActivity(@NonNull final String path, @NonNull final String title, @Nullable final HashMap<String, String> parameters);
    }
}
