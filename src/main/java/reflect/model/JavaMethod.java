/*
 * Class member for a method: value parameters, return type, a suspend flag and an instance
 * parameter.
 */
package reflect.model;

import java.util.List;

public interface JavaMethod extends ClassMember, TypeParameterOwner {
   boolean isSuspend();

   List getValueParameters();

   KotlinType getReturnType();

   NamedElement getInstanceParameter();
}
