/*
 * Configures and launches an audio export. newInstance encodes an ExportConfig into the fragment
 * arguments, as JSON strings and parcelables, and onCreate rebuilds a new ExportConfig from those
 * same keys. onCreateView shows the file name, timer and bitrate controls. startExport reads those
 * controls, reserves an output target (a MediaStore entry on Android Q and later, or a file in the
 * beats directory before Q), then queues a Recording and starts the queue on ExportService's
 * executor. onRequestPermissionsResult re-runs startExport after a legacy storage grant and shows
 * dialogs on denials.
 */
package unnamed;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.melvario.metronome.R;
import com.melvario.metronomepro.export.ErrorActivity;
import com.melvario.metronomepro.export.ExportService;

import java.util.Objects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExportOptionsFragment extends Fragment {
    /**
     * Assigned only in onCreate; onCreateView and startExport both read it, so they depend on
     * onCreate having run.
     */
    public ExportConfig m;
    /**
     * These five views are assigned only when the config has a preset and stay null otherwise;
     * startExport reads them only under the same preset check.
     */
    public CompoundButton barsRadio,  timeRadio;
    public EditText stopAfterBarsInput, stopAfterMinutesInput, stopAfterSecondsInput;

    public EditText filenameInput;

    /**
     * When neither radio is checked, startExport falls back to 320 kbps.
     */
    public RadioButton bitrate128Radio, bitrate256Radio;

    /**
     * Request codes used by onRequestPermissionsResult to tell the two requests apart: 542 is the
     * notification request made after queueing, and 543 is the storage request made before
     * exporting below Android Q.
     */
    private static final int EXPORT_PERMISSION_REQUEST_ID = 542;
    private static final int LEGACY_EXPORT_PERMISSION_REQUEST_ID = 543;

    /**
     * Created in onCreateView; startExport passes it the timer via applyCountIn.
     */
    public MultiTypeHolder h;

    /**
     * Writes the keys "channelConfig", "bb", "mixer", "sc", "ex" and "t", plus "preset" and "song"
     * when present; onCreate reads the same key names, so a rename must be made in both places.
     */
    public static ExportOptionsFragment newInstance(ExportConfig m) {
        ExportOptionsFragment fragment = new ExportOptionsFragment();
        Bundle b = new Bundle();
        b.putInt("channelConfig", m.channelConfig);
        b.putBoolean("bb", m.bbEnabled);
        MixerState masks = m.mixer;
        // the fixed channels come first, followed by one entry per kit
        JsonArray masksJSON = new JsonArray();
        // The fixed slots are written first, in SlotUtils.slotIndex order, followed by the kits in
        // masks.kits() order; onCreate reads them back by array position, so this order must
        // match.
        for (int i : SlotUtils.indexRange(3)) {
            ChannelMask mc = ((ChannelMask[]) masks.first)[SlotUtils.slotIndex(i)];
            masksJSON.add(MiscUtils3.toBundle(mc));
        }
        LinkedHashMap<Kit, ChannelMask> kitMasks = (LinkedHashMap<Kit, ChannelMask>) masks.second;
        for (Kit k : (List<Kit>) masks.kits()) {
            ChannelMask mc = kitMasks.get(k);
            masksJSON.add(MiscUtils3.toBundle(mc));
        }
        b.putString("mixer", masksJSON.toString());

        RhythmPreset sc = m.sound;
        {
            // onCreate reads each of these keys with a fallback taken from presets[0] or
            // presets[6].
            JsonObject scJSON = new JsonObject();
            String type = sc.name;
            scJSON.addProperty("soundType", type);
            MiscUtils3.putIfPositive(scJSON, "soundFirstBeatPitch", sc.firstBeatPitch);
            MiscUtils3.putIfPositive(scJSON, "soundNormalBeatPitch", sc.normalBeatPitch);
            MiscUtils3.putIfPositive(scJSON, "soundSubBeatPitch", sc.subBeatPitch);
            MiscUtils3.putIfPositive(scJSON, "soundLength", sc.length);

            MiscUtils3.putIfPositive(scJSON, "soundFirstBeatPitchSF", sc.firstBeatPitchSF);
            MiscUtils3.putIfPositive(scJSON, "soundNormalBeatPitchSF", sc.normalBeatPitchSF);
            MiscUtils3.putIfPositive(scJSON, "soundSubBeatPitchSF", sc.subBeatPitchSF);
            MiscUtils3.putIfPositive(scJSON, "soundFirstBeatVelocitySF", sc.firstBeatVelocitySF);
            // This key's spelling is repeated exactly in onCreate; the two must stay identical or
            // the value falls back to the default.
            MiscUtils3.putIfPositive(scJSON, "soundNormalBeatVelocityhSF", sc.normalBeatVelocitySF);
            MiscUtils3.putIfPositive(scJSON, "soundSubBeatVelocitySF", sc.subBeatVelocitySF);
            MiscUtils3.putIfPositive(scJSON, "soundSfPreset", sc.sfPreset);
            // Unlike the fields above, the SF length is always written.
            scJSON.addProperty("soundSfLength", sc.sfLength);
            b.putString("sc", scJSON.toString());
        }
        // The mute request is optional; when it is null, "ex" is stored as a null string, and
        // onCreate treats null or empty as "no LoadRequest".
        LoadRequest b2 = m.mute;
        String musicJSONString = null;
        if (b2 != null) {
            JsonObject musicJSON = new JsonObject();

            PackedState mt = b2.muteBars;
            musicJSON.addProperty("muteBarsEnabled", mt.enabled);
            musicJSON.addProperty("muteBarsMode", mt.toCode());
            musicJSON.addProperty("muteBarsPlay", mt.playBars);
            musicJSON.addProperty("muteBarsMute", mt.mutedBars);
            musicJSON.addProperty("muteBarsFrac", mt.randomBarFraction);
            musicJSON.addProperty("muteBarsFadeIn", mt.randomBarFadeInMs);
            musicJSON.addProperty("muteBeatsFrac", mt.randomBeatFraction);
            musicJSON.addProperty("muteBeatsFadeIn", mt.randomBeatFadeInMs);

            // The pair's second element carries the "Dec" keys and its first element the "Inc"
            // keys; onCreate maps first to mtr0 and second to mtr1 with the same suffixes.
            RetryState mtr1 = (RetryState) b2.speedTrainer.second;
            RetryState mtr0 = (RetryState) b2.speedTrainer.first;

            musicJSON.addProperty("speedTrainerEnabledDec", mtr1.isActive());
            musicJSON.addProperty("speedTrainerIncrementDec", mtr1.increment);
            musicJSON.addProperty("speedTrainerBarsDec", mtr1.bars);
            musicJSON.addProperty("speedTrainerSecondsDec", mtr1.seconds);
            musicJSON.addProperty("speedTrainerMinBPM", mtr1.limitBpm);
            musicJSON.addProperty("speedTrainerBarModeDec", mtr1.barsMode);

            musicJSON.addProperty("speedTrainerEnabledInc", mtr0.isActive());
            musicJSON.addProperty("speedTrainerIncrementInc", mtr0.increment);
            musicJSON.addProperty("speedTrainerBarsInc", mtr0.bars);
            musicJSON.addProperty("speedTrainerSecondsInc", mtr0.seconds);
            musicJSON.addProperty("speedTrainerEndBPM", mtr0.limitBpm);
            musicJSON.addProperty("speedTrainerBarModeInc", mtr0.barsMode);

            musicJSONString = musicJSON.toString();
        }
        b.putString("ex", musicJSONString);
        TimerSettings ts = m.timer;
        JsonObject timerJSON = new JsonObject();
        timerJSON.addProperty("stopAfterX", ts.stopAfterBars);
        timerJSON.addProperty("stopAfterXMillis", ts.stopAfterMillis);
        timerJSON.addProperty("stopAfterXEnabled", ts.stopAfterEnabled);
        timerJSON.addProperty("stopAfterXIsBarsMode", ts.barsMode);
        timerJSON.addProperty("stopAfterXCountInEnabled", ts.isCountInEnabled());
        timerJSON.addProperty("stopAfterXCountInBars", ts.countInBars);
        timerJSON.addProperty("stopAfterXCountInBeats", ts.countInBeats);
        // The count-in mode is stored by name; onCreate maps it back with Geometry.fromName.
        timerJSON.addProperty("stopAfterXCountInMode", Geometry.nameOf(ts.countInMode));
        timerJSON.addProperty("stopAfterXShowElapsedTime", ts.showElapsedTime);
        b.putString("t", timerJSON.toString());

        // Stored only when present; onCreate checks containsKey before reading.
        if (m.preset != null)
            b.putParcelable("preset", new PresetParcel(m.preset));

        if (m.song != null)
            b.putParcelable("song", new SongParcel(m.song));

        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was not created through newInstance with
        // arguments.
        Bundle b = requireArguments();

        PresetParcel presetParcel = b.containsKey("preset")?
                b.getParcelable("preset") : null;
        SongParcel songParcel = b.containsKey("song")?
                b.getParcelable("song") : null;
        int channelConfig = b.getInt("channelConfig");

        boolean bbEnabled = b.getBoolean("bb");
        MixerState masks = new MixerState();
        {
            // masks starts as a fresh MixerState, and its existing ChannelMask objects are updated
            // in place from the JSON.
            JsonArray jsonArray = JsonParser.parseString(b.getString("mixer")).getAsJsonArray();
            List items = jsonArray.asList();
            // The fixed slots are applied only when the array holds at least as many entries as
            // indexRange(3); otherwise they keep the MixerState's initial values.
            if (items.size() >= SlotUtils.indexRange(3).length) {
                for (int index : SlotUtils.indexRange(3)) {
                    ChannelMask mc = ((ChannelMask[]) masks.first)[SlotUtils.slotIndex(index)];
                    JsonObject o = jsonArray.get(SlotUtils.slotIndex(index)).getAsJsonObject();
                    MiscUtils3.applyGainsMuteSolo(o, mc);
                }
            }

            // Kit entries begin right after the fixed slots. The loop stops when the JSON runs
            // out, so extra kits keep their initial masks and surplus JSON entries are ignored.
            int count = SlotUtils.indexRange(3).length;
            LinkedHashMap<Kit, ChannelMask> kitMasks = (LinkedHashMap<Kit, ChannelMask>) masks.second;
            for (Kit kit : (List<Kit>) masks.kits()) {
                if (count >= items.size())
                    break;
                JsonObject o = jsonArray.get(count).getAsJsonObject();
                ChannelMask mc = kitMasks.get(kit);
                MiscUtils3.applyGainsMuteSolo(o, mc);
                count++;
            }
        }
        RhythmPreset sc = null;
        {
            JsonObject scJSON = JsonParser.parseString(b.getString("sc")).getAsJsonObject();

            RhythmPreset[] presets = RhythmPreset.PRESETS;
            // The type and SF fields fall back to presets[6], while the plain pitch and length
            // fields below fall back to presets[0].
            RhythmPreset defaultRhythm = presets[6];
            {
                {
                    String type = scJSON.has("soundType") ? scJSON.get("soundType").getAsString() : defaultRhythm.name;
                    int firstBeatPitch = MiscUtils3.getInt(scJSON, "soundFirstBeatPitch", presets[0].firstBeatPitch);
                    int normalBeatPitch = MiscUtils3.getInt(scJSON, "soundNormalBeatPitch", presets[0].normalBeatPitch);
                    int subBeatPitch = MiscUtils3.getInt(scJSON, "soundSubBeatPitch", presets[0].subBeatPitch);
                    int soundLength = MiscUtils3.getInt(scJSON, "soundLength", presets[0].length);

                    int firstBeatPitchSF = MiscUtils3.getInt(scJSON, "soundFirstBeatPitchSF", defaultRhythm.firstBeatPitchSF);
                    int normalBeatPitchSF = MiscUtils3.getInt(scJSON, "soundNormalBeatPitchSF", defaultRhythm.normalBeatPitchSF);
                    int subBeatPitchSF = MiscUtils3.getInt(scJSON, "soundSubBeatPitchSF", defaultRhythm.subBeatPitchSF);
                    int firstBeatVelocitySF = MiscUtils3.getInt(scJSON, "soundFirstBeatVelocitySF", defaultRhythm.firstBeatVelocitySF);
                    int normalBeatVelocitySF = MiscUtils3.getInt(scJSON, "soundNormalBeatVelocityhSF", defaultRhythm.normalBeatVelocitySF);
                    int subBeatVelocitySF = MiscUtils3.getInt(scJSON, "soundSubBeatVelocitySF", defaultRhythm.subBeatVelocitySF);

                    int soundSFPreset = MiscUtils3.getInt(scJSON, "soundSfPreset", defaultRhythm.sfPreset);
                    int soundSFLength = MiscUtils3.getInt(scJSON, "soundSfLength", defaultRhythm.sfLength);

                    sc = new RhythmPreset(type,
                            firstBeatPitch, normalBeatPitch, subBeatPitch, soundLength,
                            firstBeatPitchSF, normalBeatPitchSF, subBeatPitchSF,
                            firstBeatVelocitySF, normalBeatVelocitySF, subBeatVelocitySF,
                            soundSFPreset, soundSFLength);
                }
            }
        }

        JsonObject timerJSON = JsonParser.parseString(b.getString("t")).getAsJsonObject();
        TimerSettings t;
        {
            {
                t = new TimerSettings();
                int stopAfterX = MiscUtils3.getInt(timerJSON, "stopAfterX", t.stopAfterBars);
                long stopAfterXMillis = MiscUtils3.getLong2(timerJSON, "stopAfterXMillis", t.stopAfterMillis);
                boolean stopAfterXEnabled = MiscUtils3.getBoolean(timerJSON, "stopAfterXEnabled", t.stopAfterEnabled);
                boolean stopAfterXBarsMode = MiscUtils3.getBoolean(timerJSON, "stopAfterXIsBarsMode", t.barsMode);

                // Stop-after is forced off when the active mode's value is not positive. For
                // example, bars mode with stopAfterX=0 disables it even if the stored flag is
                // true.
                if ((stopAfterXBarsMode && stopAfterX <= 0)
                        || (!stopAfterXBarsMode && stopAfterXMillis<=0)) {
                    stopAfterXEnabled = false;
                }
                // Both setters receive the same enabled flag; the setter for the stored mode
                // always runs second.
                if (stopAfterXBarsMode) {
                    t.setMillis(stopAfterXMillis, stopAfterXEnabled);
                    t.setBars(stopAfterX, stopAfterXEnabled);
                } else {
                    t.setBars(stopAfterX, stopAfterXEnabled);
                    t.setMillis(stopAfterXMillis, stopAfterXEnabled);
                }

                int stopAfterXCountInBars = MiscUtils3.getInt(timerJSON, "stopAfterXCountInBars", t.countInBars);
                // refresh is called only when a stored value differs from the new TimerSettings
                // default; the same pattern is used for each field below.
                if (stopAfterXCountInBars != t.countInBars) {
                    t.countInBars = stopAfterXCountInBars;
                    t.refresh();
                }

                int stopAfterXCountInBeats = MiscUtils3.getInt(timerJSON, "stopAfterXCountInBeats", t.countInBeats);
                if (stopAfterXCountInBeats != t.countInBeats) {
                    t.countInBeats = stopAfterXCountInBeats;
                    t.refresh();
                }

                // A missing mode defaults to "BARS"; an unknown name makes fromName throw, and the
                // mode is then set to 1.
                String stopAfterXCountInMode = timerJSON.has("stopAfterXCountInMode") ? timerJSON.get("stopAfterXCountInMode").getAsString() : "BARS";
                try { t.setCountInMode(Geometry.fromName(stopAfterXCountInMode)); } catch (IllegalArgumentException iae) { t.setCountInMode(1); }

                boolean stopAfterXCountInEnabled = MiscUtils3.getBoolean(timerJSON, "stopAfterXCountInEnabled", t.isCountInEnabled());
                if (t.countInEnabled != stopAfterXCountInEnabled) {
                    t.countInEnabled = stopAfterXCountInEnabled;
                    t.refresh();
                }
                boolean stopAfterXShowElapsedTime = MiscUtils3.getBoolean(timerJSON, "stopAfterXShowElapsedTime", t.showElapsedTime);
                if (t.showElapsedTime != stopAfterXShowElapsedTime) {
                    t.showElapsedTime = stopAfterXShowElapsedTime;
                    t.refresh();
                }
            }
        }

        String musicStateString = b.getString("ex");
        LoadRequest music = null;
        // A null or empty "ex" leaves music null, which ExportConfig receives unchanged.
        if (musicStateString != null && !musicStateString.isEmpty()) {
            JsonObject musicJSON = JsonParser.parseString(musicStateString).getAsJsonObject();
            music = new LoadRequest();
            {
                PackedState music1 = music.muteBars;
                music1.enabled = MiscUtils3.getBoolean(musicJSON, "muteBarsEnabled", music1.enabled);
                // The mode defaults to 0 rather than to the current value; all mute fields are
                // applied together through one setFromCode call.
                int muteMode = MiscUtils3.getInt(musicJSON, "muteBarsMode", 0);
                int playBars = MiscUtils3.getInt(musicJSON, "muteBarsPlay", music1.playBars);
                int mutedBars = MiscUtils3.getInt(musicJSON, "muteBarsMute", music1.mutedBars);
                float randomBarFraction = MiscUtils3.getFloat(musicJSON, "muteBarsFrac", music1.randomBarFraction);
                long randomBarFadeInMs = MiscUtils3.getLong2(musicJSON, "muteBarsFadeIn", music1.randomBarFadeInMs);

                float randomBeatFraction = MiscUtils3.getFloat(musicJSON, "muteBeatsFrac", music1.randomBeatFraction);
                long randomBeatFadeInMs = MiscUtils3.getLong2(musicJSON, "muteBeatsFadeIn", music1.randomBeatFadeInMs);

                music1.setFromCode(muteMode, playBars, mutedBars, randomBarFraction, randomBarFadeInMs, randomBeatFraction, randomBeatFadeInMs);
            }
            androidx.core.util.Pair mtri = music.speedTrainer;
            RetryState mtr0 = (RetryState) mtri.first;
            RetryState mtr1 = (RetryState) mtri.second;

            mtr0.bars =  MiscUtils3.getInt(musicJSON, "speedTrainerBarsInc", mtr0.bars);
            mtr0.seconds =  MiscUtils3.getInt(musicJSON, "speedTrainerSecondsInc", mtr0.seconds);
            mtr0.increment =  MiscUtils3.getInt(musicJSON, "speedTrainerIncrementInc", mtr0.increment);
            mtr0.barsMode = MiscUtils3.getBoolean(musicJSON, "speedTrainerBarModeInc", mtr0.barsMode);
            // The running flag comes from the "Enabled" key, which newInstance wrote from
            // isActive().
            mtr0.running = MiscUtils3.getBoolean(musicJSON, "speedTrainerEnabledInc", mtr0.isActive());

            mtr1.bars = MiscUtils3.getInt(musicJSON, "speedTrainerBarsDec", mtr1.bars);
            mtr1.seconds = MiscUtils3.getInt(musicJSON, "speedTrainerSecondsDec", mtr1.seconds);
            mtr1.increment = MiscUtils3.getInt(musicJSON, "speedTrainerIncrementDec", mtr1.increment);
            mtr1.barsMode = MiscUtils3.getBoolean(musicJSON, "speedTrainerBarModeDec", mtr1.barsMode);
            mtr1.running = MiscUtils3.getBoolean(musicJSON, "speedTrainerEnabledDec", mtr1.isActive());

            // The Dec side stores its minimum BPM and the Inc side its end BPM, each under a
            // separate key.
            mtr1.limitBpm =  MiscUtils3.getInt(musicJSON, "speedTrainerMinBPM", mtr1.limitBpm );
            mtr0.limitBpm =  MiscUtils3.getInt(musicJSON, "speedTrainerEndBPM", mtr0.limitBpm);
        }
        // Preset and song are unwrapped from their parcels; either may be null here.
        m = new ExportConfig(
                presetParcel == null? null : presetParcel.preset,
                songParcel == null? null : songParcel.song,
                t,
                music,
                sc,
                masks,
                bbEnabled,
                channelConfig
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.export_options, container, false);

        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new ExportClickHandler(this, 0));
        CompatUtils.setupInsetsApi21(view.findViewById(R.id.controls));

        View b = view.findViewById(R.id.export);
        b.setOnClickListener(new ExportClickHandler(this, 1));

        filenameInput = (EditText) view.findViewById(R.id.filename);

        // The suggested name is the preset name, or, when that is null, a formatted string built
        // from the bpm truncated to int and the beats per bar. Without a preset the song must be
        // non-null, or requireNonNull throws.
        String m = null;
        if (this.m.preset != null) {
            Preset preset = this.m.preset;
            m = preset.name;
            if (m == null) {
                m = String.format(view.getContext().getString(R.string.preset_suggested_name),
                        (int) preset.bpm, preset.beatsPerBar);
            }
        } else {
            Objects.requireNonNull(this.m.song);
            m = this.m.song.title;
        }
        filenameInput.setText(m);

        TimerSettings t = this.m.timer;

        h = new MultiTypeHolder(view, t);

        // Timer controls are shown only for preset exports; a stop-after that is off is switched
        // to 8 bars before the radios are set, so bars is checked in that case.
        if (this.m.preset != null) {
            // default to 8 bars if nothing was enabled
            if (!t.stopAfterEnabled)
                t.setBars(8, true);

            view.findViewById(R.id.timer_controls).setVisibility(View.VISIBLE);

            // timer controls
            barsRadio = (CompoundButton) view.findViewById(R.id.bars_radio);
            timeRadio = (CompoundButton) view.findViewById(R.id.time_radio);

            stopAfterBarsInput = (EditText) view.findViewById(R.id.stop_after_bars);
            stopAfterMinutesInput = (EditText) view.findViewById(R.id.stop_after_minutes);
            stopAfterSecondsInput = (EditText) view.findViewById(R.id.stop_after_seconds);
            // Neither radio is checked when stop-after is disabled.
            barsRadio.setChecked(t.stopAfterEnabled && t.barsMode);
            timeRadio.setChecked(t.stopAfterEnabled && !t.barsMode);
            stopAfterBarsInput.setText(String.valueOf(t.stopAfterBars));
            // Milliseconds are split into minutes and seconds: 125000 ms gives 125 s, shown as "2"
            // and "5".
            long stopAfterSeconds = t.stopAfterMillis / 1000;
            stopAfterMinutesInput.setText(String.valueOf(stopAfterSeconds / 60));
            stopAfterSecondsInput.setText(String.valueOf(stopAfterSeconds % 60));

            RadioChangeListener l = new RadioChangeListener(this, 2);
            barsRadio.setOnCheckedChangeListener(l);
            timeRadio.setOnCheckedChangeListener(l);

            // Each text watcher is tied to the radio of its own mode: bars to barsRadio, minutes
            // and seconds to timeRadio.
            stopAfterBarsInput.addTextChangedListener(new StopAfterTextWatcher(barsRadio, 0));
            stopAfterMinutesInput.addTextChangedListener(new StopAfterTextWatcher(timeRadio, 0));
            stopAfterSecondsInput.addTextChangedListener(new StopAfterTextWatcher(timeRadio, 0));
        } else {
            view.findViewById(R.id.timer_controls).setVisibility(View.GONE);
        }

        bitrate128Radio = (RadioButton) view.findViewById(R.id.br_128);
        bitrate256Radio = (RadioButton) view.findViewById(R.id.br_256);

        return view;
    }

    /**
     * Reads the controls, resolves an output target and either queues the export or opens the
     * error screen; it relies on views from onCreateView.
     */
    public final void startExport() {
        int sdkInt = Build.VERSION.SDK_INT;

        // Below Android Q, a missing storage permission is requested and the method returns;
        // onRequestPermissionsResult calls it again on a grant.
        if (sdkInt < Build.VERSION_CODES.Q) {
            Context context = requireContext().getApplicationContext();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission to write to external storage hasn't been granted yet, request it now.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, LEGACY_EXPORT_PERMISSION_REQUEST_ID);
                return;
            }
        }
        TimerSettings t = this.m.timer;
        // The count-in is applied from the holder before the stop-after values are read.
        h.applyCountIn(t);
        if (m.preset != null) {
            // An unparsable field (null) leaves the timer unchanged, and 0 disables stop-after; in
            // both cases the fallback below can restore 8 bars.
            if (barsRadio.isChecked()) {
                Integer pBars = NumberFields.parseIntOrNull(stopAfterBarsInput);
                if (pBars != null) {
                    t.setBars(pBars, pBars > 0);
                }
            }
            else if (timeRadio.isChecked()) {
                Integer pMinutes = NumberFields.parseIntOrNull(stopAfterMinutesInput);
                Integer pSeconds = NumberFields.parseIntOrNull(stopAfterSecondsInput);

                if (pMinutes != null && pSeconds != null) {
                    // For example, 2 minutes and 5 seconds give 1000*(120+5)=125000 ms; both
                    // fields must parse or nothing is set.
                    int pMillis = 1000 * (pMinutes*60 + pSeconds);
                    t.setMillis(pMillis, pMillis>0);
                }
            }
            // Every preset export therefore ends with stop-after enabled.
            if (!t.stopAfterEnabled) {
                t.setBars(8, true);
            }
        }

        Context context = requireContext().getApplicationContext();
        String filename = filenameInput.getText().toString();
        ExportResult<Uri> outputFile = null;
        // On Q and later, a pending MediaStore audio entry is inserted under Music/MetronomeBeats.
        // While insert returns null, it retries with " (0)" through " (99)", for 100 extra
        // attempts.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            Uri collection = MediaStore.Audio.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, filename + ".m4a");
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/MetronomeBeats");
            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
            Uri outputUri = resolver.insert(collection, values);
            int attempt = 0;
            while (outputUri == null && attempt<100) {
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, filename + " (" + attempt + ").m4a");
                outputUri = resolver.insert(collection, values);
                attempt++;
            }
            if (outputUri == null) {
                Exception e = new FileNotFoundException(filename);
                outputFile = ExportResult.failure(FileAccessError.ACCESS_CANNOT_CREATE_OUTPUT_FILE_API_29, e);
            } else {
                outputFile = ExportResult.success(outputUri);
            }
        } else {
            // Before Q, the beats directory is created when missing, and a failure to create it
            // ends as a folder error.
            File directory = AppHelpers.getBeatsDirectory();
            if (!directory.exists() && !directory.mkdirs()) {
                Exception e = new FileNotFoundException(directory.getAbsolutePath());
                outputFile = ExportResult.failure(FileAccessError.ACCESS_CANNOT_CREATE_OUTPUT_FOLDER, e);
            } else {
                String outputPath = SlotUtils.withSuffix(filename, ".m4a");
                File f = new File(directory, outputPath);
                // On a name clash, numbered names are tried in turn: "name-001.m4a",
                // "name-002.m4a", and so on, until one is free.
                int attempt = 1;
                while (f.exists()) {
                    outputPath = String.format(Locale.US, "%s-%03d%s", filename, attempt, ".m4a");
                    f = new File(directory, outputPath);
                    attempt++;
                }
                // Names containing any of ? : | < > \ * " / are rejected; the check runs on the
                // raw filename after the collision loop.
                Pattern illegalChars = Pattern.compile("[?:|<>\\\\*\"/]");
                Matcher matcher = illegalChars.matcher(filename);
                if (matcher.find()) {
                    Exception e = new FileNotFoundException(filename);
                    outputFile = ExportResult.failure(ExportError.EXPORT_INVALID_FILE_NAME, e);
                } else {
                    ExportResult<Boolean> check;
                    // check that the output file can be created
                    try {
                        // Opening and closing a FileOutputStream tests whether the file can be
                        // written, and leaves an empty file at f when it succeeds.
                        FileOutputStream x = new FileOutputStream(f);
                        x.close();
                        check = ExportResult.success(Boolean.TRUE);
                    } catch (FileNotFoundException e) {
                        // The errno of the cause separates an over-long name from other open
                        // failures.
                        if (e.getCause() instanceof ErrnoException
                                && ((ErrnoException) e.getCause()).errno == OsConstants.ENAMETOOLONG) {
                            check = ExportResult.failure(FileAccessError.FILE_NAME_TOO_LONG, e);
                        } else {
                            check = ExportResult.failure(FileAccessError.ACCESS_CANNOT_OPEN_M4A_FILE, e);
                        }
                    } catch (SecurityException se) {
                        check = ExportResult.failure(FileAccessError.ACCESS_CANNOT_OPEN_M4A_FILE, se);
                    } catch (IOException e) {
                        check = ExportResult.failure(FileAccessError.ACCESS_CANNOT_CLOSE_M4A_FILE, e);
                    }
                    if (check.success) {
                        outputFile = ExportResult.success(Uri.fromFile(f));
                    } else {
                        // The failed check's error and detail are carried over into a Uri result
                        // with no value.
                        outputFile = new ExportResult<>(false, null, check.error, check.detail);
                    }
                }
            }
        }

        // Defaults to 320 kbps unless one of the radios overrides it.
        int bitrate = 320 * 1000;
        if (bitrate128Radio.isChecked()) {
            bitrate = 128 * 1000;
        } else if (bitrate256Radio.isChecked()) {
            bitrate = 256 * 1000;
        }

        if (outputFile.success) {
            // Add an item to the pending export queue.
            {
                UUID id = UUID.randomUUID();
                Recording exportTaskRequest = new Recording(id,
                        outputFile.value, m, bitrate, filename);

                // ExportQueue.pending is a static list shared across calls; each export adds one
                // Recording and submits a new runner to the executor.
                ExportQueue.pending.add(exportTaskRequest);
                ExportQueue queue = new ExportQueue();
                ExportService.EXECUTOR.execute(new ExportQueueRunner(queue, context));
            }

            View view = getView();
            if (view != null) {
                Snackbar.make(view, view.getResources().getText(R.string.export_in_progress), Snackbar.LENGTH_LONG).show();
            }
            // This fragment leaves the back stack once the export is queued; on Android 13 and
            // later, notification permission is requested afterwards.
            getParentFragmentManager().popBackStack();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(Objects.requireNonNull(context),
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Permission to post notifications hasn't been granted yet, request it now.
                    requestPermissions(
                            new String[]{Manifest.permission.POST_NOTIFICATIONS}, EXPORT_PERMISSION_REQUEST_ID);
                }
            }
        } else {
            // Any failure, on either API path, opens the error activity with the error code and
            // detail.
            Intent intent = ErrorActivity.createErrorIntent(context, outputFile.error, outputFile.detail);
            startActivity(intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // By this point the export is already queued, so a grant needs no action; only a denial
        // leads to a dialog.
        if (requestCode == EXPORT_PERMISSION_REQUEST_ID) {
            FragmentActivity activity = requireActivity();
            ActionWrapper retry = new ActionWrapper(this, 5);
            // If the request was cancelled the result arrays are empty.
            if (grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // Dialogs are shown only when the permissions array is non-empty.
                if (permissions.length > 0) {
                    String permission = permissions[0];
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setMessage(R.string.error_notification_permission);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.setPositiveButton(android.R.string.ok, new PermissionRetryListener(activity, retry, requestCode, 2));
                        builder.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setTitle(R.string.permission_required_title);
                        builder.setMessage(R.string.notification_permission_required_content);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.setPositiveButton(android.R.string.ok, new ClickHandler(activity, 6));
                        builder.show();
                    }
                }
            }
        } else if (requestCode == LEGACY_EXPORT_PERMISSION_REQUEST_ID) {
            // If the request was cancelled the result arrays are empty.
            if (grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                if (permissions.length > 0) {
                    String permission = permissions[0];
                    FragmentActivity host = getActivity();
                    // When getActivity returns null, the else branch is taken.
                    if (host != null && ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
                        builder.setMessage(R.string.error_accessing_storage);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.setPositiveButton(android.R.string.ok, new StorageRationaleListener(this, 1));
                        builder.show();
                    } else {
                        // The user has permanently refused the permission, otherwise
                        // we'd have seen a rationale.
                        // Offer to change it
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
                        builder.setTitle(R.string.permission_required_title);
                        builder.setMessage(R.string.write_permission_required_content);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.setPositiveButton(android.R.string.ok, new StorageRationaleListener(this, 0));
                        builder.show();
                    }
                }
            } else {
                // On a grant, the export is run again and now passes the storage check.
                startExport();
            }
        }
    }
}
