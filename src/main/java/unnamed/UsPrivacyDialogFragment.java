/*
 * Builds the US privacy dialog: an allow row and an opt-out row whose radio buttons are preset
 * from the stored us_privacy_opted_out preference, plus a save button. Each row gets a
 * PrivacyOptionClickListener holding both buttons and a CheckedClickListener accessibility
 * delegate for its own button. The save listener receives the application context and the opt-out
 * button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.melvario.metronome.R;

/** Dialog for setting the US privacy opt-out preference. */
public class UsPrivacyDialogFragment extends androidx.fragment.app.DialogFragment {
  private LayoutInflater layoutInflater;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Context acitvtiyContext = requireContext().getApplicationContext();
    LayoutInflater inflater = layoutInflater;
    // The inflater is fetched once and kept in layoutInflater for later calls.
    if (inflater == null) {
      inflater = onGetLayoutInflater(null);
      layoutInflater = inflater;
    }
    View dialogView = inflater.inflate(R.layout.dialog_us_privacy, null);

    RadioButton allowButton = (RadioButton) dialogView.findViewById(R.id.us_privacy_allow_radio);
    RadioButton optOutButton = (RadioButton) dialogView.findViewById(R.id.us_privacy_opt_out_radio);

    // An absent preference counts as not opted out, so the allow button starts checked.
    boolean isOptedOut =
        PreferenceHelper.getPreferences(acitvtiyContext).getBoolean("us_privacy_opted_out", false);
    allowButton.setChecked(!isOptedOut);
    optOutButton.setChecked(isOptedOut);

    View allowRow = dialogView.findViewById(R.id.us_privacy_allow_row);
    View optOutRow = dialogView.findViewById(R.id.us_privacy_opt_out_row);

    androidx.core.view.ViewCompat.setAccessibilityDelegate(allowRow, new CheckedClickListener(allowButton, 4));
    androidx.core.view.ViewCompat.setAccessibilityDelegate(optOutRow, new CheckedClickListener(optOutButton, 4));

    allowRow.setOnClickListener(new PrivacyOptionClickListener(allowButton, optOutButton, 0));

    optOutRow.setOnClickListener(new PrivacyOptionClickListener(allowButton, optOutButton, 1));

    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());

    dialogBuilder.setTitle(R.string.us_privacy_title);
    dialogBuilder.setView(dialogView);
    dialogBuilder.setPositiveButton(
        R.string.us_privacy_save,
        new SaveClickListener(17, acitvtiyContext, optOutButton));

    return dialogBuilder.create();
  }
}
