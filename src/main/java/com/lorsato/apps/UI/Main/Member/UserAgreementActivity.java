package com.lorsato.apps.UI.Main.Member;

public class UserAgreementActivity extends com.dralerio.sports.UI.Main.Member.PrivacyActivity {
}
