/*
 * Declares one resolve operation taking a name, a DatabaseAction and a Callback.
 */
package unnamed;

public interface Resolver2 {
    Object resolve(String name, DatabaseAction function, Callback callback);
}
