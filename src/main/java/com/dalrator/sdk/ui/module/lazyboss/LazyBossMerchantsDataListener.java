package com.dalrator.sdk.ui.module.lazyboss;

import com.dalrator.sdk.ui.module.task.MerchantsTask;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;

/**
 * Hands a product search's answer to its module, then ends the pull that asked for it.
 */
public class LazyBossMerchantsDataListener extends MerchantsTask.MerchantsDataListener {
	PullToRefreshLayout refreshView;
	LazyBossSearchProductsModule module;

	public LazyBossMerchantsDataListener(PullToRefreshLayout refreshView, LazyBossSearchProductsModule module) {
		this.refreshView = refreshView;
		this.module = module;
	}

	@Override
	public void onSuccess(String data) {
		module.notifyMerchantsProducts(data);
		module.afterOperationList(refreshView);
	}

	@Override
	public void onFailed() {
		module.notifyFailedResult();
		module.afterOperationList(refreshView);
	}
}
