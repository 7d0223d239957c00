package com.lanbebex.utils.async;

/**
 * Common interface for an asynchronous task manager.
 */
public interface TaskManager {

  /**
   * Runs a task if resources are available, otherwise queues it.
   */
  void runWhenReady(Runnable task);

  /**
   * Returns true if manager has available resources.
   */
  boolean isReady();

}
