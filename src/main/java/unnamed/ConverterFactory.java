/*
 * Supplies body converters backed by the owner ServiceHub. Each call wraps the Type in a TypeKey
 * and asks the hub for its TypeCodec. Hub and codec then go to a JsonRequestBodyConverter for
 * responses or an ExerciseActionHub for requests.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ConverterFactory extends BodyConverterFactory {
    public final ServiceHub owner;

    public ConverterFactory(ServiceHub ctx) {
        this.owner = ctx;
    }

    @Override
    public final BodyConverter responseAdapter(Type type) {
        TypeKey token = new TypeKey<>(type);
        ServiceHub ctx = this.owner;
        TypeCodec typeAdapter = ctx.adapterFor(token);
        return new JsonRequestBodyConverter(ctx, typeAdapter);
    }

    @Override
    public final BodyConverter requestAdapter(Type type, Annotation[] annotations, ClientConfig retrofit) {
        TypeKey token = new TypeKey<>(type);
        ServiceHub ctx = this.owner;
        TypeCodec typeAdapter = ctx.adapterFor(token);
        return new ExerciseActionHub(ctx, typeAdapter);
    }
}
