/*
 * Puts the parent ChoosePictureUtils in this package, adding nothing of its own.
 */
package com.lorsato.apps.utils;

public class ChoosePictureUtils extends com.fenvolin.apps.utils.ChoosePictureUtils {
}
