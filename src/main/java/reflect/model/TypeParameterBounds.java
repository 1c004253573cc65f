/*
 * Classifier that exposes a collection of upper bounds.
 */
package reflect.model;

import java.util.Collection;

public interface TypeParameterBounds extends Classifier {
   Collection getUpperBounds();
}
