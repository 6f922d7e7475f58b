/*
 * Shows a disclaimer page in a web view inside a dialog, with agree and disagree buttons, and
 * reports on dismissal whether the user agreed. newInstance stores the white-theme flag in the
 * arguments and the listener in a field. onAttach injects and attaches the presenter, and
 * onCreateDialog builds the dialog and starts the page load. The agree button goes through the
 * presenter, while agree() sets the shared agreed flag that the dismiss() override passes to the
 * listener. The web view follows the fragment's pause, resume, save, restore and destroy
 * callbacks.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;

public class DisclaimerFragment extends DialogFragment {

    /**
     * Called from dismiss() with true only after agree() has run; the disagree button, the header
     * back button and the tablet background tap all report false.
     */
    public interface EventListener{
        void onDismissed(boolean agreed);
    }

    @Inject DisclaimerPresenter presenter;

    /**
     * Held only in this field and not in the arguments, so an instance the framework recreates on
     * its own has no listener, and dismiss() then notifies nobody.
     */
    private EventListener eventListener;
    private ViewGroup rootView;
    private LITEWebView webView;
    private Button agreeButton;
    /**
     * Starts false and is set only in agree(), so every other way of closing reports false.
     */
    private boolean agreed = false;

    /**
     * Only isWhite goes into the arguments Bundle under "key.is.white", so it survives recreation;
     * onCreateDialog reads it back with false as the default.
     */
    public static DisclaimerFragment newInstance(boolean isWhite, EventListener eventListener){
        Bundle params = new Bundle();
        params.putBoolean("key.is.white", isWhite);
        DisclaimerFragment f = new DisclaimerFragment();
        f.eventListener = eventListener;
        f.setArguments(params);
        return f;
    }

    /**
     * The flag must be set before dismiss(), because dismiss() reads it when it calls the
     * listener; in the other order the listener would get false.
     */
    void agree(){
        this.agreed = true;
        dismiss();
    }

    @Override
    public void dismiss() {
        // The dialog is closed first and the listener is told afterwards, once for each call of
        // this method.
        super.dismiss();
        if(this.eventListener != null){
            this.eventListener.onDismissed(this.agreed);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is injected only when a BrilatroComponent can be extracted from the context;
        // otherwise it stays null.
        BrilatroComponent component = BrilatroComponent.extract(getContext());
        if(component != null){
            component.getAppComponent().inject(this);
        }
        // attach runs only when injection produced a presenter; onDetach undoes it.
        if(presenter != null){
            presenter.attach(this);
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());

        if(dialog.getWindow() != null) {
            // Requesting the no-title feature has to happen before setContentView below, because
            // Android throws if a window feature is requested after content has been added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle(null);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The dim amount comes from the alpha of the themed overlay colour; for example, an
            // alpha of 128 gives 128 / 255, about 0.50, and a fully opaque colour gives 1.0.
            int alpha = Color.alpha(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color));
            dialog.getWindow().setDimAmount((float) alpha / 255);
        }


        // View
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.brilatro___fragment_disclaimer, null);
        dialog.setContentView(v);

        // UI
        boolean isWhite = getArguments().getBoolean("key.is.white", false);

        // The root first gets the phone background colour picked by isWhite; on tablets the block
        // below replaces it with the themed dialog colour.
        rootView = dialog.findViewById(R.id.brilatro___root);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), isWhite ?
                R.color.brilatro___color_base_background_white :
                R.color.brilatro___color_base_background
        ));
        // Absorbs clicks on the panel itself; on tablets a tap on the surrounding background view
        // dismisses the dialog instead.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume event
            }
        });

        // On tablets the root is sized to the modal size from ScreenUtil; the cast requires the
        // root's parent in the layout to be a RelativeLayout.
        if (ScreenUtil.isTablet(getContext())) {
            Point p = ScreenUtil.getModalViewSize(getActivity());
            RelativeLayout.LayoutParams rootViewLayoutParams =
                    (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            rootViewLayoutParams.width = p.x;
            rootViewLayoutParams.height = p.y;
            rootView.setLayoutParams(rootViewLayoutParams);
            rootView.setBackgroundColor(ContextCompat.getColorAttr(getContext(),
                    R.attr.brilatro_dialog_background_color));

            ViewGroup dialogBackgroundView =  dialog.findViewById(R.id.brilatro___dialog_background_view);
            dialogBackgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        // The border drawable follows the same white or default choice as the backgrounds.
        ContextCompat.setDrawable(v.findViewById(R.id.brilatro___border), getContext(),
                isWhite ? R.drawable.brilatro___bg_border_full_white : R.drawable.brilatro___bg_border_full);


        // Header
        BrilatroActionBar header = v.findViewById(R.id.brilatro___action_bar);
        if (ScreenUtil.isTablet(getContext())) {
            // Dialog mode is applied only on tablets, matching the modal sizing above.
            header.setDialogMode(true, false);
        }
        header.setIsWhite(isWhite);
        header.setTitle(getString(R.string.brilatro___title_disclaimer));
        header.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Footer
        ViewGroup footer = v.findViewById(R.id.brilatro___footer);
        footer.setBackgroundColor(ContextCompat.getColor(getContext(),
                isWhite ? R.color.brilatro___color_header_menu_background_white : R.color.brilatro___color_header_menu_background
        ));
        agreeButton = v.findViewById(R.id.brilatro___btn_agree);
        // コンテンツの表示が終わるまでは同意ボタンを無効にします。
        agreeButton.setEnabled(false);
        // When no presenter was injected, tapping agree does nothing and the dialog stays open.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.agree();
                }
            }
        });
        Button b = v.findViewById(R.id.brilatro___btn_disagree);
        // Disagree closes without touching the agreed flag, so the listener gets false.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        webView = v.findViewById(R.id.brilatro___webview);
        // The white UI loads the disclaimer with the Comic image type and the default UI with
        // Video.
        ImageType imageType = isWhite ? ImageType.Comic : ImageType.Video;
        webView.loadLITEPage("/disclaimer", isWhite, imageType, null);
        // The listener is set after loadLITEPage is called; when the page finishes, the agree
        // button that was disabled above becomes usable.
        webView.setEventListener(new LITEWebView.EventListener() {
            @Override
            public void onPageFinished(LITEWebView view) {
                super.onPageFinished(view);
                // コンテンツの表示が終わったので同意ボタンを有効にします。
                agreeButton.setEnabled(true);
            }
        });

        // Cancelling is turned off on the Dialog; a cancel would close it without going through
        // the dismiss() override, so the listener would not be called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        if(dialog.getWindow() != null) {
            // The window is stretched to full screen after the content is set; on tablets the
            // visible panel is still limited by the root's size set above.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is destroyed and the field cleared so that later lifecycle callbacks
            // skip it through their null checks.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            // The presenter is detached and dropped here, pairing with attach in onAttach; the
            // click handlers check for null after this.
            presenter.detach();
        }
        presenter = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // The web view is paused before the presenter, and onResume resumes it in the same
            // order.
            webView.pause();
        }
        // The presenter may be null when none was injected in onAttach.
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resume();
        }
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The web view writes its state into the fragment's own Bundle, and
            // onViewStateRestored reads it back from there.
            webView.saveState(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (webView != null) {
            // webView is already set here because the dialog, and the web view with it, is built
            // before view state is restored.
            webView.restoreState(savedInstanceState);
        }
    }
}
