/*
 * Class member for a field, with its type and an enum-entry flag.
 */
package reflect.model;

public interface FieldMember extends ClassMember {
   boolean isEnumEntry();

   KotlinType getType();
}
