/*
 * Lets the user edit one text value and returns it to the calling activity through setResult.
 */
package com.example.administrator.mfxd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.mfxd.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Edits one value: key_title, key_result the starting text; hands back key_result and the
 * unchanged key_string_data_bag.
 */
@ContentView(R.layout.activity_edit)
public class EditActivity extends BaseActivity {

    @ViewInject(R.id.value_et)
    private EditText value_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle(getIntent().getStringExtra("key_title"));
        value_et.setText(getIntent().getStringExtra("key_result"));
    }

    @Event(type = View.OnClickListener.class, value = R.id.save_bt)
    private void save(View view) {
        Intent data = new Intent();
        data.putExtra("key_result", value_et.getText().toString());
        // key_string_data_bag is passed back exactly as received, so whatever the caller packed
        // there returns alongside the edited text.
        data.putExtra("key_string_data_bag", getIntent().getStringExtra("key_string_data_bag"));
        // RESULT_OK is set only here. Leaving with the back key ends the screen with the
        // platform's default cancelled result and no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
