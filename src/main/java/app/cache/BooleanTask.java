/*
 * Callback interface for work that returns a boolean from run.
 */
package app.cache;

public interface BooleanTask{
    boolean run();
}
