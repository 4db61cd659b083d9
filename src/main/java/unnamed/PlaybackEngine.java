/*
 * Runs an AudioEngine's work on one worker thread, so session changes, render updates, tempo
 * changes and listener notifications execute one at a time in the order they are posted. Tasks
 * wrapped in DispatchTask2 raise pendingTasks first; isBusy reads that counter and awaitOutput
 * polls it before returning output. updateScene derives a numeric state from enabled, the
 * SpokenCountCache and the remembered paths, starts at most one file load at a time, and builds
 * the output's CueFrame from the loaded scene.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlaybackEngine implements PlaybackControl {
   public final LinkedBlockingQueue queue;
   /**
    * Core and maximum size 1 with an unbounded queue give exactly one worker, and queued tasks run
    * in FIFO order.
    */
   public final ThreadPoolExecutor executor;
   /**
    * Counts only tasks submitted through DispatchTask2. flush, execute, setTempo and setListener
    * queue work without raising the count, so awaitOutput does not wait for those tasks.
    */
   public final AtomicInteger pendingTasks;
   public final AudioEngine engine;
   public final int sessionId;
   public volatile DrumType session;
   public RenderResult output;
   public SoundFontData callback;
   public CueFrame scene;
   public volatile SpokenCountCache fileSystem;
   public volatile boolean enabled;
   public volatile float tempoScale;
   public volatile float tempoLimit;
   /**
    * updateScene compares the cache key with lastPath and treats a key equal to failedPath as
    * state 5 without reloading. It records in pendingPath the key of the LoadFileTask it starts,
    * and starts no new load while pendingPath is non-null.
    */
   public String lastPath;
   public String pendingPath;
   public String failedPath;
   public int state;
   public volatile MultiListener listener;
   public final ConfigHolder engineCallback;

   public PlaybackEngine(Context appContext, InsetListener insetListener, InputStream preloadStream, InputStream engineStream, int sessionId) {
      this.queue = new LinkedBlockingQueue();
      this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, this.queue);
      this.pendingTasks = new AtomicInteger(0);
      this.tempoScale = 1.0F;
      this.tempoLimit = 300.0F;
      this.state = 1;
      this.engineCallback = new ConfigHolder(this);

      this.sessionId = sessionId;
      // The AudioEngine is built on the calling thread, while the preload runs later as the first
      // queued, counted task.
      this.engine = new AudioEngine(appContext, insetListener, sessionId, engineStream);
      PreloadTask preloadTask = new PreloadTask(this, appContext, preloadStream, insetListener, 3);
      this.pendingTasks.incrementAndGet();
      this.executor.execute(new DispatchTask2(11, this, preloadTask));
   }

   @Override
   public final int getSessionId() {
      return this.sessionId;
   }

   @Override
   public final void setSession(DrumType session) {
      this.session = session;
      NotifyTask task = new NotifyTask(this, 0);
      this.pendingTasks.incrementAndGet();
      this.executor.execute(new DispatchTask2(11, this, task));
   }

   /**
    * synchronized serialises concurrent postUpdate callers on this engine, and each update is
    * counted before it is queued.
    */
   @Override
   public final synchronized void postUpdate(RhythmPreset preset, RenderSettings settings, int index) {
      RenderUpdateTask task = new RenderUpdateTask(this, preset, settings, index);
      this.pendingTasks.incrementAndGet();
      this.executor.execute(new DispatchTask2(11, this, task));
   }

   public final void updateScene() {
      RenderResult result = this.output;
      boolean isEnabled = this.enabled;
      CueFrame frame = null;
      // When disabled, the result's frame is dropped and the state becomes 1. When enabled with no
      // cache, the frame is dropped and the state becomes 5.
      if (!isEnabled) {
         if (result != null) {
            result.frame = null;
         }

         this.setState(1);
      } else {
         SpokenCountCache cache = this.fileSystem;
         if (cache == null) {
            if (result != null) {
               result.frame = null;
            }

            this.setState(5);
         } else {
            String key = cache.cacheKey();
            // A new key discards the old scene. If that key already failed, the state becomes 5;
            // otherwise it becomes 3 when the key's cache directory exists and 2 when it does not,
            // and a load starts only if none is pending.
            if (!key.equals(this.lastPath)) {
               this.scene = null;
               this.lastPath = null;
               if (key.equals(this.failedPath)) {
                  this.setState(5);
               } else {
                  this.setState(cache.cacheDirFor(key).isDirectory() ? 3 : 2);
                  if (this.pendingPath == null) {
                     this.pendingPath = key;
                     this.failedPath = null;
                     LoadFileTask loadTask = new LoadFileTask(14, this, key, cache);
                     cache.executor.execute(loadTask);
                  }
               }
            }

            if (result != null) {
               // With no scene, or body beat rendering on, the result's frame is set to null.
               if (this.scene != null && !((RenderSettings)((Holder)result.config).settings).enabled) {
                  CueFrame currentScene = this.scene;
                  int sampleRate = ((Holder)result.config).sampleRate;
                  AudioBuffer[] buffers = new AudioBuffer[20];

                  // Each of the 20 slots goes through AudioBuffer.copyOf and
                  // SampleProcessor.process with default settings at the result's sample rate.
                  // Null slots stay null, and withBuffers combines the buffers with the current
                  // tempo values.
                  for(int index = 0; index < 20; ++index) {
                     AudioBuffer buffer = currentScene.getBuffer(index);
                     if (buffer != null) {
                        AudioBuffer copy = AudioBuffer.copyOf(buffer);
                        SampleProcessor.process(copy, RenderSettings.DEFAULT, 1, sampleRate);
                        buffers[index] = copy;
                     }
                  }

                  frame = currentScene.withBuffers(buffers, this.tempoScale, this.tempoLimit);
               }

               result.frame = frame;
            }

            // A new key clears scene above, so state 4 is set only while the same key's scene
            // stays loaded.
            if (this.scene != null) {
               this.setState(4);
            }
         }
      }

   }

   // Blocks until every queued task has finished, then returns the output.
   @Override
   public final RenderResult awaitOutput() {
      // Polls under the queue's monitor with a 100 ms timeout, so it returns even if nothing calls
      // notify; interrupts are swallowed and the wait goes on.
      while(this.pendingTasks.get() != 0) {
         synchronized(this.queue) {
            if (this.pendingTasks.get() != 0) {
               try {
                  this.queue.wait(100L);
               } catch (InterruptedException e) {
               }
            }
         }
      }

      return this.output;
   }

   public final void setState(int newState) {
      // The listener hears only real changes, so setting the current state again is ignored.
      if (newState != this.state) {
         this.state = newState;
         MultiListener currentListener = this.listener;
         if (currentListener != null) {
            currentListener.showSpokenCount(newState);
         }
      }

   }

   @Override
   public final void flush() {
      NotifyTask task = new NotifyTask(this, 4);
      this.executor.execute(task);
   }

   @Override
   public final void execute(DeferredActionRunnable task) {
      this.executor.execute(task);
   }

   @Override
   public final void setTempo(float scale, float limit, boolean enabled) {
      // Computed before enabled is overwritten, so it is true only on a switch from false to true;
      // a second call with true gives false.
      boolean justEnabled = enabled && !this.enabled;
      this.enabled = enabled;
      this.tempoScale = scale;
      this.tempoLimit = limit;
      this.executor.execute(new TempoChangeTask(this, justEnabled, 0));
   }

   @Override
   public final boolean isBusy() {
      return this.pendingTasks.get() != 0;
   }

   @Override
   public final void setListener(MultiListener listener) {
      this.listener = listener;
      this.executor.execute(new NotifyTask(this, 2));
   }
}
