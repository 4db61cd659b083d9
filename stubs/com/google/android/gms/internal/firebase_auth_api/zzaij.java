// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: the verifyAssertion request.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzaij extends AbstractSafeParcelable {
    // Only the return-secure-token flag is kept.
    public boolean i;

    public static final Parcelable.Creator<zzaij> CREATOR = new Parcelable.Creator<zzaij>() {
        @Override
        public zzaij createFromParcel(Parcel in) {
            zzaij request = new zzaij();
            request.i = in.readInt() != 0;
            return request;
        }

        @Override
        public zzaij[] newArray(int size) {
            return new zzaij[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.i ? 1 : 0);
    }
}
