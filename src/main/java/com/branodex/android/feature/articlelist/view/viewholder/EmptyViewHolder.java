/*
 * Placeholder row that inflates an empty layout and shows no row data.
 */
package com.branodex.android.feature.articlelist.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branodex.android.R;
import com.branodex.android.feature.articlelist.model.ArticleListRow;
import com.branodex.android.presentation.view.viewholder.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder<ArticleListRow> {

    private EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static EmptyViewHolder getInstance(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.listrow_empty, parent, false);
        return new EmptyViewHolder(itemView);
    }

    /**
     * Only the base binding runs, so the item's fields are never read here.
     */
    @Override
    public void bindItem(ArticleListRow item, int position) {
        super.bindItem(item, position);
    }

    /**
     * Returns true for every row, and nothing in this holder attaches a click listener of its own.
     */
    @Override
    public boolean willOverrideClickListener() {
        return true;
    }
}
