package com.dalrator.sdk.ui.module.base.merchants;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.task.MerchantsTask;
import com.dalrator.sdk.ui.module.wuliushijie.release.WLSJ_SearchAddress;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;
import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A product search screen with a map area (topLayout, shown first) over a pull-to-refresh list
 * (refreshLayout, hidden first). It lists the products of the Item's type (option7), page by page;
 * a search address keeps to the products from its start to its end.
 */
public class BaseProductSearchListViewModule extends BaseProductSearchModule {
	protected LinearLayout topLayout;
	protected PullToRefreshLayout refreshLayout;
	protected PullableListView pullableListView;
	protected int currentTxtSize = 16;
	BaseProductSearchListViewAdapter adapter;
	List<MerchantsProduct> products = new ArrayList<MerchantsProduct>();
	int nextPage = 1;
	WLSJ_SearchAddress searchAddress;

	public BaseProductSearchListViewModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		topLayout = new LinearLayout(context);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		currentLayout.addView(topLayout, params);
		refreshLayout = (PullToRefreshLayout) View.inflate(context, ResourceIds.byName("R.layout.personal_space"), null);
		refreshLayout.setVisibility(View.GONE);
		currentLayout.addView(refreshLayout, params);
		pullableListView = (PullableListView) findViewById(refreshLayout, ResourceIds.byName("R.id.personal_space_listview"));
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				getProducts(false, searchAddress);
			}

			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				getProducts(true, searchAddress);
			}
		});
	}

	public void setProductSearchListAdapter(BaseProductSearchListViewAdapter adapter) {
		this.adapter = adapter;
		pullableListView.setAdapter(adapter);
	}

	/** A new search from the address (null: every product of the type); pulls keep to it. */
	public void getSearchProducts(boolean loadMore, WLSJ_SearchAddress address) {
		searchAddress = address;
		getProducts(loadMore, address);
	}

	/** Asks for page 1, which replaces the list, or (loadMore) the next page, which is added to it. */
	public void getProducts(final boolean loadMore, WLSJ_SearchAddress address) {
		final int page = loadMore ? nextPage : 1;
		String keys = transaction.item == null || transaction.item.getOption7() == null ? "" : transaction.item.getOption7();
		MerchantsTask task = new MerchantsTask("" + transaction.getTransactionId(), 7, keys, page, context);
		if (address != null)
			task.setStartEnd(address.start, address.end);
		task.setMerchantsDataListener(new MerchantsTask.MerchantsDataListener() {
			public void onSuccess(String data) {
				List found = new ArrayList();
				try {
					found = MerchantsProduct.getMerchantsProductsFromStr(new JSONObject(data).optString("options"));
				} catch (Exception e) {
				}
				if (!loadMore) {
					products = new ArrayList<MerchantsProduct>();
					nextPage = 1;
				}
				if (found.size() > 0)
					nextPage = page + 1;
				products.addAll(found);
				adapter.setProducts(products);
				refreshLayout.refreshFinish(0);
				refreshLayout.loadmoreFinish(0);
				if (showOnMapDataListener != null)
					showOnMapDataListener.showSearchListData(products);
			}

			public void onFailed(String errorCode) {
				refreshLayout.refreshFinish(1);
				refreshLayout.loadmoreFinish(1);
			}
		});
		task.setTag(taskTag);
		task.executeFirst();
	}
}
