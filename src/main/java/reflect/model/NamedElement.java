/*
 * Root naming contract with a single Name getter, extended by ClassReference, NamedListOwner and
 * NamedTypedElement.
 */
package reflect.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedElement {
   Name getName();
}
