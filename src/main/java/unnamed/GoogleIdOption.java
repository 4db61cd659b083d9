/*
 * Builds a Google ID token credential option for a server client id, passing a bundle made from
 * that id twice, plus fixed options, to the base option.
 */
package unnamed;

public final class GoogleIdOption extends BaseCredentialOption {

    public final String serverClientId;

    public GoogleIdOption(String serverClientId) {
        super("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", ViewUtils.createBundle(serverClientId), ViewUtils.createBundle(serverClientId), true, Defaults.EMPTY, 500);
        this.serverClientId = serverClientId;
        // An empty id is rejected only after super has already built both bundles from it.
        if (serverClientId.length() <= 0) {
            Logger2.illegalArgument("serverClientId should not be empty");
            throw null;
        }
    }
}
