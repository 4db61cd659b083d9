/*
 * Abstract subclass of MiscUtils3 that declares no fields or methods of its own.
 */
package unnamed;

public abstract class AbstractBase extends MiscUtils3 {}
