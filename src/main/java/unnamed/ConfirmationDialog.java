/*
 * Single callback that closes a confirmation dialog with the user's yes or no.
 */
package unnamed;

/**
 * A dialog that asks the user to confirm; finishDialog(confirmed) closes it with the answer.
 */
public interface ConfirmationDialog {
    void finishDialog(boolean confirmed);
}
