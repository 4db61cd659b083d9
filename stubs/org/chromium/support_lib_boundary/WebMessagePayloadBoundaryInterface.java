// Stand-in for the WebView support-library boundary interfaces (org.chromium.support_lib_boundary,
// shipped inside androidx.webkit, not served): the web message payload interface, called members only.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
