/*
 * Narrows the image view type so that viewClass() reports ImageButton instead of ImageView.
 */
package layout.inspector;

import android.widget.ImageButton;

/**
 * Not final: AppCompatImageButtonType narrows the class.
 */
public class ImageButtonType extends ImageViewType {
    public final Class<?> imageButtonClass = ImageButton.class;

    @Override
    public Class<?> viewClass() {
        return imageButtonClass;
    }
}
