/*
 * Contract for types that accept a PersistentScrollWebView.ScrollListener to register.
 */
package ch.welvalia.ui.detail.view;

public interface ScrollListenerSetter {
    void setScrollListener(PersistentScrollWebView.ScrollListener scrollListener);
}
