/*
 * Decoder contract: handles reports whether a source is supported under Options; decode builds a
 * Glide Resource of given height and width.
 */
package imageoptions;

public interface ResourceDecoder {
  boolean handles(Object object, Options options);

  com.bumptech.glide.load.engine.Resource decode(
      Object object, int height, int width, Options options);
}
