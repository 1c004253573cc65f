/*
 * Passes data events to the owner's app state handling. Only "app_state" events received after
 * launch are used, the handling runs on the dispatcher thread, and a value that fails to parse or
 * be handled is logged, not thrown.
 */
package com.jalvibex.library;

class AppStateListener implements DataEventListener
{
    final JalvibexInternal owner;

    public static void handleAppStateChange(AppStateListener listener, Object value)
    {
        listener.handleAppStateChange(value);
    }

    @Override
    public void onEvent(String key, Object value)
    {
        if (!owner.launched) {
            return;
        }

        if ("app_state".equals(key)) {
            ThreadDispatcher.post(new AppStateTask(this, value));
        }
    }

    private void handleAppStateChange(Object value)
    {
        try {
            // A null value makes toString() throw, and the catch below logs it.
            JalvibexInternal.notifyAppStateChanged(owner, FragmentRegistry.AppState.fromString(value.toString()));
        }
        catch (Exception | OutOfMemoryError e) {
            JalvibexLog.error(
                    JalvibexInternal.TAG_INTERNAL, "Failed to handle app state change.", e
            );
        }
    }

    AppStateListener(JalvibexInternal owner)
    {
        this.owner = owner;
    }
}
