package com.evsanor.pressreader.android.settings;

/*package*/ class HotSpotStateRefresher implements Runnable {
    /*package*/  final HotSpotChangeListener listener;

    /*package*/ HotSpotStateRefresher(HotSpotChangeListener listener){
        this.listener = listener;
    }

    // Refreshes the checked state of the location preference.
    @Override
    public void run() {
        // Uses the same rule as the initial state: location not disabled and permission held.
        listener.preference.W0(!listener.settings.isLocationDisabled() && listener.settings.hasLocationPermission());
    }
}
