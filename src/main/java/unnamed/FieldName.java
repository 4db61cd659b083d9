package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps the annotation readable by reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    /** The name of the field. */
    String value();

    /** Whether the value is already encoded or not. */
    boolean encoded() default false;

}
