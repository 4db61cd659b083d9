/*
 * Dispatches clicks for many unrelated screens through one listener. type picks a case in onClick,
 * and target and payload are cast to whatever that case needs, so each creator must pair a type
 * with matching objects or the click throws a ClassCastException. Cases range from drum-kit
 * popups, mode switching and collection membership to tempo validation, preset playback and
 * sign-in flows. Several cases hand their work to an Executor or to another listener rather than
 * doing it inside the click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.melvario.metronome.InstrumentiveDescriptionActivity;
import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongPlaybackActivity;
import com.melvario.metronomepro.activities.TempoPercentageActivity;
import com.melvario.metronomepro.export.ErrorActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.firebase.ui.auth.ui.email.TroubleSigningInFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.inmobi.media.ads.network.inmobiJson.model.Image;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Click listener whose action is chosen by {@code type}; {@code target} and {@code payload}
 * are the objects that action works on.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * Selects the case in onClick; values 0 to 24 have their own cases and any other value falls
     * to the default case.
     */
    public final int type;

    public ClickHandler3(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object payload = this.payload;
        switch (type) {
            case 0:
                PatternHolder holder = (PatternHolder) target;
                List kits = (List) payload;
                // With usePopup off the holder shows the kits itself; otherwise a themed PopupMenu
                // anchored on the drum-kit button is built.
                if (!holder.usePopup) {
                    holder.showKits(kits);
                    break;
                } else {
                    Context ctx = holder.context;
                    PopupMenu popup = new PopupMenu(
                            new androidx.appcompat.view.ContextThemeWrapper(ctx, R.style.SelectablePopupMenu),
                            holder.drumkitButton);
                    Menu menu = popup.getMenu();
                    for (int i = 0; i < kits.size(); i++) {
                        DrumType kit = (DrumType) kits.get(i);
                        // The item id is the kit's index in kits, which lets KitMenuListener map a
                        // chosen item back to the list; the kit already in use is disabled so it
                        // can't be picked again.
                        MenuItem item = menu.add(Menu.NONE, i, Menu.NONE, kit.label);
                        if (kit == holder.drumType) {
                            item.setEnabled(false);
                        }
                    }
                    popup.setOnMenuItemClickListener(new KitMenuListener(
                            0,
                            holder,
                            kits));
                    popup.show();
                    break;
                }
            case 1:
                PatternHolder h = (PatternHolder) target;
                h.mode = (Mode) payload;
                h.applyMode();
                PatternGridController pv = h.patternGrid;
                // The grid is refreshed only when it exists and still has a different mode, so
                // tapping the current mode causes no refresh.
                if (pv != null && pv.mode != h.mode) {
                    pv.mode = h.mode;
                    pv.refresh();
                    break;
                } else {
                    break;
                }
            case 2:
                DialogHolder dh = (DialogHolder) target;
                ItemRef ref = ((RowModel) payload).item;
                AddToCollectionDialog dialog = (AddToCollectionDialog) dh.dialog;
                // The else branch below puts this key into collections, so after a tap that
                // records an entry, the next tap on the same row lands here, removes it and, if it
                // held a value, sends its name and parsed items to updateSongSectionsAsync.
                if (dialog.collections.containsKey(ref.key)) {
                    CollectionEntry async = (CollectionEntry) dialog.collections.remove(ref.key);
                    if (async != null) {
                        MultiTypeHolder store = AppServiceLocator.forContext(dialog.requireContext());
                        ArrayList items = AddToCollectionDialog.parseItems(async.items);
                        store.updateSongSectionsAsync(async.name, items);
                    }
                } else {
                    CollectionSnapshot filter = (CollectionSnapshot) dh.filter;
                    ArrayList uncheckedItems = new ArrayList();
                    Iterator entries = dialog.items.iterator();
                    while (entries.hasNext()) {
                        PresetSongKey entry = (PresetSongKey) entries.next();
                        // Keeps only the dialog's items that the snapshot doesn't already hold
                        // under this key.
                        if (!filter.containsItem(ref.key, entry)) {
                            uncheckedItems.add(entry);
                        }
                    }
                    // With nothing left, nothing is written or recorded; otherwise the write runs
                    // on the store's tertiary executor, and the recorded entry is what the next
                    // tap on this row finds.
                    if (!uncheckedItems.isEmpty()) {
                        MultiTypeHolder store = AppServiceLocator.forContext(
                                dialog.requireContext());
                        ((Executor) store.tertiary).execute(new StoreUpdateTask(store, ref.key, uncheckedItems, 3));
                        dialog.collections.put(ref.key, new CollectionEntry(
                                ref.key, ref.name, uncheckedItems));
                    }
                }
                break;
            // The payload must be a Context; the holder the locator returns for it is what the
            // target is attached to.
            case 3:
                ((Attachable) target).attach(AppServiceLocator.forContext((Context) payload));
                break;
            case 4:
                DeleteAccountFragment babs = (DeleteAccountFragment) target;
                CheckBox del = (CheckBox) payload;
                androidx.fragment.app.FragmentManager manager = babs.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // The checkbox state is read at click time and reaches the confirm fragment only
                // as the boolean argument del.
                boolean value = del.isChecked();
                DeleteAccountConfirmFragment confirmFragment = new DeleteAccountConfirmFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("del", value);
                confirmFragment.setArguments(arguments);
                transaction.replace(R.id.content, confirmFragment, "delete");
                // Adding the transaction to the back stack lets Back pop the confirm fragment and
                // restore the previous content.
                transaction.addToBackStack((String) null);
                transaction.commit();
                break;
            case 5:
                ParentFragment outer = (ParentFragment) target;
                String emailAddress = (String) payload;
                FragmentNavigator navigator = outer.navigator;
                TroubleSigningInFragment troubleFragment = new TroubleSigningInFragment();
                Bundle emailArgs = new Bundle();
                // The email reaches the fragment only through the extra_email argument.
                emailArgs.putString("extra_email", emailAddress);
                troubleFragment.setArguments(emailArgs);
                navigator.show(troubleFragment, "TroubleSigningInFragment", true, true);
                break;
            case 6:
                ErrorActivity ea = ((ErrorActivity) target);
                ViewGroup parent = (ViewGroup) payload;
                // Starting the transition before the visibility changes lets the framework animate
                // the detail view and its label appearing and the more-info view disappearing.
                TransitionManager.beginDelayedTransition(parent);
                ea.detailView.setVisibility(View.VISIBLE);
                parent.findViewById(R.id.text2Label).setVisibility(View.VISIBLE);
                ea.moreInfoView.setVisibility(View.GONE);
                break;
            case 7:
                SharedPreferences preferences = (SharedPreferences) target;
                View exportSyncBanner = (View) payload;
                // apply writes the flag asynchronously, and the banner is hidden at once without
                // waiting for the write.
                preferences.edit().putBoolean("exportSyncBannerDismissed", true).apply();
                exportSyncBanner.setVisibility(View.GONE);
                break;
            case 8:
                ExpandableHeaderAdapter adapter = (ExpandableHeaderAdapter) payload;
                ArrowHolder h9 = (ArrowHolder) target;
                // Flips expanded and keeps the new value; for example, false becomes true, which
                // is then passed to the header factory and decides the arrow rotation.
                boolean expanded = adapter.expanded ^= true;
                if (adapter.headerFactory != null) {
                    adapter.headerFactory.onExpandedChanged(expanded);
                }

                if (adapter.listener != null) {
                    adapter.listener.notifyDataSetChanged();
                }

                // The arrow turns to -180 degrees when expanded and back to 0 when collapsed, so
                // it animates in opposite directions on alternate taps.
                if (adapter.expanded) {
                    h9.arrow.animate()
                            .rotation(-180f);
                } else {
                    h9.arrow.animate()
                            .rotation(0f);
                }

                break;
            case 9:
                ArrayList list = (ArrayList) payload;
                ImportFragment fragment = (ImportFragment) target;
                // The details are hidden and the progress frame shown on every tap, even when the
                // import has already started.
                fragment.importDetails.setVisibility(View.GONE);
                fragment.progressFrame.setVisibility(View.VISIBLE);

                ImportViewModel vm = fragment.viewModel;
                Context context = fragment.requireContext();

                // started makes repeated taps submit the import only once; progress is reset to 0
                // before the task is queued, and the task gets the application context, not the
                // fragment's.
                if (!vm.started) {
                    vm.started = true;
                    vm.progress.setValue(0);
                    Context app = context.getApplicationContext();
                    vm.executor.execute(new DispatchRunnable2(
                            10,
                            vm,
                            list,
                            app));
                }

                break;
            case 10:
                InstrumentiveDescriptionActivity activity = (InstrumentiveDescriptionActivity) target;
                String placementId = (String) payload;
                PromoTracker.logClick(PromoTarget.INSTRUMENTIVE, placementId);
                String clickedId = "metronome_show_instrumentive_in_app_store_5";
                // popup is five characters long, so substring(5) keeps what follows it: a
                // placement id of popupA gives metronome_popup_5A, while null or any other id
                // keeps the default click id.
                if (placementId != null && placementId.startsWith("popup")) {
                    clickedId = "metronome_popup_5" + placementId.substring(5);
                }
                String storePackage = "com.instrumentive.musicnotes";
                // The store helper is created on first use and reused afterwards.
                if (PackageUtils.appStore == null) {
                    PackageUtils.appStore = new NullMediaCodecFactory(11);
                }
                NullMediaCodecFactory.openStoreListing(activity, storePackage, clickedId);
                break;
            case 11:
                MetronomeViewHolder vh1 = (MetronomeViewHolder) target;
                MenuBuilder mb = (MenuBuilder) ((MenuPayload) payload).menu;
                CurrentItem song1 = vh1.currentItem;
                // onDone runs first, whichever branch follows.
                ActivityContext activity2 = (ActivityContext) mb.host;
                ((Runnable) mb.onDone).run();
                SongData songplay = song1.song;
                // Without a song the item is a plain preset and goes to the listener; with a song,
                // the metronome service is stopped first.
                if (songplay == null) {
                    ((SelectionListener) mb.listener).select(song1.preset);
                } else {
                    MetronomeService.stop(activity2);
                    // A song with no presets or no sections is not opened; a dialog with an
                    // add-presets button is shown instead.
                    if (songplay.presets.size() <= 0 || songplay.sectionCount <= 0) {
                        ActivityHolder songtemp = new ActivityHolder((ActivityContext) mb.host);
                        androidx.appcompat.app.AlertDialog.Builder songbuilder = new androidx.appcompat.app.AlertDialog.Builder(activity2);
                        String songnull = activity2.getString(R.string.song_must_have_presets);
                        songbuilder.setMessage(songnull);
                        songbuilder.setPositiveButton(R.string.add_some_presets_btn, new ActionClickListener2(
                                14,
                                songtemp,
                                songplay));
                        songbuilder.setNegativeButton(android.R.string.cancel, (android.content.DialogInterface.OnClickListener) null);
                        songbuilder.show();
                    } else {
                        Intent intent = new Intent(activity2, SongPlaybackActivity.class);
                        // Playback receives the song only through its uuid extra.
                        intent.putExtra("song_uuid", songplay.uuid);
                        activity2.startActivity(intent);
                    }
                }
                break;
            case 12:
                MetronomeViewHolder vh0 = (MetronomeViewHolder) target;
                ActivityHolder songlist = (ActivityHolder) payload;
                String id = vh0.currentItem.key.value;
                MultiTypeHolder store = (MultiTypeHolder) songlist.store;
                // Toggles membership: an id already in the selected set is sent with false and any
                // other id with true, and the change runs on the store's tertiary executor.
                boolean selected = !((HashSet) songlist.selected).contains(id);
                ((Executor) store.tertiary).execute(new ToggleTask(store, id, selected,
                        0));
                break;
            case 13:
                MetronomeViewHolder vh2 = (MetronomeViewHolder) target;
                PlayerController state = (PlayerController) payload;
                Preset currentPlaying = state.currentPreset;
                Preset clicked = vh2.currentItem.preset;
                // Presets are compared by reference, so tapping the preset that is currently
                // playing stops it, while any other preset starts playing.
                boolean alreadyPlaying = (currentPlaying != null) && (currentPlaying == clicked);
                if (alreadyPlaying) {
                    if (state.player != null) {
                        state.player.stopPlayback();
                    }
                } else {
                    // The player is built only once per controller and reused on later taps, so
                    // the listener below is added only when the player is created.
                    if (state.player == null) {
                        SettingsStore config = new SettingsStore(state.context, 0);
                        InsetListener loaded = new InsetListener(29);
                        // use the device's output sample rate, falling back to 44100 Hz
                        Context audioContext = state.context;
                        // Uses 44100 when there is no context, no audio manager, or a missing or
                        // unparseable property; for example, a property of 48000 gives 48000,
                        // while abc gives 44100.
                        int sampleRate;
                        if (audioContext != null) {
                            AudioManager audioManager = (AudioManager) audioContext.getSystemService("audio");
                            if (audioManager != null) {
                                String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
                                if (property != null) {
                                    try {
                                        sampleRate = Integer.parseInt(property);
                                    } catch (NumberFormatException e) {
                                        sampleRate = 44100;
                                    }
                                } else {
                                    sampleRate = 44100;
                                }
                            } else {
                                sampleRate = 44100;
                            }
                        } else {
                            sampleRate = 44100;
                        }
                        // A parsed rate of 0 or less is also replaced by 44100 here.
                        state.player = config.loadMetronome(AudioEngineFactory.create(audioContext, loaded, sampleRate > 0 ? sampleRate : 44100));
                        // A player whose timing info isn't the drum kit gets the built-in tone.
                        if (state.player.activeBuffer.getTimingInfo() != Kit.DRUMKIT) {
                            state.player.setTone(DrumType.BUILT_IN);
                        }

                        state.player.addListener(state.listener);
                    }
                    state.player.setScale(clicked.bpm);
                    state.player.setSequence(clicked.type);
                    // Playback is set to one bar with the true flag, and the current playback is
                    // stopped before the new one starts; the clicked preset is then recorded as
                    // current, so the next tap on it stops playback.
                    TimerSettings stopOnChange = new TimerSettings();
                    stopOnChange.setBars(1, true);
                    state.player.stopPlayback();
                    state.player.startPlayback(new PlaybackController(clicked.type, (SamplingDecider) null, stopOnChange, state.player), false);
                    state.setCurrentPreset(clicked);
                    break;
                }
                break;
            case 14:
                ActivityContext kitValue = (ActivityContext) target;
                // The same activity serves both as the host and as the owner passed to
                // PresetActions.open.
                PresetActions.open(kitValue, (Preset) payload, new ContextOwner(kitValue));
                break;
            case 15:
                ((Consumer) target).accept((Preset) payload);
                break;
            case 16:
                RemoveAdsDialogFragment f = (RemoveAdsDialogFragment) target;
                ActivityContext host = (ActivityContext) payload;
                String source = null;
                BaseBundle sourceArgs = f.getArguments();
                if (sourceArgs != null) {
                    source = sourceArgs.getString("key_source");
                }
                // A missing or empty key_source argument is logged as unknown.
                PoolQueue.logEvent("pro_nudge_tapped", source == null || source.isEmpty() ? "unknown" : source);
                // The dialog is hidden, not dismissed, before the go-pro dialog is shown over the
                // host.
                if (f.getDialog() != null) {
                    f.getDialog().hide();
                }
                MainTabsFragment.showGoProDialog(host, GoProFragment.newInstance("remove_ads_dialog", true));
                break;
            case 17:
                // Hands the holder's value, as it is at click time, to the receiver.
                ValueHolder holder5 = (ValueHolder) target;
                ((Receiver) payload).accept(holder5.value);
                break;
            case 18:
                // The wrapped listener runs with the clicked view before the snackbar is
                // dismissed.
                com.google.android.material.snackbar.Snackbar impl = (com.google.android.material.snackbar.Snackbar) target;
                ((View.OnClickListener) payload).onClick(view);
                impl.dismiss();
                break;
            case 19:
                PresetViewHolder2 presetViewHolder2 = (PresetViewHolder2) target;
                // The row view's context must be a SongPlaybackActivity, or this cast fails.
                SongPlaybackActivity activity4 = (SongPlaybackActivity) ((View) payload).getContext();
                // The position is read at click time; the tap is ignored when activityRef is null
                // or the presenter reports busy.
                int idx = presetViewHolder2.getAdapterPosition();
                ActivityRef listener = activity4.activityRef;
                if (listener != null) {
                    SongPlaybackPresenter holder6 = (SongPlaybackPresenter) listener;
                    if (!holder6.isBusy()) {
                        holder6.select(idx);
                    }
                }
                break;
            case 20:
                TempoPercentageActivity activity6 = (TempoPercentageActivity) target;
                ScreenSession settings2 = (ScreenSession) payload;
                int[] userProvidedTempoPercentages = new int[activity6.tempoEdits.length];
                boolean valid = true;
                // Each field is parsed on its own, so every invalid field gets its own error. An
                // empty or non-numeric field throws from valueOf, and a number outside 1 to 200 is
                // rethrown as NumberFormatException so both cases share one error path. For
                // example, 250 marks its field and blocks saving, while 100 clears any earlier
                // error.
                for (int i = 0; i < activity6.tempoEdits.length; i++) {
                    try {
                        int val = Integer.valueOf(activity6.tempoEdits[i].getText().toString());
                        userProvidedTempoPercentages[i] = val;
                        if (val <= 0 || val > 200) {
                            throw new NumberFormatException();
                        }
                        activity6.tempoLayouts[i].setErrorEnabled(false);
                    } catch (NumberFormatException e) {
                        activity6.tempoLayouts[i].setErrorEnabled(true);
                        activity6.tempoLayouts[i].setError("[1 - 200]");
                        valid = false;
                    }
                }
                // Only a fully valid set is stored, on the session and in default preferences
                // under TempoPercentages.key of each index, and only then does the activity
                // finish; otherwise it stays open showing the errors.
                if (valid) {
                    settings2.tempoPercentages = userProvidedTempoPercentages;
                    android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings2.context).edit();
                    for (int i = 0; i < settings2.tempoPercentages.length; i++) {
                        editor.putInt(TempoPercentages.key(i), settings2.tempoPercentages[i]);
                    }
                    editor.apply();
                    activity6.finish();
                }
                break;
            case 21:
                // Here the wrapped listener runs before the popup window is dismissed.
                MenuBuilder b = (MenuBuilder) target;
                ((View.OnClickListener) payload).onClick(view);
                ((PopupWindow) b.popupWindow).dismiss();
                break;
            case 22:
                View sendView = (View) target;
                View vaw = (View) payload;
                FirebaseAuth manager2 = FirebaseAuth.getInstance();
                FirebaseUser user = manager2.getCurrentUser();
                // With no signed-in user the click does nothing. Otherwise a token is fetched
                // without forcing a refresh and chained to a VerifyContinuation, and the send view
                // is swapped for the email-sent message without waiting for that task.
                if (user != null) {
                    FirebaseAuth authp = FirebaseAuth.getInstance(FirebaseApp.getInstance(manager2.getApp().getName()));
                    user.getIdToken(false).continueWithTask(new VerifyContinuation(user,
                            28));
                    sendView.setVisibility(View.GONE);
                    vaw.findViewById(R.id.email_sent).setVisibility(View.VISIBLE);
                    break;
                } else {
                    break;
                }
            case 23:
                ClickDelegate cd = (ClickDelegate) target;
                PopupWindow popupWindow = (PopupWindow) payload;
                // The popup is dismissed before the delegate's listener runs, the reverse of case
                // 21.
                popupWindow.dismiss();
                cd.listener.onClick(view);
                break;
            case 24:
                WelcomeBackIdpPrompt wbip = (WelcomeBackIdpPrompt) target;
                String email = (String) payload;
                // Sign-in starts with the prompt's auth instance, the prompt itself and the email
                // from the payload.
                wbip.provider.startSignIn(wbip.getAuth(), wbip, email);
                break;
            default:
                // Any type not matched above ends here, so target and payload must then have the
                // two types cast below.
                com.inmobi.media.hl n = (com.inmobi.media.hl) target;
                Image ad = (Image) payload;
                com.inmobi.media.hl.a(n, ad, view);
                break;
        }
    }

}
