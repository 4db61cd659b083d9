/*
 * Lets a thread wait for the text-to-speech engine's callback on one utterance; the engine's
 * callbacks call finish, which wakes the waiter through this object's monitor.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

/**
 * Waits for one synthesizeToFile utterance at a time (SpokenCountCache.synthesizeAll): the
 * expected id is set before each call, and awaitResult blocks until that utterance is done
 * (true), failed (false), or 10 s passed or the thread was interrupted (null).
 */
public final class UtteranceListener extends UtteranceProgressListener {
    /**
     * Both fields are read and written only inside methods synchronized on this.
     */
    private String expectedId;
    private Boolean result;

    public synchronized void setExpectedId(String id) {
        expectedId = id;
        // Clearing result makes awaitResult wait for the new utterance instead of returning the
        // last one.
        result = null;
    }

    public synchronized Boolean awaitResult() {
        long deadline = System.currentTimeMillis() + 10_000L;
        try {
            // The loop rechecks result after every wake-up, spurious ones included, and shortens
            // the wait to the time left; woken after 4 s, for example, it waits at most 6 s more.
            while (result == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                // wait releases the monitor, so finish can enter and set result meanwhile.
                wait(left);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that wait cleared, so the caller can still see it.
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }

    private synchronized void finish(String id, boolean ok) {
        // Callbacks of an earlier utterance are ignored.
        if (id != null && id.equals(expectedId)) {
            // Boxed into result, so a finished utterance is never mistaken for the null of a
            // timeout.
            result = ok;
            notifyAll();
        }
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        finish(utteranceId, true);
    }

    @Override
    public void onError(String utteranceId) {
        finish(utteranceId, false);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        finish(utteranceId, false);
    }
}
