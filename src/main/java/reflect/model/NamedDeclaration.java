/*
 * DeclarationElement that also exposes its Name; ClassMember builds on it.
 */
package reflect.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedDeclaration extends DeclarationElement {
   Name getName();
}
