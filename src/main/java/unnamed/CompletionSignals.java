/*
 * Three parameterless callbacks; each caller decides when to fire which one.
 */
package unnamed;

/**
 * Three no-argument completion signals (first frame, rendered, skipped; or operation done).
 */
public interface CompletionSignals {
    void zza();

    void zzb();

    void zzc();
}
