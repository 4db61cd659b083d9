/*
 * Maps a class to a raw list of its instances; the map starts empty and can be changed through the
 * public field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Instances created so far, by class.
 */
public class InstanceRegistry {
    public final HashMap<Class, ArrayList> instances = new HashMap<>();
}
