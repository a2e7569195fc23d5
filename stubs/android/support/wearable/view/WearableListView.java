// Stand-in for the watch UI library's WearableListView, which no registry serves here: a ListView
// that reports a tapped row to its click listener as an au.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView here, while the library's WearableListView is a RecyclerView.
 */
public class WearableListView extends ListView {

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(al listener) {
        setOnItemClickListener((parent, view, position, id) -> listener.a(new au(view)));
    }
}
