package reflect.model;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import name.QualifiedName;

public interface JavaPackage extends AnnotatedElement {
   QualifiedName getFqName();

   Collection getClasses();

   /**
    * The filter and the result are raw types, so mismatched casts fail only at runtime.
    */
   Collection findClasses(Function1 filter);
}
