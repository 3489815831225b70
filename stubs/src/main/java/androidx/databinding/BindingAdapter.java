/*
 * Stand-in for androidx data binding's @BindingAdapter: marks a static method as the setter of layout attributes
 * (read by the data-binding compiler, whose output is checked in).
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
