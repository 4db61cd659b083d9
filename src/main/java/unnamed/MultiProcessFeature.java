/*
 * Reports enabled only when the base check passes, the MULTI_PROCESS flag is present and the
 * statics report multi-process enabled. After the first two checks pass, it throws
 * Flags.unsupported() if support is missing.
 */
package unnamed;

public final class MultiProcessFeature extends BaseFeature {
    public MultiProcessFeature(String str, String str2, int i) {
        super(str, str2, i);
    }

    @Override
    public final boolean isEnabled() {
        if (super.isEnabled() && Flags.has("MULTI_PROCESS")) {
            int version = ProcessHost.version;
            if (!Flags.support.isSupported()) {
                throw Flags.unsupported();
            }
            return AccountUriBuilder.instance.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
