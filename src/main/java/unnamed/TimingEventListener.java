/*
 * Receives a timing event code with an index, start and end values, and a last flag.
 */
package unnamed;

public interface TimingEventListener {
   void onTimingEvent(int event, int index, long start, long end, boolean last);
}
