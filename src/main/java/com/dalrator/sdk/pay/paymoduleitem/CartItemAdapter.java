/*
 * Lists shopping-cart entries grouped by booth, with each row holding a nested list of its goods,
 * a total, tax and postage lines, and a checkout button. The constructor and notifyCartItemAdapter
 * pull the entry list from ShoppingPeople.shoppingPeople. getView binds each entry by building a
 * fresh GoodItemAdapter, whose selection callback rewrites the row's total, tax and postage texts.
 * Checkout reads that adapter's current selection, so the totals and the purchase follow the same
 * chosen goods.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyDialog;
import com.dalrator.sdk.ui.view.AyListView;

import java.util.List;

public class CartItemAdapter extends BaseAdapter
{

    Context context;
    /**
     * Entries are cast to CartItem in getView; notifyCartItemAdapter replaces the whole list.
     */
    private List cartItems;
    /**
     * Base text size is three below the configured window title size; the secondary labels use one
     * less again.
     */
    private int txtSize = DalratorConfSetting.window_title_txtsize - 3;

    public CartItemAdapter(Context context)
    {
	this.context = context;
	cartItems = ShoppingPeople.shoppingPeople.initCartItemList();
    }

    @Override
    public int getCount()
    {
	return cartItems.size();
    }

    @Override
    public Object getItem(int position)
    {
	// Returns the position itself, not the entry; getView fetches the entry from cartItems
	// directly.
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
	final ViewHolder holder;
	// Views are inflated and styled only when no recycled row is given. Recycled rows reuse the
	// ViewHolder stored as their tag, so colours and sizes are set once per row view.
	if (convertView == null)
	{
	    holder = new ViewHolder();
	    convertView = View.inflate(context, ResourceIds.byName("R.layout.cart_spitbybooth_item"), null);
	    holder.boothName = (TextView) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_booth_name"));
	    holder.heji = (TextView) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_heji"));
	    holder.total = (TextView) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_total"));
	    holder.post = (TextView) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_post"));
	    holder.totalTax = (TextView) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_tax"));
	    holder.paySoon = (AyButton) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_paysoon"));
	    holder.productList = (AyListView) convertView.findViewById(ResourceIds.byName("R.id.cart_spit_item_booth_products"));
	    holder.total.setTextColor(AppColors.priceColor);
	    holder.heji.setTextColor(AppColors.secondaryTextColor);
	    holder.post.setTextColor(AppColors.secondaryTextColor);
	    holder.totalTax.setTextColor(AppColors.secondaryTextColor);
	    holder.total.setTextSize(txtSize);
	    holder.heji.setTextSize(txtSize - 1);
	    holder.post.setTextSize(txtSize - 1);
	    holder.totalTax.setTextSize(txtSize - 1);
	    holder.paySoon.setTextSize(txtSize);
	    convertView.setTag(holder);
	} else
	{
	    holder = (ViewHolder) convertView.getTag();
	}
	final CartItem cartItem = (CartItem) cartItems.get(position);
	holder.boothName.setText(cartItem.boothName);
	holder.heji.setText("合计:");
	holder.paySoon.setText("去结算");
	holder.paySoon.setSpecialBtnByTitleLayoutColor(context, AppColors.priceColor, AppColors.pressedColor, AppColors.titleBarColor);
	// A new goods adapter is made on every bind, so a recycled row never keeps the previous
	// entry's selection or listener.
	final GoodItemAdapter adapter = new GoodItemAdapter(context, cartItem.goodsList);
	// Registering the listener runs update at once with the goods already checked, so total, tax
	// and postage are filled in as soon as the row is bound, not only after a click.
	adapter.setGoodItemListener(new GoodItemAdapter.GoodItemListener() {
	    @Override
	    public void update(List chooseItems)
	    {
		double price = MousekeTools.checkDouble(ShoppingPeople.shoppingPeople.getPriceForShops(chooseItems));
		holder.total.setText(ShoppingPeople.RMB + price);
		double tax = ShoppingPeople.shoppingPeople.getGoodsTaxNeedToPay(chooseItems);
		double exTax = ShoppingPeople.shoppingPeople.getGoodListTax(chooseItems);
		String taxText = "";
		// With no tax due, an exempt amount above zero shows as a tax-free note; otherwise the
		// line is hidden. A positive tax shows as included. Example: tax 0 and exTax 5.2 give the
		// exempt text with 5.2. A negative tax leaves the visibility as it was and only blanks the
		// text.
		if (tax == 0)
		{
		    if (exTax > 0)
		    {
			holder.totalTax.setVisibility(View.VISIBLE);
			taxText = "(免税" + ShoppingPeople.RMB + exTax + ")";
		    } else
		    {
			holder.totalTax.setVisibility(View.GONE);
		    }
		} else if (tax > 0)
		{
		    holder.totalTax.setVisibility(View.VISIBLE);
		    taxText = "(含税" + ShoppingPeople.RMB + tax + ")";
		}
		holder.totalTax.setText(taxText);
		Double postagePrice = ShoppingPeople.shoppingPeople.getPriceForPostage(chooseItems);
		// Positive postage shows the fee. Zero postage with at least one item chosen shows the
		// shop_cat_baoyou text in the price colour. With nothing chosen the line is hidden.
		if (postagePrice > 0)
		{
		    holder.post.setText("邮费: " + ShoppingPeople.RMB + postagePrice);
		    holder.post.setVisibility(View.VISIBLE);
		    holder.post.setTextColor(AppColors.secondaryTextColor);
		} else if (chooseItems.size() > 0)
		{
		    holder.post.setText(MousekeTools.getTextFromResId(context,
			    "shop_cat_baoyou"));
		    holder.post.setTextColor(AppColors.priceColor);
		    holder.post.setVisibility(View.VISIBLE);
		} else
		{
		    holder.post.setVisibility(View.GONE);
		}
	    }
	});
	holder.productList.setAdapter(adapter);
	holder.paySoon.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v)
	    {
		// Uses the nested adapter's live selection, the same list the totals were computed from.
		List chooseItems = adapter.getChooseItems();
		if (chooseItems == null || chooseItems.size() == 0)
		{
		    AyDialog.showSimpleMsgOnlyOk(context,
			    MousekeTools.getTextFromResId(context,
				    "shop_cat_choose_product_tishi"));
		    return;
		}
		// The selection is handed to ShoppingPeople first, because getPriceForBuyShops below sums
		// what was added here.
		ShoppingPeople.shoppingPeople.addShopsToBuyShops(chooseItems);
		// Without miniPay the next screen opens straight away. With it, navigation happens only if
		// checkMoneyIsEnough returns true for the amount due.
		if (PayModuleItem.miniPay == null)
		{
		    MousekeTools.displayNextUi(null, null, 10033, "", null, SpotLiveEngine.userInfo, context);
		    return;
		}
		double priceNeedToPay = ShoppingPeople.shoppingPeople.getPriceForBuyShops();
		if (PayModuleItem.miniPay.checkMoneyIsEnough(context, priceNeedToPay))
		{
		    MousekeTools.displayNextUi(null, null, 10033, "", null, SpotLiveEngine.userInfo, context);
		}
	    }
	});
	return convertView;
    }

    /**
     * Reloads the entries from ShoppingPeople and redraws. Call it after the cart changes
     * elsewhere, since cartItems is otherwise fixed at construction.
     */
    public void notifyCartItemAdapter()
    {
	cartItems = ShoppingPeople.shoppingPeople.initCartItemList();
	notifyDataSetChanged();
    }

    /**
     * Caches a row's views on the row tag so rebinding skips the lookups.
     */
    class ViewHolder
    {
	TextView boothName;
	TextView heji;
	TextView post;
	TextView totalTax;
	TextView total;
	AyListView productList;
	AyButton paySoon;
    }
}
