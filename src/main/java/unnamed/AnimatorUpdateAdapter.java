/*
 * Forwards each frame of a ValueAnimator to one target, with the kind code fixed at construction
 * choosing both how the target is cast and which property gets the value. Kinds 0, 2, 3 and 7 and
 * the default read a Float animated value, kinds 1 and 6 an Integer, and kinds 4 and 5 use the
 * animated fraction instead. A target or value of the wrong type for its kind fails with
 * ClassCastException on the first update, so the creator must pair each kind with a matching
 * target and animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate; any value other than 0 to 7 falls to the default
     * branch, which scales a TextView.
     */
    public final int kind;
    public final Object target;

    public AnimatorUpdateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                float progress = (Float) value.getAnimatedValue();
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) target;
                ShapeBackground callback = sheetBehavior.j;
                // A null j field skips the update, so frames that arrive before it is set change
                // nothing.
                if (callback != null) {
                    callback.setInterpolation(progress);
                }
                return;
            }
            case 1: {
                int alpha = (Integer) value.getAnimatedValue();
                CollapsingToolbarLayout layout = (CollapsingToolbarLayout) target;
                layout.setScrimAlpha(alpha);
                return;
            }
            case 2: {
                // Maps a 0 to 1 float onto 0 to 255 alpha by truncation, e.g. 0.5f gives 127.5,
                // cast to 127; both layers get the same alpha, then the host view is invalidated
                // so it redraws.
                int alphaInt = (int) ((Float) value.getAnimatedValue() * 255f);
                FadeLayers layers = (FadeLayers) target;
                layers.firstLayer.setAlpha(alphaInt);
                layers.secondLayer.setAlpha(alphaInt);
                layers.hostView.invalidate();
                return;
            }
            case 3:
                ((ValueTarget) target).setValue((Float) value.getAnimatedValue());
                return;
            case 4: {
                ProgressState state = (ProgressState) target;
                // Stores only the fraction; nothing in this branch redraws.
                state.progress = value.getAnimatedFraction();
                return;
            }
            case 5: {
                OverlayDrawable drawable = (OverlayDrawable) target;
                float fraction = value.getAnimatedFraction();
                int defaultState = OverlayDrawable.DEFAULT_STATE;
                // setFraction runs only when the fraction differs from the stored one, so a
                // repeated value does not trigger it again.
                if (drawable.fraction != fraction) {
                    drawable.setFraction(fraction);
                }
                return;
            }
            case 6:
                ((TabLayout) target).scrollTo((Integer) value.getAnimatedValue(), 0);
                return;
            case 7: {
                float expansion = (Float) value.getAnimatedValue();
                TextInputLayout layout1 = (TextInputLayout) target;
                layout1.w0.A(expansion);
                return;
            }
            default: {
                float scale = (Float) value.getAnimatedValue();
                TextView textView = (TextView) target;
                // The same value on both axes keeps the scaling uniform.
                textView.setScaleX(scale);
                textView.setScaleY(scale);
            }
        }
    }
}
