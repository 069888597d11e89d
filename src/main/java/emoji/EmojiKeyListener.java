/*
 * A key listener that hands every call to the listener it wraps; its type marks the listener as
 * already wrapped for emoji.
 */
package emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    private final KeyListener wrapped;

    public EmojiKeyListener(KeyListener wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getInputType() {
        return wrapped.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return wrapped.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return wrapped.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return wrapped.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        wrapped.clearMetaKeyState(view, content, states);
    }
}
