package com.dalrator.sdk.ui.module.dazibao;

/**
 * The request code under which a route (start and end city) comes back from city entry.
 */
public class DazibaoModule {
	public static final int RESULT_Common_Route = 1001;
}
