/*
 * Adds no members: everything comes from the superclass of the same name.
 */
package com.fenvolin.apps.UI.Main.Home;

public class DetailsActivity extends com.dralerio.sports.UI.Main.Home.DetailsActivity {
}
