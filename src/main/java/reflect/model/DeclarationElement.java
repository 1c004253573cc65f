package reflect.model;

/**
 * Root of the model: every declaration, annotation and package element.
 */
public interface DeclarationElement {
}
