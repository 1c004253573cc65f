/*
 * Kotlin no-argument function bound to a DetailFragment; each invoke calls the static
 * DetailFragment.onClose and returns its result.
 */
package listeners;

import ch.welvalia.ui.fragment.DetailFragment;

import kotlin.jvm.functions.Function0;

public final class DetailCloseHandler implements Function0 {

    public final DetailFragment fragment;

    public DetailCloseHandler(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        return DetailFragment.onClose(this.fragment);
    }
}
