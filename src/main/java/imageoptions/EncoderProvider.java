/*
 * Adds to FileEncoder a lookup of the Glide EncodeStrategy for given Options.
 */
package imageoptions;

public interface EncoderProvider extends FileEncoder {
    com.bumptech.glide.load.EncodeStrategy getEncoder(Options options);
}
