/*
 * Shows a pull-to-refresh list of products and opens an editor or details screen when an item is
 * tapped. On start it first shows the product list cached in preferences, then asks the server for
 * all products. A successful response is saved as the new cache, parsed into MerchantsProduct
 * objects and given to the adapter in place of the old list. checkHasData switches the no-data
 * view after every load and, when a pull gesture started the load, finishes that gesture. The
 * tapped product reaches the next screen through a static field on the module that handles it.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.PreferenceUtil;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.chucheng.ChuchengReleaseProductModule;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;
import com.dalrator.sdk.ui.module.task.BaseTask;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;
import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMProductManagerModule extends SpotliveModule {
    /**
     * currentState tells checkHasData whether to finish a refresh or a load-more gesture.
     */
    public static final int REFRESH = 1;
    public static final int LoadMore = 2;
    public int currentState = REFRESH;

    MMMerchantsProductAdapter explorerGoodsAdapter;
    PullableListView pullableListView;
    /**
     * This list is replaced as a whole on each load, and the new reference is handed to the
     * adapter.
     */
    List showProducts = new ArrayList();
    private PullToRefreshLayout refreshLayout;

    public MMProductManagerModule(Context context) {
        super(context);
    }

    @Override
    public void setAndStart(AyTransaction trans) {
    	setTitle("商品管理");
        initRefreshListView();
        // Must run after initRefreshListView, because a cache hit pushes products into the adapter
        // created there.
        boolean hasCache = getProductsInfoAndInit();
        if (hasCache) {
            // 如果有缓存， 立刻开始获取最新数据
            getAllProducts(false, null);
        } else {
            // 如果没有缓存则显示dialog
            getAllProducts(false, null);

        }
        // With a null layout this only switches between the list and the no-data view.
        checkHasData(null);
    }

    final void getAllProducts(final boolean hide, final PullToRefreshLayout layout) {
        // 获取所有Product
        Task_Body_JsonEntity task = new Task_Body_JsonEntity(context);
        task.setRequestUrl(DalratorConfSetting.CR_get_All_product, null);
        // Startup passes false and a pull refresh passes true.
        task.hideDialog(hide);
        task.setResponseListener(new BaseTask.ResponseListener() {
            public void onFailed(String data) {
                checkHasData(layout);
            }

            public void onSuccess(String data) {
                // The raw response is saved before parsing, so the next start reads the same
                // string from the cache.
                saveProductsInfo(data);
                showProducts = getProductList(data);
                explorerGoodsAdapter.setProducts(showProducts);
                explorerGoodsAdapter.notifyDataSetChanged();
                checkHasData(layout);
            }
        });
        task.executeFirst(taskTag);
    }
    
    /**
     * Expects a JSON array whose elements carry an "object" field holding a product's JSON as a
     * string, and skips elements without that field. The first JSONException ends the loop, so
     * only the products read so far are returned. An empty cached string cannot be parsed as an
     * array, so it yields an empty list.
     */
    final List getProductList(String data){
        List array = new ArrayList();
        try {
            JSONArray productsArray = new JSONArray(data);
            int length = productsArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = productsArray.getJSONObject(i);
                if(object.has("object")){
                    String temp = object.getString("object");
                    MerchantsProduct mp = MerchantsProduct.getMerchantsProduct(new JSONObject(temp));
                    array.add(mp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    private boolean getProductsInfoAndInit() {
        PreferenceUtil.init(context);
        String data = PreferenceUtil.getString(
                "miaomu_product_info_all", "");
        showProducts = getProductList(data);
        // True only when at least one product was parsed from the cache.
        boolean hasData = showProducts.size() > 0;
        if (hasData) {
            explorerGoodsAdapter.setProducts(showProducts);
            explorerGoodsAdapter.notifyDataSetChanged();
            checkHasData(null);
        }
        return hasData;
    }

    final void saveProductsInfo(String data) {
        PreferenceUtil.init(context);
        PreferenceUtil.commitString(
                "miaomu_product_info_all", data);
    }

    final void checkHasData(final PullToRefreshLayout layout) {
        if (showProducts.size() == 0) {
            showNodataLayout();
        } else {
            hideNodataLayout();
        }
        if (layout == null)
            return;
        // currentState was set by whichever gesture started the load, so the matching finish call
        // is made.
        switch (currentState) {
        case REFRESH:
            layout.refreshFinish(0);
            break;
        case LoadMore:
            layout.loadmoreFinish(0);
            break;
        }
    }
    
    private void initRefreshListView() {
        refreshLayout = (PullToRefreshLayout) View.inflate(context, ResourceIds.byName("R.layout.personal_space"),
                null);
        currentLayout.addView(refreshLayout, params);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                currentState = REFRESH;
                getAllProducts(true, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                currentState = LoadMore;
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
        pullableListView = (PullableListView) findViewById(refreshLayout,
                ResourceIds.byName("R.id.personal_space_listview"));
        
        // A one-pixel gray divider at an alpha of 50 out of 255.
        Drawable d = new ColorDrawable(android.graphics.Color.GRAY);
        d.setAlpha(50);
        pullableListView.setDivider(d);
        pullableListView.setDividerHeight(1);
        
        explorerGoodsAdapter = new MMMerchantsProductAdapter(context);
        explorerGoodsAdapter.setProducts(showProducts);
        pullableListView.setAdapter(explorerGoodsAdapter);

        pullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
               if(! AvoidDoubleClick.clickAble()) return ;
               // List positions include header views, so the header count is subtracted to get the
               // index in showProducts; with one header, position 3 maps to index 2.
               int data_position = position-pullableListView.getHeaderViewsCount();
                try {
                    // The current app decides which screen opens, and each branch leaves the
                    // product in that screen's static field before displayNextLevel is called.
                    if (CurrentApp.currentAppIsMiaomu()) {
                        MMReleaseGoodsModule.currentEditProduct = (MerchantsProduct) showProducts.get(data_position);
                        displayNextLevel(null, null, "10093", "", null);
                    } else if (CurrentApp.currentAppIsChuchengzhuangyuan_booth() || CurrentApp.currentAppIsLoveTheCity_Booth()) { 
                        ChuchengReleaseProductModule.editProduct = (MerchantsProduct) showProducts.get(data_position);
                        displayNextLevel(null, null, "10127", "", null);
                    }else {
                        MerchantsGoodsDetailsModule.currentProduct = (MerchantsProduct) showProducts.get(data_position);
                        displayNextLevel(null, null, "10066", "", null);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
