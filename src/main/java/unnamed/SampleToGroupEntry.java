/*
 * Pairs a mutable sample count with a fixed group description index. Equality and hashing use both
 * fields, and toString prints both.
 */
package unnamed;

public final class SampleToGroupEntry {
    public final int groupDescriptionIndex;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the entry sits in a hash set
     * or map key breaks lookups.
     */
    public long sampleCount;

    public SampleToGroupEntry(long l, int n) {
        this.sampleCount = l;
        this.groupDescriptionIndex = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class class_ = object.getClass();
            // Requires the exact same class, so only another SampleToGroupEntry can be equal.
            if (SampleToGroupEntry.class == class_) {
                object = (SampleToGroupEntry)object;
                if (this.groupDescriptionIndex != ((SampleToGroupEntry)object).groupDescriptionIndex) {
                    return false;
                }
                return this.sampleCount == ((SampleToGroupEntry)object).sampleCount;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.sampleCount;
        // Folds the long into an int, then mixes in the index: count 5 and index 2 give 5 * 31 + 2
        // = 157.
        return (int)(l ^ l >>> 32) * 31 + this.groupDescriptionIndex;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Entry{sampleCount=");
        stringBuilder.append(this.sampleCount);
        stringBuilder.append(", groupDescriptionIndex=");
        return BuilderUtils.finish(stringBuilder, this.groupDescriptionIndex, '}');
    }
}
