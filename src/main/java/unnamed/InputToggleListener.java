/*
 * One checkbox listener whose behaviour depends on mode. Modes 0 and 1 switch the input type of
 * three text fields. Any other mode saves the checked state as a boolean preference and then runs
 * an optional callback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class InputToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * What these hold depends on mode. For modes 0 and 1 all three are EditText fields. Otherwise
     * first is a SharedPreferences, second is the preference key and third is a Runnable that may
     * be null.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public InputToggleListener(int mode, Object first, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (mode) {
            case 0:
                EditText editText = (EditText) firstValue;
                EditText editText2 = (EditText) secondValue;
                EditText editText3 = (EditText) thirdValue;
                int inputType = 128;
                int textClass = 1;
                // Checked selects 144 instead of 128. For example, checked gives 144 | 1 = 145 and
                // unchecked gives 128 | 1 = 129, and the same value is set on all three fields.
                if (isChecked) {
                    inputType = 144;
                }
                editText.setInputType(inputType | 1);
                editText2.setInputType(inputType | 1);
                editText3.setInputType(textClass | inputType);
                return;
            case 1:
                EditText editText4 = (EditText) firstValue;
                EditText editText5 = (EditText) secondValue;
                EditText editText6 = (EditText) thirdValue;
                int inputType2 = 128;
                int textClass2 = 1;
                if (isChecked) {
                    inputType2 = 144;
                }
                editText4.setInputType(inputType2 | 1);
                editText5.setInputType(inputType2 | 1);
                editText6.setInputType(textClass2 | inputType2);
                return;
            default:
                SharedPreferences sharedPreferences = (SharedPreferences) firstValue;
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the runnable may run before the value is saved, but reads already see it.
                sharedPreferences.edit().putBoolean((String) secondValue, isChecked).apply();
                Runnable runnable = (Runnable) thirdValue;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
