/*
 * Holds a view's style settings: three colour slots that the constructor fills with the same
 * value, a scale mode, span limits and size fields defaulting to Integer.MAX_VALUE, plus a cache
 * map and a visited set. setSize updates the size and returns the same instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ViewStyle {
    public boolean hasSize;
    public final mk1 primaryColor;
    public final mk1 secondaryColor;
    public final mk1 accentColor;
    public mk1 currentColor;
    public final ScaleMode scale;
    public final int minSpan;
    public final int maxSpan;
    public int mode;
    /**
     * These four bounds are final and fixed at Integer.MAX_VALUE.
     */
    public final int minWidth = Integer.MAX_VALUE;
    public final int minHeight = Integer.MAX_VALUE;
    public final int maxWidth = Integer.MAX_VALUE;
    public final int maxHeight = Integer.MAX_VALUE;
    /**
     * Width and height stay at Integer.MAX_VALUE until setSize is called.
     */
    public int width  = Integer.MAX_VALUE;
    public int height = Integer.MAX_VALUE;
    public final HashMap cache = new HashMap<>();
    public final HashSet visited = new HashSet<>();

    public ViewStyle() {
        hasSize = true;
        kk1 ignored = mk1.b;
        this.primaryColor = t53.e;
        this.secondaryColor = primaryColor;
        this.minSpan = Integer.MAX_VALUE;
        this.maxSpan = Integer.MAX_VALUE;
        this.accentColor = secondaryColor;
        this.scale = ScaleMode.DEFAULT;
        this.currentColor = accentColor;
        mode = 0;
    }

    /**
     * Returns this, so calls can be chained, as in new ViewStyle().setSize(100, 50).
     */
    public ViewStyle setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.hasSize = true;
        return this;
    }
}
