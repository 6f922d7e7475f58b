package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;

/**
 * A page shown as its image, or two page images side by side in double-page mode.
 */
final class ComicImagePageHolder extends ComicPageItem {
    final ImageView leftImage;
    final ImageView rightImage;

    private ComicImagePageHolder(@NonNull LinearLayout root, @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
        super(root);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    static ComicImagePageHolder create(@NonNull ViewGroup parent) {
        final LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView left = new ImageView(parent.getContext());
        left.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        final ImageView right = new ImageView(parent.getContext());
        right.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return new ComicImagePageHolder(root, left, right);
    }

    @Override
    void bind(@NonNull final ComicPageAdapter adapter, final int position) {
        if (adapter.isLandscapeMode()) {
            final android.util.Pair<ComicPageData, ComicPageData> pages = adapter.getDoublePage(position);
            // Right-to-left spreads put the first page on the right.
            final ComicPageData leftPage = adapter.isRightToLeft() ? pages.second : pages.first;
            final ComicPageData rightPage = adapter.isRightToLeft() ? pages.first : pages.second;
            show(leftImage, leftPage);
            show(rightImage, rightPage);
            rightImage.setVisibility(View.VISIBLE);
        } else {
            show(leftImage, adapter.getPage(position));
            rightImage.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getListener().onClickItem(ComicImagePageHolder.this, getAdapterPosition(), true);
            }
        });
    }

    private static void show(@NonNull ImageView view, @Nullable ComicPageData page) {
        if (page == null) {
            view.setImageDrawable(null);
            return;
        }
        ImageLoader.with(view.getContext()).load(page).into(view);
    }
}
