// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a protobuf lite message
// builder.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzifg {
    // The message being built.
    public Object b;

    public zzifg() {
    }

    public zzifg(Object message) {
        this.b = message;
    }

    // Copies the message before a change (copy on write); the stand-in edits in place.
    public void p() {
    }

    // Builds the message.
    public Object r() {
        return this.b;
    }
}
