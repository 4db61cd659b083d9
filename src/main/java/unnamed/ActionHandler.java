package unnamed;

public final class ActionHandler extends BaseAction {
    @Override
    public final void execute(SqliteDatabase sqliteDatabase) {
        // Only checks that the database is not null; nothing is executed.
        Assertions.requireNonNull(sqliteDatabase);
    }
}
