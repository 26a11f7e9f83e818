package app.task;

/**
 * The result of a task run by a worker.
 */
public interface Result
{
}
