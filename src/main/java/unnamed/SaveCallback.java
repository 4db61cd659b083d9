/*
 * Single callback that receives the entered name untrimmed, exactly as typed.
 */
package unnamed;

/**
 * Receives the name entered in MediaHelpers.showSaveDialog.
 */
public interface SaveCallback {
    void onSave(String name);
}
