/*
 * Turns touch events into changes of the view's translation, scale and rotation. Fingers are
 * mapped into the parent's frame before any delta is taken. ACTION_DOWN and ACTION_POINTER_DOWN
 * store the starting point, distance and angle. ACTION_MOVE applies only the change since the last
 * event and then stores the new values, so each move builds on the one before. Scaling pivots
 * around the view's own pivot, not the fingers.
 */
package com.galvolor.blurbackground.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/** One finger drags the view; two fingers pinch to scale it and turn to rotate it. */
public class MultiTouchListener implements View.OnTouchListener {

    // measured in the parent's coordinates, which do not move with the view
    private float lastX, lastY;
    /**
     * lastSpan of 0 means no two-finger gesture is active, and ACTION_MOVE checks this before
     * scaling.
     */
    private float lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first finger's starting point is stored so the first move produces no jump.
                remember(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch. A third finger landing does not reset the
                // stored distance or angle.
                if (event.getPointerCount() == 2) {
                    float[] pair = pair(view, event);
                    lastSpan = pair[0];
                    lastAngle = pair[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // If the lifted finger was index 0, the finger at index 1 becomes the drag anchor.
                // Otherwise index 0 stays the anchor. This keeps a single-finger drag from jumping
                // after a pinch.
                remember(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a span of 100 growing to 150 multiplies both scales by 1.5. An angle
                // going from 10° to 25° adds 15° of rotation. If atan2 crosses ±180°, the delta
                // jumps by 360°, which looks the same on screen.
                if (event.getPointerCount() >= 2 && lastSpan > 0) {
                    float[] pair = pair(view, event);
                    view.setScaleX(view.getScaleX() * pair[0] / lastSpan);
                    view.setScaleY(view.getScaleY() * pair[0] / lastSpan);
                    view.setRotation(view.getRotation() + pair[1] - lastAngle);
                    lastSpan = pair[0];
                    lastAngle = pair[1];
                } else if (event.getPointerCount() == 1) {
                    float[] point = inParent(view, event, 0);
                    view.setTranslationX(view.getTranslationX() + point[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + point[1] - lastY);
                    lastX = point[0];
                    lastY = point[1];
                }
                break;
        }
        // Returning true consumes every event, so the view receives the whole gesture and its
        // other touch handling sees nothing.
        return true;
    }

    private void remember(View view, MotionEvent event, int index) {
        float[] point = inParent(view, event, index);
        lastX = point[0];
        lastY = point[1];
    }

    /** The distance between the first two fingers and the angle of the line between them, in degrees. */
    private static float[] pair(View view, MotionEvent event) {
        float[] a = inParent(view, event, 0);
        float[] b = inParent(view, event, 1);
        float dx = b[0] - a[0], dy = b[1] - a[1];
        // Returns the distance in pixels and the angle in degrees measured from the first finger
        // to the second.
        return new float[]{(float) Math.hypot(dx, dy), (float) Math.toDegrees(Math.atan2(dy, dx))};
    }

    private static float[] inParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // The view's matrix applies its translation, scale and rotation to the local point. Adding
        // left and top then places that point in the parent's frame.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }
}
