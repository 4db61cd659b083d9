/*
 * Handler bound to a tracker: building it refreshes the tracker's delegate, attaching does
 * nothing, and events pass straight to the base handler.
 */
package unnamed;

public class DefaultEventHandler extends BaseEventHandler {
  public DefaultEventHandler(EventTracker tracker) {
    super(tracker);
    tracker.delegate.refresh();
  }

  @Override
  public void onAttach(EventTracker tracker) {}

  @Override
  public void onEvent(int eventCode, EdgeInsets lastFrameData) {
    super.onEvent(eventCode, lastFrameData);
  }

  public DefaultEventHandler() {}
}
