/*
 * Formats slider values as whole numbers in the default locale. Only kind 4 uses the signed
 * decibel style.
 */
package unnamed;

import com.google.android.material.slider.LabelFormatter;

import java.util.Locale;

/**
 * Slider value labels; kind 4 shows a gain in decibels with its sign, e.g. "+3 dB", "-12 dB".
 */
public final class SliderLabelFormatter implements LabelFormatter {
    public final int kind;

    public SliderLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        if (kind == 4) {
            return String.format(Locale.getDefault(), "%+.0f dB", value);
        }
        // Every other kind prints the rounded number alone, e.g. 2.6 becomes "3".
        return String.format(Locale.getDefault(), "%.0f", value);
    }
}
