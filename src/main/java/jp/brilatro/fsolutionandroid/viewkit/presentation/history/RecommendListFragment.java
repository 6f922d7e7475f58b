/*
 * Shows recommendations for one image as the "/recommend" LITE page, with a back button, a
 * list/grid toggle and taps passed to the host. newInstance puts the white flag, image UID,
 * company UID and image type into the arguments, and the grid flag into a field. onAttach takes
 * the ActivityBridge, injects the inherited presenter if needed and attaches it. onViewCreated
 * sets up the action bar and toggle, then restores or loads the page. Page actions arrive in
 * brilatroLiteWebAction: "open" goes to the bridge and anything else to SaveLITEWebViewFragment.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment;

/**
 * お勧め表示用Fragment
 */
public class RecommendListFragment extends SaveLITEWebViewFragment {

    // FragmentからのActivityメソッド呼び出し用Activityが実装するインターフェース
    private ActivityBridge bridge;

    // グリッド表示
    private boolean grid;
    // 一覧グリッド表示ボタン
    private ImageButton layoutButton;

    // region コンストラクタ

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecommendListFragment() {
    }

    /**
     * RecommendListFragmentを生成する
     *
     * @param imageUid   詳細画像UID
     * @param companyUid 対象とする会社UID
     * @param imageType  画像種別(VideoかComic)
     * @param isWhite    白を基調としたUIかどうか
     * @param grid       グリッド表示
     * @return RecommendListFragment
     */
    @SuppressWarnings("WeakerAccess")
    public static RecommendListFragment newInstance(final String imageUid, final String companyUid, final int imageType, final boolean isWhite, final boolean grid) {
        final RecommendListFragment f = new RecommendListFragment();
        final Bundle args = new Bundle();
        args.putBoolean("key.is.white", isWhite);
        // A null imageUid is left out, so getString later yields null and "uid" is sent with a
        // null value.
        if (imageUid != null) {
            args.putString(RecommendListActivity.KEY_IMAGE_UID, imageUid);
        }
        // companyUid is stored even when null, with the same effect on "cuid".
        args.putString(RecommendListActivity.KEY_COMPANY_UID, companyUid);
        args.putInt(RecommendListActivity.KEY_IMAGE_TYPE, imageType);
        // Kept only in the field, so an instance built by the empty constructor starts in list
        // layout.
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
        // Here an absent key means white; newInstance always writes the key, so the default
        // applies only to instances built otherwise.
        return args.getBoolean("key.is.white", true);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host context must implement ActivityBridge, or this cast throws ClassCastException.
        this.bridge = (ActivityBridge) context;

        // 初期化チェック
        if (this.presenter == null) {
            final BrilatroComponent brilatroComponent = BrilatroComponent.extract(context);
            if (brilatroComponent != null) {
                brilatroComponent.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                this.getActivity().finish();
                return;
            }
        }
        // Reached only with a presenter, either already present or just injected.
        this.presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_recommend_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateViewで指定したFragmentのルートレイアウトを取得
        this.root = view.findViewById(R.id.brilatro___root);

        // 表示中のLITEページの種別の判定
        final boolean isWhite = this.isWhite();

        // アクションバーの設定
        final BrilatroActionBar actionBar = view.findViewById(R.id.brilatro___action_bar);
        actionBar.setTitle(this.getString(R.string.brilatro___title_recommend));
        actionBar.setIsWhite(isWhite);
        // Back mirrors the activity's back key: RESULT_CANCELED, then finish.
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });

        // レイアウト表示変更ボタン
        this.layoutButton = view.findViewById(R.id.brilatro___layout_button);
        // The toggle starts from the grid flag; after that its selected state drives reloads, and
        // the grid field is not updated.
        this.layoutButton.setSelected(this.grid);
        this.layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Flipped first so isSelected below reads the new mode; from list layout one tap
                // selects it and loads with grid=1.
                layoutButton.setSelected(!layoutButton.isSelected());

                // LITE Page の読み込みに使うパラメータ
                // 表示の変更などを指定するパラメータがあるときに利用
                final ImageType imageType = ImageType.fromValue(getArguments().getInt(RecommendListActivity.KEY_IMAGE_TYPE, ImageType.Video.getValue()));
                // Same parameters as the first load below, read again from the arguments on each
                // tap.
                final Map<String, String> parameters = new HashMap<>();
                parameters.put("uid", getArguments().getString(RecommendListActivity.KEY_IMAGE_UID));
                parameters.put("cuid", getArguments().getString(RecommendListActivity.KEY_COMPANY_UID));
                if (layoutButton.isSelected()) {
                    // グリッド表示のときは「grid」を渡す
                    parameters.put("grid", "1");
                }
                // isWhite is the value read once in onViewCreated.
                liteWebView.loadLITEPage("/recommend", isWhite,
                        imageType, parameters);
            }
        });

        // WebViewの設定
        this.liteWebView = view.findViewById(R.id.brilatro___webview);
        // This fragment receives web actions itself through brilatroLiteWebAction below.
        this.liteWebView.setActionListener(this);

        // WebViewの状態復元 or 画像リストの読み込み
        if (savedInstanceState != null) {
            // A restored page skips the load, so the saved page is shown rather than a fresh one.
            this.liteWebView.restoreState(savedInstanceState);
        } else {
            // LITE Page の読み込みに使うパラメータ
            // 表示の変更などを指定するパラメータがあるときに利用
            final ImageType imageType = ImageType.fromValue(this.getArguments().getInt(RecommendListActivity.KEY_IMAGE_TYPE, ImageType.Video.getValue()));
            final Map<String, String> parameters = new HashMap<>();
            parameters.put("uid", this.getArguments().getString(RecommendListActivity.KEY_IMAGE_UID));
            parameters.put("cuid", this.getArguments().getString(RecommendListActivity.KEY_COMPANY_UID));
            if (this.grid) {
                // グリッド表示のときは「grid」を渡す
                parameters.put("grid", "1");
            }
            // Example: newInstance("a", "b", type, true, false) loads "/recommend" as white with
            // {uid:"a", cuid:"b"}, without "grid".
            this.liteWebView.loadLITEPage("/recommend", isWhite,
                    imageType, parameters);
        }
    }

    @Override
    public boolean brilatroLiteWebAction(final String action, final String target, final HashMap<String, String> params) {
        // 取得したパラメータを「open」アクションで渡して開くLITEページ(画像の詳細ページ)
        if (action.equals("open")) {
            final String uid = params.get("uid");// 画像のID
            // Needs both a uid and a bridge; otherwise the tap is dropped but still reported as
            // handled.
            if (uid != null && this.bridge != null) {
                bridge.openAsset(this, uid);
            }
        } else {
            // Other actions go to the superclass, and its result is returned.
            return super.brilatroLiteWebAction(action, target, params);
        }
        return true;
    }

    /**
     * Activityとのやりとりのブリッジとなるインターフェース
     */
    public interface ActivityBridge {
        /**
         * Assetを表示
         *
         * @param fragment 自身のfragmentを渡す
         * @param uid      AssetのUID
         */
        void openAsset(final RecommendListFragment fragment, @NonNull final String uid);
    }
}
