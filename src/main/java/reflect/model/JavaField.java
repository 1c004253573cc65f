/*
 * Annotated field with its Name, its KotlinType and an enum-entry flag.
 */
package reflect.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface JavaField extends AnnotatedElement {
   boolean isEnumEntry();

   Name getName();

   KotlinType getType();
}
