/*
 * Groups a DividerView, an item list, a ThumbnailLoader and a label. The constructor stores each
 * reference as given, with no copy or null check.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Block {
    public static final int NONE = 0;
    public final DividerView host;
    /**
     * Shares the caller's list, so later changes to that list show here.
     */
    public final List items;
    public final ThumbnailLoader options;
    public final String label;

    public Block(DividerView host, List items, ThumbnailLoader options, String label) {
        this.host = host;
        this.items = items;
        this.options = options;
        this.label = label;
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }
}
