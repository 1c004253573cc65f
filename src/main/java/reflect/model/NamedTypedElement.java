/*
 * Named element paired with the KotlinType of its value.
 */
package reflect.model;

public interface NamedTypedElement extends NamedElement {
   KotlinType getValueType();
}
