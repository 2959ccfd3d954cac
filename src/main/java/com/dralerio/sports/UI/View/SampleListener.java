/*
 * Makes the fenvolin SampleListener available under this package, unchanged.
 */
package com.dralerio.sports.UI.View;

public class SampleListener extends com.fenvolin.apps.UI.View.SampleListener {
}
