/*
 * Exposes one string name for whatever implements it.
 */
package app.codec;

public interface Named2 {
    String name();
}
