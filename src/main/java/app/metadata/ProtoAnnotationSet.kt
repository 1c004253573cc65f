/*
 * Groups an ExtensionRegistryLite with generated protobuf extensions, one per kind of declaration:
 * classes, constructors, functions, fields, properties and their getters and setters, delegates,
 * enum entries, parameters, types and type parameters. It also holds extensions for compile-time
 * values, exceptions and SAM entries.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * The class is abstract, so concrete subclasses supply the registry and extensions. The field,
 * delegate, exception and SAM extensions are nullable, and all the others are required.
 */
abstract class ProtoAnnotationSet(
    val extensionRegistry: ExtensionRegistryLite,
    private val packageFqName: GeneratedMessageLite.GeneratedExtension<*, *>,
    val constructorAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val classAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val functionAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val fieldAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>?,
    val propertyAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val propertyGetterAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val propertySetterAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val delegateAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>?,
    val exceptionAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>?,
    val samAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>?,
    val enumEntryAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val compileTimeValue: GeneratedMessageLite.GeneratedExtension<*, *>,
    val parameterAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val typeAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>,
    val typeParameterAnnotation: GeneratedMessageLite.GeneratedExtension<*, *>
)
