/*
 * Animator update listener bound to one NoteView; each animation frame passes the running
 * ValueAnimator to the static onNoteAnimationUpdate.
 */
package ch.welvalia.ui.detail.view;

import android.animation.ValueAnimator;

public final class NoteAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final NoteView noteView;

    public NoteAnimationListener(NoteView noteView) {
        this.noteView = noteView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        NoteView.onNoteAnimationUpdate(this.noteView, valueAnimator);
    }
}
