package com.dalrator.sdk.helpers;

/**
 * Which picture of an image to fetch: its id, type (pimg, pimgthumb), size and page.
 */
public class PostImageState {
	public String id, index, type, page;
	public int size;
}
