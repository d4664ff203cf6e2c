/*
 * Shows one shop's goods as checkable rows with an image, title, attributes, a quantity control
 * and a price, and tracks which goods are chosen. The constructor seeds chooseItems from each
 * goods' isCheck flag. The row and checkbox click handlers flip that flag, keep chooseItems in
 * step, save the cart through ShoppingPeople and pass the list to the registered GoodItemListener.
 * Quantity changes come back through the control's ShopNumPriceInterface, which rewrites the row
 * price, stores the new count on the goods and saves again. The listener is set after construction
 * and is called at once with the current selection.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.ControlNumberButton;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShopNumPriceInterface;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SingleItemModuleViewHolder;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodItemAdapter extends BaseAdapter
{
    /**
     * Goods objects of one shop; the click and quantity handlers flag and count these same
     * instances in place.
     */
    List shops;

    Context context;
    // 字体大小
    int currentTxtSize = DalratorConfSetting.window_title_txtsize - 3;
    List isSelected = new ArrayList();
    /**
     * Unit price of the row most recently bound; each getView call overwrites it.
     */
    double price;

    /**
     * Holds the last inflated row; it only serves as a temporary while a new row view is built.
     */
    LinearLayout layout;
    /**
     * Live selection list returned by getChooseItems and passed to the listener; it is changed in
     * place, never replaced.
     */
    List chooseItems;
    GoodItemListener goodItemListener;

    android.widget.LinearLayout.LayoutParams params_right;

    android.widget.LinearLayout.LayoutParams params_icon;

    public List getChooseItems()
    {
	return chooseItems;
    }

    public GoodItemAdapter(Context mContext, List shops)
    {
	super();
	context = mContext;
	// Sizes come from a fifth of the screen width. A 1080-pixel screen gives 216, so the image is
	// 216 by 216 with a 36-pixel right margin, and the price column is 216 wide.
	int width = SpotliveTabBarRootActivity
		.getScreenWidth() / 5;
	params_right = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
	params_right.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
	params_icon = new LayoutParams(width, width);
	params_icon.gravity = Gravity.CENTER_VERTICAL;
	params_icon.rightMargin = width / 6;
	chooseItems = new ArrayList();
	this.shops = shops;
	// Goods checked before this adapter existed start out chosen, so the first totals reflect the
	// saved cart.
	for (Object goods : shops)
	{
	    if (((Goods) goods).isCheck)
	    {
		chooseItems.add(goods);
	    }
	}
    }

    @Override
    public int getCount()
    {
	return shops.size();
    }

    @Override
    public Object getItem(int position)
    {
	return position;
    }

    @Override
    public long getItemId(int position)
    {
	return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
	final SingleItemModuleViewHolder holder;
	if (convertView == null)
	{
	    holder = new SingleItemModuleViewHolder();
	    layout = (LinearLayout) View.inflate(context,
		    ResourceIds.byName("R.layout.shoppingcart_item_layout"), null);
	    holder.checkBox = (CheckBox) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_checkBox"));
	    holder.spotliveImageView = (SpotliveImageView) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_img"));
	    holder.txt_title = (TextView) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_title"));
	    holder.txt_subTitle = (TextView) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_attr"));
	    holder.cnb = (ControlNumberButton) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_control_num"));
	    holder.moneylayout = (LinearLayout) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_price_layout"));
	    holder.txt_price = (TextView) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_price"));
	    holder.tax = (TextView) layout
		    .findViewById(ResourceIds.byName("R.id.shoppingcart_item_shop_tax"));
	    holder.spotliveImageView.setLayoutParams(params_icon);
	    holder.txt_title.setTextSize(currentTxtSize - 1);
	    holder.txt_subTitle.setTextSize(currentTxtSize - 1);
	    holder.txt_subTitle.setTextColor(Color.GRAY);
	    holder.txt_price.setTextSize(currentTxtSize - 2);
	    holder.tax.setTextSize(currentTxtSize - 3);
	    holder.tax.setTextColor(Color.GRAY);
	    holder.moneylayout.setLayoutParams(params_right);
	    holder.moneylayout.setGravity(Gravity.RIGHT);
	    convertView = layout;
	    convertView.setTag(holder);
	} else
	{
	    holder = (SingleItemModuleViewHolder) convertView.getTag();
	}
	final Goods goods = (Goods) shops.get(position);
	// Stores the unit price; the row shows that price multiplied by the quantity.
	price = MousekeTools.atod(goods.getGoodsPrice());
	holder.txt_title.setLines(2);
	holder.txt_title.setEllipsize(TextUtils.TruncateAt.END);
	holder.txt_title.setText(goods.getGoodsName());
	// This app builds the subtitle from the attribute JSON as "key:value " pairs. With no JSON the
	// subtitle is emptied.
	if (CurrentApp.currentAppIsYangche())
	{
	    StringBuffer sb = new StringBuffer();
	    JSONObject jsonStr = goods.getAttrJsonStr();
	    if (null != jsonStr)
	    {
		Iterator<String> it = jsonStr.keys();
		while (it.hasNext())
		{
		    String key = it.next();
		    // A key whose value can't be read as a string is skipped after its stack trace is
		    // printed.
		    try
		    {
			sb.append(key + ":" + jsonStr.getString(key) + " ");
		    } catch (JSONException e)
		    {
			e.printStackTrace();
		    }
		}
	    }
	    holder.txt_subTitle.setText(sb.toString());
	} else
	{
	    holder.txt_subTitle.setText(ShoppingPeople.shoppingPeople
		    .getAttrText(goods));
	}
	holder.cnb.setCount(goods.getGoodsNum());
	// The count is read back from the control rather than from the goods, so the shown price uses
	// what the control holds. Example: count 3 and price 12.5 give 37.5, which becomes the string
	// "37.5" and is passed through atod.
	int count = holder.cnb.getCount();
	holder.txt_price.setSingleLine();
	holder.txt_price.setText(ShoppingPeople.RMB
		+ MousekeTools.atod((count * price) + ""));
	// The tax line is shown only when SpotLiveEngine.SecretKey equals this constant; otherwise it
	// is hidden.
	if (SpotLiveEngine.SecretKey
		.equals("APP_SECRET_KEY_PLACEHOLDER"))
	{
	    holder.tax.setVisibility(View.VISIBLE);
	    holder.tax.setText("税:" + ShoppingPeople.RMB
		    + ShoppingPeople.shoppingPeople.getSingleGoodsTax(goods));
	} else
	{
	    holder.tax.setVisibility(View.GONE);
	}

	// Clicking anywhere on the row toggles the goods. Unlike the checkbox path, this handler must
	// set the checkbox itself, since the box did not receive the click.
	convertView.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v)
	    {
		// isCheck decides whether the goods is added or removed, so chooseItems gets no duplicates
		// as long as the flag and the list stay in step.
		if (goods.isCheck)
		{
		    goods.isCheck = false;
		    chooseItems.remove(goods);
		} else
		{
		    goods.isCheck = true;
		    chooseItems.add(goods);
		}
		holder.checkBox.setChecked(goods.isCheck);
		ShoppingPeople.saveShoppingCatContext2SharedP();
		if (goodItemListener != null)
		{
		    goodItemListener.update(chooseItems);
		}
	    }
	});
	holder.checkBox.setChecked(goods.isCheck);
	// A CheckBox toggles its own checked state when clicked, so this handler only updates the
	// flag, the selection, the saved cart and the listener.
	holder.checkBox.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v)
	    {
		if (goods.isCheck)
		{
		    goods.isCheck = false;
		    chooseItems.remove(goods);
		} else
		{
		    goods.isCheck = true;
		    chooseItems.add(goods);
		}
		ShoppingPeople.saveShoppingCatContext2SharedP();
		if (goodItemListener != null)
		{
		    goodItemListener.update(chooseItems);
		}
	    }
	});
	// The quantity control is given 1 as its limit number and the goods' inventory as its maximum.
	holder.cnb.setLimitNumber(1);

	holder.cnb.setMaxNumber(goods.getGoodsInventory());
	holder.cnb.setPriceListener(new ShopNumPriceInterface() {
	    // Called by the quantity control; forwards the current selection so the shop totals are
	    // recomputed with the new quantity.
	    @Override
	    public void setAllTotalPrice()
	    {
		if (goodItemListener != null)
		{
		    goodItemListener.update(chooseItems);
		}
	    }

	    // Reprices just this row from a fresh read of the goods price. It writes the count back to
	    // the goods so later totals and the saved cart use it, then refreshes the tax text.
	    @Override
	    public void setItemTotalPrice()
	    {
		int count = holder.cnb.getCount();
		double currentDoublePrice = MousekeTools.atod(goods
			.getGoodsPrice());
		holder.txt_price.setText(ShoppingPeople.RMB
			+ MousekeTools.atod((currentDoublePrice * count) + ""));
		((Goods) shops.get(position)).setGoodsNum(count);
		holder.tax.setText("税:" + ShoppingPeople.RMB
			+ ShoppingPeople.shoppingPeople.getSingleGoodsTax(goods));
		ShoppingPeople.saveShoppingCatContext2SharedP();
	    }
	});
	// Image path pieces are built from the goods image id and the configured background size, then
	// combined with the modify time into the URL; no_image_icone is the fallback drawable.
	holder.pis = MousekeTools.getImagePis(goods.getGoodsImageId() + "",
		"0", DalratorConfSetting.backGroundImageSize, "pimgthumb",
		"0_0");
	String imgUrl = MousekeTools.makeMerchantsImageUrl(
		goods.getModifyTime(), holder.pis);
	holder.spotliveImageView.setImageUrl(goods.getHasImage(), imgUrl,
		holder.pis, null, ResourceIds.byName("R.drawable.no_image_icone"), true);
	// Tapping the image opens the product details for the goods' parent id.
	holder.spotliveImageView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v)
	    {
		MerchantsProduct
			.showProductDetailsById(context, goods.getParentId() + "");
	    }
	});
	return convertView;
    }

    /**
     * Calling update at once lets the listener show totals for goods already checked, before any
     * click.
     */
    public void setGoodItemListener(GoodItemListener goodItemListener)
    {
	this.goodItemListener = goodItemListener;
	if (goodItemListener != null)
	{
	    goodItemListener.update(chooseItems);
	}
    }

    /**
     * Receives the live chooseItems list on registration and after each selection or quantity
     * change.
     */
    public interface GoodItemListener
    {
	public void update(List chooseItems);
    }

}
