/*
 * Two plain fields. The preferences object is typed as Object, so users cast it.
 */
package unnamed;

/**
 * Whether the collections tip was dismissed, and the preferences where that is kept
 * ("prefCollectionsTipDismissed").
 */
public class TipState {
    public boolean dismissed;
    public Object preferences;
}
