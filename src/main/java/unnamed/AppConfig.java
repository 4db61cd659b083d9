/*
 * Holds the licence status and the main screen's one-shot events, plus static little-endian
 * readers for sound-bank files. The singleton and licenseState are built from
 * AppViewModels.consentManager when the class is first loaded. Every status method checks for a
 * missing ConsentManager and then does nothing or returns null. The readers fill the requested
 * bytes exactly or throw, so a truncated file ends in an EOFException instead of a partial read
 * being used.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The licence as the main screen sees it, plus the screen-wide events (dialog to show, refresh,
 * reload). The status is the splash screen's ConsentManager.state, so both screens always agree.
 * Built on first use, which is after MetronomeIAPApplication.onCreate set up the ConsentManager.
 */
public final class AppConfig {
    // Startup dialogs in priority order; StartupRunnable shows at most one per resume.
    public static final String[] dialogTags = {"FirstStartFragment", "WhatsNewFragment", "WhatsNewMinorFragment", "rate_me", "GoProDialogStartupFragment"};

    /**
     * Captured once at class initialisation. If AppViewModels.consentManager is still null then,
     * instance keeps a null manager for the whole process, and its status stays STATUS_UNKNOWN,
     * because both fields are final.
     */
    public static final AppConfig instance = new AppConfig(AppViewModels.consentManager);
    // The licence for the paywall and list screens (null before the Application set up the ConsentManager).
    public static final LicenseState licenseState = AppViewModels.consentManager != null ? new LicenseState(AppViewModels.consentManager) : null;

    // The SerialExecutor for the key-mapping screens' database work; results come back on the
    // main thread.
    public static final LazyValue executor = new LazyValue(() -> new SerialExecutor(new TaggedHolder(new Handler(Looper.getMainLooper()), 0)));

    public final ConsentManager consentManager;
    // LiveData<LicenseStatus>; STATUS_UNKNOWN until the store answered.
    public final LiveData licenseStatus;
    // LiveData<String>: tag of a dialog the main screen should show once the status is known.
    public final MutableLiveData dialogEvents = new MutableLiveData();
    // LiveData<Boolean>: the metronome tab has to be rebuilt (account or settings changed).
    public final MutableLiveData refreshEvents = new MutableLiveData();
    // LiveData<Boolean>: the presets were replaced (import, sync) and the tab reloads them.
    public final MutableLiveData reloadEvents = new MutableLiveData();

    public AppConfig(ConsentManager consentManager) {
        this.consentManager = consentManager;
        // Without a licence facade (no Application set up) the status stays unknown.
        this.licenseStatus = consentManager != null ? consentManager.state : new MutableLiveData(LicenseStatus.STATUS_UNKNOWN);
    }

    /**
     * Asks the store again; a changed status reaches the observers of licenseStatus.
     */
    public final void checkStatus() {
        // Without a manager this returns silently, and licenseStatus stays unchanged.
        if (consentManager != null) {
            consentManager.refresh();
        }
    }

    /**
     * Asks the store for the purchases held (restore purchases button).
     */
    public final void restorePurchases() {
        if (consentManager != null) {
            consentManager.proStatus.restorePurchases();
        }
    }

    /**
     * The store's subscription page, or null when no subscription is held.
     */
    public final Uri getManageSubscriptionUri() {
        if (consentManager == null) {
            return null;
        }
        // Also null while the manager's LiveData has no value yet, since getValue returns null
        // until something is set.
        return (Uri) consentManager.proStatus.manageSubscriptionUri.getValue();
    }

    // Little-endian chunk reading for sound banks (SoundFontLoader).

    /** Reads exactly length bytes into buffer, or fails at the end of the stream. */
    public static void readFully(java.io.InputStream in, byte[] buffer, int length) throws java.io.IOException {
        // read may return fewer bytes than asked, so done advances by each count until it reaches
        // length. For example, length 8 read as 5 and then 3 bytes takes two calls. Length 0
        // returns without reading.
        int done = 0;
        while (done < length) {
            int n = in.read(buffer, done, length - done);
            // read returns -1 at the end of the stream. Bytes read so far stay in buffer, but the
            // caller gets an EOFException.
            if (n < 0) {
                throw new java.io.EOFException("Bad soundfont file - unexpected end of file");
            }
            done += n;
        }
    }

    /** Fails unless the first four bytes of buffer spell tag. */
    public static void expectTag(String tag, byte[] buffer) throws java.io.IOException {
        // buffer needs at least four bytes, or the String constructor throws
        // IndexOutOfBoundsException. Bytes outside ASCII decode to a replacement character, so
        // they never match.
        String found = new String(buffer, 0, 4, java.nio.charset.StandardCharsets.US_ASCII);
        if (!found.equals(tag)) {
            throw new java.io.IOException("Bad soundfont file - expected " + tag + ", found " + found);
        }
    }

    /**
     * Each byte is masked with 0xFFL before shifting, so a negative byte adds no sign bits. For
     * example, bytes 0x10, 0x27, 0, 0 give 0x2710 = 10000, and four 0xFF bytes give 4294967295,
     * which fits in a long but not in an int.
     */
    public static long readU32(int offset, byte[] buffer) {
        return (buffer[offset] & 0xFFL) | (buffer[offset + 1] & 0xFFL) << 8
                | (buffer[offset + 2] & 0xFFL) << 16 | (buffer[offset + 3] & 0xFFL) << 24;
    }

    /**
     * Same little-endian rule on two bytes, with a range of 0 to 65535; bytes 0xFF, 0x00 give 255
     * rather than -1.
     */
    public static int readU16(int offset, byte[] buffer) {
        return (buffer[offset] & 0xFF) | (buffer[offset + 1] & 0xFF) << 8;
    }

    /** Skips exactly count bytes, or fails at the end of the stream. */
    public static void skipFully(java.io.InputStream in, long count) throws java.io.IOException {
        // Reads into scratch instead of calling InputStream.skip, which may skip fewer bytes
        // without signalling the end. A count of zero or less returns at once.
        byte[] scratch = new byte[4096];
        while (count > 0) {
            // The cast cannot lose bits, because Math.min caps the value at 4096.
            int n = in.read(scratch, 0, (int) Math.min(scratch.length, count));
            if (n < 0) {
                throw new java.io.EOFException("Bad soundfont file - unexpected end of file");
            }
            count -= n;
        }
    }
}
