/*
 * Search screen whose behaviour here is closing itself when the cancel text is tapped. onCreate
 * registers that click with the activity's own onClick.
 */
package com.syletor.yybapps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvolin.apps.R;
import com.syletor.yybapps.UI.Basic.BasicActivity;

public class SearchActivity extends BasicActivity {

    private EditText ed_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        ed_name = findViewById(R.id.ed_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Cancel simply finishes the activity, returning to whichever screen launched it.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
