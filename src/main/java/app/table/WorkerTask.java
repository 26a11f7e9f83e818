package app.table;

import app.task.Result;

/**
 * Handler of asynchronous task execution.
 */
public interface WorkerTask {

    Thread getThread();

    void cancel();

    boolean isDone();

    Throwable getError();

    Result getResult();

}
