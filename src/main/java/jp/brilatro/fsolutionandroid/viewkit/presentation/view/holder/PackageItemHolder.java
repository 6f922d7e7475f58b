/*
 * Holds the views of one package list item, looked up once in the constructor so callers can bind
 * data without repeated findViewById calls. The constructor also puts the save button into its
 * starting state and lets the title wrap to two lines under large font scales. setSaved swaps the
 * save flag bitmap and selected state, setIsWhite passes a colour mode to the image and type label
 * and switches the title colour, and startShimmer and stopShimmer toggle a placeholder title and
 * the shimmer animation. The type label hidden by startShimmer is not shown again by stopShimmer.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroImageTypeLabel;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroPackageImageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroShimmerFrameLayout;

public class PackageItemHolder extends ImageLoader.ImageHolder {
    /**
     * Layout the constructor's view is expected to come from, since every lookup below uses ids
     * from it and a missing id would leave a null field.
     */
    public static final int LAYOUT_ID = R.layout.brilatro___item_image_package;

    public final BrilatroPackageImageView packageImage;
    public final TextView titleText;
    public final TextView subText;
    public final TextView statusLabel;
    public final TextView imageStatusLabel;
    public final BrilatroImageTypeLabel typeLabel;
    public final TextView typePeriodTextView;
    public final ImageButton saveButton;
    public final ViewGroup textContainer;
    public final BrilatroShimmerFrameLayout shimmerFrameLayout;
    public final View shimmerTitle;

    public PackageItemHolder(View view) {
        this.shimmerFrameLayout = (BrilatroShimmerFrameLayout) view.findViewById(R.id.brilatro___image_package);
        this.packageImage = (BrilatroPackageImageView) view.findViewById(R.id.brilatro___package_thumbnail_image);
        this.titleText = (TextView) view.findViewById(R.id.brilatro___package_title);
        this.subText = (TextView) view.findViewById(R.id.brilatro___package_subtext);
        this.statusLabel = (TextView) view.findViewById(R.id.brilatro___package_status);
        this.imageStatusLabel = (TextView) view.findViewById(R.id.brilatro___package_image_status);
        this.typeLabel = (BrilatroImageTypeLabel) view.findViewById(R.id.brilatro___package_type);
        this.typePeriodTextView = (TextView) view.findViewById(R.id.brilatro___package_type_period);
        this.textContainer = (ViewGroup) view.findViewById(R.id.brilatro___text_container);
        this.saveButton = (ImageButton) view.findViewById(R.id.brilatro___package_bookmark);
        // The starting flag (argument true) and selected state are the same ones setSaved(false)
        // sets, so an unbound holder already looks unsaved.
        ContextCompat.setDrawable(saveButton, ContextCompat.getSaveSmallButtonBackground(view.getContext()));
        saveButton.setImageBitmap(ContextCompat.getSaveSmallButtonFlag(view.getContext(), true));
        saveButton.setSelected(true);
        this.shimmerTitle = view.findViewById(R.id.brilatro___shimmer_title);

        // At a font scale of 1.3 or more, for example 1.5, the title may take two lines. Below
        // that, the layout's own line limit stays.
        if(view.getResources().getConfiguration().fontScale >= 1.3f) {
            this.titleText.setMaxLines(2);
        }
    }

    public void setIsWhite(boolean isWhite) {
        packageImage.setIsWhite(isWhite);
        // isWhite true selects the black title colour, and false selects the default title colour.
        titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), isWhite ? R.color.brilatro___color_text_title_black : R.color.brilatro___color_text_title));
        typeLabel.setIsWhite(isWhite);
    }

    /**
     * The mapping is inverted: saved uses flag variant false and an unselected button, and unsaved
     * uses variant true and a selected button.
     */
    public void setSaved(boolean isSaved) {
        if (isSaved) {
            saveButton.setImageBitmap(ContextCompat.getSaveSmallButtonFlag(saveButton.getContext(), false));
            saveButton.setSelected(false);
        } else {
            saveButton.setImageBitmap(ContextCompat.getSaveSmallButtonFlag(saveButton.getContext(), true));
            saveButton.setSelected(true);
        }
    }

    public void startShimmer() {
        shimmerTitle.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        typeLabel.setVisibility(View.GONE);
    }

    public void stopShimmer() {
        shimmerTitle.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmerAnimation();
    }

}
