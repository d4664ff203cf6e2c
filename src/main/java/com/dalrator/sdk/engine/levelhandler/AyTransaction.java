package com.dalrator.sdk.engine.levelhandler;

import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.tools.merchants.Merchants;

/**
 * What a screen is opened with: its type, the item and ids, its title and a parameter.
 */
public class AyTransaction {
	/** The merchant that screen 10130 shows. */
	public static Merchants currentMerchants;

	public final int type;
	public final Item item;
	public final Long templateId;
	public final String title;
	public final Object param;

	public AyTransaction(int type, Item item, Long templateId, String title, Object param) {
		this.type = type;
		this.item = item;
		this.templateId = templateId;
		this.title = title;
		this.param = param;
	}

	public Long getTransactionId() {
		return templateId;
	}
}
