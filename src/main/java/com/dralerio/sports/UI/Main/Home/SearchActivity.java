/*
 * Shows the search layout, where tv_btn3 closes the screen; the text field is looked up into
 * ed_name but is not read anywhere in this class.
 */
package com.dralerio.sports.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.fenvolin.apps.R;

public class SearchActivity extends BasicActivity {
    private EditText ed_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.tv_btn3).setOnClickListener(this);
        ed_name = findViewById(R.id.duration_image_tip);
    }

    @Override
    public void onClick(View v) {
        // Only tv_btn3 is handled; clicks from any other id fall through with no effect.
        switch (v.getId()){
            case R.id.tv_btn3:
                finish();
                break;
        }
    }
}
