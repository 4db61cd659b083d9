// Stand-in for the Play Install Referrer library's client. There is no Play Store service here,
// so startConnection answers SERVICE_UNAVAILABLE, as the real client does without the Play Store.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;

        private InstallReferrerResponse() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new InstallReferrerClient() {
                @Override
                public void startConnection(InstallReferrerStateListener listener) {
                    listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                }

                @Override
                public void endConnection() {
                }

                @Override
                public boolean isReady() {
                    return false;
                }

                @Override
                public ReferrerDetails getInstallReferrer() throws RemoteException {
                    throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
                }
            };
        }
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
