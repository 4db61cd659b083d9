/*
 * Wraps EdgeEffect construction and pull calls so that any Throwable, such as a missing newer
 * platform method, falls back to the older call or to 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
	public static EdgeEffect create(Context context, AttributeSet attrs) {
		try {
			return new EdgeEffect(context, attrs);
		} catch (Throwable ignored) {
			return new EdgeEffect(context);
		}
	}

	public static float getDistanceSafe(EdgeEffect effect) {
		try {
			return effect.getDistance();
		} catch (Throwable ignored) {
		}

		return 0.0F;
	}

	public static float onPullSafe(EdgeEffect effect, float f, float f2) {
		try {
			return effect.onPullDistance(f, f2);
		} catch (Throwable th) {
			// The fallback still applies the pull but cannot report the consumed distance, so 0 is
			// returned.
			effect.onPull(f, f2);
			return 0.0F;
		}
	}
}
