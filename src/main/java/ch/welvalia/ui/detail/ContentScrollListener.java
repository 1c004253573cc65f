/*
 * Stateless NestedScrollView listener forwarding every scroll change, with current and previous
 * offsets, directly to ContentRenderer.handleNestedScroll.
 */
package ch.welvalia.ui.detail;

import androidx.core.widget.NestedScrollView;

public final class ContentScrollListener implements NestedScrollView.OnScrollChangeListener {
  @Override
  public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX,
      int oldScrollY) {
    ContentRenderer.handleNestedScroll(view, scrollX, scrollY, oldScrollX, oldScrollY);
  }
}
