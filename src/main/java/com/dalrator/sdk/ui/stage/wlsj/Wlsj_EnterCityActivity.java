/*
 * Collects a start and an end city in two text fields. OK trims both, packs them into JSON and
 * finishes with RESULT_OK. Leaving by Back sets no result, so the caller gets RESULT_CANCELED and
 * SpotliveTabBarRootActivity forwards nothing.
 */
package com.dalrator.sdk.ui.stage.wlsj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;

/**
 * City entry: a start and an end city; OK returns them as the extra "result",
 * {"start":..,"end":..}, which WLSJ_SearchAddress reads.
 */
public class Wlsj_EnterCityActivity extends Activity {
	EditText start, end;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		start = new EditText(this);
		start.setHint("出发城市");
		end = new EditText(this);
		end.setHint("到达城市");
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JSONObject json = new JSONObject();
				try {
					// Trimmed, so a blank field is sent as an empty string rather than spaces.
					json.put("start", start.getText().toString().trim());
					json.put("end", end.getText().toString().trim());
				} catch (Exception e) {
				}
				// SpotliveTabBarRootActivity.onActivityResult hands this text to the top screen's
				// sendInitImageMessage.
				setResult(RESULT_OK, new Intent().putExtra("result", json.toString()));
				finish();
			}
		});
		layout.addView(start);
		layout.addView(end);
		layout.addView(ok);
		setContentView(layout);
	}
}
