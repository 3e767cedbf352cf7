package com.media.RusTVMobile;

import android.view.Gravity;

// Side of the view the half-disc of a PieMenu lies against (see PieMenu.updateLayout for each pivot).
// Angles are in radians, counter-clockwise with y up, as PieMenu's touch angle; items run clockwise from startAngle.
public enum DirectionEnum {
    RIGHT, LEFT, TOP, BOTTOM;

    // Gravity of the half-disc when none is given: towards its pivot.
    static int defaultGravity(DirectionEnum layout) {
        switch (layout) {
            case LEFT:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case TOP:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case RIGHT:
            default:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
    }

    // Whether a touch angle in [0, 2pi) falls on the half-disc.
    static boolean containsAngle(DirectionEnum layout, double angle) {
        switch (layout) {
            case LEFT:
                return angle > Math.PI;
            case TOP:
                return angle < Math.PI / 2 || angle > Math.PI * 3 / 2;
            case BOTTOM:
                return angle > 0 && angle < Math.PI;
            case RIGHT:
            default:
                return angle > Math.PI / 2 && angle < Math.PI * 3 / 2;
        }
    }

    // Edge of the first item.
    static double startAngle(DirectionEnum layout) {
        switch (layout) {
            case LEFT:
                return Math.PI * 2;
            case TOP:
                return Math.PI / 2;
            case BOTTOM:
                return Math.PI;
            case RIGHT:
            default:
                return Math.PI * 3 / 2;
        }
    }

    // The same edge in Canvas degrees (clockwise, y down), where the first slice is drawn from.
    static float startDegrees(DirectionEnum layout) {
        return (float) ((360 - Math.toDegrees(startAngle(layout))) % 360);
    }
}
