/*
 * Gives this package a UserAgreementActivity that inherits every behaviour of this package's
 * PrivacyActivity.
 */
package com.lorsato.apps.UI.Main.Member;

public class UserAgreementActivity extends PrivacyActivity {
}
