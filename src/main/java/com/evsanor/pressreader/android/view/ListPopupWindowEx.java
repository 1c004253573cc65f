package com.evsanor.pressreader.android.view;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * The menu popups of the reading screens: a modal list popup, so a touch outside closes it and
 * does not reach the screen beneath.
 */
public class ListPopupWindowEx extends ListPopupWindow {

    public ListPopupWindowEx(Context context) {
        super(context);
        setModal(true);
    }

    public static ListPopupWindowEx create(Context context) {
        return new ListPopupWindowEx(context);
    }
}
