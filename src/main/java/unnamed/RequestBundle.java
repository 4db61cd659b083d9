/*
 * Immutable holder that groups a TaskExecutor, a Clock and a Scheduler4 in the fields pageStore,
 * listener and scheduler.
 */
package unnamed;

public final class RequestBundle {
  public final TaskExecutor pageStore;
  public final Clock listener;
  public final Scheduler4 scheduler;

  public RequestBundle(TaskExecutor taskExecutor, Clock listener, Scheduler4 scheduler) {
    this.pageStore = taskExecutor;
    this.listener = listener;
    this.scheduler = scheduler;
  }
}
