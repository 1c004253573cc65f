/*
 * Declares nothing of its own beyond what it inherits from Descriptor of T.
 */
package app.codec;

public interface TypeMarker<T> extends Descriptor<T> {
}
