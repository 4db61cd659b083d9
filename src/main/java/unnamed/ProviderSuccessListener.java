/*
 * Task success listener that forwards results to its owner for one sign-in request, with kind
 * fixed at construction choosing how the result is read.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class ProviderSuccessListener implements OnSuccessListener {
    public final CertificateKeyStoreFactory owner;
    public final SignInRequest request;
    public final int kind;

    public ProviderSuccessListener(final CertificateKeyStoreFactory owner, final SignInRequest request, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onSuccess(final Object o) {
        // Kind 0 casts the result to SignInResult and passes it to handleSignInResult; any other
        // kind reads it as a list of provider names, where an empty list posts failure code 3 and
        // otherwise only the first entry starts sign-in.
        switch (this.kind) {
            default: {
                final List list = (List)o;
                if (list.isEmpty()) {
                    this.owner.postResult(ResultState.failure(new CodedException(3, "No supported providers.")));
                    break;
                }
                this.owner.startProviderSignIn((String)list.get(0), this.request);
                break;
            }
            case 0: {
                this.owner.handleSignInResult(this.request, (SignInResult)o);
                break;
            }
        }
    }
}
