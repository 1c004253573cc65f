package layout.inspector;

import android.widget.RatingBar;

/**
 * RatingBar; not final: AppCompatRatingBarType narrows the class.
 */
public class RatingBarBaseType extends AbsSeekBarType {
    public final Class<?> ratingBarClass = RatingBar.class;

    @Override
    public Class<?> viewClass() {
        return ratingBarClass;
    }
}
