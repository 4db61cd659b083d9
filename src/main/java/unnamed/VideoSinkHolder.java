/*
 * Wraps a FrameSinkController and its context for frame rendering, capping pending frames at 1 on
 * automotive devices and 5 elsewhere. reset clears the rendering flag, flushes a controller in
 * state 1 and posts the matching delayed decrement. initRenderer needs the controller in state 0
 * and a thread with a Looper, because it builds the controller's handler from the current looper.
 * renderFrame turns PlaybackError into VideoSinkError, tagged with the current format or one built
 * from a fresh DescriptorBuilder.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class VideoSinkHolder {
   public final int maxPendingFrames;
   public boolean rendering;
   public final FrameSinkController renderer;
   public long renderStartTime;
   public final Context context;
   public SpliceDescriptor format;
   public FrameSize videoSize;
   public final ArrayList pendingFrames;
   public Executor executor;

   public VideoSinkHolder(FrameSinkController renderer, Context context) {
	  super();
      this.renderer = renderer;
      this.context = context;
      int pendingFrameLimit;
      if (VersionConstants.isAutomotive(context)) {
         pendingFrameLimit = 1;
      } else {
         pendingFrameLimit = 5;
      }

      this.maxPendingFrames = pendingFrameLimit;
      this.pendingFrames = new ArrayList();
      this.videoSize = FrameSize.UNKNOWN;
      this.executor = FrameSinkController.defaultExecutor;
   }

   public final void reset(boolean releasePendingFrame) {
      this.rendering = false;
      FrameSinkController controller = this.renderer;
      // The immediate flush is paired with a posted SwitchRunnable of type 13, which decrements
      // pendingFlushCount and flushes once more when the count reaches zero. checkNotNull fails if
      // no handler has been created yet.
      if (controller.state == 1) {
         controller.pendingFlushCount++;
         controller.processor.flush();
         LoopHandler handler = controller.handler;
         MediaUtil.checkNotNull(handler);
         handler.post(new SwitchRunnable(controller, 13));
      }

      // Passing true clears the release estimator's frame indices and timing positions and lowers
      // the first-frame state to 1.
      if (releasePendingFrame) {
         ReleaseTiming timing = controller.timing;
         FrameReleaseAdjuster sampleTimeOffsetUsSupplier = timing.estimator;
         sampleTimeOffsetUsSupplier.frameIndex = 0L;
         sampleTimeOffsetUsSupplier.lastAdjustedFrameIndex = -1L;
         sampleTimeOffsetUsSupplier.pendingLastAdjustedFrameIndex = -1L;
         timing.initialPositionUs = -9223372036854775807L;
         timing.lastReleaseTimeUs = -9223372036854775807L;
         timing.lowerFirstFrameState(1);
         timing.joiningDeadlineMs = -9223372036854775807L;
      }

   }

   public final void initRenderer(SpliceDescriptor format) {
      try {
         FrameSinkController controller = this.renderer;
         MediaUtil.checkState(controller.state == 0);
         ColorSpec colorInfo = format.colorInfo;
         // A missing or invalid color spec falls back to ColorSpec.DEFAULT.
         if (colorInfo == null || !colorInfo.isValid()) {
            colorInfo = ColorSpec.DEFAULT;
         }

         if (colorInfo.colorTransfer == 7 && VersionConstants.sdkInt < 34) {
            Object fallback = ColorSpec.DEFAULT;
         }

         HandlerFactory handlerFactory = controller.handlerFactory;
         Looper looper = Looper.myLooper();
         MediaUtil.checkNotNull(looper);
         controller.handler = handlerFactory.createHandler(looper, null);

         try {
            if (false) {
               throw (ProcessingError) null;
            }
            GraphInitializer initializer = controller.graphInitializer;
            EffectList effects = EffectLists.EMPTY;
            ArrayBackedList emptyList = ArrayBackedList.EMPTY;
            initializer.initialize();
            Pair surfaceAndSize = controller.outputSurface;
            if (surfaceAndSize != null) {
               Surface surface = (Surface)surfaceAndSize.first;
               int width = ((SurfaceSize)surfaceAndSize.second).width;
            }
         } catch (ProcessingError error) {
            throw new VideoSinkError(error, format);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Does nothing without a format; otherwise requires a positive width and height, failing with
    * the value in the message, for example "width must be positive, but is: 0".
    */
   public final void checkFormat() {
      if (this.format == null) {
         return;
      }

      ArrayList framesCopy = new ArrayList();
      framesCopy.addAll(this.pendingFrames);
      SpliceDescriptor current = this.format;
      current.getClass();
      MediaUtil.checkNotNull(current);
      ColorSpec colorInfo = current.colorInfo;
      if (colorInfo == null || !colorInfo.isValid()) {
         colorInfo = ColorSpec.DEFAULT;
      }

      int width = current.width;
      boolean widthValid = false;
      if (width > 0) {
         widthValid = true;
      }

      String message = "width must be positive, but is: " + width;
      MediaUtil.checkArgument(message, widthValid);
      int height = current.height;
      boolean heightValid = false;
      if (height > 0) {
         heightValid = true;
      }

      message = "height must be positive, but is: " + height;
      MediaUtil.checkArgument(message, heightValid);
   }

   public final void renderFrame(long renderTimeNs, long framePresentationTime) throws VideoSinkError {
      try {
         this.renderer.render(renderTimeNs, framePresentationTime);
      } catch (PlaybackError error) {
         SpliceDescriptor failedFormat = this.format;
         if (failedFormat == null) {
            DescriptorBuilder builder = new DescriptorBuilder();
            failedFormat = new SpliceDescriptor(builder);
         }

         throw new VideoSinkError(error, failedFormat);
      }
   }

   public final void setOutputSurface(Surface surface, SurfaceSize size) {
      FrameSinkController controller = this.renderer;
      Pair current = controller.outputSurface;
      // Setting the same surface and size again returns early; any change replaces the stored
      // pair.
      if (current != null && ((Surface)current.first).equals(surface) && ((SurfaceSize)controller.outputSurface.second).equals(size)) {
         return;
      }

      controller.outputSurface = Pair.create(surface, size);
      int width = size.width;
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
