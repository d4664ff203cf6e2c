/*
 * Handles taps on the goods list: a double-click guard filters repeated taps, the tapped row is
 * mapped to a product index by subtracting header rows, and that product is stored in a static
 * field before the owning module opens its next level.
 */
package com.dalrator.sdk.ui.module.subsidy;

import android.view.View;
import android.widget.AdapterView;

import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;

class ChooseTireKindModuleItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseTireKindModule module;
    ChooseTireKindModuleItemClickListener(ChooseTireKindModule module) {
        this.module = module;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (AvoidDoubleClick.clickAble()) {
            // list positions include the header views
            int lastIndex = position - module.goodsListView.getHeaderViewsCount();
            try {
                // Set before displayNextLevel, so the static field already holds the tapped
                // product when the next level opens.
                MerchantsGoodsDetailsModule.currentProduct = (MerchantsProduct) module.allProducts.get(lastIndex);
                module.displayNextLevel(null,null,"10066","",null);
            } catch (Exception e) {
            }
        }
    }
}
