/*
 * A Runnable that hands its captured ListWebView to the static ListWebView.reload each time it
 * runs, so posting it defers that call.
 */
package ch.welvalia.ui.list.view;

public final class ListWebViewReloader implements Runnable {
    public final ListWebView listWebView;
    
    public ListWebViewReloader(final ListWebView listWebView) {
        this.listWebView = listWebView;
    }
    
    @Override
    public final void run() {
        ListWebView.reload(this.listWebView);
    }
}
