/*
 * KotlinType for a type parameter, with its bound and whether it is reified.
 */
package reflect.model;

public interface TypeParameterType extends KotlinType {
   boolean isReified();

   KotlinType getBound();
}
