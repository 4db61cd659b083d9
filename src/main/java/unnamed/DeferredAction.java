/*
 * A Runnable that carries one target and one boolean and applies the boolean according to kind.
 * Kind 0 updates the enabled flag of a session's SkipSilenceState. Kind 1 finishes the MIDI save
 * screen. Kind 2 shows or hides a floating action button. Kind 3 toggles the sign-in offline
 * banner. Any other kind hands the context and flag to ni.a. The static bindFooter builds the
 * sign-in terms-and-privacy text, and linkTarget adds its link spans.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.melvario.metronome.R;
import com.melvario.metronome.sync.SignInActivity;
import com.melvario.metronomepro.export.MidiSaveActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.inmobi.media.ni;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final boolean value;
    public final Object target;

    /**
     * The arguments run target, value, kind, which is not the order the fields are set in.
     */
    public DeferredAction(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.value = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SkipSilenceState playerState = ((Session) ((SessionRequest) this.target).session).state;
                boolean enabled = this.value;
                // Event 23 is posted only when the flag really changes, so repeated runs with the
                // same value do nothing.
                if (playerState.enabled != enabled) {
                    playerState.enabled = enabled;
                    playerState.dispatcher.post(23, new EnabledEvent(enabled));
                    return;
                }
                return;
            case 1:
                boolean success = this.value;
                MidiSaveActivity midiSaveActivity = (MidiSaveActivity) this.target;
                // The activity finishes either way; only a failed save shows the long error toast
                // first.
                if (!success) {
                    Toast.makeText(midiSaveActivity, R.string.export_file_io_error, Toast.LENGTH_LONG).show();
                }
                midiSaveActivity.finish();
                return;
            case 2:
                MetronomeFragment metronomeFragment = (MetronomeFragment) ((FragmentHolder) this.target).fragment;
                boolean visible = this.value;
                // The wanted visibility is stored even when there is no sheet or button yet.
                metronomeFragment.fabVisibility.set(visible);
                if (metronomeFragment.sheet != null) {
                    FloatingActionButton floatingActionButton = (FloatingActionButton) metronomeFragment.sheet.fab;
                    if (floatingActionButton != null) {
                        if (visible) {
                            floatingActionButton.show();
                            return;
                        } else {
                            floatingActionButton.hide();
                            return;
                        }
                    }
                }
                return;
            case 3:
                SignInActivity signInActivity = (SignInActivity) this.target;
                boolean hidden = this.value;
                // true != hidden is the same as !hidden: a value of true makes the banner GONE,
                // and false makes it VISIBLE.
                signInActivity.offlineBanner.setVisibility(true != hidden ? View.VISIBLE : View.GONE);
                return;
            default:
                Context context = (Context) this.target;
                boolean flag = this.value;
                ni.a(context, flag);
                return;
        }
    }

    /**
     * The sign-in screens' terms-and-privacy text (FirebaseUI PreambleHandler.setup): textRes is
     * formatted with the button label (when buttonTextRes is not -1), then the terms and privacy
     * link texts, each linked to its URL. textRes -1, or a missing URL, leaves the view as it is.
     */
    public static void bindFooter(Context context, SignInOptions options, int buttonTextRes, int textRes, android.widget.TextView textView) {
        if (textRes == -1 || android.text.TextUtils.isEmpty(options.termsUrl) || android.text.TextUtils.isEmpty(options.privacyUrl)) {
            return;
        }
        String button = buttonTextRes == -1 ? null : context.getString(buttonTextRes);
        String terms = context.getString(R.string.fui_terms_of_service);
        String privacy = context.getString(R.string.fui_privacy_policy);
        // The format arguments shift. With a button label, terms and privacy become the second and
        // third arguments, so textRes has to match the form chosen.
        String text = button == null ? context.getString(textRes, terms, privacy) : context.getString(textRes, button, terms, privacy);
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text);
        // Each link text is matched in the formatted string; if translation or formatting leaves
        // it out, that link is simply not added.
        linkTarget(builder, terms, options.termsUrl);
        linkTarget(builder, privacy, options.privacyUrl);
        // LinkMovementMethod is what lets taps on the URLSpans open their links.
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    // Links the first occurrence of target in the text to url.
    private static void linkTarget(android.text.SpannableStringBuilder builder, String target, String url) {
        // Only the first occurrence is linked, so a link text that also appears earlier in the
        // sentence links the wrong place.
        int start = builder.toString().indexOf(target);
        if (start >= 0) {
            builder.setSpan(new android.text.style.URLSpan(url), start, start + target.length(), 0);
        }
    }
}
