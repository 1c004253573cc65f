/*
 * Class member for a property, with its type and lateinit and const flags.
 */
package reflect.model;

public interface PropertyMember extends ClassMember {
   boolean isLateinit();

   KotlinType getType();

   boolean isConst();
}
