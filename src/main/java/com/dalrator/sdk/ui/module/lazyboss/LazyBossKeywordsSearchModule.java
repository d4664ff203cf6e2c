/*
 * Keyword search screen that wraps the handed keywords in an Item and passes them on in a rebuilt
 * transaction.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;

import org.json.JSONObject;

/**
 * Screen 10096: the product search of the keywords it is handed ("transmitKeywords").
 */
public class LazyBossKeywordsSearchModule extends LazyBossSearchProductsModule {

	public LazyBossKeywordsSearchModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction t) {
		// param must be a JSONObject. A missing key gives "" from optString.
		String keys = ((JSONObject) t.param).optString("transmitKeywords");
		// Type, template id, title and param are copied over, and only the item is new.
		super.setAndStart(new AyTransaction(t.type, new Item(keys), t.templateId, t.title, t.param));
	}
}
