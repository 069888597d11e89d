/*
 * Whether emoji spans are processed in one EditText, and the callback that processes the text once
 * EmojiCompat has loaded.
 */
package emoji;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiSpanState {
    /** Processes the edit text's emoji once EmojiCompat has loaded. */
    public static final class EmojiInitCallback extends EmojiCompat.InitCallback {
        private final EditText spans;

        EmojiInitCallback(EditText spans) {
            this.spans = spans;
        }

        @Override
        public void onInitialized() {
            applyTo(spans, EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }

    public final EditText spans;
    public boolean enabled = true;
    public EmojiInitCallback initCallback;

    EmojiSpanState(EditText spans) {
        this.spans = spans;
    }

    /** Processes the text's emoji when EmojiCompat has loaded. */
    public static void applyTo(EditText spans, int loadState) {
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && spans.getEditableText() != null) {
            EmojiCompat.get().process(spans.getEditableText());
        }
    }
}
