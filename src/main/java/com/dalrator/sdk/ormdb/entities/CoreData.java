package com.dalrator.sdk.ormdb.entities;

public class CoreData {
	/**
	 * An entry of the app's content tree; option7 holds the product type of a product list.
	 */
	public static class Item {
		String option7;

		public Item(String option7) {
			this.option7 = option7;
		}

		public String getOption7() {
			return option7;
		}
	}
}
