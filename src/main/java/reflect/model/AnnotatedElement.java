package reflect.model;

import java.util.Collection;

import name.QualifiedName;

/**
 * Parent of JavaField, ClassMember and JavaPackage in this model.
 */
public interface AnnotatedElement extends DeclarationElement {
   Collection getAnnotations();

   JavaAnnotation findAnnotation(QualifiedName name);

   boolean isFromJava();
}
