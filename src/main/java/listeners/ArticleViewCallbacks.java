/*
 * Callback contract with two hooks, retry and error, that an implementer supplies.
 */
package listeners;

public interface ArticleViewCallbacks {
    void onRetry();

    void onError();
}
