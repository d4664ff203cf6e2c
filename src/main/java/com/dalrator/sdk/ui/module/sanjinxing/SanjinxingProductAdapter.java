/*
 * Renders a list of MerchantsProduct items as rows, each with an author avatar, name, date and
 * time, start and end locations, a seat or person count and a price. The constructor derives every
 * pixel size from the screen width and builds shared layout params and drawables, then init()
 * picks price visibility and the count suffix for the current app variant. getView inflates and
 * styles a row only when it gets no recycled view, and keeps the child views in a ViewHolder
 * stored as the row's tag. It then fills the row from the item. A row click goes to the
 * AdapterOnClickListener set through setAdapterOnClickListener, and an avatar click opens a call
 * dialog for the author's phone.
 */
package com.dalrator.sdk.ui.module.sanjinxing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.helpers.UserInfo;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.merchants.BaseProductSearchListViewAdapter;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.AyDialog;

public class SanjinxingProductAdapter extends BaseProductSearchListViewAdapter {
  
  /**
   * Pixel sizes stay zero until the constructor computes them.
   */
  int imgPad = 0;
  int bottomLayoutPadTop = 0;
  int bottomLayoutPadLeft = 0;
  int padRight = 0;
  int iconSize = 0;

  /**
   * These are the defaults. init() changes them only for the two Sanjinxing variants, and any
   * other app keeps a hidden price and the "座" suffix.
   */
  boolean showPrice = false;
  String danwei = "座";

  /**
   * Holds the child views of one row. It is set as the row's tag so that recycled rows skip
   * findViewById.
   */
  class ViewHolder {
    View topLine;
    LinearLayout bottomLayout;
    SpotliveImageView siv;
    TextView date;
    TextView time;
    TextView name;
    TextView start;
    TextView end;
    TextView person_count;
    TextView price;
  }

  /**
   * One instance of each is shared by every row the adapter styles.
   */
  LinearLayout.LayoutParams iconP, topLineP;

  Drawable start, end;

  public SanjinxingProductAdapter(Context context) {
    super(context);

    // Worked example for a 1080 px wide screen: iconSize 216, imgPad 27, top line height 54,
    // bottom layout padding 54 left and 216 top, padRight 36. The start and end drawables are
    // sized to that padRight of 36.
    iconSize = SpotliveTabBarRootActivity.getScreenWidth() / 5;
    iconP = new LinearLayout.LayoutParams(iconSize, iconSize);
    imgPad = iconSize / 8;
    iconP.setMargins(imgPad, imgPad, imgPad, 0);

    topLineP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgPad * 2);

