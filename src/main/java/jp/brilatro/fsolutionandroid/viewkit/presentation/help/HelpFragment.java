/*
 * Shows the help page in a web view and turns its actions into calls on the host activity.
 * newInstance stores the image type and optional UIDs as arguments; onAttach injects the presenter
 * and activity manager if needed, takes the context as HostCallbacks and attaches the presenter,
 * and onDetach undoes both. onViewCreated sets up the action bar and side button for tablet or
 * phone, then either restores the web view state or loads the help page from the UIDs. Web actions
 * arrive in brilatroLiteWebAction, which opens content or asks the host for the play guide, while
 * handleSaveError, onContentSaved and showError update the save dialog and show alerts.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.LITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SavePreviewAssetDialogFragment;

/**
 * ヘルプ
 */
public class HelpFragment extends LITEWebViewFragment implements LITEWebView.ActionListener {
    private BrilatroActionBar actionBar;
    /**
     * The app info button: the left action bar button on tablets, the right one on phones.
     */
    private ImageButton sideButton;
    @Inject
    HelpPresenter presenter;

    /**
     * A null UID is left out of the bundle, so getString returns null for it in onViewCreated and
     * no page is loaded.
     */
    public static HelpFragment newInstance(ImageType contentType, @Nullable String companyUid, @Nullable String contentUid) {
        final HelpFragment fragment = new HelpFragment();

        final Bundle args = new Bundle();
        // Stored as the enum's int value and turned back with ImageType.fromValue in
        // onViewCreated.
        args.putInt(HelpActivity.KEY_IMAGE_TYPE, contentType.getValue());
        if (companyUid != null) {
            args.putString(HelpActivity.KEY_COMPANY_UID, companyUid);
        }
        if (contentUid != null) {
            args.putString(HelpActivity.KEY_IMAGE_UID, contentUid);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ホストActivityへのコールバック
     */
    interface HostCallbacks {
        /**
         * アプリ説明を表示
         */
        void showAppInfo(HelpFragment fragment);

        /**
         * 遊びかたガイドを表示
         */
        void showPlayGuide(HelpFragment fragment, @Nullable String currentUrl);
    }

    /**
     * ホストActivityへのリスナー
     */
    private HostCallbacks listener;

    /**
     * コンテントの保存に失敗したことを通知
     *
     * @param throwable エラー
     */
    void handleSaveError(final Throwable throwable) {
        // エラーダイアログを表示
        MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
        // ダイアログを閉じる
        final Fragment fragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
        // The save dialog is found by its full class name tag and closed only if present; the
        // error alert is shown either way.
        if(fragment != null && fragment instanceof SavePreviewAssetDialogFragment) {
            ((SavePreviewAssetDialogFragment) fragment).dismissDirectly();
        }
    }

    /**
     * 保存が完了したことを通知
     *
     * @param image コンテント情報
     */
    void onContentSaved(final EncodedImageAsset image) {
        // ダイアログの保存完了状態を反映
        final Fragment fragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
        // Marks the open save dialog as saved; if nothing is found under that tag, nothing
        // happens.
        if(fragment != null && fragment instanceof SavePreviewAssetDialogFragment) {
            ((SavePreviewAssetDialogFragment) fragment).contentSaved(true);
        }
    }

    /**
     * エラーを表示
     */
    void showError(final Throwable e) {
        // エラーダイアログを表示
        MessageAlertDialog.create(getContext(), e.getLocalizedMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs only if presenter is still null; when no component is found the method
        // returns early, leaving listener unset and the presenter unattached.
        if (presenter == null) {
            final BrilatroComponent brilatroComponent = BrilatroComponent.extract(context);
            if (null != brilatroComponent) {
                brilatroComponent.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                return;
            }
        }

        // The host activity must implement HostCallbacks, as HelpActivity does; any other context
        // throws ClassCastException here.
        listener = (HostCallbacks) context;
        presenter.attach(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_help, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter may be null if onAttach returned early; clearing both fields afterwards makes
        // a later onAttach inject again and stops clicks from reaching the old host.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
        listener = null;
    }

    @Override
    public void onHidden() {
        // Presenterにホストしているアクティビティが非表示であることを通知
        presenter.pause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the int stored by newInstance; Comic selects the book title and the white info
        // icon, and on tablets also the white action bar.
        final ImageType contentsType = ImageType.fromValue(getArguments().getInt(HelpActivity.KEY_IMAGE_TYPE));
        actionBar = (BrilatroActionBar) view.findViewById(R.id.brilatro___action_bar);
        // タブレット時のダイアログモード、ホワイトUIを有効化
        if (ScreenUtil.isTablet(getContext())) {
            actionBar.setDialogMode(true);
            actionBar.setIsWhite(contentsType == ImageType.Comic);
        }
        // The back button finishes the whole host activity, not just this fragment.
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        actionBar.setTitle(getString(contentsType == ImageType.Comic ?
                R.string.brilatro___title_menu_explanation_book : R.string.brilatro___title_menu_explanation));
        // On a tablet the left button becomes the info button, the right one is hidden and the
        // title gains a small left margin; on a phone the right button is the info button and the
        // left one is shown too.
        if (ScreenUtil.isTablet(getContext())) {
            // タブレットの場合は左側のボタンを使用
            sideButton = actionBar.getLeftSideImageButton();
            actionBar.getRightSideImageButton().setVisibility(View.GONE);
            actionBar.setTitleContainerLeftMargin((int) getResources().getDimension(R.dimen.brilatro___space_small));
        } else {
            // スマートフォンの場合は右側のボタンを使用
            sideButton = actionBar.getRightSideImageButton();
            actionBar.getLeftSideImageButton().setVisibility(View.VISIBLE);
        }
        sideButton.setVisibility(View.VISIBLE);
        sideButton.setImageDrawable(ContextCompat.getDrawable(getContext(),
                contentsType == ImageType.Comic ? R.drawable.brilatro___ic_app_info_white : R.drawable.brilatro___ic_app_info));
        sideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is null after onDetach, so a late click does nothing.
                if (listener != null) {
                    listener.showAppInfo(HelpFragment.this);
                }
            }
        });


        // webViewは親クラスで定義済み
        liteWebView = (LITEWebView) view.findViewById(R.id.brilatro___webview);
        // Routes page actions the web view does not handle itself to brilatroLiteWebAction below.
        liteWebView.setActionListener(this);
        // On re-creation the web view restores its saved state and the help page is not loaded
        // again.
        if (savedInstanceState != null) {
            liteWebView.restoreState(savedInstanceState);
        } else {
            // 元々のコンテント種別とUIDを取得
            final String expectedCompanyUid = getArguments().getString(HelpActivity.KEY_COMPANY_UID);
            final String expectedUid = getArguments().getString(HelpActivity.KEY_IMAGE_UID);

            //UIDs情報が無いとWebViewで読み込むページがないので処理しない
            if (expectedCompanyUid != null && expectedUid != null) {
                // Example: company UID "c1" and image UID "i1" on a tablet give uid=i1, cuid=c1
                // and tb=1; a phone sends only uid and cuid.
                final Map<String, String> params = new HashMap<>();
                params.put("uid", expectedUid);
                params.put("cuid", expectedCompanyUid);

                if (ScreenUtil.isTablet(getContext())) {
                    params.put("tb", "1");
                    // Tablets also take the web view background from the dialog background color
                    // attribute.
                    liteWebView.setWebViewBackGroundColor(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_dialog_background_color));
                }
                // Loads the "/help" page with the context's white UI setting and the content type
                // from the arguments.
                liteWebView.loadLITEPage("/help", ContextCompat.isWhiteUI(getContext()), contentsType, params);
            }
        }
    }

