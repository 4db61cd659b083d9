package unnamed;

/**
 * Construction arguments of a factory. NullMediaCodecFactory's constructor takes one and
 * ignores it; it holds nothing.
 */
public final class FactoryArgs {
}
