/*
 * Kotlin one-argument function holding a MediatorLiveData instead of a fragment; invoke casts the
 * argument to Integer and forwards both to the static onIntegerChanged, returning its result.
 */
package listeners;

import androidx.lifecycle.MediatorLiveData;

import ch.welvalia.ui.fragment.MenuFragment;

import kotlin.jvm.functions.Function1;

public final class MenuIntegerHandler implements Function1 {
    public final MediatorLiveData liveData;

    public MenuIntegerHandler(MediatorLiveData mediatorLiveData) {
        this.liveData = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        return MenuFragment.onIntegerChanged(this.liveData, (Integer) obj);
    }
}
