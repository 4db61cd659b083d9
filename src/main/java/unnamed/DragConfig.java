/*
 * Sets how a list's rows may be dragged and swiped and who hears about moves; -1 in either flag
 * keeps the default directions.
 */
package unnamed;

/**
 * How a list's rows may be dragged and swiped: the listener told about moves (the screen) and the
 * ItemTouchHelper direction flags; -1 means every direction the list allows (up/down to drag,
 * start/end to swipe).
 */
public final class DragConfig {
    public Object listener;
    public int dragFlags;
    public int swipeFlags;
}
