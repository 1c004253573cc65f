package layout.inspector;

import android.widget.ImageView;
import view.traversal.BaseViewTraverser;

/**
 * Not final: the image button and Material image types extend it.
 */
public class ImageViewType extends BaseViewTraverser {
    public final Class<?> imageViewClass = ImageView.class;

    @Override
    public Class<?> viewClass() {
        return imageViewClass;
    }
}
