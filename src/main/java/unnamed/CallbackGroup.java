/*
 * A list of callbacks registered together.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The callbacks registered together under one owner.
 */
public final class CallbackGroup {
    public final ArrayList members = new ArrayList();
}
