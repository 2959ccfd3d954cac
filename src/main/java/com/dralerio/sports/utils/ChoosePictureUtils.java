/*
 * Makes the fenvolin ChoosePictureUtils available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class ChoosePictureUtils extends com.fenvolin.apps.utils.ChoosePictureUtils {
}
