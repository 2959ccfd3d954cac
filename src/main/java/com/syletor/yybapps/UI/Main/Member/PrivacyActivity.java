/*
 * Puts the parent PrivacyActivity in this package, adding nothing of its own.
 */
package com.syletor.yybapps.UI.Main.Member;

public class PrivacyActivity extends com.dralerio.sports.UI.Main.Member.PrivacyActivity {
}
