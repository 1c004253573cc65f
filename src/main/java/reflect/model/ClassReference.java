package reflect.model;

import name.ClassId;
import name.Name;

public interface ClassReference extends NamedElement {
   ClassId getClassId();

   /**
    * Exposed alongside the inherited NamedElement.getName(). Both names are available.
    */
   Name getSimpleName();
}
