/*
 * Puts the parent SampleListener in this package, adding nothing of its own.
 */
package com.syletor.yybapps.UI.View;

public class SampleListener extends com.fenvolin.apps.UI.View.SampleListener {
}
