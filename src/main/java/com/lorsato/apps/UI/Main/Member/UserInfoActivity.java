/*
 * Puts the parent UserInfoActivity in this package, adding nothing of its own.
 */
package com.lorsato.apps.UI.Main.Member;

public class UserInfoActivity extends com.dralerio.sports.UI.Main.Member.UserInfoActivity {
}
