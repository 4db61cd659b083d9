/*
 * Receives media-controller callback transactions over Binder and turns them into dispatches for a
 * callback held through a WeakReference. asInterface returns the local object when the binder
 * lives in this process, and otherwise wraps the binder in a proxy. onTransact checks the
 * interface token, then reads each transaction's arguments off the parcel. It then dispatches,
 * ignores the event, or hands unknown codes to Binder. Once the callback has been
 * garbage-collected, the dispatching codes stop at their null check.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements MediaControllerCallback {
    public final WeakReference callbackRef;

    public MediaControllerCallbackStub(Object callback) {
        // Registering the descriptor lets queryLocalInterface on this binder return this object,
        // which is what asInterface relies on for in-process calls.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        // A weak reference, so this stub does not keep the callback alive; every dispatch checks
        // it first.
        this.callbackRef = new WeakReference<>(callback);
    }

    public static MediaControllerCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("android.support.v4.media.session.IMediaControllerCallback");
        // When there is no local object of the right type, calls go through a proxy that holds the
        // remote binder.
        if (localInterface == null || !(localInterface instanceof MediaControllerCallback)) {
            MediaControllerCallbackProxy proxy = new MediaControllerCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (MediaControllerCallback) localInterface;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only ordinary call codes carry the interface token. enforceInterface reads it before any
        // argument and throws SecurityException if it does not match.
        if (code >= 1 && code <= 16777215) {
            parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
        }
        // This code asks for the interface descriptor, and the reply is the descriptor string.
        if (code == 1598968902) {
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }
        switch (code) {
            case 1:
                // Arguments are read off the parcel in the order they were written, even when
                // their values are dropped.
                parcel.readString();
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                // If the callback has been collected, the call ends here and returns true;
                // otherwise the event is dispatched.
                if (this.callbackRef.get() == null) {
                    return true;
                }
                ControllerEvents.dispatch();
                return false;
            case 2:
                IgnoredEvents.ignore();
                return false;
            case 3:
                // Code 3 goes through onPlaybackStateChanged, which applies the same
                // weak-reference check before dispatching.
                onPlaybackStateChanged((PlaybackStateCompat) ParcelUtils.readTypedObject(parcel, PlaybackStateCompat.CREATOR));
                return true;
            case 4:
                ParcelUtils.readTypedObject(parcel, MediaMetadataCompat.CREATOR);
                IgnoredEvents.ignore();
                return false;
            case 5:
                parcel.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR);
                IgnoredEvents.ignore();
                return false;
            case 6:
                ParcelUtils.readTypedObject(parcel, TextUtils.CHAR_SEQUENCE_CREATOR);
                IgnoredEvents.ignore();
                return false;
            case 7:
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                IgnoredEvents.ignore();
                return false;
            case 8:
                ParcelUtils.readTypedObject(parcel, ParcelableVolumeInfo.CREATOR);
                IgnoredEvents.ignore();
                return false;
            case 9:
                parcel.readInt();
                if (this.callbackRef.get() == null) {
                    return true;
                }
                ControllerEvents.dispatch();
                return false;
            case 10:
                // Code 10 reads its int and does nothing else.
                parcel.readInt();
                return true;
            case 11:
                parcel.readInt();
                if (this.callbackRef.get() == null) {
                    return true;
                }
                ControllerEvents.dispatch();
                return false;
            case 12:
                parcel.readInt();
                if (this.callbackRef.get() == null) {
                    return true;
                }
                ControllerEvents.dispatch();
                return false;
            case 13:
                if (this.callbackRef.get() == null) {
                    return true;
                }
                ControllerEvents.dispatch();
                return false;
            default:
                // Codes with no case, including any above 13, fall through to Binder's default
                // handling.
                return super.onTransact(code, parcel, reply, flags);
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (this.callbackRef.get() == null) {
            return;
        }
        ControllerEvents.dispatch();
    }
}
