package com.dalrator.sdk.ui.module.map.protocole;

/**
 * Holds a map.
 */
public interface SupportMapFragmentInterface {
	MapFunctionsInterface getAyMap();
}