    @Override
    public void onVisible() {
        // Paired with onHidden, which pauses the presenter.
        presenter.resume();
    }

    /**
     * コンテントを開く
     *
     * @param contentUid コンテントUID
     * @param companyUid 企業UID
     */
    public void openContents(@NonNull String contentUid, @Nullable String companyUid, @Nullable Boolean isBackWebViewNotification) {
        // Delegates to the injected activityManager with this fragment's context; companyUid may
        // be null, as it is for web actions.
        activityManager.openContents(getContext(), contentUid, companyUid, isBackWebViewNotification);
    }

    /**
     * BrilatroLiteWebkitで扱わない"brilatro-lite-action"を受け取った時のinterface
     */
    @Override
    public boolean brilatroLiteWebAction(String action, String url, HashMap<String, String> optionMap) {

        // Both handled actions need a "uid" option; without one they do nothing.
        final String contentUid = optionMap.get("uid");

        // "open" opens that content with no company UID and the flag set to true;
        // "open-play-guide" asks the host for the guide with no current URL, so there the uid only
        // gates the call.
        if (action.equals("open") && contentUid != null) {
            // コンテントを開く
            openContents(contentUid, null, true);
        } else if (action.equals("open-play-guide") && contentUid != null) {
            // 遊びかたガイドを表示
            if (listener != null) {
                listener.showPlayGuide(this, null);
            }
        }
        // Returns true for every action, including unrecognised ones and ones skipped for a
        // missing uid.
        return true;
    }

    /**
     * Set by HelpFragment_MembersInjector together with presenter; used by openContents.
     */
    @Inject
    IActivityManager activityManager;
}
