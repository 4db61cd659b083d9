/*
 * Serializable sign-in flow settings: a fixed app name and a mutable pending email link.
 */
package unnamed;

import java.io.Serializable;

/**
 * The settings of one sign-in flow, passed to each sign-in screen it starts.
 */
public class FlowParams implements Serializable {
    public final String appName;

    public FlowParams(String appName) {
        this.appName = appName;
    }
    // A pending email sign-in link, or null.
    public String emailLink;
}
