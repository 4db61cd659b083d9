/*
 * Declares two operations that each take a Class, one of which returns a boolean.
 */
package unnamed;

public interface ClassRegistry {
    void zzb(Class cls);

    boolean zzc(Class cls);
}
