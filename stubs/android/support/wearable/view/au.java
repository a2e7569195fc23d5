// Stand-in for the watch UI library's list row (its obfuscated name kept): a holds the row's view.
package android.support.wearable.view;

import android.view.View;

public class au {
    public final View a;

    public au(View a) {
        this.a = a;
    }
}
