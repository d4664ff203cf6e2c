package com.dalrator.sdk.engine;

import com.dalrator.sdk.R;

/**
 * Looks up a resource id of the app by its name, "R.type.name"; 0 when there is none.
 */
public class ResourceIds {
	public static int byName(String name) {
		String[] parts = name.split("\\.");
		try {
			Class<?> type = Class.forName(R.class.getName() + "$" + parts[1]);
			return type.getField(parts[2]).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
