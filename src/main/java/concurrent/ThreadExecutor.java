/*
 * Executor subtype that the use-case providers take as their scheduling dependency.
 */
package concurrent;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
