/*
 * Holds the uuid and display name of one preset row on a list page, with no logic of its own.
 */
package unnamed;

/**
 * A preset row of a list page.
 */
public class PresetItem {
    public String uuid;
    public String name;
}
