package unnamed;

import android.view.MotionEvent;

public abstract class MotionEvents {

    /**
     * Returns true if all bits in source are also set in the event's source
     */
    public static boolean isFromSource(MotionEvent motionEvent, int source) {
        // A source of 0 always gives true, since x & 0 == 0.
        return (motionEvent.getSource() & source) == source;
    }
}
