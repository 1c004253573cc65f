package executor2;

import java.util.concurrent.Executor;

/**
 * An {@code Executor} that runs each task in the thread that invokes {@link Executor#execute
 * execute}.
 */
final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        // The task runs synchronously on the caller's thread, so any exception it throws reaches
        // the caller.
        command.run();
    }
}
