/*
 * Bundles unrelated callbacks and static helpers into one final class whose instances differ only
 * in the kind field. Only construct() reads kind, to pick which empty collection to build. The
 * sign-in failure logging, window-inset padding, Task continuation, feature check and class-name
 * function behave the same for every instance. The static helpers wrap bitmap decoding errors,
 * read and write Configuration fields, cast objects to platform types and look up an accessibility
 * action by reflection. No state is shared beyond the immutable kind.
 */
package unnamed;

import android.content.res.Configuration;
import android.credentials.ClearCredentialStateException;
import android.credentials.CreateCredentialException;
import android.credentials.CredentialManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.media.AudioProfile;
import android.util.CloseGuard;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.melvario.metronome.AcraApplication;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Function;

/**
 * The meaning of construct() depends on kind. ZERO and ONE are shared instances and both fall to the
 * TreeMap default there.
 */
public final class AuthCallbacks implements Continuation, FeatureCheck, OnApplyWindowInsetsListener, OnFailureListener, Function, ObjectConstructor {
    /**
     * Set once in the constructor; only construct() reads it, so every other method acts the same
     * whatever kind holds.
     */
    public final int kind;
    public static final AuthCallbacks ZERO = new AuthCallbacks(0);
    public static final AuthCallbacks ONE = new AuthCallbacks(1);

    public AuthCallbacks(int i) {
        this.kind = i;
    }

    /**
     * Returns the decoder's bitmap unchanged, and both failure types become DecodeException so
     * callers catch one type. The BitmapDecodeError message puts bArr.length and the input length
     * i side by side.
     */
    public static Bitmap decodeBitmap(int i, byte[] bArr) throws DecodeException {
        try {
            return BitmapDecoder.decode(i, bArr);
        } catch (BitmapDecodeError error) {
            throw new DecodeException("Could not decode image data with BitmapFactory. (data.length = " + bArr.length + ", input length = " + i + ")", error);
        } catch (IOException e) {
            throw new DecodeException(e);
        }
    }

    /**
     * Plain field reads on the given Configuration, with no conversion of the value.
     */
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    @Override
    public boolean isSatisfied() {
        // Delegates wholly to the premium flag, so the check passes exactly when
        // MetronomeViewHolder.isPremiumUnlocked() is true.
        return MetronomeViewHolder.isPremiumUnlocked();
    }

    public void doNothing() {
    }

    @Override
    public Object construct() {
        // Each call returns a new empty collection. Kinds 18 to 25 map to one type each, and any
        // other kind yields a TreeMap. For example, kind 24 builds LinkedTreeMap(true), while kind
        // 7 builds a TreeMap.
        switch (this.kind) {
            case 18:
                return new ArrayList();
            case 19:
                return new ConcurrentHashMap();
            case 20:
                return new ConcurrentSkipListMap();
            case 21:
                return new LinkedHashSet();
            case 22:
                return new TreeSet();
            case 23:
                return new ArrayDeque();
            case 24:
                return new LinkedTreeMap(true);
            case 25:
                return new LinkedHashMap();
            default:
                return new TreeMap();
        }
    }

    public void reportCmpError(int i, String str) {
        Locale locale = Locale.US;
        // The code and text are wrapped in an IllegalStateException that is reported, never
        // thrown, so the caller carries on. For code 3 and text "x" the message reads "CMP error:
        // 3 x".
        AcraApplication.reportException(new IllegalStateException("CMP error: " + i + " " + str));
    }

    @Override
    public void onFailure(Exception exc) {
        // Only logs the failure with its stack trace under the picker tag; no state changes and
        // nothing is rethrown.
        Log.e("AuthMethodPickerActivity", "Failed to sign in with Google ID token", exc);
    }

    /**
     * Error report of an auth request (the Firebase auth callback role); logged like onFailure.
     */
    public void onError(Exception exc) {
        Log.e("AuthMethodPickerActivity", "Auth request failed", exc);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Fetches the insets for type mask 519 and uses only their top value as the top padding,
        // keeping the view's own left, right and bottom padding.
        Insets systemInsets = insets.getInsets(519);
        view.setPadding(view.getPaddingLeft(), systemInsets.top, view.getPaddingRight(), view.getPaddingBottom());
        // Returns the insets unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public Object then(Task task) throws Exception {
        // Drops a successful task's result, so the chained task completes with null.
        if (task.isSuccessful()) {
            return null;
        }
        // A failed task's exception is rethrown, which fails the continuation's task with that
        // same exception.
        throw task.getException();
    }

    @Override
    public Object apply(Object obj) {
        // Returns the simple name of the wrapped value's runtime class, so a box holding an
        // Integer yields "Integer". The input must be a BoxedValue or the cast throws.
        return ((BoxedValue) obj).getValue().getClass().getSimpleName();
    }

    /**
     * These one-line casts return the argument as the named platform type. A null argument passes
     * through as null, and an object of another type throws ClassCastException.
     */
    public static ClearCredentialStateException asClearCredentialStateException(Object obj) {
        return (ClearCredentialStateException) obj;
    }

    public static CreateCredentialException asCreateCredentialException(Object obj) {
        return (CreateCredentialException) obj;
    }

    public static CredentialManager asCredentialManager(Object obj) {
        return (CredentialManager) obj;
    }

    public static ImageDecoder.Source asImageDecoderSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    /**
     * Unlike the casts around it, this test never throws and is false for null.
     */
    public static boolean isAdaptiveIconDrawable(Object obj) {
        return obj instanceof AdaptiveIconDrawable;
    }

    public static AudioProfile asAudioProfile(Object obj) {
        return (AudioProfile) obj;
    }

    public static CloseGuard asCloseGuard(Object obj) {
        return (CloseGuard) obj;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getExtendedSelectionAction() {
        // An API 36 field, looked up by name because the platform jar here is API 35; null where
        // the platform lacks it.
        try {
            // get(null) works because the field is static. getField finds only public fields, and
            // both NoSuchFieldException and IllegalAccessException are
            // ReflectiveOperationException subclasses, so both are caught below.
            return (AccessibilityNodeInfo.AccessibilityAction) AccessibilityNodeInfo.AccessibilityAction.class.getField("ACTION_SET_EXTENDED_SELECTION").get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes the raw value with no range check, so the caller decides which color-mode bits
        // are set.
        configuration.colorMode = i;
    }
}
