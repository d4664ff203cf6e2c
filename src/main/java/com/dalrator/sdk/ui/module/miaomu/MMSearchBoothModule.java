/*
 * Runs a keyword search for merchants and shows the results in a pull-to-refresh list under a
 * search bar. setAndStart must be called first: it stores the transaction, builds the list and the
 * header, and wires the search button, text-change, pull and item-click listeners. Each trigger
 * sets currentState to REFRESH or LoadMore and goes through sendSearchRequest, which clears the
 * shown list and starts a MerchantsTask for the page chosen by getCurrentPage. The task's
 * callbacks pass the reply to notifyMerchants, which fills showMerchants, and afterOperationList
 * then updates the title and ends the pull gesture.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.DensityUtil;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.MerchantsTask;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyEditText;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;
import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MMSearchBoothModule extends SpotliveModule {
	AyButton searchBtn;
	private AyEditText search_editText;
	MMMerchantAdapter merchantAdapter;
	/**
	 * Decides both which page is requested and how notifyMerchants merges the reply: REFRESH
	 * replaces the lists, LoadMore appends to them.
	 */
	int currentState = REFRESH;
	private static final int REFRESH = 1;
	private static final int LoadMore = 2;
	private PullToRefreshLayout refreshLayout;
	PullableListView pullableListView;
	private RelativeLayout searchHeaderView;
	private RelativeLayout searchLayout;
	/**
	 * Pages count from 1; nextPage is the page the next load-more asks for, set to 2 after a
	 * refresh and raised only by pages that returned items.
	 */
	private int firstPage = 1;
	private int nextPage = firstPage;
	/**
	 * Sized from the screen width when the module is built and passed to the adapter; on a
	 * 1080-pixel screen iconWidth is 270 and layoutPad is 13.
	 */
	int iconWidth = SpotliveTabBarRootActivity.getScreenWidth() / 4;
	int layoutPad = SpotliveTabBarRootActivity.getScreenWidth() / 80;
	/**
	 * showMerchants is the list the adapter holds and the click handler indexes into; allMerchants
	 * keeps every item loaded since the last refresh, so load-more can rebuild the shown list.
	 */
	List showMerchants = new ArrayList();
	List allMerchants = new ArrayList();
	/**
	 * Key of the last request sent; a forced request with the same key sends nothing.
	 */
	private String lastKeyWords;

	public MMSearchBoothModule(Context context) {
		super(context);
	}

	/**
	 * Runs twice per successful reply: once from notifyMerchants with null, which only updates the
	 * title, and once from the task callback with the pull layout, which also ends the refresh or
	 * load-more animation that currentState names.
	 */
	final void afterOperationList(
	        final PullToRefreshLayout pullToRefreshLayout) {
		checkData();
		if (null != pullToRefreshLayout) {
			switch (currentState) {
			case REFRESH:
				pullToRefreshLayout.refreshFinish(0);
				break;
			case LoadMore:
				pullToRefreshLayout.loadmoreFinish(0);
				break;
			}
		}
	}

	private void checkData() {
		// An empty list gives the title "no search results"; otherwise it reads "search".
		if (showMerchants.size() == 0) {
			setTitle("无搜索结果");
		} else {
			setTitle("搜索");
		}
	}

	private int getCurrentPage() {
		int page = 0;
		// Example: after a refresh nextPage is 2, so a load-more asks for page 2, while a refresh
		// always asks for page 1.
		switch (currentState) {
		case REFRESH:
			page = firstPage;
			break;
		case LoadMore:
			page = nextPage;
			break;
		}
		return page;
	}

	private void getMerchantsByKeyWords(final boolean hideDialog,
	        final String key,
	        final PullToRefreshLayout pullToRefreshLayout) {
		String aKey = key;
		// For these two app variants the stored city, with hyphens removed and trimmed, is put in
		// front of the keyword with a ";" separator: a city "A-B" and key "pine" give "AB;pine". A
		// blank city leaves the key as is.
		if (CurrentApp.currentAppIsLanzhuanggui()
		        || CurrentApp.currentAppIsLanzhuanggui_booth()) {
			String lastCity = getLazyBossLastCity().replace("-", "").trim();
			if (!lastCity.equals("")) {
				aKey = lastCity + ";" + aKey;
			}
		}
		// Reads transaction, so setAndStart must have run; the page is fixed by currentState at
		// the moment of this call.
		MerchantsTask task = new MerchantsTask("" + transaction.getTransactionId(),
		        4, aKey, getCurrentPage(), context);
		task.hideDialog(hideDialog);
		task.setMerchantsDataListener(new MerchantsTask.MerchantsDataListener() {

			@Override
			public void onSuccess(String obj) {
				notifyMerchants(obj);
				afterOperationList(pullToRefreshLayout);
			}

			@Override
			public void onStart() {
				setTitle("搜索中...");
			}

			// A failed request leaves an empty list, so the title falls back to "no search
			// results" and the pull, if any, is closed.
			@Override
			public void onFailed() {
				showMerchants.clear();
				merchantAdapter.setItems(showMerchants);
				merchantAdapter.notifyDataSetChanged();
				afterOperationList(pullToRefreshLayout);
			}
		});
		task.executeFirst(taskTag);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void setAndStart(AyTransaction tran) {
		// Stored first because every search reads its transaction id.
		this.transaction = tran;
		setTitle(getResources().getString(ResourceIds.byName("R.string.mySearch")));
		// Must precede the addView below, which adds refreshLayout and would get null without it.
		initRefreshListView();
		searchHeaderView = (RelativeLayout) View.inflate(context,
		        ResourceIds.byName("R.layout.search_header_view"), null);
		searchLayout = (RelativeLayout) findViewById(searchHeaderView,
		        ResourceIds.byName("R.id.search_layout"));

		// The header goes in before the list and is three quarters of the title-bar height.
		currentLayout
		        .addView(searchHeaderView,
		                new FrameLayout.LayoutParams(
		                        FrameLayout.LayoutParams.MATCH_PARENT,
		                        DalratorConfSetting.title_height * 3 / 4));
		currentLayout.addView(refreshLayout, params);
		search_editText = (AyEditText) searchHeaderView
		        .findViewById(ResourceIds.byName("R.id.search_edit_header_view"));
		search_editText.setEnabled(true);
		// setCompoundDrawables draws with the drawable's own bounds, which is why initDrawable
		// sets them.
		search_editText.setCompoundDrawables(
		        initDrawable(context, ResourceIds.byName("R.drawable.search_icon_gray")), null,
		        null, null);
		searchBtn = (AyButton) findViewById(searchHeaderView,
		        ResourceIds.byName("R.id.search_btn"));
		searchLayout
		        .setBackgroundResource(ResourceIds
		                .byName("R.drawable.bg_white_bian_gray_pad_2dp"));

		searchBtn.setVisibility(View.VISIBLE);
		searchBtn.setText("搜索");
		searchBtn.setSpecialBtnByTitleLayoutColor(context,
		        Color.rgb(61, 129, 220), Color.GRAY, AppColors.titleBarColor);
		int horizonPad = DensityUtil.dip2px(context, 8);
		int verticlePad = DensityUtil.dip2px(context, 2);
		searchBtn.setPadding(horizonPad, verticlePad, horizonPad,
		        verticlePad);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!AvoidDoubleClick.clickAble()) {
					return;
				}
				// force is true here, so pressing the button again for an unchanged keyword sends
				// nothing.
				currentState = REFRESH;
				sendSearchRequest(true, true, null);
			}
		});

		int screenWidth = SpotliveTabBarRootActivity.getScreenWidth();
		// Side padding of a thirtieth of the screen width, 36 pixels on a 1080-pixel screen.
		int padding = screenWidth / 30;
		search_editText.setPadding(padding, 0, padding, 0);
		search_editText
		        .setAyEditTextChangeListener(new AyEditText.AyEditTextChangeListener() {

			        @Override
			        public void onEditTextChange() {
				        // Each edit searches at once with force false.
				        currentState = REFRESH;
				        sendSearchRequest(false, true, null);
			        }
		        });
	}

	@Override
	public void clearChildMemery() {
		super.clearChildMemery();
		// Adds the header and its edit text to the inherited allViewsInLayout list after the base
		// cleanup has run.
		allViewsInLayout.add(search_editText);
		allViewsInLayout.add(searchHeaderView);
	}

	private Drawable initDrawable(Context ctx, int drawableId) {
		// The icon is a square whose side comes from MousekeTools.getRightSize applied to nine
		// twentieths of the title-bar height.
		int rightSize = (int) MousekeTools
		        .getRightSize(
		                DalratorConfSetting.title_height * 9 / 20, 0f, 0f);
		Drawable search_icon = ctx.getResources().getDrawable(
		        drawableId);
		search_icon.setBounds(0, 0, rightSize, rightSize);
		return search_icon;
	}

	private void initRefreshListView() {
		refreshLayout = (PullToRefreshLayout) View.inflate(context,
		        ResourceIds.byName("R.layout.personal_space"), null);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onLoadMore(
			        final PullToRefreshLayout pullToRefreshLayout) {
				// Pulls pass their layout along so afterOperationList can end the gesture once the
				// reply arrives, or at once if the search box is empty.
				currentState = LoadMore;
				sendSearchRequest(false, true, pullToRefreshLayout);
			}

			@Override
			public void onRefresh(
			        final PullToRefreshLayout pullToRefreshLayout) {
				currentState = REFRESH;
				sendSearchRequest(false, true, pullToRefreshLayout);
			}
		});
		pullableListView = (PullableListView) findViewById(refreshLayout,
		        ResourceIds.byName("R.id.personal_space_listview"));
		ColorDrawable drawable = new ColorDrawable(Color.GRAY);
		// Alpha 25 of 255 leaves the gray divider about 10% opaque; its height is a hundredth of
		// the screen width, 10 pixels on 1080.
		drawable.setAlpha(25);
		int screenWidth = SpotliveTabBarRootActivity.getScreenWidth();
		int dividerHeight = screenWidth / 100;
		pullableListView.setDivider(drawable);
		pullableListView.setDividerHeight(dividerHeight);
		merchantAdapter = new MMMerchantAdapter(context, iconWidth,
		        layoutPad);
		// The adapter gets showMerchants, the same list the click handler reads, so positions line
		// up.
		merchantAdapter.setItems(showMerchants);
		pullableListView.setAdapter(merchantAdapter);
		pullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			        long id) {
				if (!AvoidDoubleClick.clickAble())
					return;
				// Subtracting the header count turns the list position into an index in
				// showMerchants; with one header, position 3 reads item 2.
				int headersCount = pullableListView.getHeaderViewsCount();
				int currentIndex = position - headersCount;
				Merchants merchants = (Merchants) showMerchants
				        .get(currentIndex);
				// The miaomu app opens details from the whole Merchants object; the others pass
				// only its id.
				if (CurrentApp.currentAppIsMiaomu()) {
					Merchants.showBoothDetailsLikeMM(context, merchants);
				} else {
					Merchants.showBoothDetails(context, merchants.getId());
				}
			}
		});
	}

	final void notifyMerchants(String obj) {
		String options = "";
		try {
			JSONObject jsonObject = new JSONObject(obj);
			// A reply without "options" leaves options empty before parsing.
			if (jsonObject.has("options")) {
				options = jsonObject.getString("options");
			}
			List searchList;
			if (CurrentApp.currentAppIsLanzhuanggui_booth()
			        || CurrentApp.currentAppIsLanzhuanggui()) {
				searchList = Merchants.getBaseMerchants(options);
			} else {
				searchList = Merchants.getMerchants(options);
			}
			switch (currentState) {
			case REFRESH:
				// A refresh replaces both lists with this page and sets nextPage to 2, as page 1
				// has just been read.
				allMerchants.clear();
				showMerchants.clear();
				for (Iterator iterator = searchList.iterator(); iterator
				        .hasNext();) {
					Merchants merchants = (Merchants) iterator.next();
					showMerchants.add(merchants);
					allMerchants.add(merchants);
				}
				nextPage = firstPage + 1;
				break;
			case LoadMore:
				// Example: with 20 items loaded and nextPage 2, a reply of 10 items makes 30 in
				// allMerchants and nextPage 3; an empty reply keeps nextPage at 2, so the next
				// pull asks for page 2 again.
				for (Iterator iterator = searchList.iterator(); iterator
				        .hasNext();) {
					Merchants merchants = (Merchants) iterator.next();
					allMerchants.add(merchants);
				}
				// nextPage moves only when this page had items; showMerchants, emptied before the
				// request, is rebuilt from allMerchants either way.
				if (searchList.size() > 0) { // 有数据则执行操作
					nextPage = nextPage + 1;
				}
				showMerchants.clear();
				for (Iterator iterator = allMerchants.iterator(); iterator
				        .hasNext();) {
					Merchants merchants = (Merchants) iterator.next();
					showMerchants.add(merchants);
				}
				break;
			}
			merchantAdapter.setItems(showMerchants);
			merchantAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
			// An unparsable reply empties the shown list only on a refresh; on load-more nothing
			// is changed here and nextPage stays put.
			e.printStackTrace();
			switch (currentState) {
			case REFRESH:
				showMerchants.clear();
				merchantAdapter.setItems(showMerchants);
				merchantAdapter.notifyDataSetChanged();
				break;
			}
		}
		// Passing null only updates the title; ending the pull is left to the task callback.
		afterOperationList(null);
	}

	final void sendSearchRequest(boolean force, boolean hideDialog,
	        PullToRefreshLayout pullToRefreshLayout) {
		String key = search_editText.getText().toString();
		// Empty text sends nothing; a pull is finished at once.
		if (key.equals("")) {
			if (null != pullToRefreshLayout) afterOperationList(pullToRefreshLayout);
			return;
		}
		boolean doSearch = true;
		// Only a forced request with the same key as the last one is skipped: lastKeyWords "pine",
		// key "pine" and force true send nothing, while force false sends it again.
		if (null != lastKeyWords && lastKeyWords.equals(key) && force) {
			doSearch = false;
		}
		if (doSearch) {
			showMerchants.clear(); // 清除此前的数据
			merchantAdapter.setItems(showMerchants);
			merchantAdapter.notifyDataSetChanged();
			// Set before the task runs, so it records what was sent even if the request fails.
			lastKeyWords = key;
			getMerchantsByKeyWords(hideDialog, key, pullToRefreshLayout);
		}
	}

}
