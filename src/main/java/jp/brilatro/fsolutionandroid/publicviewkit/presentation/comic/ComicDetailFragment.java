/*
 * Shows book information for one comic inside a web view, with a back button that closes the host
 * activity. newInstance stores the image and content UIDs as arguments. After the view is
 * inflated, onViewCreated calls initViews, which sets up the action bar and then either restores
 * the web view's saved state or, on first creation, loads the bookinfo page with both UIDs as the
 * uid and cuid parameters.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.LITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;

public class ComicDetailFragment extends LITEWebViewFragment {

    public static final String KEY_IMAGE_UID = "key_image_uid";
    public static final String KEY_CONTENT_UID = "key_content_uid";

    /**
     * Null UIDs are stored as they are; initViews then skips the page load and leaves the web view
     * empty.
     */
    public static ComicDetailFragment newInstance(@Nullable String imageUid, @Nullable String contentUid ) {
        ComicDetailFragment fragment = new ComicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString( KEY_IMAGE_UID, imageUid );
        bundle.putString( KEY_CONTENT_UID, contentUid );
        fragment.setArguments( bundle );
        return fragment;
    }


    @Override
    public void onHidden() { // 利用しない

    }

    @Override
    public void onVisible() {

    }

    private BrilatroActionBar actionBar;

    void initViews(View view, @Nullable Bundle savedInstanceState) {
        if ( view == null ) {
            return;
        }
        // The cast assumes brilatro___action_bar in this layout is a BrilatroActionBar. Any other view
        // type throws ClassCastException.
        actionBar = (BrilatroActionBar)view.findViewById( R.id.brilatro___action_bar );
        if ( ScreenUtil.isTablet( getContext() ) ) {
            actionBar.setDialogMode( true );
        }
        actionBar.setTitle( getString( R.string.brilatro___title_menu_book_info ) );
        actionBar.setBackButtonListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is ComicDetailActivity, this also runs its slide-out animation on
                // phones.
                getActivity().finish();
            }
        } );
        // getArguments is assumed to be non-null here, which holds for fragments built through
        // newInstance.
        String imageUid = getArguments().getString( KEY_IMAGE_UID );
        String contentUid = getArguments().getString( KEY_CONTENT_UID );

        LITEWebView liteWebView = (LITEWebView)view.findViewById( jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___webview );
        // Kept in the field inherited from LITEWebViewFragment, so code outside this method can
        // reach the view.
        this.liteWebView = liteWebView;
        if ( savedInstanceState != null ) { // 画面回転等により再構成される場合はwebViewの表示状態を復元
            liteWebView.restoreState( savedInstanceState );
        } else { // 初回初期化の時のみ
            // 必要なパラメタの存在チェック(imageUid, contentUidは必須)
            if ( imageUid != null && contentUid != null ) {
                // Example: imageUid "i1" and contentUid "c1" give the parameter map {uid=i1,
                // cuid=c1}.
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", imageUid);
                params.put("cuid", contentUid);
                liteWebView.loadLITEPage( "/bookinfo", ContextCompat.isWhiteUI( getContext() ), ImageType.Comic, params);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it; initViews expects it to contain both the
        // action bar ID and the web view ID that it looks up.
        return inflater.inflate( R.layout.brilatro___fragment_comic_detail, container, false );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // Passing savedInstanceState through is what lets initViews choose between restoring the
        // page and loading it for the first time.
        initViews( view, savedInstanceState );
    }
}
