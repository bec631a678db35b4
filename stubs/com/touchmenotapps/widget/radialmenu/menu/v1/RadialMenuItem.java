/*
 * Stand-in for a third-party radial menu widget's item (no registry serves the widget), written
 * from the app's calls: a name, a label or icon, a listener and optional child items.
 */
package com.touchmenotapps.widget.radialmenu.menu.v1;

import java.util.List;

public class RadialMenuItem {
    public interface RadialMenuItemClickListener {
        void execute();
    }

    final String name;
    final String displayName;
    int displayIcon;
    RadialMenuItemClickListener listener;
    List<RadialMenuItem> children;

    public RadialMenuItem(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public void setDisplayIcon(int drawableId) {
        displayIcon = drawableId;
    }

    public void setOnMenuItemPressed(RadialMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Shown on the ring in place of the items when this item is tapped. */
    public void setMenuChildren(List<RadialMenuItem> children) {
        this.children = children;
    }
}
