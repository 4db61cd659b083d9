/*
 * A value type pairing two Insets so that a change in either shows up through equals, with
 * hashCode combining both to keep the equals and hashCode contract.
 */
package unnamed;

import androidx.core.graphics.Insets;

/**
 * One snapshot of window insets: the system-bar insets and the tappable-element insets. Equal
 * snapshots mean nothing changed.
 */
public final class InsetValues {
    public final Insets bars;
    public final Insets tappable;

    private InsetValues(Insets bars, Insets tappable) {
        this.bars = bars;
        this.tappable = tappable;
    }

    public static InsetValues of(Insets bars, Insets tappable) {
        return new InsetValues(bars, tappable);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof InsetValues)) {
            return false;
        }
        InsetValues other = (InsetValues) o;
        return bars.equals(other.bars) && tappable.equals(other.tappable);
    }

    @Override
    public int hashCode() {
        // For example, hashes 2 and 5 give 2 * 31 + 5 = 67; swapping the two usually gives a
        // different hash.
        return bars.hashCode() * 31 + tappable.hashCode();
    }
}
