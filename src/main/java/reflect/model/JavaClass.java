/*
 * Central class model: a classifier with modifiers and type parameters that exposes its fully
 * qualified name, its members (constructors, fields, methods, record components, inner class
 * names), its supertypes and outer class, plus kind flags and its ElementSource. Function names
 * come as a Kotlin Sequence rather than a Collection.
 */
package reflect.model;

import java.util.Collection;

import kotlin.sequences.Sequence;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface JavaClass extends Classifier, ModifiableElement, TypeParameterOwner {
   FqName getFqName();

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
