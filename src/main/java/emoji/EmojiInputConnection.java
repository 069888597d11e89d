/*
 * An input connection wrapped for emoji: it hands every call to the connection it wraps.
 */
package emoji;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final Context context;
    public final EditorInfo info;

    public EmojiInputConnection(Context context, InputConnection connection, EditorInfo info) {
        super(connection, false);
        this.context = context;
        this.info = info;
    }
}
