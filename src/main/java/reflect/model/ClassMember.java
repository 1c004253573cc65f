/*
 * Annotated, modifiable, named declaration that can report its containing JavaClass.
 */
package reflect.model;

public interface ClassMember extends AnnotatedElement, ModifiableElement, NamedDeclaration {
   JavaClass getContainingClass();
}
