/*
 * Tracks one child source of a combined source. uid is fixed, periodIds grows as periods are
 * created, and windowIndexOffset is set from outside.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A child media source inside a combined one: its uid, the periods created from it and the
 * window index it starts at.
 */
public class MediaSourceInfo {
    public final Object uid;
    public final List periodIds = new ArrayList();
    public int windowIndexOffset;

    public MediaSourceInfo(Object uid) {
        this.uid = uid;
    }
}
