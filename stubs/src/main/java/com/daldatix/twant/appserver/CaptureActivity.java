/*
 * Stand-in for the QR code capture screen (the camera scanner), a device that is not rebuilt: instead of the
 * camera it shows a field where the code's text is typed or pasted. "確定" answers RESULT_OK with the extras
 * result_type 1 and result_string (the text); back answers RESULT_CANCELED without data.
 */
package com.daldatix.twant.appserver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("掃一掃（無相機：輸入二維碼內容）");
        EditText code = new EditText(this);
        code.setId(android.R.id.input);
        code.setHint("二維碼內容");
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("確定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("result_type", 1)
                    .putExtra("result_string", code.getText().toString()));
            finish();
        });
        layout.addView(title);
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }
}
