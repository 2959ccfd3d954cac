/*
 * Puts the parent ImageTool in this package, adding nothing of its own.
 */
package com.lorsato.apps.utils;

public class ImageTool extends com.fenvolin.apps.utils.ImageTool {
}
