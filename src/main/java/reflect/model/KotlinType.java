package reflect.model;

/**
 * Root of the type views: array, builtin, classifier and type parameter types.
 */
public interface KotlinType {
}
