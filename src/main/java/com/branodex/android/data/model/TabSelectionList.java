/*
 * Saves the user's ordered tab list as JSON in a SharedPreferences file per account and reads it
 * back. save writes a version marker together with a Gson dump of the tabs map. load checks that
 * marker: the current format is parsed straight into this class, and the older format with
 * single-letter keys goes through TabSelectionListJson and TabSelectionEntry, which convert each
 * entry. setTabs replaces the map keyed by tab id, and getTabs and ids return copies in insertion
 * order.
 */
package com.branodex.android.data.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.branodex.android.util.PrefUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TabSelectionList implements Serializable {

    /**
     * VERSION is what save writes; VERSION_0 marks the older layout, which load can still read.
     */
    private static final String VERSION_0 = "0";
    private static final String VERSION = "1";
    private static final String PREFERENCE_NAME = "com.branodex.android.activity.TabSelectionList";
    private static final String PREFERENCE_KEY_VERSION = "version";
    private static final String PREFERENCE_KEY_TABS_LIST = "tabSelectionList";

    // Do not used ArrayList to keep the order entries are stored.
    private LinkedHashMap<String, TabSelection> tabs = new LinkedHashMap<>();

    /**
     * Reads the layout produced by toJson, where Gson stores the map under the field name tabs.
     */
    private static TabSelectionList fromJson(String json) {
        return new Gson().fromJson(json, TabSelectionList.class);
    }

    /**
     * Appends the stored "id" read through PrefUtil, so load and save reach the same file only
     * while that id stays unchanged.
     */
    static String getPreferenceName(Context context) {
        return PREFERENCE_NAME + "." + PrefUtil.getString(context, "id", "");
    }

    /**
     * Returns null when either key is missing, when the version matches neither known value, or
     * when the stored list string is null.
     */
    public static TabSelectionList load(Context context) {
        SharedPreferences pref = context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE);
        if (!pref.contains(PREFERENCE_KEY_VERSION) || !pref.contains(PREFERENCE_KEY_TABS_LIST)) {
            return null;
        }

        String version = pref.getString(PREFERENCE_KEY_VERSION, null);
        if (VERSION.equals(version)) {
            String tabsJsonString = pref.getString(PREFERENCE_KEY_TABS_LIST, null);
            if (tabsJsonString != null) {
                return fromJson(tabsJsonString);
            }
        } else if (VERSION_0.equals(version)) {
            String tabsJsonString = pref.getString(PREFERENCE_KEY_TABS_LIST, null);
            if (tabsJsonString != null) {
                Gson gson = new Gson();
                TabSelectionListJson tabSelectionListJson = gson.fromJson(tabsJsonString,
                    TabSelectionListJson.class);
                // This can still be null when the old JSON had no "a" array.
                return tabSelectionListJson.toTabSelectionList();
            }
        }

        return null;
    }

    /**
     * Gson writes the map as a JSON object keyed by tab id, in the map's insertion order.
     */
    private String toJson() {
        return new Gson().toJson(this);
    }

    public TabSelection get(String id) {
        return tabs.get(id);
    }

    /**
     * Returns a new list, so callers can reorder or edit it without changing the stored map.
     */
    public List<TabSelection> getTabs() {
        ArrayList<TabSelection> list = new ArrayList<>(tabs.size());
        list.addAll(tabs.values());
        return list;
    }

    /**
     * Ids come out in the same order as the tabs from getTabs.
     */
    public String[] ids() {
        return tabs.keySet().toArray(new String[tabs.size()]);
    }

    /**
     * apply writes in the background, and the version key is always written next to the list so
     * that load takes the current-format branch.
     */
    public void save(Context context) {
        SharedPreferences pref = context.getSharedPreferences(getPreferenceName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREFERENCE_KEY_VERSION, VERSION);
        editor.putString(PREFERENCE_KEY_TABS_LIST, this.toJson());
        editor.apply();
    }

    /**
     * Clearing first makes the argument replace all old content; with a repeated id the tab keeps
     * its first position but takes the later TabSelection.
     */
    public void setTabs(List<TabSelection> tabs) {
        this.tabs.clear();
        for (TabSelection tab : tabs) {
            this.tabs.put(tab.getId(), tab);
        }
    }

    @Override
    public String toString() {
        return "TabSelectionList [tabs=" + this.tabs + "]";
    }

    /**
     * Shape of the older stored JSON: one object whose "a" key holds the array of entries.
     */
    private static class TabSelectionListJson {

        // Stored under the key "a" in the version 0 format.
        @SerializedName("a")
        private List<TabSelectionEntry> tabs;

        /**
         * Returns null rather than an empty list when the "a" array was absent, and load passes
         * that null on to its caller.
         */
        public TabSelectionList toTabSelectionList() {
            TabSelectionList tabSelectionList = new TabSelectionList();
            List<TabSelection> tabSelections = new ArrayList<>();
            if (tabs != null) {
                for (TabSelectionEntry tabSelectionEntry : tabs) {
                    tabSelections.add(tabSelectionEntry.toTabSelection());
                }
                tabSelectionList.setTabs(tabSelections);
                return tabSelectionList;
            }
            return null;
        }

    }

    /**
     * One tab in the older format, with its fields stored under the keys a to e.
     */
    private static class TabSelectionEntry {

        @SerializedName("a")
        private String id;

        @SerializedName("b")
        private String name;

        @SerializedName("c")
        private String iconImageUrl;

        @SerializedName("d")
        private boolean enabled;

        @SerializedName("e")
        private boolean selected;

        public TabSelection toTabSelection() {
            // The entry with id "mynews0" always comes out enabled, whatever its stored flag; the
            // other fields are copied unchanged.
            boolean e = (this.enabled || "mynews0".equals(this.id));
            return new TabSelection(this.id, this.name, this.iconImageUrl, e, this.selected);
        }
    }
}
