package com.evsanor.pressreader.android.newspaperview;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The tiles of one page at one scale: the scaled page cut into squares of TILE pixels, each
 * rendered from the PDF when it first shows (BasePageDisplay.preloadBitmap).
 */
class PageIndex {

    static final int TILE = 256;

    final int page;
    final float scale;
    final BaseRenderView.TileState[] tiles;

    PageIndex(int page, float scale, int width, int height) {
        this.page = page;
        this.scale = scale;
        int columns = Math.max(1, (width + TILE - 1) / TILE);
        int rows = Math.max(1, (height + TILE - 1) / TILE);
        tiles = new BaseRenderView.TileState[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                Rect rect = new Rect(column * TILE, row * TILE, Math.min(width, (column + 1) * TILE), Math.min(height, (row + 1) * TILE));
                tiles[row * columns + column] = new BaseRenderView.TileState(page, scale, rect);
            }
        }
    }

    /** True once every tile is rendered. */
    boolean isComplete() {
        for (BaseRenderView.TileState tile : tiles) {
            if (tile.bitmap == null) return false;
        }
        return true;
    }

    void recycle() {
        for (BaseRenderView.TileState tile : tiles) {
            Bitmap bitmap = tile.bitmap;
            tile.bitmap = null;
            if (bitmap != null) bitmap.recycle();
        }
    }
}
