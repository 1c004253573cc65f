package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import io.reactivex.plugins.RxJavaPlugins;
import kotlin.ExceptionsKt;

/**
 * Subclasses of CancellationException are skipped as well.
 */
public abstract class CoroutineErrors {
    // Cancellations are ignored; if the error handler itself fails, its failure is attached
    // to the original cause, which then goes to the coroutine exception handler.
    public static final void handleUncaughtException(final Throwable cause, final CoroutineContext coroutineContext) {
        Throwable exception;
        if (!(cause instanceof CancellationException)) {
            try {
                RxJavaPlugins.onError(cause);
                // A null exception marks a successful RxJavaPlugins.onError call. The cause reaches the
                // coroutine exception handler only when the error handler itself threw.
                exception = null;
            } catch (final Throwable handlerError) {
                Throwable suppressed = handlerError;
                ExceptionsKt.addSuppressed(cause, suppressed);
                exception = suppressed;
            }
            if (exception != null) {
                CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, cause);
            }
        }
    }
}
