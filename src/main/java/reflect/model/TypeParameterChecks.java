package reflect.model;

/**
 * Static helper over KotlinType. It is abstract and has no instance state.
 */
public abstract class TypeParameterChecks {
   // A type parameter type that has a bound and is not reified.
   public static final boolean isBoundTypeParameter(KotlinType type) {
      // Anything that is not a TypeParameterType becomes null here, so the check below returns
      // false.
      TypeParameterType typeParameter = type instanceof TypeParameterType ? (TypeParameterType)type : null;
      return typeParameter != null && typeParameter.getBound() != null && !typeParameter.isReified();
   }
}
