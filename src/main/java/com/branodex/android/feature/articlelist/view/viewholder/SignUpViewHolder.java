/*
 * Sign-up prompt row that inflates its layout, finds the button once, and on each bind connects
 * that button to the row's sign-up callback.
 */
package com.branodex.android.feature.articlelist.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branodex.android.R;
import com.branodex.android.feature.articlelist.model.ArticleListRow;
import com.branodex.android.presentation.view.viewholder.BaseViewHolder;

public class SignUpViewHolder extends BaseViewHolder<ArticleListRow> {

    /**
     * Found once in the constructor and reused across binds as the holder is recycled.
     */
    private View signUpButton;

    private SignUpViewHolder(View itemView) {
        super(itemView);

        signUpButton = itemView.findViewById(R.id.btn_signup);
        TextView mtitle = itemView.findViewById(R.id.mtitle);
    }

    public static SignUpViewHolder getInstance(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.listrow_signup, parent, false);
        return new SignUpViewHolder(itemView);
    }

    @Override
    public void bindItem(ArticleListRow item, int position) {
        super.bindItem(item, position);

        // The listener is replaced on every bind. A recycled holder therefore calls the callback
        // of the row it now shows, not of an earlier one.
        signUpButton.setOnClickListener(view -> {
            // The row's onSignUpClick must be non-null by the time the button is tapped, or the
            // click throws.
            item.onSignUpClick.call();
        });
    }

    @Override
    public boolean willOverrideClickListener() {
        return true;
    }
}
