/*
 * Immutable foreign-key column row, ordered by key id and then by the column's position.
 */
package unnamed;

/**
 * One row of PRAGMA foreign_key_list: the key's id, the column's position in it and the column
 * pair it links (copy of Room's internal ForeignKeyWithSequence). Sorts by id, then position.
 */
public final class ForeignKeyColumn implements Comparable<ForeignKeyColumn> {
    public final int id;
    public final int sequence;
    public final String from;
    public final String to;

    public ForeignKeyColumn(int id, int sequence, String from, String to) {
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyColumn other) {
        int byId = id - other.id;
        // Comparing (id 1, position 2) with (id 1, position 0): byId is 0, so the result is 2 - 0
        // = 2 and the first sorts after the second. When ids differ, the ids alone decide.
        return byId == 0 ? sequence - other.sequence : byId;
    }
}
