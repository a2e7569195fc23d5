// Stand-in for the watch UI library's list click listener (its obfuscated name kept): a(au) for a
// tapped row, a() for a tap above the list.
package android.support.wearable.view;

public interface al {
    void a(au viewHolder);

    void a();
}
