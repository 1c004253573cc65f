package imageoptions;

public interface EncoderProvider extends FileEncoder {
    /**
     * Chooses an encoder from the given options.
     */
    h4.c_2 getEncoder(Options options);
}
