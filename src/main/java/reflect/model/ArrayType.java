/*
 * Type model for arrays, exposing the element type as another KotlinType.
 */
package reflect.model;

public interface ArrayType extends KotlinType {
   KotlinType getComponentType();
}
