/*
 * Shows a pull-to-refresh list of merchant products found for the current transaction's item, with
 * a cart button in the title bar. setAndStart must run first: it stores the transaction and item,
 * builds the layout and adapter, then issues the first query. Each query builds keywords and a
 * page number in getCategoryData and runs a MerchantsTask whose listener is given this module.
 * notifyMerchantsProducts or notifyFailedResult then update the lists by currentState, rebind the
 * adapter and finish in afterOperationList.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.pay.ShoppingCatButton;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.MerchantsTask;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;
import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LazyBossSearchProductsModule extends SpotliveModule {

    private RelativeLayout.LayoutParams catP;
    /**
     * Set by the pull listener before each request and read again when the response is merged, so
     * it picks both the page requested and whether results replace or extend the list; it starts
     * as REFRESH, so the first load replaces.
     */
    int currentState = REFRESH;
    private static final int REFRESH = 1, LoadMore = 2;
    /**
     * allProducts collects every product since the last refresh; showProducts is the list given to
     * the adapter.
     */
    private List showProducts, allProducts;
    private PullToRefreshLayout refreshLayout;
    private PullableListView pullableListView;
    private LazyBossAttrProductAdapter lbProductAdapter;
    /**
     * Static, so one value is shared by every instance; when non-null it prefixes the item type in
     * the keywords.
     */
    public static String cateName;

    /**
     * nextPage starts equal to firstPage, so a load-more before any successful refresh asks for
     * page 1.
     */
    private int firstPage = 1, nextPage = firstPage;

    public LazyBossSearchProductsModule(Context context) {
        super(context);
        showProducts = new ArrayList();
        allProducts = new ArrayList();
    }

    /**
     * Runs at the end of each response: restores the title, toggles the no-data view, and, when a
     * layout is given, ends the animation that matches currentState.
     */
    final void afterOperationList(PullToRefreshLayout refreshView) {
        setTitle("搜索");
        checkData();
        if (refreshView != null) {
            switch (currentState) {
                case REFRESH:
                    refreshView.refreshFinish(0);
                    break;
                case LoadMore:
                    refreshView.loadmoreFinish(0);
                    break;
            }
        }
    }

    private void checkData() {
        if (showProducts.size() == 0) {
            whenNoData();
        } else
            hideNodataLayout();
    }

    final void getCategoryData(Item item, boolean hideDialog,
            PullToRefreshLayout refreshView) {
        final String keysStr = initKeyWords(item, true);
        setTitle("搜索中");
        MerchantsTask merchantsTask = new MerchantsTask(
                transaction.getTransactionId() + "",
                7, keysStr,
                getCurrentPage(), context);
        merchantsTask.hideDialog(hideDialog);
        merchantsTask
                .setMerchantsDataListener(new LazyBossMerchantsDataListener(
                        refreshView, this));
        merchantsTask.execute();
    }

    /**
     * REFRESH always asks for firstPage and LoadMore for nextPage; any other state would give 0.
     */
    private int getCurrentPage() {
        int tmpPage = 0;
        switch (currentState) {
            case REFRESH:
                tmpPage = firstPage;
                break;
            case LoadMore:
                tmpPage = nextPage;
                break;
        }
        return tmpPage;
    }

    /**
     * Returns the options value, or null when the key is absent or the text is not valid JSON,
     * since the exception is only printed.
     */
    private String getGoodsStr(String str) {
        String goodsStr = null;
        try {
            JSONObject object = new JSONObject(str);
            if (object.has("options")) {
                goodsStr = object.getString("options");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsStr;
    }

    // Builds "city;category|type" for searches, or just the type part otherwise
    final String initKeyWords(Item item, boolean isSearch) {
        StringBuffer keysStr = new StringBuffer();
        if (isSearch) {
            // With last city A-B, cateName Food and option7 Tea, a search gives AB;Food|Tea and a
            // non-search gives Food|Tea; with an empty or null option7 a search yields just AB.
            keysStr.append(getLazyBossLastCity().replace("-", "").trim());
        }
        String type = item.getOption7();
        if (type != null && !"".equals(type)) {
            if (cateName != null) {
                type = cateName + "|" + type;
            }
            if (isSearch) {
                keysStr.append(";");
            }
            keysStr.append(type);
        }
        return keysStr.toString();
    }

    /**
     * The list view must exist before the adapter is set on it, and the adapter is handed the
     * showProducts list.
     */
    private void initMainLayout() {
        initShoppingCat();
        initRefreshListView();
        currentLayout.addView(refreshLayout, params);
        lbProductAdapter = new LazyBossAttrProductAdapter(context);
        lbProductAdapter.setProducts(showProducts);
        lbProductAdapter
                .setShoppingCatListener(new LazyBossShoppingCatListener(this));
        pullableListView.setAdapter(lbProductAdapter);
    }

    private void initRefreshListView() {
        refreshLayout = (PullToRefreshLayout) View.inflate(context,
                ResourceIds.byName("R.layout.personal_space"), null);
        // Each gesture sets currentState before querying with the shared item field.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                currentState = REFRESH;
                getCategoryData(item, false, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                currentState = LoadMore;
                getCategoryData(item, false, pullToRefreshLayout);
            }
        });
        pullableListView = (PullableListView) findViewById(refreshLayout,
                ResourceIds.byName("R.id.personal_space_listview"));

        Drawable colorDrawable = new ColorDrawable(Color.GRAY);
        colorDrawable.setAlpha(50);
        // On a 1080 px wide screen the translucent grey divider is 10 px tall.
        int dividerHeight = SpotliveTabBarRootActivity.getScreenWidth() / 100;
        pullableListView.setDivider(colorDrawable);
        pullableListView.setDividerHeight(dividerHeight);
    }

    ShoppingCatButton cat;

    private void initShoppingCat() {
        cat = (ShoppingCatButton) findViewById(ResourceIds.byName("R.id.title_cat"));
        cat.setVisibility(View.VISIBLE);
        // The square icon side is 70% of the title height (100 gives 70), with a margin of one
        // sixtieth of the screen width (18 at 1080).
        int margin = SpotliveTabBarRootActivity.getScreenWidth() / 60;
        int side = DalratorConfSetting.title_height * 7 / 10;
        catP = new RelativeLayout.LayoutParams(side, side);
        catP.setMargins(margin, margin, margin, margin);
        catP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        catP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        cat.setLayoutParams(catP);
        if (DalratorConfSetting.app_title_layout_color == AppColors.titleBarColor)
            cat.setShoppingCatImage(ResourceIds.byName("R.drawable.jdshop_cat_icon"));
        else
            cat.setShoppingCatImage(ResourceIds.byName("R.drawable.jdshop_cat_icon_tran"));
        cat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AvoidDoubleClick.clickAble()) {
                    displayNextLevel(null, null,
                            "10032", "",
                            null);
                }
            }
        });
    }

    /**
     * The lists are rebound unchanged; passing null skips the refresh and load-more finish calls
     * in afterOperationList.
     */
    final void notifyFailedResult() {
        lbProductAdapter.setProducts(showProducts);
        lbProductAdapter.notifyDatas();
        afterOperationList(null);
    }

    final void notifyMerchantsProducts(String dataStr) {
        String goodsStr = getGoodsStr(dataStr);
        List productsList = MerchantsProduct.getMerchantsProductsFromStr(goodsStr);
        // After a refresh of 10 items nextPage is 2; a load-more of 5 asks page 2, leaves 15 shown
        // and sets nextPage to 3; an empty load-more leaves showProducts and nextPage as they
        // were, so page 3 is asked again next time.
        switch (currentState) {
            case REFRESH:
                allProducts.clear();
                showProducts.clear();
                for (Object object : productsList) {
                    MerchantsProduct merchants = (MerchantsProduct) object;
                    showProducts.add(merchants);
                    allProducts.add(merchants);
                }
                nextPage = firstPage + 1;
                break;
            case LoadMore:
                for (Object object : productsList) {
                    MerchantsProduct merchants = (MerchantsProduct) object;
                    allProducts.add(merchants);
                }

                if (productsList.size() > 0) {
                    nextPage++;
                    showProducts.clear();
                    for (Object object : allProducts) {
                        MerchantsProduct merchants = (MerchantsProduct) object;
                        showProducts.add(merchants);
                    }
                }
                break;
        }
        lbProductAdapter.setProducts(showProducts);
        lbProductAdapter.notifyDatas();
        afterOperationList(null);
    }

    private void whenNoData() {
        showNodataLayout();
        setNodataDesc("没有找到指定的商品");

    }

    @Override
    public void setAndStart(AyTransaction transaction) {
        this.transaction = transaction;
        // item is the field later read by the pull listeners and the title search click.
        item = MousekeTools.getItemWithTransaction(this.transaction);
        initMainLayout();
        // No layout is passed, so this first load has no pull animation to finish.
        getCategoryData(item, false,null);
        resetTitle2Search(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The title search passes only the type part of the keywords, without the city; if
                // the put fails the error is printed and the object goes on empty.
                JSONObject jsonObject = new JSONObject();
                String keysStr = initKeyWords(item, false);
                try {
                    jsonObject.put("transmitKeywords", keysStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MousekeTools.displayNextUi(context, null, null,
                        10096,
                        "", null, jsonObject);
            }
        });
    }

    @Override
    public void spotliveOnResume() {
        super.spotliveOnResume();
        // cat stays null until setAndStart builds the layout, so the count is refreshed only after
        // that.
        if (cat != null) {
            cat.updateShoppingCatNum();
        }
    }
}
