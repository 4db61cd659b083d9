// Stand-in for play-services-auth's GoogleSignInOptions, not served: the options object FirebaseUI
// passes to Google sign-in (scopes, server client id for the id token). Nothing ever signs in
// with it here.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class GoogleSignInOptions implements Parcelable {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();

    private final ArrayList<Scope> scopes;
    private final boolean idTokenRequested;
    private final String serverClientId;

    GoogleSignInOptions(ArrayList<Scope> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public ArrayList<Scope> getScopes() {
        return new ArrayList<>(scopes);
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(scopes);
        dest.writeInt(idTokenRequested ? 1 : 0);
        dest.writeString(serverClientId);
    }

    public static final Creator<GoogleSignInOptions> CREATOR = new Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel source) {
            ArrayList<Scope> scopes = source.createTypedArrayList(Scope.CREATOR);
            boolean idToken = source.readInt() != 0;
            return new GoogleSignInOptions(scopes, idToken, source.readString());
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    public static final class Builder {
        private final HashSet<Scope> scopes = new HashSet<>();
        private boolean idTokenRequested;
        private String serverClientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            Preconditions.checkNotNull(options);
            scopes.addAll(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
        }

        public Builder requestId() {
            scopes.add(new Scope("openid"));
            return this;
        }

        public Builder requestProfile() {
            scopes.add(new Scope("profile"));
            return this;
        }

        public Builder requestEmail() {
            scopes.add(new Scope("email"));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            Preconditions.checkNotEmpty(serverClientId);
            Preconditions.checkArgument(this.serverClientId == null || this.serverClientId.equals(serverClientId), "two different server client ids provided");
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new ArrayList<>(scopes), idTokenRequested, serverClientId);
        }
    }
}
