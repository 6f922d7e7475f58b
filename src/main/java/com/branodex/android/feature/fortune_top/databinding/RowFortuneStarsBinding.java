/*
 * Binds the row_fortune_stars layout, which pairs four label TextViews (love, money, total, work)
 * with four star subtrees. Each subtree is wrapped in its own FortunePointWithStarsBinding by
 * calling that class's bind. Lookups alternate label then stars for each category, and the first
 * missing view ends binding with a NullPointerException. Any failure inside a nested bind surfaces
 * as that class's own exception, so a complete binding holds four fully bound star rows.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneStarsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView love;

    /**
     * A nested binding rather than a view. Reach the images through loveStars.onePoint and so on,
     * and the subtree root through loveStars.getRoot().
     */
    @NonNull
    public final FortunePointWithStarsBinding loveStars;

    @NonNull
    public final TextView money;

    /**
     * Nested binding for the money category, built the same way as loveStars.
     */
    @NonNull
    public final FortunePointWithStarsBinding moneyStars;

    @NonNull
    public final TextView total;

    /**
     * Nested binding for the total category, built the same way as loveStars.
     */
    @NonNull
    public final FortunePointWithStarsBinding totalStars;

    @NonNull
    public final TextView work;

    /**
     * Nested binding for the work category, built the same way as loveStars.
     */
    @NonNull
    public final FortunePointWithStarsBinding workStars;

    private RowFortuneStarsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView love,
            @NonNull FortunePointWithStarsBinding loveStars, @NonNull TextView money,
            @NonNull FortunePointWithStarsBinding moneyStars, @NonNull TextView total,
            @NonNull FortunePointWithStarsBinding totalStars, @NonNull TextView work,
            @NonNull FortunePointWithStarsBinding workStars) {
        this.rootView = rootView;
        this.love = love;
        this.loveStars = loveStars;
        this.money = money;
        this.moneyStars = moneyStars;
        this.total = total;
        this.totalStars = totalStars;
        this.work = work;
        this.workStars = workStars;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFortuneStarsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFortuneStarsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the row root. Attachment below requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_fortune_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFortuneStarsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.love;
            TextView love = ViewBindings.findChildViewById(rootView, id);
            if (love == null) {
                break missingId;
            }

            id = R.id.loveStars;
            // Fetched as a plain View because only its presence is checked here. Its type and
            // children are validated by the nested bind below.
            View loveStars = ViewBindings.findChildViewById(rootView, id);
            if (loveStars == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException if any of its five images is
            // missing. A failure there names an image id such as onePoint rather than loveStars,
            // and it also requires this subtree to be a ConstraintLayout.
            FortunePointWithStarsBinding binding_loveStars = FortunePointWithStarsBinding.bind(loveStars);

            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R.id.moneyStars;
            View moneyStars = ViewBindings.findChildViewById(rootView, id);
            if (moneyStars == null) {
                break missingId;
            }
            // Same nested wrapping for money. A love failure would already have thrown before
            // reaching here.
            FortunePointWithStarsBinding binding_moneyStars = FortunePointWithStarsBinding.bind(moneyStars);

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.totalStars;
            View totalStars = ViewBindings.findChildViewById(rootView, id);
            if (totalStars == null) {
                break missingId;
            }
            // Same nested wrapping for total.
            FortunePointWithStarsBinding binding_totalStars = FortunePointWithStarsBinding.bind(totalStars);

            id = R.id.work;
            TextView work = ViewBindings.findChildViewById(rootView, id);
            if (work == null) {
                break missingId;
            }

            id = R.id.workStars;
            View workStars = ViewBindings.findChildViewById(rootView, id);
            if (workStars == null) {
                break missingId;
            }
            // Same nested wrapping for work; it runs last, so its errors appear only when all
            // earlier views were valid.
            FortunePointWithStarsBinding binding_workStars = FortunePointWithStarsBinding.bind(workStars);

            // Each nested binding is stored instead of its raw View, so callers reach the star
            // images directly.
            return new RowFortuneStarsBinding((ConstraintLayout) rootView, love, binding_loveStars,
                    money, binding_moneyStars, total, binding_totalStars, work, binding_workStars);
        }
        // id holds the last id assigned before the break. Errors from nested binds never reach
        // this line, because they throw inside FortunePointWithStarsBinding.bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
