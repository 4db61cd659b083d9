/*
 * Keeps a view visually in place while window insets animate. onStart records the view's on-screen
 * Y. onProgress translates the view back by however far layout has moved it and stores that
 * offset. onApplyInsets eases that offset toward zero by the animation fraction, and onEnd clears
 * the translation.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class InsetTranslateCallback extends InsetsCallbackBase {
    public final View view;
    public final int[] locationOnScreen = new int[2];
    public int startY;
    public int offsetY;

    public InsetTranslateCallback(View view) {
        this.view = view;
    }

    @Override
    public InsetsCompat onApplyInsets(InsetsCompat insets, List list1) {
        for (AnimationStep anim : (List<AnimationStep>) list1) {
            int typeMask = anim.impl.typeMask();
            // Only the first step whose type mask has bit 8 set drives the translation; the other
            // steps are ignored.
            if ((typeMask & 8) != 0) {
                int fromOffset = offsetY;
                int toOffset = 0;
                float translateY = InterpolatorUtil.lerp(
                        anim.impl.fraction(), fromOffset, toOffset);
                view.setTranslationY(translateY);
                break;
            }
        }
        return insets;
    }

    @Override
    public void onStart(AnimationStep animationStep) {
        view.getLocationOnScreen(locationOnScreen);
        startY = locationOnScreen[1];
    }

    @Override
    public void onEnd(AnimationStep animationStep) {
        view.setTranslationY(0f);
    }

    @Override
    public InsetsAnimationResult onProgress(AnimationStep v,
                                            InsetsAnimationResult vs) {
        view.getLocationOnScreen(locationOnScreen);
        // Subtracting the current translation gives the laid-out Y, so the offset measures layout
        // movement only; e.g. a start of 500 and a layout Y of 300 give an offset of 200, which
        // draws the view back at 500.
        int endY = locationOnScreen[1] - Math.round(view.getTranslationY());
        int offsetY = startY - endY;
        this.offsetY = offsetY;
        view.setTranslationY(offsetY);
        return vs;
    }
}
