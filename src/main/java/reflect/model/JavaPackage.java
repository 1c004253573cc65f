/*
 * Annotated package with a fully qualified name that lists its classes, with findClasses taking a
 * Function1 filter.
 */
package reflect.model;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface JavaPackage extends AnnotatedElement {
   FqName getFqName();

   Collection getClasses();

   Collection findClasses(Function1 filter);
}
