/*
 * Declaration that carries annotations, can look one up by fully qualified name, and reports
 * whether it comes from Java.
 */
package reflect.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotatedElement extends DeclarationElement {
   Collection getAnnotations();

   JavaAnnotation findAnnotation(FqName name);

   boolean isFromJava();
}
