/*
 * Builds the response adapter for a method returning CompletableFuture, keyed on its first type
 * argument: a plain Foo gets a BoundaryAdapter on Foo, and ResponseWrapper<Foo> gets an
 * ExerciseActionHub on Foo.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

/** Adapts {@link CompletableFuture} return types. */
public final class CompletableFutureCallAdapterFactory extends Handler22 {

    @Override
    public final ResponseAdapter create(
            Type returnType,
            Annotation[] annotations) {
        // Return types whose raw class is not CompletableFuture get null.
        if (TypeUtils.rawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            Logger2.fail(
                    "CompletableFuture return type must be parameterized"
                    + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            return null;
        }
        Type innerType = TypeUtils.parameterBound(0, (ParameterizedType) returnType);

        if (TypeUtils.rawType(innerType) != ResponseWrapper.class) {
            return new BoundaryAdapter(innerType, 10);
        }

        // A raw ResponseWrapper is reported through Logger2.fail and also yields null.
        if (!(innerType instanceof ParameterizedType)) {
             Logger2.fail(
                    "Response must be parameterized"
                    + " as Response<Foo> or Response<? extends Foo>");
             return null;
        }
        // For CompletableFuture<ResponseWrapper<String>> this is String.
        Type responseType = TypeUtils.parameterBound(0, (ParameterizedType) innerType);
        return new ExerciseActionHub(responseType, 12);
    }
}
