/*
 * Routes every click to one of sixteen behaviours picked by kind, each of which casts target to
 * the type that behaviour needs. One listener class thus serves password toggling, menus, dialogs,
 * preference resets, sound testing, store links and fragment navigation across many screens. The
 * pairing of kind and target is fixed in the constructor and not checked there. A target of the
 * wrong type for its kind therefore throws ClassCastException at click time rather than at
 * construction.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvario.metronome.R;
import com.melvario.metronome.TimerSettingsActivity;
import com.melvario.metronome.UpTempoDescriptionActivity;
import com.melvario.metronome.settings.SpokenCountActivity;
import com.melvario.metronome.ui.SettingsCardView;
import com.melvario.metronomepro.activities.TempoPercentageActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.inmobi.media.Z3;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;
import java.util.concurrent.Executor;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 14 reaches the default branch.
     */
    public final int kind;
    /**
     * Cast afresh on each click to the type that its kind expects.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        switch (this.kind) {
            case 0:
                PasswordToggleDelegate passwordToggle = (PasswordToggleDelegate) this.target;
                TextView textView = passwordToggle.textView;
                if (textView != null) {
                    // Saved before the transformation changes so the cursor can be put back. A
                    // value of -1 means there is no selection, and it is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textView;
                    // Masking is detected by the PasswordTransformationMethod type. A null or any
                    // other transformation counts as visible, so the click masks it.
                    boolean isPassword = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                    TextView textView3 = passwordToggle.textView;
                    if (isPassword) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    // Lets the delegate update its icon to match the new masking state.
                    passwordToggle.refreshIconState();
                    return;
                }
                return;
            case 1:
                ((BeatEditorHost) ((PresetEditFragment) this.target).requireActivity()).onHide();
                return;
            case 2:
                androidx.fragment.app.Fragment fragment = (PurchaseLostDialog) this.target;
                // Logged before the attempt, so the event is recorded even when no app can open
                // the link.
                EventLogger.getInstance().logEventAsync("purchase_help_check_account");
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/orderhistory")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    // When no app handles the VIEW intent, a long toast reports the failure and
                    // the exception goes no further.
                    Toast.makeText(fragment.requireContext(), R.string.cannot_open_url, 1).show();
                    return;
                }
            case 3:
                PresetMenuTarget menuHandler = (PresetMenuTarget) this.target;
                Context context = view.getContext();
                // The popup is anchored to the clicked view, and its secondary field holds the
                // MenuBuilder that the inflater fills.
                MultiTypeHolder popup = new MultiTypeHolder(context, view);
                SupportMenuInflater inflater = new SupportMenuInflater(context);
                inflater.inflate(R.menu.copy_edit_delete, (MenuBuilder) popup.secondary);
                // Tinting comes after inflation, because the menu items exist only once inflate
                // has run.
                MenuIconTinter.tintIcons(context, (MenuBuilder) popup.secondary);
                // The listener is attached before showPopup, so any choice made in the popup
                // reaches menuHandler.
                popup.holder = new MultiListener(menuHandler, 6);
                popup.showPopup();
                return;
            case 4:
                ((ToggleRowHolder) this.target).toggleView.toggle();
                return;
            case 5:
                ActivityContext hostActivity = (ActivityContext) ((ActivityHolder) this.target).activity;
                // The title is resolved here on the clicking thread, then the setlist work runs on
                // the services executor with a callback bound to the host activity as kind 1.
                MultiTypeHolder services = AppServiceLocator.get(hostActivity);
                String string = hostActivity.getString(R.string.new_setlist_title);
                ActivityCallback callback = new ActivityCallback(hostActivity, 1);
                ((Executor) services.executor).execute(new DispatchRunnable2(services, callback, string, 21));
                return;
            case 6:
                SettingsCardView settingsCardView = (SettingsCardView) this.target;
                MaterialSwitch materialSwitch = settingsCardView.enabledSwitch;
                // Flips the switch from its current state, so a checked switch becomes unchecked.
                materialSwitch.setChecked(!materialSwitch.isChecked());
                return;
            case 7:
                ((Runnable) this.target).run();
                return;
            case 8:
                SoundPreferenceActivity soundPreferenceActivity = (SoundPreferenceActivity) this.target;
                AbstractPlayer abstractPlayer = soundPreferenceActivity.soundController;
                if (abstractPlayer != null) {
                    // A ready engine is treated as playing, so the click stops it and restores the
                    // play label and icon. Otherwise playback starts from the active buffer and
                    // the button shows stop. With a null controller the click does nothing.
                    if (abstractPlayer.isEngineReady()) {
                        AbstractPlayer abstractPlayer2 = soundPreferenceActivity.soundController;
                        if (abstractPlayer2 != null) {
                            abstractPlayer2.stopPlayback();
                        }
                        soundPreferenceActivity.soundTestButton.setText(R.string.sound_config_play_sound);
                        soundPreferenceActivity.soundTestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_vector, 0, 0, 0);
                        return;
                    }
                    AbstractPlayer abstractPlayer3 = soundPreferenceActivity.soundController;
                    if (abstractPlayer3 != null) {
                        abstractPlayer3.startPlayback(new PlaybackController(abstractPlayer3.activeBuffer, null, null, abstractPlayer3), false);
                        soundPreferenceActivity.soundTestButton.setText(R.string.sound_config_stop_sound);
                        soundPreferenceActivity.soundTestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stop_vector, 0, 0, 0);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                PreferenceActivity preferenceActivity = (SpokenCountActivity) this.target;
                // Removes only the three spoken-count keys and leaves other preferences alone.
                // apply writes to disk in the background but updates the in-memory values at once,
                // so the reload below already sees the defaults.
                preferenceActivity.getPreferenceScreen().getSharedPreferences().edit().remove("prefSpokenCountVolume").remove("prefSpokenCountMaxBpm").remove("prefSpokenCountRate").apply();
                // Clearing and then re-adding the screen rebuilds every preference view from the
                // XML, so the UI shows the restored defaults.
                preferenceActivity.setPreferenceScreen(null);
                preferenceActivity.addPreferencesFromResource(R.xml.preferences_spoken_count);
                return;
            case 10:
                TempoPercentageActivity tempoPercentageActivity = (TempoPercentageActivity) this.target;
                // Fixed at 5, so DEFAULTS and tempoEdits must each hold at least five
                // entries. Numbers are formatted in the default locale.
                while (i < 5) {
                    int i4 = TempoPercentages.DEFAULTS[i];
                    tempoPercentageActivity.tempoEdits[i].setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(i4)));
                    i++;
                }
                // Reveals the save button so the refilled values can be stored; the loop itself
                // only fills the fields.
                tempoPercentageActivity.saveButton.show();
                return;
            case 11:
                FragmentActivity timerActivity = (TimerSettingsActivity) this.target;
                // Opens the upgrade dialog for the bar-beat counter, tagged so the fragment
                // manager can find it.
                GoProFragment.newInstance("_barbeatcounter", true).showIn(timerActivity.getSupportFragmentManager(), "go_pro_dialog_bar_beat_counter");
                return;
            case 12:
                UpTempoDescriptionActivity upTempoActivity = (UpTempoDescriptionActivity) this.target;
                PromoTracker.logClick(PromoTarget.UP_TEMPO, upTempoActivity.source);
                // Builds the listing campaign from the promo source, so a source described as
                // "menu" gives "metronome_uptempo_menu".
                String str = "metronome_uptempo_".concat(PromoTracker.describeSource(upTempoActivity.source));
                // The shared instance is created lazily on the first click, and later clicks reuse
                // it.
                if (PackageUtils.sharedInstance == null) {
                    PackageUtils.sharedInstance = new NullMediaCodecFactory(11);
                }
                NullMediaCodecFactory.openStoreListing(upTempoActivity, "com.gartetec.tempo", str);
                return;
            case 13:
                FragmentManager screenManager = ((SyncFragment) this.target).getParentFragmentManager();
                FragmentTransaction transaction = screenManager.beginTransaction();
                // Swaps the content container to the account deletion screen. Adding the
                // transaction to the back stack lets Back return to the current screen.
                transaction.replace(R.id.content, new DeleteAccountFragment(), "delete");
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 14:
                Z3.a((Z3) this.target, view);
                return;
            default:
                // Every kind not matched above lands here, so its target must be a
                // com.inmobi.media.l4 or the cast fails.
                com.inmobi.media.l4.a((com.inmobi.media.l4) this.target, view);
                return;
        }
    }
}
