/*
 * Adds nothing to the ShenFenActivity it extends.
 */
package com.lorsato.apps.UI.Main.Home;

public class ShenFenActivity extends com.dralerio.sports.UI.Main.Home.ShenFenActivity {
}
