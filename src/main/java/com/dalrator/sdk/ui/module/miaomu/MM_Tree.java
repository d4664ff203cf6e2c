package com.dalrator.sdk.ui.module.miaomu;

/**
 * One entry of a kind's tree.
 */
public class MM_Tree {
	public String name;
}
