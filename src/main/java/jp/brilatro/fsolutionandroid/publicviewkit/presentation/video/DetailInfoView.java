/*
 * Renders a JSON description as a stack of labelled sections inside this LinearLayout.
 * setDescription parses the top-level "list" array. Entries with type 1 become TextSection and
 * entries with type 2 become ListSection, both built by Gson. It then calls DetailAdapter.getView
 * for each item and adds the result to rootView directly, with no ListView involved. A list
 * section in turn uses TextListAdapter to append one row per entry into its own container.
 * rootView is set by initView, which every constructor calls, and setDescription needs it.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.publicviewkit.R;

/**
 * Video 詳細情報ビュークラス
 */
public class DetailInfoView extends LinearLayout {

    /**
     * Common base for parsed entries. Gson fills "type", but setDescription picks the subclass
     * from the raw JSON value instead of reading this field.
     */
    private abstract class DetailItem {
        @SerializedName("type")
        private int type;
    }

    /**
     * Type 1 entry: "title" fills the label and "data" fills a single body text view.
     */
    private class TextSection extends DetailItem {
        @SerializedName("data")
        private String data;

        @SerializedName("title")
        private String title;

        public String getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Type 2 entry: "data" is an array of objects, each with a "text" string that becomes one row
     * under the title.
     */
    private class ListSection extends DetailItem {
        private class ListEntry {
            @SerializedName("text")
            private String text;

            public String getText() {
                return text;
            }
        }

        @SerializedName("data")
        List<ListEntry> data;

        @SerializedName("title")
        private String title;

        public List<ListEntry> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }
    }

    public DetailInfoView(Context context) {
        this(context, null);
    }

    public DetailInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs after super so that inflation can attach the layout to this already
     * constructed view.
     */
    public DetailInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.initView(context);
    }

    private ViewGroup rootView;

    /**
     * Inflating with this as the parent attaches the layout's views as children here. rootView is
     * the inner container that setDescription clears and refills.
     */
    void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.brilatro___view_video_detail, this);
        rootView = v.findViewById(R.id.brilatro___root_view);
    }

    /**
     * A null description returns early and leaves the sections already shown in place.
     */
    void setDescription(String desc) {
        if (desc == null) return;
        // Clearing first means repeated calls replace the sections instead of appending to them.
        rootView.removeAllViews();

        Gson gson = new Gson();
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(desc);
        JsonArray jsonArray = jsonObject.getAsJsonArray("list");

        List<DetailItem> detailItems = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            JsonObject jo = element.getAsJsonObject();
            // Entries whose type is neither 1 nor 2 are dropped. For example, types [1, 3, 2] give
            // two items: a text section followed by a list section.
            int type = jo.get("type").getAsInt();
            switch (type) {
                case 1:
                    detailItems.add(gson.fromJson(jo, TextSection.class));
                    break;
                case 2:
                    detailItems.add(gson.fromJson(jo, ListSection.class));
                    break;
            }
        }

        DetailAdapter adapter = new DetailAdapter(getContext(), detailItems);
        // Each view is built with a null convertView and added in "list" order, so nothing is
        // recycled. Every item gets freshly inflated views.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, rootView);
            rootView.addView(item);
        }
    }

    private static class TextHolder {
        private final TextView labelText;
        private final TextView text;

        TextHolder(View root) {
            labelText = root.findViewById(R.id.brilatro___detail_label_text);
            text = root.findViewById(R.id.brilatro___detail_text);
        }
    }

    private static class BlockHolder {
        private final TextView labelText;
        private final LinearLayout dataContainer;

        BlockHolder(View root) {
            labelText = root.findViewById(R.id.brilatro___detail_label_text);
            dataContainer = root.findViewById(R.id.brilatro___detail_data_container);
        }
    }

    /**
     * Maps each DetailItem to one of two layouts, with a holder cached in the view's tag.
     * setDescription uses it only as a view factory.
     */
    private static class DetailAdapter extends ArrayAdapter<DetailItem> {

        DetailAdapter(Context context, @NonNull List<DetailItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        /**
         * Anything that is not a TextSection gets view type 1 and is rendered as a ListSection.
         */
        @Override
        public int getItemViewType(int position) {
            DetailItem item = getItem(position);
            if (item instanceof TextSection) {
                return 0;
            }

            return 1;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // On reuse, the tag is cast to the holder matching this position's view type. That is
            // only sound if the recycled view came from the same type. setDescription passes null,
            // so every call here takes the inflate path.
            int type = getItemViewType(position);
            if (type == 0) {
                TextHolder holder;
                if (convertView != null) {
                    holder = (TextHolder) convertView.getTag();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.brilatro___view_video_detail_item_1, parent, false);
                    holder = new TextHolder(convertView);
                    convertView.setTag(holder);
                }

                TextSection item = (TextSection) getItem(position);
                if (item != null) {
                    holder.labelText.setText(item.getTitle());
                    holder.text.setText(item.getData());
                }
            } else {
                BlockHolder holder;
                if (convertView != null) {
                    holder = (BlockHolder) convertView.getTag();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.brilatro___view_video_detail_item_2, parent, false);
                    holder = new BlockHolder(convertView);
                    convertView.setTag(holder);
                }
                ListSection item = (ListSection) getItem(position);
                if (item != null) {
                    holder.labelText.setText(item.getTitle());
                    // A missing "data" array is replaced by an empty list, so the section shows
                    // only its title.
                    TextListAdapter adapter = new TextListAdapter(getContext(),
                            item.getData() != null ? item.getData() : new ArrayList<ListSection.ListEntry>());
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // Rows are appended to dataContainer without clearing it first. With a
                        // fresh view, exactly one row is added per entry.
                        View entryView = adapter.getView(i, null, holder.dataContainer);
                        holder.dataContainer.addView(entryView);
                    }
                }
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, matching the values 0 and 1 returned by getItemViewType.
            return 2;
        }
    }

    /**
     * Caches the single text view of a list row so a reused row needs no findViewById lookup.
     */
    private static class NameHolder {
        private final TextView nameText;

        NameHolder(View root) {
            this.nameText = root.findViewById(R.id.brilatro___name_text);
        }
    }

    /**
     * Produces one row view per ListEntry, showing its "text". DetailAdapter calls it with a null
     * convertView for each position.
     */
    private static class TextListAdapter extends ArrayAdapter<ListSection.ListEntry> {

        private TextListAdapter(Context context, List<ListSection.ListEntry> objects) {
            super(context, 0, objects);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            NameHolder holder;

            if (convertView != null) {
                holder = (NameHolder) convertView.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.brilatro___item_detail_list_item, parent, false);
                holder = new NameHolder(convertView);
                convertView.setTag(holder);
            }

            ListSection.ListEntry item = getItem(position);
            // A null entry leaves the row's text as it was inflated.
            if (item != null) {
                holder.nameText.setText(item.getText());
            }

            return convertView;
        }
    }
}
