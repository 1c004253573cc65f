package reflect.model;

import kotlin.reflect.jvm.internal.impl.descriptors.v1_2;

/**
 * Visibility plus three modifier flags, shared by JavaClass and every ClassMember.
 */
public interface ModifiableElement extends DeclarationElement {
   v1_2 getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isStatic();
}
