/*
 * Keeps a StateSource together with a Counter that starts at 1.
 */
package unnamed;

public final class StateHolder {
  public final StateSource delegate;
  public final Counter counter;

  public StateHolder(StateSource delegate) {
    this.delegate = delegate;
    counter = new Counter(1);
  }
}
