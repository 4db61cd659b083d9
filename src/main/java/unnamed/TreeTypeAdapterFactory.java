/*
 * Wraps an adapter object that implements TreeSerializer, TreeDeserializer or both into a
 * TreeAdapter for one type key. An object implementing neither is rejected at construction.
 */
package unnamed;

public final class TreeTypeAdapterFactory implements AdapterFactory {
    public final boolean matchSubtypes;
    public final TreeDeserializer deserializer;
    public final TreeSerializer serializer;
    public final TypeKey typeToken;

    public TreeTypeAdapterFactory(Object adapter, TypeKey typeToken, boolean matchSubtypes) {
        this.serializer = adapter instanceof TreeSerializer ? (TreeSerializer) adapter : null;
        this.deserializer = adapter instanceof TreeDeserializer ? (TreeDeserializer) adapter : null;
        if (this.serializer == null && this.deserializer == null) {
            MessageChecks.fail(adapter.getClass().getName(), " must implement JsonSerializer or JsonDeserializer", "Type adapter ");
            throw null;
        }
        this.typeToken = typeToken;
        this.matchSubtypes = matchSubtypes;
    }

    @Override
    public final JsonTypeAdapter create(JsonEngine engine, TypeKey type) {
        // Matches the exact token. With matchSubtypes set, it also matches any requested type
        // whose raw type is the token's type, such as List<String> for a List token. Null means
        // this factory does not handle the type.
        if (!this.typeToken.equals(type) && (!this.matchSubtypes || this.typeToken.type != type.rawType)) {
            return null;
        }
        return new TreeAdapter(this.serializer, this.deserializer, engine, type, this, true);
    }
}
