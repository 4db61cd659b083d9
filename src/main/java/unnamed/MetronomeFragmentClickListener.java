/*
 * Handles a click on a MetronomeFragment, with kind choosing the action. Kinds 0 and 1 only
 * dismiss the fragment's host adapter when it is present. Any other kind also dismisses the
 * adapter when present, then always creates a go_pro_nag NagDialog and shows it through the nag
 * helper's activity with the tag remove_ads.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.MetronomeBeatsActivity;

public final class MetronomeFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final MetronomeFragment owner;

    public MetronomeFragmentClickListener(MetronomeFragment metronomeFragment, int i) {
        this.kind = i;
        this.owner = metronomeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MetronomeFragment metronomeFragment = this.owner;
        switch (i) {
            case 0:
                FragmentHostAdapter fragmentHostAdapter = metronomeFragment.hostAdapter;
                // A null hostAdapter makes the click do nothing.
                if (fragmentHostAdapter != null) {
                    fragmentHostAdapter.dismiss();
                    return;
                }
                return;
            case 1:
                FragmentHostAdapter fragmentHostAdapter2 = metronomeFragment.hostAdapter;
                if (fragmentHostAdapter2 != null) {
                    fragmentHostAdapter2.dismiss();
                    return;
                }
                return;
            default:
                NagHelper nagHelper = metronomeFragment.nagHelper;
                FragmentHostAdapter fragmentHostAdapter3 = metronomeFragment.hostAdapter;
                if (fragmentHostAdapter3 != null) {
                    fragmentHostAdapter3.dismiss();
                }
                // getClass() here acts as a null check and throws NullPointerException when
                // nagHelper is null. The dialog is still shown when hostAdapter was null.
                nagHelper.getClass();
                NagDialog nagDialog = NagDialog.newInstance("go_pro_nag");
                // The helper's activity must be a MetronomeBeatsActivity, or the cast throws
                // ClassCastException before the dialog is shown.
                nagDialog.S0(((MetronomeBeatsActivity) nagHelper.activity).e0(), "remove_ads");
                return;
        }
    }
}
