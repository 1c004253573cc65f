/*
 * Reports a class name and a type name as two separate strings.
 */
package app.codec;

public interface TypeDescriptor {
    String className();

    String typeName();
}
