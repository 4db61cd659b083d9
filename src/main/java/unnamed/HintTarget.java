/*
 * An immutable record of a hint: the view it points at and the text it shows.
 */
package unnamed;

import android.view.View;

/**
 * A one-time hint pointing at a view: the view, the hint's title and its message.
 */
public class HintTarget {
    public final View view;
    public final String title;
    public final String message;

    public HintTarget(View view, String title, String message) {
        this.view = view;
        this.title = title;
        this.message = message;
    }
}
