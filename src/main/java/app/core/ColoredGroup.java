/*
 * Holds a titled group of sections with resolved colors, text size and dimensions, and exposes it
 * through the GroupBase title and item accessors. The constructor copies each given section into
 * both the sections list and the items list, so the two lists hold the same objects in the same
 * order. Any null style argument is replaced by a class default.
 */
package app.core;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ColoredGroup extends GroupBase {
    public static final int DEFAULT_ACCENT_COLOR = Color.rgb(12, 174, 206);
    public static final int DEFAULT_TITLE_COLOR = Color.rgb(204, 204, 204);
    public final List<GroupSection> sections = new ArrayList<>();
    public final List<GroupEntry> items = new ArrayList<>();
    public final String title;
    public final int titleColor;
    public final int accentColor;
    public final int textSize;
    public final int height;
    public final int width;

    /**
     * The third Integer argument sets textSize, not a color, and a null there becomes 12; a null
     * sections list throws when its size is read.
     */
    public ColoredGroup(String title, List<GroupSection> sections, Integer color1, Integer color2,
                        Integer color3, int width, int height, boolean album) {
        this.title = title;
        for (int i = 0; i < sections.size(); i++) {
            GroupSection section = sections.get(i);
            this.sections.add(section);
            this.items.add(section);
        }
        this.titleColor = color1 != null ? color1 : DEFAULT_TITLE_COLOR;
        this.accentColor = color2 != null ? color2 : DEFAULT_ACCENT_COLOR;
        this.textSize = color3 != null ? color3 : 12;
        this.width = width;
        this.height = height;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final List<GroupEntry> getItems() {
        return items;
    }
}
