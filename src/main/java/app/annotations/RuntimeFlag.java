/*
 * Defines an annotation, kept for runtime reflection, holding one boolean.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeFlag {
    /**
     * Writing the annotation without an argument makes value() return true.
     */
    boolean value() default true;
}
