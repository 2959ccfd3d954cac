/*
 * Stays abstract and empty, so subclasses get all behaviour from the fenvolin BasicActivity.
 */
package com.lorsato.apps.UI.Basic;

public abstract class BasicActivity extends com.fenvolin.apps.UI.Basic.BasicActivity {
}
