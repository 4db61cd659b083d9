/*
 * Pairs a card view with its background and keeps separate content and shadow paddings. Setting
 * the shadow padding applies the sum of both paddings to the view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * What a card's elevation helpers work on (CardView's delegate): its background drawable and the
 * card view itself. Shadow padding is kept and applied on top of the content padding.
 */
public final class CardHost {
    public final Object background;
    public final View cardView;
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();

    public CardHost(View cardView, Object background) {
        this.cardView = cardView;
        this.background = background;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
        // contentPadding is read at call time, so it must be set first. For example, content
        // (4,4,4,4) plus shadow (2,3,2,5) gives padding (6,7,6,9).
        cardView.setPadding(left + contentPadding.left, top + contentPadding.top,
                right + contentPadding.right, bottom + contentPadding.bottom);
    }
}
