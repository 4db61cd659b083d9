package unnamed;

/**
 * The tap on a saved exercise's row: the exercise is loaded (ExerciseActionHub kind 24 saves it
 * as the current trainer settings and returns to the caller).
 */
public final class RowBinder implements ItemListener {
    public final ExerciseItemActions actions;

    public RowBinder(ExerciseItemActions actions) {
        this.actions = actions;
    }

    @Override
    public void onItemClicked(Object item) {
        actions.onLoad(item);
    }
}
