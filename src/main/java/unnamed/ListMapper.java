/*
 * invoke picks its conversion by kind. Kind 14 is handed whole to QueryResultMapper of the same
 * kind, and every other kind treats the value as a list of preset rows.
 */
package unnamed;

import com.melvario.metronome.persistence.RPreset;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * kind 14 is the live query of the play history (a connection in, the rows newest first out);
 * kind 16 turns preset rows into the Presets the screens show.
 */
public final class ListMapper implements Function1<Object, Object> {
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 14:
                return new QueryResultMapper(14).invoke(value);
            default: {
                List rows = (List) value;
                // The result is sized to the input and holds one Preset per row, in the same
                // order. A row that is not an RPreset fails the cast.
                ArrayList presets = new ArrayList(rows.size());
                for (Object row : rows) {
                    presets.add(EntityConverters.toPreset((RPreset) row, true));
                }
                return presets;
            }
        }
    }
}
