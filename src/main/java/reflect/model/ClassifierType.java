/*
 * Type that refers to a classifier, with nullability, type arguments, and full and short names.
 */
package reflect.model;

import java.util.List;

public interface ClassifierType extends KotlinType {
   Classifier getClassifier();

   boolean isNullable();

   List getArgumentTypes();

   String getFullName();

   String getShortName();
}
