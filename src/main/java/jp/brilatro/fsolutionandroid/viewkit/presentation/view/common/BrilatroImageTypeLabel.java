/*
 * Small label that shows an icon and a caption for an ImageType, plus a white or dark look.
 * initView inflates the layout, caches the container, icon and text views, then applies the XML
 * attributes through the same public setters callers use later. Only the Video and Comic types
 * change the content; the colour scheme is independent of the type.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;

public class BrilatroImageTypeLabel extends FrameLayout {
    private ViewGroup labelContainer;
    private ImageView iconView;
    private TextView textView;

    public BrilatroImageTypeLabel(Context context) {
        this(context, null);
    }

    public BrilatroImageTypeLabel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrilatroImageTypeLabel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BrilatroImageTypeLabel(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.brilatro___view_image_type_label, this);
        labelContainer = findViewById(R.id.brilatro___image_type_label_label);
        iconView = findViewById(R.id.brilatro___image_type_label_icon_view);
        textView = findViewById(R.id.brilatro___image_type_label_text_view);

        // Reading through defStyleAttr lets a theme style supply the white flag and the type.
        TypedArray styleAttr = context.obtainStyledAttributes(attrs, R.styleable.BrilatroImageTypeLabel, defStyleAttr, 0);
        if (styleAttr.getBoolean(R.styleable.BrilatroImageTypeLabel_brilatro_image_type_is_white, false)) {
            setIsWhite(true);
        }
        // When the XML gives no type, Video's own value is the default, so a label declared
        // without attributes shows the Video content. A null result from fromValue leaves the
        // layout's default icon and text.
        ImageType imageType = ImageType.fromValue(
                styleAttr.getInteger(R.styleable.BrilatroImageTypeLabel_brilatro_image_type_type_int, ImageType.Video.getValue())
        );
        if (null != imageType) {
            setImageType(imageType);
        }
        styleAttr.recycle();
    }

    /**
     * Only Video and Comic set an icon and a string resource; for any other type the views keep
     * whatever they showed before.
     */
    public void setImageType(@NonNull ImageType imageType) {
        switch (imageType) {
           case Video:
               iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_mini_disc));
               textView.setText(R.string.brilatro___title_litedisc);
               break;
           case Comic:
               iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_mini_book));
               textView.setText(R.string.brilatro___title_litebook);
               break;
               default:
                   // do nothing.
        }
    }

    /**
     * Swaps the container background drawable, sets a fixed ARGB text colour and changes the icon
     * alpha. The white variant dims the icon to 0.27 opacity, and the dark variant restores full
     * opacity, so toggling back and forth is consistent.
     */
    public void setIsWhite(boolean isWhite) {
        if (isWhite) {
            ContextCompat.setDrawable(
                    labelContainer,
                    getContext(),
                    R.drawable.brilatro___bg_image_type_label_white
            );
            textView.setTextColor(Color.parseColor("#FFA3A3A3"));
            iconView.setAlpha(0.27f);
        } else {
            ContextCompat.setDrawable(
                    labelContainer,
                    getContext(),
                    R.drawable.brilatro___bg_image_type_label_black
            );
            textView.setTextColor(Color.parseColor("#FF575757"));
            iconView.setAlpha(1f);
        }
    }
}
