/*
 * Shows a demo purchase screen as a dialog that fills the window, with a fake price and three
 * preloaded images. newInstance packs the content, an optional rental preference and an optional
 * currency and price into the arguments, and keeps the listener in a field. onCreateDialog builds
 * the window, starts the image loads behind a progress view and picks the price text. The purchase
 * button, or a tap on the root before purchase, cross-fades the purchasing view into the purchased
 * view. A tap on the root after that dismisses the dialog, and dismiss reports to the listener
 * whether the purchased view is visible.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.demo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.concurrent.CountDownLatch;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;

/**
 * デモ用購入ダイアログ
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class DemoPaymentDialogFragment extends DialogFragment {
    private ViewGroup rootView;
    private ViewGroup purchasingView;
    private ViewGroup purchasedView;
    private ImageView descriptionImage;
    private ImageView paymentImage;
    private ImageView endImage;
    private OnClickListener listener;
    private Button purchaseButton;

    /**
     * Kept as one instance so that removeCallbacks in dismiss can match the same Runnable object
     * by identity.
     */
    private Runnable dismissRunnable = this::dismiss;

    /**
     * ダイアログクリックリスナー
     */
    public interface OnClickListener {

        /**
         * @param dialog 呼び出し元のダイアログ
         * @param payed  貸し出しまたは購入した場合はtrue
         * @param args   引数のバンドル
         */
        void onClick(DemoPaymentDialogFragment dialog, boolean payed, Bundle args);
    }

    @Override
    public void dismiss() {
        // purchasedView is only assigned in onCreateDialog, so dismiss relies on the dialog having
        // been created before it is called.
        purchasedView.removeCallbacks(dismissRunnable);
        super.dismiss();
        if (listener != null) {
            // The payed flag is read from visibility alone. playPaymentAnimation sets VISIBLE
            // before the fade starts, so a dismiss during the 500 ms fade still reports true.
            listener.onClick(this, purchasedView.getVisibility() == View.VISIBLE, getArguments());
        }
    }

    /**
     * インスタンスの作成
     *
     * @param data  画像のデータ（未使用）
     * @param extra 表示するコンテンツ
     * @param args  レンタル価格を表示する場合はtrue
     * @param currencyAndPrice 通貨コードと価格
     * @param l     終了時に動く処理
     *
     * @return DemoPaymentDialogFragmentのインスタンス
     */
    public static DemoPaymentDialogFragment newInstance(@NonNull ImageData data, @NonNull Content extra, @Nullable Boolean args, @Nullable Pair<String, Double> currencyAndPrice, @NonNull OnClickListener l) {
        // The listener goes into a field, not the Bundle. A fragment rebuilt from saved state
        // therefore has a null listener, and dismiss skips the callback.
        DemoPaymentDialogFragment fragment = new DemoPaymentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key.content", extra);
        if (args != null) {
            // When args is null the key is absent, and onCreateDialog reads a null Boolean that it
            // treats as "not rental".
            bundle.putBoolean("key.prefer.rental", args);
        }
        // The currency and price are stored together. The presence of key.price alone later
        // decides that this pair overrides any price taken from the content.
        if (currencyAndPrice != null) {
            bundle.putString("key.currency", currencyAndPrice.first);
            bundle.putDouble("key.price", currencyAndPrice.second);
        }
        fragment.setArguments(bundle);
        fragment.listener = l;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle(null);
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            // A transparent background leaves only the layout visible. The dim amount comes from
            // the overlay colour's alpha, so an alpha of 128 gives 128 / 255 ≈ 0.50.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            int alpha = Color.alpha(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color));
            dialog.getWindow().setDimAmount(alpha / 255f);
        }

        // Bundle.get returns Object, so the Parcelable content and the nullable Boolean are cast
        // back. Either can be null if newInstance was not used.
        Content extra = (Content) getArguments().get("key.content");
        Boolean rental = (Boolean) getArguments().get("key.prefer.rental");
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.brilatro___dialog_google_play_payment, null);
        purchasingView = contentView.findViewById(R.id.brilatro___demo_purchasing);
        purchasedView = contentView.findViewById(R.id.brilatro___demo_purchased);
        descriptionImage = contentView.findViewById(R.id.brilatro___payment_description);
        paymentImage = contentView.findViewById(R.id.brilatro___payment_image);
        endImage = contentView.findViewById(R.id.brilatro___payment_end);
        // The count of 3 matches the three loads below. The latch serves only as a shared counter
        // for the callbacks; nothing waits on it.
        CountDownLatch latch = new CountDownLatch(3);
        ProgressView.create(getContext());
        // 3枚の画像の読み込みが終わったらプログレスを消す
        ImageLoader.ImageLoadListener listener = new ImageLoader.ImageLoadListener() {
            @Override
            public void imageLoaded(@Nullable Bitmap image) {
                latch.countDown();
                // The count reaches 0 on the third callback. countDown never goes below zero, so
                // any later callback would call hideAll again.
                if (latch.getCount() <= 0) {
                    ProgressView.hideAll();
                }
            }
        };

        String descriptionFileName;
        String paymentImageFileName;
        String endImageFileName;
        descriptionFileName = "brilatro___ic_payment_dummy_description.png";
        paymentImageFileName = "brilatro___ic_payment_dummy.png";
        endImageFileName = "brilatro___ic_payment_dummy_end.png";

        ImageLoader.with(getContext()).loadOnDemandResource(descriptionFileName).into(new ImageLoader.ImageHolder.Target(descriptionImage, listener));
        ImageLoader.with(getContext()).loadOnDemandResource(paymentImageFileName).into(new ImageLoader.ImageHolder.Target(paymentImage, listener));
        ImageLoader.with(getContext()).loadOnDemandResource(endImageFileName).into(new ImageLoader.ImageHolder.Target(endImage, listener));
        TextView priceTextView = contentView.findViewById(R.id.brilatro___demo_price_text);
        // Uses the default locale, so 1000 is formatted with that locale's grouping, for example
        // "1,000".
        NumberFormat nf = NumberFormat.getNumberInstance();
        // The price source is chosen in order: an explicit price first; else a fixed 1000 JPY when
        // there is no content or its settlement is not Payment; else the content's rental or
        // purchase price with the coin flag.
        if (getArguments().containsKey("key.price")) {
            // Currency.getInstance throws IllegalArgumentException for an unknown code and
            // NullPointerException for a null one, so the currency passed with a price must be a
            // valid ISO 4217 code.
            priceTextView.setText(getString(R.string.brilatro___dummy_price_iab, Currency.getInstance(getArguments().getString("key.currency")).getSymbol(), nf.format(getArguments().getDouble("key.price"))));
        } else {
            if (extra == null || extra.getSettlementMethod() != ContentSettlementType.Payment) {
                priceTextView.setText(getString(R.string.brilatro___dummy_price_iab, Currency.getInstance("JPY").getSymbol(), nf.format(1000L)));
            } else {
                boolean coin = MetaData.isCoinEnabled(getContext());
                // A null rental preference is treated as false, so the purchase price is shown.
                if (rental != null && rental) {
                    priceTextView.setText(getString(R.string.brilatro___dummy_price_iab, Currency.getInstance(extra.getRealRentalCurrency(coin)).getSymbol(), nf.format(extra.getRealRentalPrice(coin))));
                } else {
                    priceTextView.setText(getString(R.string.brilatro___dummy_price_iab, Currency.getInstance(extra.getRealPurchaseCurrency(coin)).getSymbol(), nf.format(extra.getRealPurchasePrice(coin))));
                }
            }
        }
        dialog.setContentView(contentView);
        // Looked up through the dialog after setContentView, so the root inside the inflated
        // layout is found.
        rootView = dialog.findViewById(R.id.brilatro___root);
        // The lambda only runs on a later tap, so purchaseButton, which is assigned below, is
        // already set when it is used.
        rootView.setOnClickListener(v -> {
            if (purchasedView.getVisibility() == View.VISIBLE) {
                dismiss();
            } else {
                // Disabling the button keeps a second tap from restarting the cross-fade.
                purchaseButton.setEnabled(false);
                playPaymentAnimation();
            }
        });
        purchaseButton = dialog.findViewById(R.id.brilatro___demo_purchase_button);
        purchaseButton.setOnClickListener(v -> {
            purchaseButton.setEnabled(false);
            playPaymentAnimation();
        });
        return dialog;
    }

    private void playPaymentAnimation() {
        // Making the view visible at alpha 0 lets it fade in. Its visibility also acts as the
        // "purchased" flag read by dismiss and by the root tap handler.
        purchasedView.setVisibility(View.VISIBLE);
        purchasedView.setAlpha(0f);
        // The animator listener holds the fragment only weakly, so a running animation does not
        // keep a discarded fragment alive.
        final WeakReference<DemoPaymentDialogFragment> fragmentRef = new WeakReference<>(this);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(purchasingView, "alpha", 1f, 0f), ObjectAnimator.ofFloat(purchasedView, "alpha", 0f, 1f));
        animatorSet.setDuration(500);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both apply the same final state: the purchasing view is removed
                // and the purchased view is fully opaque. A cancelled fade therefore never leaves
                // them half-blended.
                if (fragmentRef.get() == null) return;
                fragmentRef.get().purchasingView.setVisibility(View.GONE);
                fragmentRef.get().purchasedView.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (fragmentRef.get() == null) return;
                fragmentRef.get().purchasingView.setVisibility(View.GONE);
                fragmentRef.get().purchasedView.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
