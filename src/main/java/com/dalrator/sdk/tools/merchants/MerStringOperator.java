package com.dalrator.sdk.tools.merchants;

/**
 * Walks the chunk form of the server's "options" text: each item wrapped in <o> and </o>, back to
 * back.
 */
public class MerStringOperator {
	private static final String START_TAG = "<o>";
	private static final String END_TAG = "</o>";
	String data;
	int position = 0;

	public MerStringOperator(String data) {
		this.data = data;
	}

	public boolean hasNext() {
		if (data == null)
			return false;
		int start = data.indexOf(START_TAG, position);
		return start >= 0
				&& data.indexOf(END_TAG, start + START_TAG.length()) >= 0;
	}

	/**
	 * The text between the next <o> and </o>; null when there is none.
	 */
	public String getStringBetweenTag() {
		if (!hasNext())
			return null;
		int start = data.indexOf(START_TAG, position) + START_TAG.length();
		int end = data.indexOf(END_TAG, start);
		position = end + END_TAG.length();
		return data.substring(start, end);
	}
}
