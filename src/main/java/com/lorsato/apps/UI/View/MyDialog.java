package com.lorsato.apps.UI.View;

import android.app.Activity;

public class MyDialog extends com.fenvolin.apps.UI.View.MyDialog {

    public MyDialog(Activity activity) {
        super(activity);
    }

    /** Here builder() gives this tree's MyDialog (SaiShi and XiangQing keep it in one). */
    @Override
    public MyDialog builder() {
        super.builder();
        return this;
    }
}
