/*
 * Base screen for booth details. showBooth either renders a Merchants it is given at once, or
 * fetches the booth by id with a MerchantsTask. onBooth then sets the title from the booth name
 * and the description text.
 */
package com.dalrator.sdk.ui.module.base;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.tools.merchants.Booth;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsTools;
import com.dalrator.sdk.ui.module.task.MerchantsTask;

import java.util.List;

/**
 * A screen that shows one booth: its name as the title and its description. Handed only an id, it
 * fetches the booth first.
 */
public class BoothModule extends SpotliveModule {
	protected TextView descView;

	public BoothModule(Context context) {
		super(context);
		descView = new TextView(context);
		descView.setPadding(20, 20, 20, 20);
		currentLayout.addView(descView);
	}

	protected void showBooth(Merchants booth, String boothId) {
		// A booth already in hand wins, and boothId is used only when booth is null.
		if (booth != null) {
			onBooth(booth);
			return;
		}
		MerchantsTask task = new MerchantsTask(context, boothId, 4, null, -1);
		task.setMerchantsDataListener(new MerchantsTask.MerchantsDataListener() {
			public void onSuccess(List list) {
				// Only the first element of the result is shown, converted from a Booth through
				// MerchantsTools.getMerchants.
				onBooth(MerchantsTools.getMerchants((Booth) list.get(0)));
			}

			public void onFailed() {
				showNodataLayout();
			}
		});
		// Passes taskTag, the module's simple class name, with the request.
		task.executeFirst(taskTag);
	}

	protected void onBooth(Merchants booth) {
		setTitle(booth.getName());
		descView.setText(booth.getDescription());
	}
}
