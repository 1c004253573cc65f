/*
 * Click listener bound to one NoteView and one note string fixed at construction; each click
 * passes both plus the clicked view to the static onNoteTextClick.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

public final class NoteTextClickListener implements View.OnClickListener {
    public final NoteView noteView;
    public final String note;

    public NoteTextClickListener(NoteView noteView, String note) {
        this.noteView = noteView;
        this.note = note;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoteView.onNoteTextClick(this.noteView, this.note, view);
    }
}
