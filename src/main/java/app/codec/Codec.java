/*
 * Converts a value of type T to EncodedData and back again.
 */
package app.codec;

public interface Codec<T> {
    T decode(EncodedData encodedData);

    EncodedData encode(T value);
}
