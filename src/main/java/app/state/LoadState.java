/*
 * Two-state flag telling whether something is ready or not yet ready.
 */
package app.state;

import androidx.annotation.NonNull;

public enum LoadState {
    @NonNull NOT_READY, @NonNull READY
}
