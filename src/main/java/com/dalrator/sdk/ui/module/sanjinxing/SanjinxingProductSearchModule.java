/*
 * Shows product search results both as a pull-to-refresh list and as map markers, with a title-bar
 * button that switches between the two. setAndStart builds the search header and the adapter with
 * its click handler, registers the map-data listener, loads the first products, sets up the toggle
 * and inflates the map into topLayout. The map object itself is fetched later, in spotliveOnResume
 * through initMap, and pause and resume are forwarded to it. Search results arriving through the
 * listener become markers. A row tap opens a payment screen in the Sanjinxing variant; in other
 * variants it runs a role check and a bidding dialog whose input sendBiddingRequest posts as JSON.
 */
package com.dalrator.sdk.ui.module.sanjinxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.helpers.UserInfo;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.merchants.BaseProductSearchListViewModule;
import com.dalrator.sdk.ui.module.base.merchants.BaseProductSearchModule;
import com.dalrator.sdk.ui.module.dazibao.DazibaoModule;
import com.dalrator.sdk.ui.module.map.classes.AyGaodeMapView;
import com.dalrator.sdk.ui.module.map.classes.AyMapPoint;
import com.dalrator.sdk.ui.module.map.protocole.MapFunctionsInterface;
import com.dalrator.sdk.ui.module.map.protocole.SupportMapFragmentInterface;
import com.dalrator.sdk.ui.module.task.JsonResult;
import com.dalrator.sdk.ui.module.task.RequestResult;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.module.task.Task_Response_Listener;
import com.dalrator.sdk.ui.module.wuliushijie.release.WLSJ_SearchAddress;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.stage.wlsj.Wlsj_EnterCityActivity;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyDialog;
import com.dalrator.sdk.ui.view.AyEditDialog;
import com.dalrator.sdk.ui.view.OnClickOKListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SanjinxingProductSearchModule extends BaseProductSearchListViewModule {

  private RelativeLayout layout_map;
  private LinearLayout bottomLayout;
  private LinearLayout searchHeaderView;
  private LinearLayout searchLayout;
  private ImageView searchIcon;
  private TextView searchTxt;

  private AyButton shang;
  private AyButton xia;

  private SupportMapFragmentInterface fragmentInterface;
  private MapFunctionsInterface ayMap;

  private static final int tag_map = 1;
  private static final int tag_list = 2;
  /**
   * Records which view the toggle currently shows. It starts on the map, which matches the mapRes
   * icon set in editRigthBtn.
   */
  int tag_current = tag_map;

  private SanjinxingProductAdapter productAdapter;

  /**
   * The Sanjinxing variant stores the product in a static field for
   * SanjinxingPayProductOfDriverModule to read, then opens UI 10121. Every other variant goes
   * through the role check below.
   */
  SanjinxingProductAdapter.AdapterOnClickListener adapterOnClickListener = new SanjinxingProductAdapter.AdapterOnClickListener() {

    @Override
    public void onClick(final MerchantsProduct currentProduct) {
      if (CurrentApp.currentAppIsSanjinxing()) {
        SanjinxingPayProductOfDriverModule.currentProduct = currentProduct;
        MousekeTools.displayNextUi(null, null, 10121, "", null, SpotLiveEngine.userInfo, context);
      } else {

        // A missing local user counts as not having the role. The OK button on the prompt switches
        // to tab 0.
        UserInfo userInfo = DalratorLoginAdapter.getUserInfoFromLocal();
        boolean isChezhu = false;
        if (null != userInfo) {
          isChezhu = userInfo.isChezhuInSanjinxing();
        }
        if (!isChezhu) {
          AyDialog.showSimpleMsgOnlyOk(context, "请您在首页先申请车主", new OnClickOKListener() {
            
            @Override
            public void onClick() {
              SpotliveTabBarRootActivity.showTabInActivity(0);
            }
          });
        } else {
          AyEditDialog.showBiddingDialog(context, new OnClickOKListener() {

            @Override
            public void onClick() {
              String message = AyEditDialog.getEditInfo();
              // Null or empty input is replaced by the default departure message.
              if (null == message || "".equals(message)) {
                message = "20分钟后出发";
              }
              // The price comes from the object stored on the open dialog and is unboxed from a
              // Double.
              final double object = (Double) AyEditDialog.openningDialog.getObject();
              sendBiddingRequest(context, null, message, object, currentProduct);
            }
          });
        }
      }
    }
  };
  BaseProductSearchModule.ShowOnMapDataListener mapDataListener = new BaseProductSearchModule.ShowOnMapDataListener() {

    @Override
    public void showSearchListData(List<MerchantsProduct> productList) {
      // An empty or null list leaves the existing markers untouched.
      boolean isEmpty = productList == null || productList.size() == 0;
      if (!isEmpty) {
        getMapInfoByProducts(productList);
      }
    }
  };

  int mapRes = ResourceIds.byName("R.drawable.sanjinxing_map_tag");
  int listRes = ResourceIds.byName("R.drawable.sanjinxing_list_tag");

  public SanjinxingProductSearchModule(Context context) {
    super(context);
  }

  /**
   * The map layout goes into topLayout using the base class's params. On a 1080 px screen the
   * bottom bar is padded 54 px horizontally and 108 px vertically. Only the map fragment wrapper
   * is created here, and ayMap is obtained later in initMap.
   */
  private void addMapView() {
    layout_map = (RelativeLayout) View.inflate(context, ResourceIds.byName("R.layout.map_pop"), null);
    topLayout.addView(layout_map, params);
    bottomLayout = (LinearLayout) findViewById(layout_map, ResourceIds.byName("R.id.map_pop_bottom"));
    int padH = SpotliveTabBarRootActivity.getScreenWidth() / 20;
    int padV = SpotliveTabBarRootActivity.getScreenWidth() / 10;
    bottomLayout.setPadding(padH, padV, padH, padV);

    fragmentInterface = new AyGaodeMapView(ResourceIds.byName("R.id.pop_ayMap"), (FragmentActivity) context, this);

    shang = (AyButton) findViewById(layout_map, ResourceIds.byName("R.id.map_pop_shang"));
    xia = (AyButton) findViewById(layout_map, ResourceIds.byName("R.id.map_pop_xia"));
    shang.setSpecialBtnByTitleLayoutColor(context, AppColors.priceColor, AppColors.pagePressedColor, AppColors.titleBarColor);
    xia.setSpecialBtnByTitleLayoutColor(context, AppColors.priceColor, AppColors.pagePressedColor, AppColors.titleBarColor);
    shang.setText("上一页");
    xia.setText("下一页");
    shang.setTextSize(currentTxtSize);
    xia.setTextSize(currentTxtSize);
    // Both paging buttons start hidden.
    shang.setVisibility(View.GONE);
    xia.setVisibility(View.GONE);
    shang.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (AvoidDoubleClick.clickAble()) {

        }
      }
    });
    xia.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (AvoidDoubleClick.clickAble()) {

        }
      }
    });
  }

  private void editRigthBtn() {
    title_qrcode.setImageResource(mapRes);
    title_qrcode.setVisibility(View.VISIBLE);
    title_qrcode.setEnabled(true);
    title_qrcode.setClickable(true);
    title_qrcode.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Each tap flips tag_current, swaps the icon and swaps which layout is visible.
        if (AvoidDoubleClick.clickAble()) {
          if (tag_current == tag_list) {
            // show map
            tag_current = tag_map;
            title_qrcode.setImageResource(mapRes);
            showMap();
          } else {
            tag_current = tag_list;
            title_qrcode.setImageResource(listRes);
            hideMap();
          }
        }
      }
    });
  }

  /**
   * Builds one point per product, in list order, each with show-details "2". Old markers are
   * cleared first, so the map shows only the latest list. This relies on ayMap having been set by
   * initMap.
   */
  final void getMapInfoByProducts(List<MerchantsProduct> productList) {
    List<AyMapPoint> pointList = new ArrayList<AyMapPoint>();
    for (int i = 0; i < productList.size(); ++i) {
      AyMapPoint point = new AyMapPoint();
      MerchantsProduct merchantsProduct = productList.get(i);
      point.setShowDetails("2");
      point.setProduct(merchantsProduct);
      pointList.add(point);
    }
    ayMap.clearMarkers();
    ayMap.addProductMarker(pointList);
  }

  /**
   * The map, in topLayout, and the list, in refreshLayout, are shown exclusively; showMap does the
   * reverse.
   */
  final void hideMap() {
    topLayout.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.VISIBLE);
  }

  private Drawable initDrawable(Context context, int drawableTag) {
    int drawableSize;
    // The icon is two fifths of the title height before getRightSize adjusts it; a title height of
    // 100 gives 40 in integer math.
    drawableSize = (int) MousekeTools.getRightSize(DalratorConfSetting.title_height * 2 / 5, 0, 0);
    Drawable drawable = context.getResources().getDrawable(drawableTag);
    drawable.setBounds(0, 0, drawableSize, drawableSize);
    return drawable;
  }

  private void initMap() {
    // Does nothing before addMapView has created the wrapper, or once the map is already set up,
    // so repeated resumes initialize it only once.
    if (null == fragmentInterface || null != ayMap) {
      return;
    }
    ayMap = fragmentInterface.getAyMap();
    ayMap.initAyMap();
    ayMap.setAyInfoWindowAdapter();
    ayMap.setOnAyInfoWindowClickListener();
  }

  private void initSearchLayout() {
    searchHeaderView = (LinearLayout) View.inflate(context, ResourceIds.byName("R.layout.wlsj_search_simple"), null);

    searchLayout = (LinearLayout) findViewById(searchHeaderView, ResourceIds
        .byName("R.id.wlsj_search_simple_layout"));
    // The height is 3/4 of the title height, for example 100 gives 75.
    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DalratorConfSetting.title_height * 3 / 4);
    searchLayout.setLayoutParams(layoutParam);

    searchIcon = (ImageView) findViewById(searchHeaderView, ResourceIds.byName("R.id.wlsj_search_simple_icon"));
    searchIcon.setImageDrawable(initDrawable(context, ResourceIds
        .byName("R.drawable.search_icon_gray")));
    
    searchTxt = (TextView) findViewById(searchHeaderView, ResourceIds.byName("R.id.wlsj_search_simple_txt"));
    searchTxt.setVisibility(View.VISIBLE);
    searchTxt.setHint("搜索:例如从太原到长治");
    searchTxt.setTextSize(currentTxtSize);

    // 设置搜索框
    searchLayout.setBackgroundResource(ResourceIds
        .byName("R.drawable.bg_white_bian_gray_pad_2dp"));
    searchHeaderView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Opens city entry and expects a result under DazibaoModule.RESULT_Common_Route.
        if (AvoidDoubleClick.clickAble()) {
          Intent intent = new Intent(context, Wlsj_EnterCityActivity.class);
          ((FragmentActivity) context).startActivityForResult(intent, DazibaoModule.RESULT_Common_Route);
        }
      }
    });
  }

  /**
   * Builds the bidding body from the message, price and product id. A JSONException is only
   * printed, so the request still goes out. On success, a null response content shows a retry
   * message and any other content shows a confirmation. An unsuccessful result shows nothing.
   */
  public static void sendBiddingRequest(final Context context, final String tag,
      final String message, final double price, final MerchantsProduct product) {
    JSONObject json = new JSONObject();
    try {
      json.put("op", "add");
      json.put("title", "保险费配套");
      json.put("message", message);
      json.put("price", price);
      json.put("pid", product.getId());
      json.put("nbMinutes", 7200);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Task_Body_JsonEntity task_Body_JsonEntity = new Task_Body_JsonEntity(context);
    task_Body_JsonEntity.setRequestUrl(DalratorConfSetting.CR_bidding_product, json);
    task_Body_JsonEntity.setResponseListener(new Task_Response_Listener() {

      @Override
      public void response(RequestResult jsonResponse) {
        JsonResult jsonResult = (JsonResult) jsonResponse;
        if (jsonResult.getJGsonResultSuccess()) {
          JSONObject responseContent = jsonResult.getResponseContentJson();
          if (null == responseContent) {
            AyDialog.showSimpleMsgOnlyOk(context, "请求失败，请稍候重试");
            return;
          }
          AyDialog.showSimpleMsgOnlyOk(context, "已发送保险费配置信息，请等待司机响应");
        }
      }
    });
    task_Body_JsonEntity.executeFirst(tag);
  }

  final void showMap() {
    topLayout.setVisibility(View.VISIBLE);
    refreshLayout.setVisibility(View.GONE);
  }

  @Override
  public void sendInitImageMessage(String message) {
    super.sendInitImageMessage(message);
    // Parses the message into a search address and runs a new product search with it.
    WLSJ_SearchAddress searchAddress = WLSJ_SearchAddress.getWLSJ_SearchAddress(message);
    getSearchProducts(false, searchAddress);
  }

  @Override
  public void setAndStart(AyTransaction trans) {
    // The base setup must run first because the following steps use pullableListView, context and
    // title views that the base class provides. The data listener is assigned before getProducts
    // so the first results can reach the map path.
    super.setAndStart(trans);
    initSearchLayout();
    pullableListView.addHeaderView(searchHeaderView);

    productAdapter = new SanjinxingProductAdapter(context);
    productAdapter.setAdapterOnClickListener(adapterOnClickListener);
    setProductSearchListAdapter(productAdapter);
    showOnMapDataListener = mapDataListener;
    getProducts(false, null);
    editRigthBtn();
    addMapView();
  }

  @Override
  public void spotliveOnPause() {
    super.spotliveOnPause();
    // Map lifecycle calls are skipped until initMap has created ayMap.
    if (null != ayMap) {
      ayMap.onPause();
    }
  }

  @Override
  public void spotliveOnResume() {
    super.spotliveOnResume();
    // The first resume after the map view exists initializes the map; later resumes only forward
    // onResume.
    if (null != ayMap) {
      ayMap.onResume();
    } else {
      initMap();
    }
  }

}
