package reflect.model;

/**
 * A named declaration that a type can refer to: a class or a type parameter.
 */
public interface Classifier extends NamedDeclaration, AnnotatedElement {
}
