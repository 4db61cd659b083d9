/*
 * Callbacks a row of the saved exercises list calls with its item, one method for each of the four
 * row actions.
 */
package unnamed;

/**
 * Row actions of the saved exercises list.
 */
public interface ExerciseItemActions {
    void onEdit(Object obj);

    void onLoad(Object obj);

    void onRename(Object obj);

    void onDelete(Object obj);
}
