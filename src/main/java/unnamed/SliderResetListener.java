/*
 * Sets a slider to a fixed value on click: -30 for kind 0 and 0 for every other kind.
 */
package unnamed;

import android.view.View;

import com.google.android.material.slider.Slider;

public final class SliderResetListener
implements View.OnClickListener {
    /**
     * Chooses the reset value that onClick applies.
     */
    public final int kind;
    public final Slider slider;

    public SliderResetListener(Slider slider, int n) {
        this.kind = n;
        this.slider = slider;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                this.slider.setValue(0.0f);
                return;
            }
            case 0: 
        }
        this.slider.setValue(-30.0f);
    }
}
