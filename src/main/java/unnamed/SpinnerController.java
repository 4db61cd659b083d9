/*
 * Binds a Spinner of consecutive numbers to a value field. setValue stores a number and selects
 * entry value - 1 without animation. onItemSelected turns a position back into a number, ignores a
 * repeat of the stored value, and reports real changes to the listener. With a null spinner only
 * the value field changes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A number spinner of the editor screens (beats per bar, clicks per beat): entry i is the number
 * i + 1. setValue selects a number without telling the listener; a user pick reports it.
 */
public final class SpinnerController implements AdapterView.OnItemSelectedListener {

    public interface Listener {
        void onValueSelected(SpinnerController spinner, int value);
    }

    public final Spinner spinner;
    public Listener listener;
    /**
     * -1 means no value yet; the first selection then only records its number and is not reported.
     */
    public int value = -1;

    public SpinnerController(Spinner spinner) {
        this.spinner = spinner;
        if (spinner != null) {
            // An adapter already set from the layout is kept as is.
            if (spinner.getAdapter() == null) {
                // Without entries from the layout the spinner offers 1 to 16.
                Integer[] numbers = new Integer[16];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = i + 1;
                }
                ArrayAdapter<Integer> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, numbers);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            }
            spinner.setOnItemSelectedListener(this);
        }
    }

    /** Entry i shows the number i + 1. */
    public final void setValue(int newValue) {
        value = newValue;
        // Numbers outside 1..getCount() are stored but select nothing, so the spinner stays on its
        // old entry.
        if (spinner != null && newValue >= 1 && newValue <= spinner.getCount()) {
            spinner.setSelection(newValue - 1, false);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the number 1, the mapping setValue relies on.
        int picked = position + 1;
        // The programmatic selection of setValue comes back here with the same number.
        if (picked == value) {
            return;
        }
        int old = value;
        value = picked;
        // Spinner reports an initial selection after layout. While value is still -1, that report
        // (for example position 0 before setValue(4)) would otherwise be passed on as a pick of 1.
        if (listener != null && old != -1) {
            listener.onValueSelected(this, picked);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
