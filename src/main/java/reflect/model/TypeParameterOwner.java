/*
 * Declaration that exposes an ordered list of its type parameters.
 */
package reflect.model;

import java.util.List;

public interface TypeParameterOwner extends DeclarationElement {
   List getTypeParameters();
}
