/*
 * Plain mutable record of a path, a title and an untyped item list.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaEntry {
    public String path;
    public String title;
    public ArrayList items;
}
