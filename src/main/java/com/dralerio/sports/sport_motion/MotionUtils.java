/*
 * Makes the fenvolin MotionUtils available under this package, unchanged.
 */
package com.dralerio.sports.sport_motion;

public class MotionUtils extends com.fenvolin.apps.sport_motion.MotionUtils {
}
