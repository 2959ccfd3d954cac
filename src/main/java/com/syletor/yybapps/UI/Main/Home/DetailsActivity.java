/*
 * Puts the parent DetailsActivity in this package, adding nothing of its own.
 */
package com.syletor.yybapps.UI.Main.Home;

public class DetailsActivity extends com.dralerio.sports.UI.Main.Home.DetailsActivity {
}
