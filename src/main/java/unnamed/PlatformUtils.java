/*
 * Static helpers of two kinds: one-line calls into Android platform APIs, and conversions between
 * persistence rows (RExercise, RPreset, setlist and song bundles) and the in-memory LoadRequest,
 * Preset, SetlistEntity and SongData objects. The conversions nest: toPlaylist calls toClip for
 * preset entries and toClipGroup for song entries, and toClipGroup calls toClip again for each
 * section. The descriptor methods reuse toSettings and toEntity, and decodeSettings builds on
 * fromExerciseDescriptor. Besides these, one helper hashes a list of grant items and another hands
 * a drag-and-drop clip to an edit text.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.icu.text.DecimalFormatSymbols;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.UserManager;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.DragEvent;
import android.view.Menu;
import android.view.PointerIcon;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Comparator;
import java.util.Objects;
import java.util.stream.IntStream;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public abstract class PlatformUtils {
    public static final void registerDefaultNetworkCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder) {
        builder.setAllowGeneratedReplies(true);
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static long getTotalDuration(AnimatorSet animatorSet) {
        return animatorSet.getTotalDuration();
    }

    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * Sorts grants in place by the key GrantFieldSelector(2) picks, then by GrantFieldSelector(3),
     * so the caller's list is reordered. List.sort is stable, so the hash depends on incoming
     * order only among items tied on both keys. The joined lines are hashed as UTF-8 and returned
     * as 64 lowercase hex characters.
     */
    public static String computeGrantsHash(ArrayList grants) {
        try {
            grants.sort(Comparator.comparing(new GrantFieldSelector(2)).thenComparing(new GrantFieldSelector(3)));
            StringBuilder sb = new StringBuilder();
            int size = grants.size();
            for (int i = 0; i < size; i++) {
                ItemMetadata grant = (ItemMetadata) grants.get(i);
                // Each item becomes one line, entityType|itemId|serverVersion, ending in a newline.
                sb.append(grant.entityType).append("|").append(grant.itemId).append("|").append(grant.serverVersion).append("\n");
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb2 = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 becomes 255 and prints ff. A
                // value below 16, such as 10, prints as the single digit a, so a 0 is put in front
                // to make 0a, keeping two characters per byte.
                String hexString = Integer.toHexString(b & 0xff);
                if (hexString.length() == 1) {
                    sb2.append('0');
                }
                sb2.append(hexString);
            }
            return sb2.toString();
        } catch (Exception e) {
            android.util.Log.e("PlatformUtils", "Failed to calculate hash", e);
            // Any failure yields null, including a list element that is not an ItemMetadata.
            return null;
        }
    }

    public static IntStream chars(CharSequence charSequence) {
        return charSequence.chars();
    }

    public static IntStream codePoints(CharSequence charSequence) {
        return charSequence.codePoints();
    }

    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    public static Context deviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    /**
     * The last provider with a non-empty id wins. An empty list, or one where every id is null or
     * empty, gives null. The ids come from the user's provider data.
     */
    public static String getLastProviderId(com.google.firebase.auth.FirebaseUser user) {
        List providerData = user.getProviderData();
        int size = providerData.size();
        String result = null;
        for (int i = 0; i < size; i++) {
            String providerId = ((com.google.firebase.auth.UserInfo) providerData.get(i)).getProviderId();
            if (providerId != null && !providerId.isEmpty()) {
                result = providerId;
            }
        }
        return result;
    }

    public static Spanned fromHtml(String str) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(str, 0);
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static int getMaxAvailableHeight(android.widget.PopupWindow popupWindow, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }

    public static PointerIcon getHandPointerIcon(Context context) {
        // 1002 is PointerIcon.TYPE_HAND.
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static String[] getTriggeredContentAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

    public static Uri[] getTriggeredContentUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }

    public static boolean isKnownSignInMethod(String providerId) {
        // Only these three SignInMethod values are tested, and anyMatch stops at the first one the
        // matcher accepts; a new list and stream are built on each call.
        return Arrays.asList(new SignInMethod[]{SignInMethod.GOOGLE, SignInMethod.APPLE, SignInMethod.EMAIL_PASSWORD}).stream()
                .anyMatch(new SignInMethodMatcher(providerId, 0));
    }

    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public static LocaleList forLanguageTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }

    public static LoadRequest toSettings(com.melvario.metronome.persistence.RExercise entity, boolean includeId) {
        LoadRequest settings = new LoadRequest();
        // With includeId false, settings.id keeps whatever the LoadRequest constructor gave
        // it (null).
        if (includeId) {
            settings.id = entity.uuid;
        }
        settings.name = entity.title;
        androidx.core.util.Pair tracks = settings.speedTrainer;
        // Writes into the speed trainer steps the request already holds rather than replacing them.
        RetryState primary = (RetryState) tracks.first;
        RetryState secondary = (RetryState) tracks.second;
        // Inc columns fill the first step and Dec columns the second; the first takes EndBPM as
        // its limit and the second MinBPM. toEntity maps each field back the same way, so a change
        // here needs the matching change there.
        primary.running = entity.speedTrainerEnabledInc;
        primary.increment = entity.speedTrainerIncrementInc;
        primary.bars = entity.speedTrainerBarsInc;
        primary.seconds = entity.speedTrainerSecondsInc;
        primary.barsMode = entity.speedTrainerBarModeInc;
        primary.limitBpm = entity.speedTrainerEndBPM;
        secondary.running = entity.speedTrainerEnabledDec;
        secondary.increment = entity.speedTrainerIncrementDec;
        secondary.bars = entity.speedTrainerBarsDec;
        secondary.seconds = entity.speedTrainerSecondsDec;
        secondary.barsMode = entity.speedTrainerBarModeDec;
        secondary.limitBpm = entity.speedTrainerMinBPM;
        boolean effectEnabled = entity.muteBarsEnabled;
        PackedState effect = settings.muteBars;
        effect.enabled = effectEnabled;
        // enabled is set on its own. setFromCode takes the mode code and the six play, mute,
        // fraction and fade-in values, which toEntity reads back through toCode and the separate
        // fields.
        effect.setFromCode(entity.muteBarsMode, entity.muteBarsPlay, entity.muteBarsMute, entity.muteBarsFrac, entity.muteBarsFadeIn, entity.muteBeatsFrac, entity.muteBeatsFadeIn);
        return settings;
    }

    public static com.melvario.metronome.persistence.RExercise toEntity(AccountRef owner, LoadRequest settings) {
        com.melvario.metronome.persistence.RExercise entity = new com.melvario.metronome.persistence.RExercise();
        // The uuid is copied only when settings.id is set; otherwise entity.uuid keeps the
        // constructor's value, which decodeSettings checks for null.
        entity.accountId = owner;
        UUID uuid = settings.id;
        if (uuid != null) {
            entity.uuid = uuid;
        }
        entity.title = settings.name;
        androidx.core.util.Pair tracks = settings.speedTrainer;
        RetryState secondary = (RetryState) tracks.second;
        RetryState primary = (RetryState) tracks.first;
        entity.speedTrainerSecondsDec = secondary.seconds;
        entity.speedTrainerMinBPM = secondary.limitBpm;
        entity.speedTrainerBarsDec = secondary.bars;
        entity.speedTrainerEnabledDec = secondary.running;
        entity.speedTrainerIncrementDec = secondary.increment;
        entity.speedTrainerBarModeDec = secondary.barsMode;
        entity.speedTrainerSecondsInc = primary.seconds;
        entity.speedTrainerEndBPM = primary.limitBpm;
        entity.speedTrainerBarsInc = primary.bars;
        entity.speedTrainerEnabledInc = primary.running;
        entity.speedTrainerIncrementInc = primary.increment;
        entity.speedTrainerBarModeInc = primary.barsMode;
        PackedState effect = settings.muteBars;
        entity.muteBarsEnabled = effect.enabled;
        entity.muteBarsPlay = effect.playBars;
        entity.muteBarsMute = effect.mutedBars;
        entity.muteBarsMode = effect.toCode();
        entity.muteBarsFrac = effect.randomBarFraction;
        // The int cast narrows the fade-in times (long in the state) to the int columns.
        entity.muteBarsFadeIn = (int) effect.randomBarFadeInMs;
        entity.muteBeatsFrac = effect.randomBeatFraction;
        entity.muteBeatsFadeIn = (int) effect.randomBeatFadeInMs;
        return entity;
    }

    public static PresetSongKey parseContentRef(String type, String id) {
        // Matching is exact and case-sensitive. Any other type, including null, gives null,
        // because each equals call is made on the literal.
        if ("preset".equals(type)) {
            return PresetSongKey.ofPreset(id);
        }
        if ("song".equals(type)) {
            return PresetSongKey.ofSong(id);
        }
        if ("library".equals(type)) {
            return new PresetSongKey(KeyType.LIBRARY, id);
        }
        return null;
    }

    public static Preset toClip(com.melvario.metronome.persistence.RPreset entity, boolean includeId) {
        // bpm is narrowed to float for Preset.create. With includeId the row id and the uuid
        // string are copied too, and entity.uuid must then be non-null or toString throws.
        Preset clip = Preset.create(entity.title, (float) entity.bpm, entity.beatPattern, entity.beatsPerBar, entity.clicksPerBeat);
        if (includeId) {
            clip.id = entity.id;
            clip.uuid = entity.uuid.toString();
        }
        return clip;
    }

    public static com.melvario.metronome.persistence.RPreset toClipEntity(AccountRef owner, Preset clip) {
        com.melvario.metronome.persistence.RPreset entity = new com.melvario.metronome.persistence.RPreset();
        entity.accountId = owner;
        String uuid = clip.uuid;
        Preset source = clip;
        if (uuid != null) {
            // Parsed only when present. A string not in UUID form makes UUID.fromString throw
            // IllegalArgumentException. The preset's id is not copied onto the row.
            entity.uuid = UUID.fromString(uuid);
        }
        entity.bpm = clip.bpm;
        entity.beatPattern = source.getPattern();
        entity.beatsPerBar = source.getBeatsPerBar();
        entity.clicksPerBeat = source.getClicksPerBeat();
        entity.title = clip.name;
        return entity;
    }

    public static SetlistEntity toPlaylist(SetlistBundle source) {
        // source.setlist.uuid must be non-null, since its toString is called. Each preset entry is
        // converted with includeId true, so its uuid must be non-null as well.
        SetlistEntity playlist = new SetlistEntity(source.setlist.title);
        playlist.dbId = source.setlist.id;
        playlist.uuid = source.setlist.uuid.toString();
        // Sorts source.entries in place, so the caller sees the new order.
        Collections.sort(source.entries, Comparator.comparingLong(new OrderKey(1)));
        ArrayList items = source.entries;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            SetlistEntry item = (SetlistEntry) items.get(i);
            com.melvario.metronome.persistence.RPreset clip = item.preset;
            // An entry with a preset is added as a preset even if it also has a song. An entry with
            // neither fails the requireNonNull below.
            if (clip != null) {
                playlist.entries.add(toClip(clip, true));
                continue;
            }
            Objects.requireNonNull(item.song);
            playlist.entries.add(toClipGroup(item.song));
        }
        return playlist;
    }

    public static SongData toClipGroup(SongEntry source) {
        // The song's uuid must be non-null for toString. Each kept section's preset goes through
        // toClip with includeId true, carrying its row id and uuid.
        SongData group = new SongData(source.song.id, null, source.song.title);
        group.uuid = source.song.uuid.toString();
        Collections.sort(source.sections, Comparator.comparingLong(new OrderKey(2)));
        ArrayList entries = source.sections;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            SectionEntry entry = (SectionEntry) entries.get(i);
            // Sections without a preset are skipped silently. The rest are added in row
            // order, and the sort also reorders source.sections in place.
            if (entry.preset == null) {
                continue;
            }
            group.addEntry(new SongSection(toClip(entry.preset, true), entry.section.bars));
        }
        return group;
    }

    public static void handleDrop(DragEvent event, androidx.appcompat.widget.AppCompatEditText editText, Activity activity) {
        // Permission is requested before the clip is read, so that content URIs from another app
        // in the drop can be opened by the receiver.
        activity.requestDragAndDropPermissions(event);
        int offset = editText.getOffsetForPosition(event.getX(), event.getY());
        editText.beginBatchEdit();
        try {
            // getText of an EditText returns an Editable, which is Spannable, so this cast holds.
            // The cursor moves to the character nearest the drop point before the content is
            // received.
            Selection.setSelection((Spannable) ((TextView) editText).getText(), offset);
            ClipData clipData = event.getClipData();
            ContentPayloadBuilder builder;
            // From API 31 (S) the platform builder takes the clip and the source in its
            // constructor. Older versions fill the legacy builder's clip and source fields
            // directly, with the same source value 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder = new PlatformContentPayloadBuilder(clipData, 3);
            } else {
                LegacyContentPayloadBuilder legacyBuilder = new LegacyContentPayloadBuilder();
                builder = legacyBuilder;
                legacyBuilder.clip = clipData;
                legacyBuilder.source = 3;
            }
            ViewContentHelper.performReceiveContent(editText, builder.build());
        } finally {
            editText.endBatchEdit();
        }
    }

    public static void onProvideKeyboardShortcuts(Window.Callback callback, List list, Menu menu, int deviceId) {
        callback.onProvideKeyboardShortcuts(list, menu, deviceId);
    }

    /**
     * The exercise as sent to the sync server: title, bar muting and both speed trainers, without
     * the local row id and account. keepId also carries the uuid (the sync key goes beside it).
     */
    public static LoadRequest toExerciseDescriptor(com.melvario.metronome.persistence.RExercise e, boolean keepId) {
        // The same conversion as toSettings.
        return toSettings(e, keepId);
    }

    /**
     * A new exercise row (id 0) of the account from a descriptor; its uuid is the descriptor's id.
     */
    public static com.melvario.metronome.persistence.RExercise fromExerciseDescriptor(AccountRef account, LoadRequest d) {
        // The same conversion as toEntity; the new row's id stays 0.
        return toEntity(account, d);
    }

    /**
     * The exercise row for saving settings under the current account (DispatchRunnable2 case 18):
     * the same conversion, with a fresh uuid when the settings were never stored.
     */
    public static com.melvario.metronome.persistence.RExercise decodeSettings(AccountRef account, LoadRequest request) {
        // toEntity leaves the uuid as the constructor set it when request.id is null. If that is
        // null, a random UUID is assigned here, so two calls with the same unsaved settings give
        // rows with different uuids.
        com.melvario.metronome.persistence.RExercise e = fromExerciseDescriptor(account, request);
        if (e.uuid == null) {
            e.uuid = UUID.randomUUID();
        }
        return e;
    }

    /**
     * The preset as sent to the sync server: title, tempo, pattern and meter with its uuid, without
     * the account; keepId also keeps the local row id.
     */
    public static Preset toPresetDescriptor(com.melvario.metronome.persistence.RPreset p, boolean keepId) {
        Preset d = new Preset();
        // With keepId false the id is 0. A null uuid maps to null here rather than throwing.
        d.id = keepId ? p.id : 0;
        d.name = p.title;
        d.bpm = (float) p.bpm;
        d.pattern = p.beatPattern;
        d.beatsPerBar = p.beatsPerBar;
        d.clicksPerBeat = p.clicksPerBeat;
        d.uuid = p.uuid != null ? p.uuid.toString() : null;
        return d;
    }

    /**
     * A new preset row (id 0) of the account from a descriptor. The sync key (the preset's uuid)
     * comes in uuid, or in name where the entry parser put it there.
     */
    public static com.melvario.metronome.persistence.RPreset fromPresetDescriptor(AccountRef account, Preset d) {
        com.melvario.metronome.persistence.RPreset p = new com.melvario.metronome.persistence.RPreset();
        p.id = 0;
        p.accountId = account;
        // A non-null uuid is used first; otherwise name is parsed. A name holding a UUID string
        // gives that UUID, a name like Warmup makes fromString throw IllegalArgumentException, and
        // both null throws NullPointerException.
        p.uuid = UUID.fromString(d.uuid != null ? d.uuid : d.name);
        // title takes name even when name supplied the uuid, so such a row's title is the uuid
        // string.
        p.title = d.name;
        p.bpm = d.bpm;
        p.beatPattern = d.pattern;
        p.beatsPerBar = d.beatsPerBar;
        p.clicksPerBeat = d.clicksPerBeat;
        return p;
    }
}
