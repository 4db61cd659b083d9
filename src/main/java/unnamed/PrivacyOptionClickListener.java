/*
 * Makes the two privacy radio buttons act as one choice: a click checks the button for this kind
 * and clears the other.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

/**
 * A row of the US privacy dialog: kind 0 picks "allow", kind 1 "opt out"; the other button is
 * cleared.
 */
public final class PrivacyOptionClickListener implements View.OnClickListener {
    public final RadioButton allowButton;
    public final RadioButton optOutButton;
    public final int kind;

    public PrivacyOptionClickListener(RadioButton allowButton, RadioButton optOutButton, int kind) {
        this.allowButton = allowButton;
        this.optOutButton = optOutButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 checks allow and clears opt-out, and kind 1 does the reverse. Any other kind
        // clears both buttons.
        allowButton.setChecked(kind == 0);
        optOutButton.setChecked(kind == 1);
    }
}
