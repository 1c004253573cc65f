/*
 * Forwards both Logger methods to Android's Log.e under the fixed tag COMSCORE, and passes the
 * throwable along so its stack trace is logged too.
 */
package app.comscore;

import android.util.Log;

import app.logging.Logger;

public class ComscoreLogger implements Logger {

    @Override
    public void e(String message) {
        Log.e("COMSCORE", message);
    }

    @Override
    public void error(String message, Throwable throwable) {
        Log.e("COMSCORE", message, throwable);
    }
}
