/*
 * Named element that also owns an ordered list of parameters.
 */
package reflect.model;

import java.util.List;

public interface NamedListOwner extends NamedElement {
   List getParameters();
}
