/*
 * Final NamedValueBase subclass that only passes its name to the base constructor.
 */
package unnamed;

public final class NamedValue extends NamedValueBase {

  public NamedValue(String name) {
    super(name);
  }
}
