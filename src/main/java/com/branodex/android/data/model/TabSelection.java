package com.branodex.android.data.model;

import java.io.Serializable;

/**
 * One tab of the user's saved tab list: its id, name and icon, whether it is enabled (shown) and
 * whether it is the selected tab.
 */
public class TabSelection implements Serializable {

    private String id;
    private String name;
    private String iconImageUrl;
    private boolean enabled;
    private boolean selected;

    public TabSelection(String id, String name, String iconImageUrl, boolean enabled, boolean selected) {
        this.id = id;
        this.name = name;
        this.iconImageUrl = iconImageUrl;
        this.enabled = enabled;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "TabSelection [id=" + id + ", name=" + name + ", enabled=" + enabled + ", selected=" + selected + "]";
    }
}
