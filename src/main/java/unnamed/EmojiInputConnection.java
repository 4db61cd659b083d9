/*
 * Wraps an editor's input connection so that emoji-aware deletion gets the first chance to act. On
 * construction it also publishes the loaded emoji metadata version in the EditorInfo extras, where
 * the input method can read it.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false marks the wrapped connection as not mutable, so it cannot be swapped for
        // another later.
        super(inputConnection, false);
        this.editText = editText;
        if (EmojiManager.instance != null) {
            EmojiManager manager = EmojiManager.get();
            // Extras are written only when the manager reports load state 1 and an EditorInfo
            // exists. Otherwise the connection is wrapped without them.
            if (manager.getLoadState() != 1 || editorInfo == null) {
                return;
            }
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }
            EmojiProcessor processor = manager.processor;
            BaseBundle extras = editorInfo.extras;
            FlatTable metadata = (MetadataList) ((MetadataRepository) processor.repository).metadataList;
            // A zero offset means the table lacks the field, so the version is published as 0.
            // Otherwise the int is read at that offset from the table's position.
            int offset = metadata.fieldOffset(4);
            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                    offset != 0 ? ((ByteBuffer) metadata.buffer).getInt(offset + metadata.position) : 0);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int i, int i2) {
        // The helper gets the first chance to delete, and the plain wrapped deletion runs only
        // when it returns false.
        return FrameUtils.deleteSurroundingText(this, this.editText.getEditableText(), i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        // Same order as above, but the final true makes the helper count in code points rather
        // than chars.
        return FrameUtils.deleteSurroundingText(this, this.editText.getEditableText(), i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
