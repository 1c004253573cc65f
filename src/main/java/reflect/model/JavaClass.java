package reflect.model;

import java.util.Collection;

import kotlin.sequences.Sequence;

import name.QualifiedName;

/**
 * Joins the Classifier, ModifiableElement and TypeParameterOwner views. Member lists are raw
 * collections, so element types are not checked at compile time.
 */
public interface JavaClass extends Classifier, ModifiableElement, TypeParameterOwner {
   QualifiedName getFqName();

   Collection getRecordComponents();

   boolean isInterface();

   Collection getConstructors();

   Collection getFields();

   Collection getInnerClassNames();

   Collection getMethods();

   JavaClass getOuterClass();

   Collection getSupertypes();

   boolean isAnnotationType();

   boolean isSealed();

   boolean isData();

   boolean isInline();

   Sequence getFunctionNames();

   boolean isFunctionalInterface();

   ElementSource getSource();
}
