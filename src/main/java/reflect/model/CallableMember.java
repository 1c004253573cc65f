/*
 * Class member with type parameters and an ordered list of value parameters.
 */
package reflect.model;

import java.util.List;

public interface CallableMember extends ClassMember, TypeParameterOwner {
   List getValueParameters();
}
