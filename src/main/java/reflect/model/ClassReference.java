/*
 * Named reference to a class, identified by its ClassId together with its simple Name.
 */
package reflect.model;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassReference extends NamedElement {
   ClassId getClassId();

   Name getSimpleName();
}
