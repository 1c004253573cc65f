package app.logging;

/**
 * Where the measurement SDK's error lines go.
 */
public interface Logger {
    void e(String message);

    void error(String message, Throwable throwable);
}
