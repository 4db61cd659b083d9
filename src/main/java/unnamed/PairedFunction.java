/*
 * Database action that saves one record into one of two tables of the given MetronomeQueries: kind
 * 0 selects the presets table and any other kind the songs table. invoke expects a Database
 * argument, saves the record with it, and always returns null.
 */
package unnamed;

public final class PairedFunction implements DatabaseAction {
    public final int kind;
    public PairedFunction(MetronomeQueries metronomeQueries, DataRecord record, int i) {
        this.kind = i;
        this.first = metronomeQueries;
        this.second = record;
    }

    public final DataRecord second;
    public final MetronomeQueries first;
    @Override // unnamed.DatabaseAction
    public final Object invoke(Object obj) {
        int i = this.kind;
        DataRecord record = this.second;
        MetronomeQueries metronomeQueries = this.first;
        Database database = (Database) obj;
        switch (i) {
            case 0:
                metronomeQueries.presetsTable.save(database, record);
                return null;
            default:
                metronomeQueries.songsTable.save(database, record);
                return null;
        }
    }
}
