/*
 * Lists three play modes: NORMAL, SONG and SETLIST.
 */
package unnamed;

public enum PlayMode {
    NORMAL,
    SONG,
    SETLIST;

    private PlayMode() {
    }
}
