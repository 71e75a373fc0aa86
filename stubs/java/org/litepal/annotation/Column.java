// Stand-in for LitePal 3.x (org.litepal.annotation.Column): marks a model field's column as UNIQUE,
// so saving a second row with the same value fails (save() returns false).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;
}
