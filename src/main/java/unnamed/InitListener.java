/*
 * Bridges the TextToSpeech init callback to a thread that is blocked on the latch.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.concurrent.CountDownLatch;

/**
 * Hands a TextToSpeech init status back to the waiting thread (SpokenCountCache.createTts):
 * status[0] gets the status, then the latch opens.
 */
public final class InitListener implements TextToSpeech.OnInitListener {
    public final int[] status;
    public final CountDownLatch latch;

    public InitListener(int[] status, CountDownLatch latch) {
        this.status = status;
        this.latch = latch;
    }

    @Override
    public void onInit(int result) {
        // The status is written before countDown, so a thread returning from await reads the new
        // value in status[0].
        status[0] = result;
        latch.countDown();
    }
}
