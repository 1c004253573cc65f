/*
 * Declaration exposing its Visibility and the abstract, final and static modifier flags.
 */
package reflect.model;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface ModifiableElement extends DeclarationElement {
   Visibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isStatic();
}
