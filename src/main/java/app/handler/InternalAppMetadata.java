/*
 * The app metadata that CallableTask kind 0 hands out as internal.appMetadata: the environment and
 * the name it was asked for.
 */
package app.handler;

public final class InternalAppMetadata {
    public EnvironmentHolder environment;
    public String name;
}
