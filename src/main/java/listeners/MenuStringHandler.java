/*
 * Kotlin one-argument function holding a MediatorLiveData; invoke casts the argument to String and
 * passes both to the static onStringChanged, returning its result.
 */
package listeners;

import androidx.lifecycle.MediatorLiveData;

import ch.welvalia.ui.fragment.MenuFragment;

import kotlin.jvm.functions.Function1;

public final class MenuStringHandler implements Function1 {
    public final MediatorLiveData liveData;

    public MenuStringHandler(MediatorLiveData mediatorLiveData) {
        this.liveData = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        return MenuFragment.onStringChanged(this.liveData, (String) obj);
    }
}
