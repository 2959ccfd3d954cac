/*
 * Puts the parent MotionUtils in this package, adding nothing of its own.
 */
package com.syletor.apps.sport_motion;

public class MotionUtils extends com.fenvolin.apps.sport_motion.MotionUtils {
}
