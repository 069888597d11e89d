/*
 * The styleable attribute sets the app's views read.
 */
package res;

import com.valnevan.multi.R;

public final class Styleables {
    public static final int[] EMOJI_ATTRS = R.styleable.EmojiEditText;

    private Styleables() {
    }
}
