/*
 * Makes the slider's active-thumb setter reachable from outside by overriding it as public and
 * passing straight to the superclass. Both constructors only forward, so styling comes from attrs.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.Slider;

/**
 * A Material slider whose active thumb can be reset from outside (SwitchRunnable case 5 clears it
 * after a touch ends).
 */
public class ThumbSlider extends Slider {
    public ThumbSlider(Context context) {
        super(context);
    }

    public ThumbSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setActiveThumbIndex(int index) {
        super.setActiveThumbIndex(index);
    }
}
