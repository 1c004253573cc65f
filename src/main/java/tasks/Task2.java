package tasks;

/**
 * Single-method contract that runs on one object and returns an object.
 */
public interface Task2 {
    Object execute(Object obj);
}
