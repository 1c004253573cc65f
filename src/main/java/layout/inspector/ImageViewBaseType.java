package layout.inspector;

/**
 * An ImageView type that its subclasses narrow (CircleImageViewType).
 */
public class ImageViewBaseType extends ImageViewType {
}
