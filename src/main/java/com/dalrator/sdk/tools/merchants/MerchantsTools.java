package com.dalrator.sdk.tools.merchants;

/**
 * The merchants helper under its second name (see MerchantsTool).
 */
public class MerchantsTools extends MerchantsTool {

	public static Merchants getMerchants(Booth booth) {
		return Merchants.getMerchants(booth.json);
	}
}
