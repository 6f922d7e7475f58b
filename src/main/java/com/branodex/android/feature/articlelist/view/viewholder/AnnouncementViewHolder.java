/*
 * Shows one announcement row. The holder inflates the announcement layout and finds the text and
 * icon views once, in the constructor. Each bind sets the message and picks an icon from the
 * announcement's icon label.
 */
package com.branodex.android.feature.articlelist.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branodex.android.entity.Announcement;
import com.branodex.android.feature.articlelist.R;
import com.branodex.android.feature.articlelist.model.ArticleListRow;
import com.branodex.android.presentation.view.viewholder.BaseViewHolder;

public class AnnouncementViewHolder extends BaseViewHolder<ArticleListRow> {

    protected final TextView text;
    protected final ImageView icon;

    /**
     * The views are looked up once here, so each later bind only sets values and does not search
     * the view tree again.
     */
    protected AnnouncementViewHolder(View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.text);
        this.icon = itemView.findViewById(R.id.icon);
    }

    /**
     * Passing false for attachToRoot uses the parent only for layout parameters and leaves adding
     * the view to the list.
     */
    public static AnnouncementViewHolder getInstance(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.listrow_majornews_announcement, parent, false);
        return new AnnouncementViewHolder(itemView);
    }

    @Override
    public void bindItem(ArticleListRow item, int position) {
        super.bindItem(item, position);

        // The row must carry an announcement; a null one throws on the next line.
        Announcement announcement = item.announcement;
        text.setText(announcement.getMessage());

        int iconResId;
        // A switch on a String throws NullPointerException for a null label. "breaking" and "live"
        // get their own icons, and any other label, for example "info", falls through to the
        // default icon.
        switch (announcement.getIconLabel()) {
            case "breaking":
                iconResId = R.drawable.ic_announcement_breaking;
                break;
            case "live":
                iconResId = R.drawable.ic_announcement_live;
                break;
            default:
                iconResId = R.drawable.ic_oshiracell;
                break;
        }
        icon.setImageResource(iconResId);
    }
}
