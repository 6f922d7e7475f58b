/*
 * Fragment screen that decodes the image at a URI passed in its arguments and shows progress and
 * the resulting bitmap. onAttach casts the host to ActivityBridge, injects DecodingPresenter if
 * needed and attaches it. onViewCreated binds the views and starts decoding, and the presenter
 * then drives the view through the package-private callbacks, ending in notifyResult or showError.
 * onVisible and onHidden resume and pause the presenter while locking and releasing portrait
 * orientation. onDetach detaches the presenter and drops the view and bridge references, so
 * callbacks must not arrive after it.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.decoding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.exception.FSolutionDecodeException;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.AlertDialogTitleViewFactory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public final class DecodingFragment extends MultiWindowFragment {
    /**
     * Argument key under which newInstance stores the image URI, and from which each decoding
     * start reads it.
     */
    public static final String KEY_IMAGE_URI = "key.imageUri";

    /**
     * The host activity, set in onAttach and cleared in onDetach; while it is null, results are
     * not delivered.
     */
    private ActivityBridge bridge;

    @Inject
    DecodingPresenter presenter;

    private ViewGroup rootView;
    private ImageView resultImageView;
    private ProgressBar progressView;

    /**
     * The URI and modal flag go into the arguments bundle, which the fragment framework keeps
     * across recreation.
     */
    public static DecodingFragment newInstance(Uri imageUri, boolean modalMode) {
        DecodingFragment fragment = new DecodingFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_IMAGE_URI, imageUri);
        args.putBoolean("key.modal.mode", modalMode);

        fragment.setArguments(args);

        return fragment;
    }

    void onReady() {}
    /**
     * These view callbacks assume the views bound in onViewCreated are still present.
     */
    void setDecodeProgress(int percent) { progressView.setProgress(percent); }
    void showBitmap(Bitmap bitmap) { resultImageView.setImageBitmap(bitmap); }
    /**
     * Forwards the result to the host, passing a null result through; nothing happens once the
     * fragment is detached.
     */
    void notifyResult(@Nullable ImageResult imageResult) {
        if (bridge != null) bridge.onGetDecodingResult(this, imageResult);
    }
    void setProgressVisibility(int visibility) { progressView.setVisibility(visibility); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActivityBridge; any other context fails this cast with
        // ClassCastException.
        this.bridge = (ActivityBridge) context;

        // Injection is skipped when a presenter is already set. Without a component the activity
        // is finished, and the presenter stays null and unattached.
        if (this.presenter == null) {
            BrilatroComponent component = BrilatroComponent.extract(context);
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }
            component.getAppComponent().inject(this);
        }

        this.presenter.attach(this);
    }

    @Nullable
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        return inflater.inflate(R.layout.brilatro___fragment_decoding, container, false);
    }

    @Override
    public void onDetach() {
        // The presenter is detached before the views are dropped, and the bitmap is cleared so the
        // image view no longer holds it.
        if (presenter != null) presenter.detach();
        presenter = null;

        rootView = null;
        if (resultImageView != null) resultImageView.setImageBitmap(null);
        resultImageView = null;
        progressView = null;

        bridge = null;
        super.onDetach();
    }

    /**
     * Pauses decoding and returns orientation to the user's setting; onVisible resumes decoding
     * and locks portrait again.
     */
    @Override
    public void onHidden() {
        presenter.pause();
        if (getActivity() != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Not a framework override, so the host must forward its permission result here. Only request
     * code 2305 with a first result of granted restarts decoding from the argument URI. Any other
     * code, a denial or an empty result shows an error dialog, and dismissing it finishes the
     * activity.
     */
    public void onRequestPermissionsResult(
        @NonNull Activity activity,
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults
    ) {
        if (requestCode == 2305 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (getArguments().containsKey(KEY_IMAGE_URI)) {
                Uri uri = getArguments().getParcelable(KEY_IMAGE_URI);
                assert uri != null;
                presenter.startDecoding(uri, false, null);
            }
            return;
        }

        MessageAlertDialog.create(
            getContext(),
            getString(R.string.brilatro___error_save_image_permission),
            null,
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getActivity() != null) getActivity().finish();
                }
            }
        );

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);

        rootView = (ViewGroup) view.findViewById(R.id.brilatro___root);
        resultImageView = (ImageView) view.findViewById(R.id.brilatro___decode_result_image_view);
        progressView = (ProgressBar) view.findViewById(R.id.brilatro___decode_progress_view);

        // Modal mode gets its own background and, on tablets, a fixed root size of 375 by 640 dp
        // converted to pixels.
        if (getArguments().getBoolean("key.modal.mode", false)) {
            rootView.setBackgroundColor(
                    ContextCompat.getColor(
                            getContext(), R.color.brilatro___color_decoding_select_background
                    )
            );
            if (ScreenUtil.isTablet(getContext())) {
                float width = 375;
                float height = 640;
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width = (int) ScreenUtil.convertDp2Px(width, getContext());
                layoutParams.height = (int) ScreenUtil.convertDp2Px(height, getContext());
                rootView.setLayoutParams(layoutParams);
            }
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Decoding starts here as a first attempt with no restart point, only when injection
        // succeeded and a URI was supplied.
        if (presenter != null && getArguments().containsKey(KEY_IMAGE_URI)) {
            Uri uri = getArguments().getParcelable(KEY_IMAGE_URI);
            assert uri != null;
            presenter.startDecoding(uri, false, null);
        }
    }

    @Override
    public void onVisible() {
        presenter.resume();
        if (getActivity() != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Shows a non-cancelable error dialog titled with the throwable's localized message, so the
     * user must pick a button.
     */
    void showError(final Throwable throwable) {
        final Activity activity = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BrilatroTheme_AlertDialog_Default)
                .setCustomTitle(AlertDialogTitleViewFactory.getInstance(getContext(), throwable.getLocalizedMessage()))
                .setNegativeButton(getString(R.string.brilatro___title_dismiss), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing reports a null result to the host, or finishes the activity
                        // directly when no host is attached.
                        if (bridge != null) {
                            bridge.onGetDecodingResult(DecodingFragment.this, null);
                        } else {
                            activity.finish();
                        }
                    }
                }).setCancelable(false);

        // Retryable decode errors offer a retry that resumes from the exception's restart point;
        // every other error offers help instead.
        if (throwable instanceof FSolutionDecodeException
                && ((FSolutionDecodeException) throwable).isRetryable()) {
            final FSolutionDecodeException decodeException = (FSolutionDecodeException) throwable;
            builder.setPositiveButton(getString(R.string.brilatro___title_retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (getArguments().containsKey(KEY_IMAGE_URI)) {
                        Uri uri = getArguments().getParcelable(KEY_IMAGE_URI);
                        assert uri != null;
                        presenter.startDecoding(uri, true, decodeException.getRestartPoint());
                    }
                }
            });
        } else {
            builder.setPositiveButton(getString(R.string.brilatro___title_help), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the help page at /faq in a new task that clears the existing one,
                    // using request code 111.
                    Intent intent = SimpleLITEWebViewActivity.newInstance(
                            getActivity(),
                            "/faq",
                            getString(R.string.brilatro___app_info_menu_help),
                            ImageType.Comic,
                            null
                    );

                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                    );
                    getActivity().startActivityForResult(
                            intent,
                            111
                    );

                }
            });
        }
        builder.show();
    }

    /**
     * Implemented by the host activity. The result is null when decoding ended without an image,
     * for example after an error dialog is dismissed.
     */
    public interface ActivityBridge {
        void onGetDecodingResult(Fragment fragment, @Nullable ImageResult result);
    }

}
