/*
 * An overlay that shows why a video cannot play and offers one action button. setContent picks a
 * WarningType from the error message and the content, then sets the thumbnail, title, label and
 * button text to match. A button click is forwarded to the EventListener together with this view,
 * and getWarningType tells the listener which case the button belongs to. initView looks up the
 * child views once, and every setter relies on those cached references.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.text.NumberFormat;
import java.util.Currency;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;

public class VideoWarningView extends RelativeLayout {

    /**
     * Receives the view itself; its getWarningType tells which action the click stands for.
     */
    public interface EventListener {
        void buttonClicked(VideoWarningView videoWarningView);
    }

    private ImageView thumbnailView;
    private TextView titleView;
    private Button actionButton;
    private TextView labelView;

    public enum WarningType {
        Rental,
        Device,
        Update,
        Message,
    }

    /**
     * Starts as Rental and keeps its last value whenever setContent returns before classifying, as
     * with null content or non-payment content.
     */
    private WarningType warningType = WarningType.Rental;

    public WarningType getWarningType() {
        return warningType;
    }

    private EventListener eventListener;

    public VideoWarningView(Context context) {
        this(context, null);
    }

    public VideoWarningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoWarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoWarningView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Inflates the layout into this view and caches the four child views that later calls update.
     */
    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.brilatro___view_video_warning, this);
        // Consume clicks so they do not reach the views underneath
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        thumbnailView = view.findViewById(R.id.brilatro___thumbnail_image);
        titleView = view.findViewById(R.id.brilatro___video_warning_title);
        actionButton = view.findViewById(R.id.brilatro___video_warning_btn);
        labelView = view.findViewById(R.id.brilatro___video_warning_label);

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives before a listener is set, or after it is set to null, is
                // dropped.
                if (eventListener != null) {
                    eventListener.buttonClicked(VideoWarningView.this);
                }
            }
        });
    }


    /**
     * setContent makes the button visible again at its start, so hide or show the button only
     * after calling setContent.
     */
    public void hideButton() {
        actionButton.setVisibility(GONE);
    }
    public void showButton() {
        actionButton.setVisibility(VISIBLE);
    }

    public void setContent(@Nullable Content content, @Nullable CharSequence errorMessage) {


        // Every call begins from the same state: title and button visible, label hidden, and a
        // transparent thumbnail background, so nothing from a previous warning stays on screen.
        titleView.setVisibility(VISIBLE);
        actionButton.setVisibility(VISIBLE);
        labelView.setVisibility(GONE);
        thumbnailView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_transparent));

        // An error message outranks everything else: only the thumbnail and the message are shown,
        // and the content's version and settlement are never examined.
        if (errorMessage != null) {
            warningType = WarningType.Message;
            if (content != null) {
                ImageLoader.with(getContext())
                        .load(content.getUploadData().getThumbnailImageURL())
                        .into(thumbnailView);
            } else {
                // Without content there is no thumbnail URL, so the image is cleared and a solid
                // background color fills its place.
                thumbnailView.setImageBitmap(null);
                thumbnailView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background));
            }
            actionButton.setVisibility(GONE);
            titleView.setVisibility(GONE);
            actionButton.setVisibility(GONE);
            labelView.setVisibility(VISIBLE);
            labelView.setText(errorMessage);
            return;
        }

        // With no error and no content, the reset state stays on screen and warningType keeps its
        // previous value.
        if (content == null) {
            return;
        }

        // A viewer minimum version above 10 takes priority over the payment checks; a null version
        // skips this check.
        if (content.getViewerMinimumVersion() != null
            && content.getViewerMinimumVersion() > 10) {
            warningType = WarningType.Update;
            ImageLoader.with(getContext())
                    .load(content.getUploadData().getThumbnailImageURL())
                    .into(thumbnailView);
            actionButton.setVisibility(VISIBLE);
            titleView.setText(R.string.brilatro___title_public_video_warning_update_app);
            actionButton.setText(R.string.brilatro___title_update);

            return;
        }

        // Non-payment content gets no new text: the title and button keep whatever text they had
        // and stay visible from the reset.
        if (content.getSettlementMethod() != ContentSettlementType.Payment) {
            return;
        }

        ImageLoader.with(getContext())
                .load(content.getUploadData().getThumbnailImageURL())
                .into(thumbnailView);
        actionButton.setVisibility(VISIBLE);
        // Uses the default locale's number format, so a price of 1200 prints as 1,200 in an
        // English locale, and the currency symbol is prepended with no space.
        NumberFormat nf = NumberFormat.getNumberInstance();

        // This local variable shadows the field, which is updated only at the end, after the texts
        // are set.
        WarningType warningType = WarningType.Rental;
        // The device limit wins over rental whenever the image reports that the device count is
        // exceeded.
        if (content.getImage() != null && content.getImage().isIsDeviceCountExceed()) {
            warningType = WarningType.Device;
        }
        switch (warningType) {
            case Rental:
                // PurchaseOnly shows the purchase price; every other rental option shows the
                // rental price with the number of play days.
                if (content.getRentalOption() == RentalOption.PurchaseOnly) {
                    titleView.setText(R.string.brilatro___title_public_video_warning_need_purchase);
                    // Currency.getInstance needs a valid ISO 4217 code and throws
                    // IllegalArgumentException otherwise; the symbol it returns depends on the
                    // default locale.
                    actionButton.setText(
                            getResources().getString(
                                    jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_purchase_price,
                                    Currency.getInstance(content.getRealPurchaseCurrency(getContext())).getSymbol() + nf.format(content.getRealPurchasePrice(getContext()))
                            )
                    );
                } else {
                    titleView.setText(R.string.brilatro___title_public_video_warning_need_rental);
                    actionButton.setText(
                            getResources().getString(
                                    jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_price_with_days,
                                    content.getRentalPlayDays(),
                                    Currency.getInstance(content.getRealRentalCurrency(getContext())).getSymbol() + nf.format(content.getRealRentalPrice(getContext()))
                            )
                    );
                }
                break;
            case Device:
                // No price is shown here; only the device-limit title and button texts are set.
                titleView.setText(R.string.brilatro___title_public_video_warning_device_limit);
                actionButton.setText(R.string.brilatro___title_manage_device);
                break;
        }
        // The field is written here only for the payment path; the Message and Update branches set
        // it before returning early.
        this.warningType = warningType;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
