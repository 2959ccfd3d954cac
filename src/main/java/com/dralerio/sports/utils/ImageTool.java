/*
 * Makes the fenvolin ImageTool available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class ImageTool extends com.fenvolin.apps.utils.ImageTool {
}
