/*
 * Click listener bound to one NoteView; each click forwards the clicked view to the static
 * onNoteClick handler.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

public final class NoteClickListener implements View.OnClickListener {
    public final NoteView noteView;

    public NoteClickListener(NoteView noteView) {
        this.noteView = noteView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoteView.onNoteClick(this.noteView, view);
    }
}
