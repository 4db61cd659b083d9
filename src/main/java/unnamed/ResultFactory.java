/*
 * Mutable builder that assembles a ResultImpl from its fields. It builds the optional parent
 * first, requires a config, and adds a FallbackSource only when the builder is not disabled and
 * the parent produced a result.
 */
package unnamed;

import java.util.Objects;

public final class ResultFactory implements Builder {
    public boolean isDisabled;
    public Object parent;
    public Object factory;
    public Object config;
    public int mode;
    public Object override;

    @Override
    public Result build() {
        SessionRequest parent = (SessionRequest) this.parent;
        FallbackSource fallbackSource = null;
        Result parentResult = parent != null ? parent.build() : null;
        int i = this.mode;
        ResultConfig config = (ResultConfig) this.config;
        // A null config throws NullPointerException here, after the parent has already been built.
        Objects.requireNonNull(config);
        if (!isDisabled && parentResult != null) {
            Wrapper pair = (Wrapper) this.override;
            // When an override is present, its second element becomes the fallback config and must
            // not be null; otherwise the main config is reused.
            if (pair != null) {
                fallbackSource = new FallbackSource(Objects.requireNonNull((ResultConfig) pair.second));
            } else {
                fallbackSource = new FallbackSource(config);
            }
        }
        return new ResultImpl(config, parentResult, ((ConfigSource) this.factory).build(), fallbackSource, i);
    }
}
