/*
 * KotlinType for a built-in primitive, reporting which PrimitiveType it is.
 */
package reflect.model;

public interface BuiltinType extends KotlinType {
   kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType getType();
}
