/*
 * Wraps an Appendable and indents each line by two spaces. atLineStart records whether the last
 * written character was a newline. The indent is written lazily, just before the next write, so a
 * trailing newline leaves no dangling indent.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public boolean atLineStart = true;
    public final Appendable out;

    public IndentingAppendable(Appendable appendable) {
        this.out = appendable;
    }

    @Override
    public Appendable append(char charValue) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.out.append("  ");
        }
        // Example: appending 'a', '\n', 'b' one at a time writes "  a\n  b".
        this.atLineStart = charValue == '\n';
        this.out.append(charValue);
        return this;
    }

    @Override
    public Appendable append(CharSequence string) throws IOException {
        // Null is written as an empty sequence. At a line start, even an empty append emits the
        // indent and clears atLineStart.
        if (string == null) {
            string = "";
        }
        append(string, 0, string.length());
        return this;
    }

    @Override
    public Appendable append(CharSequence string, int from, int to) throws IOException {
        if (string == null) {
            string = "";
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            this.out.append("  ");
        }
        this.atLineStart = string.length() > 0 && string.charAt(to - 1) == '\n';
        this.out.append(string, from, to);
        return this;
    }
}