    bottomLayoutPadTop = iconSize;
    bottomLayoutPadLeft = imgPad * 2;
    padRight = SpotliveTabBarRootActivity.getScreenWidth() / 30;
    start = MousekeTools.setDrawableSize(context, ResourceIds.byName("R.drawable.sjx_location_start"), padRight);
    end = MousekeTools.setDrawableSize(context, ResourceIds.byName("R.drawable.sjx_location_end"), padRight);
    init();
  }

  private void init() {
    // If both checks fail, the field defaults stay in effect.
    if (CurrentApp.currentAppIsSanjinxing()) {
      showPrice = true;
      danwei = "座";
    } else if (CurrentApp.currentAppIsSanjinxing_Driver()) {
      showPrice = false;
      danwei = "人";
    }

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;

    // Styling is done only on first inflation, because a recycled row already carries these sizes,
    // colors and drawables.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(context, ResourceIds.byName("R.layout.sanjinxing_product_search_item"), null);
      holder.topLine = convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_top_line"));
      holder.bottomLayout = (LinearLayout) convertView.findViewById(ResourceIds
          .byName("R.id.sjx_p_search_bottom_layout"));

      holder.siv = (SpotliveImageView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_icon"));
      holder.date = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_date"));
      holder.time = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_time"));
      holder.name = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_name"));
      holder.start = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_start"));
      holder.end = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_end"));
      holder.person_count = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_person_count"));
      holder.price = (TextView) convertView.findViewById(ResourceIds.byName("R.id.sjx_p_search_price"));

      holder.date.setTextSize(currentTxtSize);
      // Time and name are drawn two units smaller than the other text fields.
      holder.time.setTextSize(currentTxtSize - 2);
      holder.name.setTextSize(currentTxtSize - 2);
      holder.start.setTextSize(currentTxtSize);
      holder.end.setTextSize(currentTxtSize);
      holder.person_count.setTextSize(currentTxtSize);
      holder.price.setTextSize(currentTxtSize);

      holder.date.setTextColor(AppColors.textColor);
      holder.time.setTextColor(AppColors.textColor);
      holder.name.setTextColor(AppColors.textColor);
      holder.start.setTextColor(AppColors.textColor);
      holder.end.setTextColor(AppColors.textColor);
      holder.person_count.setTextColor(AppColors.textColor);
      holder.price.setTextColor(AppColors.priceColor);

      holder.topLine.setBackgroundColor(AppColors.lineColor);
      holder.topLine.setLayoutParams(topLineP);
      holder.bottomLayout.setPadding(bottomLayoutPadLeft, bottomLayoutPadTop, padRight, imgPad);

      holder.time.setPadding(0, 0, padRight, 0);
      holder.start.setCompoundDrawables(start, null, null, null);
      holder.end.setCompoundDrawables(end, null, null, null);

      holder.siv.setLayoutParams(iconP);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Everything below runs on every call, so it must set each view's text and visibility
    // explicitly to overwrite what a recycled row showed before.
    final MerchantsProduct merchantsProduct = (MerchantsProduct) getItem(position);
    String newFrom = merchantsProduct.getNewFrom();
    holder.time.setText(MousekeTools.getStandardDate(newFrom));
    // Any exception in the inventory chain hides the count instead of failing the row. For a
    // quantity of 3 in the driver app, the text is "3人".
    try {
      holder.person_count.setText(merchantsProduct.getInventory().getDefaultInventory().quantity + danwei);
      holder.person_count.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      holder.person_count.setVisibility(View.GONE);
    }

    // The price text is always set, but it shows only when showPrice is true. An exception also
    // hides it.
    try {
      holder.price.setText(ShoppingPeople.RMB + merchantsProduct.getSellPrice());
      if (showPrice) {
        holder.price.setVisibility(View.VISIBLE);
      } else {
        holder.price.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      holder.price.setVisibility(View.GONE);
    }
    holder.date.setText(SanjinxingTools.getSanjinxingAttrValue(merchantsProduct, "TIME"));

    String startLocation = SanjinxingTools.getSanjinxingAttrValue(merchantsProduct,
        "STARTPOINTNAME");
    String endLocation = SanjinxingTools.getSanjinxingAttrValue(merchantsProduct, "ENDPOINTNAME");

    // A null or empty location hides its view, so no leftover text from a recycled row is shown.
    if (null == startLocation || "".equals(startLocation)) {
      holder.start.setVisibility(View.GONE);
    } else {
      holder.start.setVisibility(View.VISIBLE);
      holder.start.setText(startLocation);
    }

    if (null == endLocation || "".equals(endLocation)) {
      holder.end.setVisibility(View.GONE);
    } else {
      holder.end.setVisibility(View.VISIBLE);
      holder.end.setText(endLocation);
    }

    // In the driver app only the show name is used. Otherwise the car type is appended, so
    // "Driver" and "Van" become "Driver-Van", and an empty name yields just "Van".
    final UserInfo cloudAuthor = merchantsProduct.getCloudAuthor();
    UserInfo.showPersonImg(cloudAuthor, holder.siv);
    if(null != cloudAuthor){
      String authorName = cloudAuthor.getShowName();
      if (CurrentApp.currentAppIsSanjinxing_Driver()) {
        holder.name.setText(authorName);
      } else {
        String carInfo = cloudAuthor.getCarType();
        if (authorName.equals("")) {
          authorName = carInfo;
        } else {
          authorName = authorName + "-" + carInfo;
        }
        holder.name.setText(authorName);
      }
    } else {
      // With no author, the name is cleared so a recycled row does not keep an old name.
      holder.name.setText("");
    }

    // Listeners are rebuilt on every bind so they capture this row's author and position. A null
    // author or a blocked repeat click does nothing.
    holder.siv.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (AvoidDoubleClick.clickAble() && null != cloudAuthor) {
          AyDialog.showCallPhoneDialog(context, cloudAuthor.getPhone());
        }
      }
    });

    convertView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The listener is optional, and without one a row click is ignored.
        if (adapterOnClickListener != null) {
          adapterOnClickListener.onClick((MerchantsProduct) getItem(position));
        }
        // 点击这种车,转入这种车的界面
      }
    });
    return convertView;
  }

  /**
   * Callback through which the hosting screen receives the product whose row was tapped.
   */
  public interface AdapterOnClickListener {
    void onClick(MerchantsProduct currentProduct);
  }

  AdapterOnClickListener adapterOnClickListener;

  public void setAdapterOnClickListener(AdapterOnClickListener adapterOnClickListener) {
    this.adapterOnClickListener = adapterOnClickListener;
  }
}
