/*
 * A static helper that appends string parts into a new builder the caller can extend.
 */
package unnamed;

/**
 * Starts a StringBuilder with the given parts.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // A null part appends the text "null", as StringBuilder.append does.
            sb.append(part);
        }
        return sb;
    }
}
