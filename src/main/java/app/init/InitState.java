package app.init;

/** Tracks whether initialization has already run. */
public class InitState {
    /**
     * Shared through AppInitializer.STATE and set once initialization starts.
     */
    public boolean initialized;
}
