package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Listens to touch events coming from outside of the dialog's content area,
 * offset by the top-left corner of {@code windowSize}.
 */
public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int touchSlop;
    public final int left;
    public final int top;

    public OutsideTouchListener(Dialog dialog, Rect windowSize) {
        this.dialog = dialog;
        left = windowSize.left;
        top = windowSize.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // Content bounds plus the window's top-left offset give the rectangle the event is tested
        // against.
        int dialogLeft = content.getLeft() + left;
        int dialogRight = dialogLeft + content.getWidth();
        int dialogTop = content.getTop() + top;
        int dialogBottom = dialogTop + content.getHeight();

        RectF dialogRect = new RectF(dialogLeft, dialogTop, dialogRight, dialogBottom);

        // Did the user tap inside the dialog?
        if (dialogRect.contains(event.getX(), event.getY())) {
            // Touches inside the dialog are left to normal dispatch.
            return false;
        }

        // Copy the motion event and pass it to the dialog
        MotionEvent dialogEvent = MotionEvent.obtain(event);

        // If this is an UP then convert to an OUTSIDE
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialogEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P, send it as a DOWN placed just beyond the window's touch slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Before P this replaces any OUTSIDE action set above. A DOWN at (-slop-1, -slop-1),
            // e.g. (-25, -25) for a slop of 24, lies beyond the slop margin, so Dialog treats it
            // as outside.
            dialogEvent.setAction(MotionEvent.ACTION_DOWN);
            dialogEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }


        // Simulate a click on the view.
        view.performClick();
        return dialog.onTouchEvent(dialogEvent);
    }
}
