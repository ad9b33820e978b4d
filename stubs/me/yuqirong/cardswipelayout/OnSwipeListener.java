// Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout; not served), written from
// the app's calls: the callbacks of a card stack. Directions are ItemTouchHelper.LEFT / RIGHT
// (0 while a card is not yet moved to either side).
package me.yuqirong.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeListener<T> {

    /** The top card is being dragged; {@code ratio} runs from -1 (far left) to 1 (far right). */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The top card was swiped away; {@code t} is the item taken off the list. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** The last card was swiped away. */
    void onSwipedClear();
}
