// Stand-in for the watch UI library's WatchViewStub, which no registry serves here: a FrameLayout
// that inflates the layout named by its android:layout attribute.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private final int layout;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout", 0);
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        // This stub inflates at once when the listener is set, while the library's view waits for
        // window insets to pick a round or rectangular layout.
        inflate(getContext(), layout, this);
        listener.onLayoutInflated(this);
    }
}
