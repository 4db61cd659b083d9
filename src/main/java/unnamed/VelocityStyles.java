/*
 * Static lookup from a Mode to the icon and label resources used to display it, filled once when
 * the class is first loaded. register wraps the two resource IDs in a VelocityStyles and stores it
 * under the mode. A later call for the same mode would replace the earlier entry.
 */
package unnamed;

import com.melvario.metronome.R;

import java.util.AbstractMap;
import java.util.EnumMap;

public final class VelocityStyles {
    /**
     * EnumMap keeps its entries in Mode declaration order, and a mode that was never registered
     * maps to null.
     */
    public static final EnumMap styles = new EnumMap(Mode.class);
    public final int iconRes;
    public final int labelRes;

    static {
        // Six modes are registered here; any other Mode constant has no entry.
        register(Mode.GHOST, R.drawable.ic_velocity_ghost, R.string.velocity_ghost);
        register(Mode.NORMAL, R.drawable.ic_velocity_normal, R.string.velocity_normal);
        register(Mode.ACCENT, R.drawable.ic_velocity_accent, R.string.velocity_accent);
        register(Mode.FLAM, R.drawable.ic_velocity_flam, R.string.velocity_flam);
        register(Mode.DOUBLE, R.drawable.ic_velocity_double, R.string.velocity_double);
        register(Mode.TRIPLET, R.drawable.ic_velocity_triplet, R.string.velocity_triplet);
    }

    public VelocityStyles(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public static void register(Mode mode, int iconRes, int labelRes) {
        ((AbstractMap) styles).put(mode, new VelocityStyles(iconRes, labelRes));
    }
}
