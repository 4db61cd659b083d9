/*
 * Callbacks for an install referrer service connection: either setup finished with a response
 * code, or the service disconnected.
 */
package unnamed;

public interface qn1 {
   void onInstallReferrerServiceDisconnected();

   void onInstallReferrerSetupFinished(int responseCode);
}
