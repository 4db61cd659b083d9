/*
 * Contract for loaders that expose a DataFlow and load a Request2 with a Callback.
 */
package unnamed;

public interface AssetLoader {

  DataFlow getData();

  Object load(Request2 request, Callback callback );

}
