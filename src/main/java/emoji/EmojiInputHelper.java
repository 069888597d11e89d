/*
 * Emoji support around one EditText: its settings (the context and the emoji span state).
 */
package emoji;

import android.content.Context;
import android.widget.EditText;

public final class EmojiInputHelper {
    public static final class Settings {
        public final Context context;
        public final EmojiSpanState spanState;

        Settings(EditText editText) {
            context = editText.getContext();
            spanState = new EmojiSpanState(editText);
        }
    }

    public final Settings settings;

    public EmojiInputHelper(EditText editText) {
        settings = new Settings(editText);
    }
}
