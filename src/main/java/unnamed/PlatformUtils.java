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
     * Sorts the caller's list in place before hashing. The result is therefore independent of
     * input order, except where grants tie on both sort keys. List.sort is stable, so tied grants
     * keep their incoming order and can change the hash.
     */
    public static String computeGrantsHash(ArrayList grants) {
        try {
            grants.sort(Comparator.comparing(new GrantFieldSelector(2)).thenComparing(new GrantFieldSelector(3)));
            StringBuilder sb = new StringBuilder();
            int size = grants.size();
            for (int i = 0; i < size; i++) {
                AccessGrant grant = (AccessGrant) grants.get(i);
                // Each grant becomes one line of the form type|id|scope followed by a newline.
                sb.append(grant.type).append("|").append(grant.id).append("|").append(grant.scope).append("\n");
            }
            // SHA-256 yields 32 bytes, which become 64 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb2 = new StringBuilder();
            for (byte b : digest) {
                String hexString = Integer.toHexString(b & 0xff);
                // toHexString drops leading zeros, so a byte 0x0a gives "a" and is padded to "0a"
                // to keep every byte two characters wide.
                if (hexString.length() == 1) {
                    sb2.append('0');
                }
                sb2.append(hexString);
            }
            return sb2.toString();
        } catch (Exception e) {
            android.util.Log.e("PlatformUtils", "Failed to calculate hash", e);
            // Any failure yields null, including a list element that is not an AccessGrant.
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

    /**
     * Makes the same call as createDeviceProtectedStorageContext above.
     */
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

    /**
     * Only GOOGLE, APPLE and EMAIL_PASSWORD are checked. Any other method always gives false.
     */
    public static boolean isKnownSignInMethod(String providerId) {
        return Arrays.asList(new SignInMethod[]{SignInMethod.GOOGLE, SignInMethod.APPLE, SignInMethod.EMAIL_PASSWORD}).stream()
                .anyMatch(new SignInMethodMatcher(providerId, 0));
    }

    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public static LocaleList forLanguageTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }

    public static SoundSettings toSettings(SoundSettingsEntity entity, boolean includeId) {
        SoundSettings settings = new SoundSettings();
        // With includeId false, settings.uuid keeps whatever the SoundSettings constructor gave
        // it.
        if (includeId) {
            settings.uuid = entity.uuid;
        }
        settings.title = entity.title;
        TrackParamsPair tracks = settings.tracks;
        // Writes into the track objects settings already holds rather than replacing them.
        TrackParams primary = (TrackParams) tracks.primary;
        TrackParams secondary = (TrackParams) tracks.secondary;
        primary.volume = entity.primaryVolume;
        primary.speed = entity.primarySpeed;
        primary.pitch = entity.primaryPitch;
        primary.mode = entity.primaryMode;
        primary.pan = entity.primaryPan;
        primary.reverb = entity.primaryReverb;
        secondary.volume = entity.secondaryVolume;
        secondary.speed = entity.secondarySpeed;
        secondary.pitch = entity.secondaryPitch;
        secondary.mode = entity.secondaryMode;
        secondary.pan = entity.secondaryPan;
        secondary.reverb = entity.secondaryReverb;
        boolean effectEnabled = entity.effectEnabled;
        EffectSettings effect = settings.effect;
        effect.enabled = effectEnabled;
        effect.set(entity.effectShape, entity.effectDelay, entity.effectFeedback, entity.effectCutoff, entity.effectResonance, entity.effectMix, entity.effectDepth);
        return settings;
    }

    public static SoundSettingsEntity toEntity(ProfileEntity owner, SoundSettings settings) {
        SoundSettingsEntity entity = new SoundSettingsEntity();
        entity.owner = owner;
        UUID uuid = settings.uuid;
        // A null uuid leaves the entity's own default in place.
        if (uuid != null) {
            entity.uuid = uuid;
        }
        entity.title = settings.title;
        TrackParamsPair tracks = settings.tracks;
        TrackParams secondary = (TrackParams) tracks.secondary;
        TrackParams primary = (TrackParams) tracks.primary;
        entity.secondaryMode = secondary.resolveMode();
        entity.secondaryReverb = secondary.reverb;
        entity.secondaryPitch = secondary.pitch;
        entity.secondaryVolume = secondary.volume;
        entity.secondarySpeed = secondary.speed;
        entity.secondaryPan = secondary.pan;
        entity.primaryMode = primary.resolveMode();
        entity.primaryReverb = primary.reverb;
        entity.primaryPitch = primary.pitch;
        entity.primaryVolume = primary.volume;
        entity.primarySpeed = primary.speed;
        entity.primaryPan = primary.pan;
        EffectSettings effect = settings.effect;
        entity.effectEnabled = effect.enabled;
        entity.effectDelay = effect.delay;
        entity.effectFeedback = effect.feedback;
        entity.effectShape = effect.getShape();
        entity.effectCutoff = effect.cutoff;
        // The int cast drops any fraction, so a resonance or depth of 2.9 is stored as 2.
        entity.effectResonance = (int) effect.resonance;
        entity.effectMix = effect.mix;
        entity.effectDepth = (int) effect.depth;
        return entity;
    }

    /**
     * Matching is exact and case-sensitive. A null or unrecognised type gives null.
     */
    public static ContentRef parseContentRef(String type, String id) {
        if ("preset".equals(type)) {
            return ContentRef.ofPreset(id);
        }
        if ("song".equals(type)) {
            return ContentRef.ofSong(id);
        }
        if ("library".equals(type)) {
            return new ContentRef(ContentType.LIBRARY, id);
        }
        return null;
    }

    public static Clip toClip(ClipEntity entity, boolean includeId) {
        Clip clip = Clip.create(entity.name, (float) entity.duration, entity.start, entity.length, entity.format);
        // With includeId true, entity.uuid must be non-null, or toString throws
        // NullPointerException.
        if (includeId) {
            clip.id = entity.id;
            clip.uuid = entity.uuid.toString();
        }
        return clip;
    }

    public static ClipEntity toClipEntity(ProfileEntity owner, Clip clip) {
        ClipEntity entity = new ClipEntity();
        entity.owner = owner;
        String uuid = clip.uuid;
        ClipSource source = clip.source;
        if (uuid != null) {
            // A malformed uuid string makes UUID.fromString throw IllegalArgumentException.
            entity.uuid = UUID.fromString(uuid);
        }
        entity.duration = clip.duration;
        entity.start = source.getStart();
        entity.length = source.getLength();
        entity.format = source.getFormat();
        entity.name = clip.name;
        return entity;
    }

    public static Playlist toPlaylist(PlaylistWithItems source) {
        Playlist playlist = new Playlist(source.playlist.name);
        playlist.id = source.playlist.id;
        playlist.uuid = source.playlist.uuid.toString();
        // Sorts source.items in place, so the caller sees the new order.
        Collections.sort(source.items, Comparator.comparingLong(new ItemPositionKey(0)));
        ArrayList items = source.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            PlaylistItem item = (PlaylistItem) items.get(i);
            ClipEntity clip = item.clip;
            // An item holding a clip is added as a clip even if it also has a group. An item with
            // neither fails the requireNonNull below.
            if (clip != null) {
                playlist.addClip(toClip(clip, true));
                continue;
            }
            Objects.requireNonNull(item.group);
            playlist.addGroup(toClipGroup(item.group));
        }
        return playlist;
    }

    public static ClipGroup toClipGroup(GroupWithClips source) {
        ClipGroup group = new ClipGroup(source.group.name);
        group.uuid = source.group.uuid.toString();
        Collections.sort(source.entries, Comparator.comparingInt(new EntryIndexKey()));
        ArrayList entries = source.entries;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            GroupClip entry = (GroupClip) entries.get(i);
            // Entries without a clip are skipped silently. The rest are added in EntryIndexKey
            // order, and the sort also reorders source.entries in place.
            if (entry.clip == null) {
                continue;
            }
            group.addEntry(new GroupEntry(toClip(entry.clip, true), entry.link.offset));
        }
        return group;
    }

    public static void handleDrop(DragEvent event, androidx.appcompat.widget.AppCompatEditText editText, Activity activity) {
        // Permissions are requested before the clip data is read.
        activity.requestDragAndDropPermissions(event);
        int offset = editText.getOffsetForPosition(event.getX(), event.getY());
        // endBatchEdit sits in finally, so the batch closes even if receiving the content throws.
        editText.beginBatchEdit();
        try {
            // Collapses the selection to the drop point, so the received content lands where it
            // was dropped.
            Selection.setSelection((Spannable) ((TextView) editText).getText(), offset);
            ClipData clipData = event.getClipData();
            ContentPayloadBuilder builder;
            // From API 31 the platform builder is used. Older versions get the legacy builder with
            // the same clip and source 3, which is ContentInfo.SOURCE_DRAG_AND_DROP.
            if (Build.VERSION.SDK_INT >= 31) {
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
        LoadRequest d = new LoadRequest();
        d.name = e.title;
        d.id = keepId ? e.uuid : null;
        PackedState mute = d.muteBars;
        mute.enabled = e.muteBarsEnabled;
        mute.setFromCode(e.muteBarsMode, e.muteBarsPlay, e.muteBarsMute, e.muteBarsFrac, e.muteBarsFadeIn, e.muteBeatsFrac, e.muteBeatsFadeIn);
        // first is the increasing trainer (up to the end BPM), second the decreasing one.
        RetryState inc = (RetryState) d.speedTrainer.first;
        inc.running = e.speedTrainerEnabledInc;
        inc.mode = e.speedTrainerIncrementInc;
        inc.count = e.speedTrainerBarsInc;
        inc.fallbackCount = e.speedTrainerSecondsInc;
        inc.countdownEnabled = e.speedTrainerBarModeInc;
        inc.level = e.speedTrainerEndBPM;
        RetryState dec = (RetryState) d.speedTrainer.second;
        dec.running = e.speedTrainerEnabledDec;
        dec.mode = e.speedTrainerIncrementDec;
        dec.count = e.speedTrainerBarsDec;
        dec.fallbackCount = e.speedTrainerSecondsDec;
        dec.countdownEnabled = e.speedTrainerBarModeDec;
        dec.level = e.speedTrainerMinBPM;
        return d;
    }

    /**
     * A new exercise row (id 0) of the account from a descriptor; its uuid is the descriptor's id.
     */
    public static com.melvario.metronome.persistence.RExercise fromExerciseDescriptor(AccountRef account, LoadRequest d) {
        com.melvario.metronome.persistence.RExercise e = new com.melvario.metronome.persistence.RExercise();
        e.id = 0;
        e.accountId = account;
        e.uuid = d.id;
        e.title = d.name;
        PackedState mute = d.muteBars;
        e.muteBarsEnabled = mute.enabled;
        e.muteBarsMode = mute.toCode();
        e.muteBarsPlay = mute.width;
        e.muteBarsMute = mute.height;
        e.muteBarsFrac = mute.scale;
        e.muteBarsFadeIn = (int) mute.durationMs;
        e.muteBeatsFrac = mute.alpha;
        e.muteBeatsFadeIn = (int) mute.timestampMs;
        RetryState inc = (RetryState) d.speedTrainer.first;
        e.speedTrainerEnabledInc = inc.running;
        e.speedTrainerIncrementInc = inc.mode;
        e.speedTrainerBarsInc = inc.count;
        e.speedTrainerSecondsInc = inc.fallbackCount;
        e.speedTrainerBarModeInc = inc.countdownEnabled;
        e.speedTrainerEndBPM = inc.level;
        RetryState dec = (RetryState) d.speedTrainer.second;
        e.speedTrainerEnabledDec = dec.running;
        e.speedTrainerIncrementDec = dec.mode;
        e.speedTrainerBarsDec = dec.count;
        e.speedTrainerSecondsDec = dec.fallbackCount;
        e.speedTrainerBarModeDec = dec.countdownEnabled;
        e.speedTrainerMinBPM = dec.level;
        return e;
    }

    /**
     * The exercise row for saving settings under the current account (DispatchRunnable2 case 18):
     * the same conversion, with a fresh uuid when the settings were never stored.
     */
    public static com.melvario.metronome.persistence.RExercise decodeSettings(AccountRef account, LoadRequest request) {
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
        p.uuid = UUID.fromString(d.uuid != null ? d.uuid : d.name);
        p.title = d.name;
        p.bpm = d.bpm;
        p.beatPattern = d.pattern;
        p.beatsPerBar = d.beatsPerBar;
        p.clicksPerBeat = d.clicksPerBeat;
        return p;
    }
}
