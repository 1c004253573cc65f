/*
 * Contract for one detail-page block: it exposes its root View plus the start, stop, pause,
 * release and visible lifecycle hooks.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

public interface BlockView {
    View getView();

    void start();

    void stop();

    void pause();

    void release();

    void visible();
}
