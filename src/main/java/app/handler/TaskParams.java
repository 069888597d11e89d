/*
 * What CallableTask kind 1 fetches: the name of a bundle.
 */
package app.handler;

public final class TaskParams {
    public final String name;

    public TaskParams(String name) {
        this.name = name;
    }
}
