package com.privelor.commonui.uikit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom decoration for a RecyclerView that adds vertical and horizontal spacing between items.
 *
 * This decoration adds a specified amount of vertical and horizontal space around each item in the
 * RecyclerView. The first item gets the full vertical spacing at its top and the last item gets
 * the full vertical spacing at its bottom.
 *
 * @param verticalSpacing The vertical space to add between items (in pixels).
 * @param horizontalSpacing The horizontal space to add between items (in pixels).
 */
class GeneralItemDecoration(
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * This method is called to determine the margin for each item in the RecyclerView. It is
     * responsible for applying the appropriate spacing between items, as well as additional spacing
     * for the first and last items.
     *
     * @param outRect Rect that will hold the spacing (margins) around the item.
     * @param view The view associated with the item.
     * @param parent The RecyclerView that contains the items.
     * @param state The current state of the RecyclerView.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Apply horizontal spacing between items
        outRect.left = horizontalSpacing / 2
        // Integer division: spacing 10 gives 5 per side, so neighbours sum to 10; odd spacing 7
        // gives 3 each, summing to 6.
        outRect.right = horizontalSpacing / 2

        // Apply vertical spacing between items
        outRect.top = verticalSpacing / 2
        outRect.bottom = verticalSpacing / 2

        // Retrieve the position of the current item in the adapter
        val position = parent.getChildAdapterPosition(view)

        // If the item is the first item in the list, add additional space to the top
        if (position == 0) {
            // The first item gets the full amount at its top, e.g. 10 rather than 5, matching the
            // gap between items.
            outRect.top = verticalSpacing
        }

        // If the item is the last item in the list, add additional space to the bottom
        if (position == state.itemCount - 1) {
            // The last item likewise gets the full amount at the bottom; a single item gets both.
            outRect.bottom = verticalSpacing
        }
    }
}
