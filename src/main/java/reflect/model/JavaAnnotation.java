/*
 * Annotation identified by ClassId, exposing its arguments, its repeatability and resolve() to a
 * JavaClass, with isUnresolved() as a separate flag.
 */
package reflect.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface JavaAnnotation extends DeclarationElement {
   ClassId getClassId();

   boolean isRepeatable();

   Collection getArguments();

   JavaClass resolve();

   boolean isUnresolved();
}
