/*
 * Makes SportsActivity in this package the parent SportMapActivity, adding nothing of its own.
 */
package com.syletor.apps.UI.Main.Shopping;

public class SportsActivity extends com.fenvolin.apps.UI.Main.Shopping.SportMapActivity {
}
