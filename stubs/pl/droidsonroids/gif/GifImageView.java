// Stand-in for android-gif-drawable's view, whose native decoder does not load under Robolectric
// (see README).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that a layout can inflate; setImageResource shows a GIF through the platform's own
 * decoder.
 */
public class GifImageView extends ImageView {
    /**
     * Unlike the library's view, only the inflation constructor exists.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
