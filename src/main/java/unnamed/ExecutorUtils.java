package unnamed;

import android.os.Build;

import com.google.android.gms.internal.ads.zzhbu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {
  /**
   * Shuts down the specified executor and waits until it has terminated.
   * The common pool is left alone on API levels above 23. If the waiting
   * thread is interrupted, running tasks are cancelled once and the
   * interrupt flag is restored before returning.
   *
   * @param executor the executor to shutdown and wait on
   */
  public static void shutdownAndAwait(com.bytedance.sdk.component.fby.zb.ul executor){
    // commonPool() only exists from API level 24, so the version test must come first. The common
    // pool ignores shutdown and never reports termination, so waiting on it would block forever.
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
      return;
    }
    if (executor.isTerminated()) {
      return;
    }
    // shutdown() lets queued and running tasks finish; shutdownNow() is used only after the wait
    // has been interrupted.
    executor.shutdown();
    boolean interrupted = false;
    boolean terminated = false;
    // After each interrupt the outer loop waits again, so this method returns only once the
    // executor has terminated.
    while (true) {
      try {
        while (!terminated) {
          // One day is just a long slice. A false result means the time ran out, and the wait
          // repeats.
          terminated = executor.awaitTermination(1, TimeUnit.DAYS);
        }
        break;
      } catch (InterruptedException e) {
        // Cancel running tasks only on the first interrupt.
        if (!interrupted) {
          executor.shutdownNow();
          interrupted = true;
        }
      }
    }
    // Catching InterruptedException cleared the thread's flag; setting it again lets callers still
    // see the interrupt.
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the specified executor and waits until it has terminated.
   * The common pool is left alone on API levels above 23. If the waiting
   * thread is interrupted, running tasks are cancelled once and the
   * interrupt flag is restored before returning.
   *
   * @param executor the executor to shutdown and wait on
   */
  public static void shutdownAndAwait(zzhbu executor){
    // Same steps and rules as the first shutdownAndAwait overload.
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
      return;
    }
    if (executor.isTerminated()) {
      return;
    }
    executor.shutdown();
    boolean interrupted = false;
    boolean terminated = false;
    while (true) {
      try {
        while (!terminated) {
          terminated = executor.awaitTermination(1, TimeUnit.DAYS);
        }
        break;
      } catch (InterruptedException e) {
        // Cancel running tasks only on the first interrupt.
        if (!interrupted) {
          executor.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the specified executor and waits until it has terminated.
   * The common pool is left alone on API levels above 23. If the waiting
   * thread is interrupted, running tasks are cancelled once and the
   * interrupt flag is restored before returning.
   *
   * @param executor the executor to shutdown and wait on
   */
  public static void shutdownAndAwait(ExecutorService executor){
    // Same steps and rules as the first shutdownAndAwait overload.
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
      return;
    }
    if (executor.isTerminated()) {
      return;
    }
    executor.shutdown();
    boolean interrupted = false;
    boolean terminated = false;
    while (true) {
      try {
        while (!terminated) {
          terminated = executor.awaitTermination(1, TimeUnit.DAYS);
        }
        break;
      } catch (InterruptedException e) {
        // Cancel running tasks only on the first interrupt.
        if (!interrupted) {
          executor.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the specified executor and waits until it has terminated.
   * The common pool is left alone on API levels above 23. If the waiting
   * thread is interrupted, running tasks are cancelled once and the
   * interrupt flag is restored before returning.
   *
   * @param executor the executor to shutdown and wait on
   */
  public static void shutdownAndAwait(ManagedExecutorService executor){
    // Same steps and rules as the first shutdownAndAwait overload.
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
      return;
    }
    if (executor.isTerminated()) {
      return;
    }
    executor.shutdown();
    boolean interrupted = false;
    boolean terminated = false;
    while (true) {
      try {
        while (!terminated) {
          terminated = executor.awaitTermination(1, TimeUnit.DAYS);
        }
        break;
      } catch (InterruptedException e) {
        // Cancel running tasks only on the first interrupt.
        if (!interrupted) {
          executor.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the specified wrapped executor and waits for it to terminate.
   * If the wait has been interrupted, the method tries to cancel all tasks
   * running within the executor.
   *
   * @param executor the wrapper around the executor
   */
  public static void shutdownAndAwaitWrapped(ExecutorWrapper executor){
    // The cast throws ClassCastException unless the wrapped executor is an ExecutorService.
    ExecutorService wrapped = (ExecutorService) executor.executor;
    if (Build.VERSION.SDK_INT > 23 && wrapped == ForkJoinPool.commonPool()) {
      return;
    }
    if (wrapped.isTerminated()) {
      return;
    }
    // Shutdown goes through the wrapper, while termination is checked and awaited on the wrapped
    // service.
    executor.shutdown();
    boolean interrupted = false;
    boolean terminated = false;
    while (true) {
      try {
        while (!terminated) {
          terminated = wrapped.awaitTermination(1, TimeUnit.DAYS);
        }
        break;
      } catch (InterruptedException e) {
        if (!interrupted) {
          executor.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the specified executor and waits for its termination.
   * @param executorService executor to shutdown
   */
  public static void shutdownAndAwaitTermination(ExecutorService executorService){
    // Same steps and rules as the first shutdownAndAwait overload.
    if (Build.VERSION.SDK_INT > 23 && executorService == ForkJoinPool.commonPool()) {
      return;
    }
    if (executorService.isTerminated()) {
      return;
    }
    executorService.shutdown();
    boolean interrupted = false;
    boolean terminated = false;
    while (true) {
      try {
        while (!terminated) {
          terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
        }
        break;
      } catch (InterruptedException e) {
        if (!interrupted) {
          executorService.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }
}
