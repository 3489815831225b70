/*
 * Stand-in for the app-level mapper that the data-binding build generates in each app, which DataBindingUtil asks:
 * it merges the app module's generated mapper, com.daldatix.twant.DataBinderMapperImpl (found by name, as the build
 * leaves it out until all its bindings compile), with the mappers that one depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // Unlike the generated class, which adds the app mapper directly, this one silently skips
        // it when that class cannot be loaded.
        try {
            addMapper((DataBinderMapper) Class.forName("com.daldatix.twant.DataBinderMapperImpl").getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // not in the build yet: no layout has a binding
        }
    }
}
