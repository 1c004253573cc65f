package reflect.model

private fun hasObjectParameter(method: JavaMethod): Boolean {
    val jFieldValueParameter = method.valueParameters.singleOrNull() as? NamedTypedElement
    // Anything but exactly one parameter, or a type without a classifier, never matches.
    val classifierType = jFieldValueParameter?.valueType as? ClassifierType ?: return false
    val classifier = classifierType.classifier

    if (classifier is JavaClass) {
        return classifier.fqName?.asString() == "java.lang.Object"
    }

    return false
}

/**
 * equals needs an Object parameter, while hashCode and toString need none. Other names never
 * match.
 */
private fun isObjectMethodSignature(method: JavaMethod): Boolean {
    return when (method.name.asString()) {
        "equals" -> hasObjectParameter(method)
        "hashCode", "toString" -> method.valueParameters.isEmpty()
        else -> false
    }
}

/**
 * Checks whether this [ClassMember] matches java.lang.Object's 'equals', 'hashCode' or 'toString' method.
 */
fun ClassMember.isObjectOverride() = containingClass.isFunctionalInterface
    && this is JavaMethod
    && isObjectMethodSignature(this)
