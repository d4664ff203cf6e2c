/*
 * Shows one product's details, and under them a section about the merchant that sells it. Other
 * screens must set the static currentProduct, and may set currentMerchants, before setAndStart
 * runs. setAndStart first inflates and styles the views in initMainLayout, then fills them in
 * updateUiView, then wires the two buttons; the buttons need the views to exist first. The
 * merchant section is filled straight from currentMerchants when it is already set. Otherwise a
 * MerchantsTask looks up the product's booth, turns it into a Merchants, stores it in
 * currentMerchants and fills the section. The phone button reads phoneNumber, which only
 * updateMerchantsUi writes.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrator.apps.main.AppColors;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.merchants.Booth;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsAddress;
import com.dalrator.sdk.tools.merchants.MerchantsBasePrice;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.tools.merchants.MerchantsTools;
import com.dalrator.sdk.ui.module.SlideViewModule;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.MerchantsTask;
import com.dalrator.sdk.ui.module.task.MerchantsTask.MerchantsDataListener;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.List;

public class MMMerchantsProductDetailsModule extends SpotliveModule {
    /**
     * Base text size, two below the window title size; the rows below it go down one or two more,
     * so a title size of 18 gives 16 for the name and 14 for the detail rows.
     */
    private int txtSize = DalratorConfSetting.window_title_txtsize - 2;
    /**
     * These are static, so they outlive this screen and are shared by every instance; whatever a
     * caller left here last is what gets shown.
     */
    public static MerchantsProduct currentProduct;
    public static Merchants currentMerchants;
    
    LinearLayout.LayoutParams titleP;
    
    public MMMerchantsProductDetailsModule(Context context) {
        super(context);
        // The label width starts from a fifth of the screen width, so a 1080-pixel screen passes
        // 216 to getRightSize.
        int titleW = (int)MousekeTools.getRightSize(SpotliveTabBarRootActivity.getScreenWidth() / 5, 0, 0);
        // A single params object is shared by every title label. Changing its fields resizes all
        // of them at once.
        titleP = new LinearLayout.LayoutParams(titleW, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    LinearLayout slideLayout, merchantsInfoLayout;
    TextView productName;
    TextView productLable;
    TextView productPrice;
    
    /**
     * Each Title view is the label of the value view after it; most titles get the shared titleP
     * width so their values line up in one column.
     */
    TextView productNumTitle;
    TextView productNum;
    TextView productShortDescTitle;
    TextView productShortDesc;
    // 商家详情
    TextView merchantsDescTitle;
    TextView merchantsDesc;
    TextView merchantsNameTitle;
    TextView merchantsName;
    TextView merchantsContactTitle;
    TextView merchantsContact;
    TextView merchantsPhoneTitle;
    TextView merchantsPhone;
    TextView merchantsAddressTitle;
    TextView merchantsAddress;

    TextView call;
    TextView gotoMerchants;
    
    ScrollView mainLayout;
    /**
     * The task is tagged with taskTag so the base module can tell its requests apart.
     */
    MerchantsTask mt;
    /**
     * The fetch runs only for a nonzero booth id. With id 0, or no product, the merchant section
     * stays hidden.
     */
    private void getMerchantsData(){
        long id = currentProduct == null ? 0 : currentProduct.getCloudBoothId();
        if(id!=0){
            // The booth id is passed as a decimal string.
            mt = new MerchantsTask(context, "" + id, 4, 
                    null, -1);
            mt.setTag(taskTag);
            mt.setMerchantsDataListener(new MerchantsDataListener() {
                
                @Override
                public void onSuccess(List list) {
                    // Only the first entry is read, and it is cast to Booth; the listener expects
                    // the list to hold at least one booth.
                    Booth booth = (Booth) list.get(0);
                    // The result is stored in the static field, so the merchant button and a later
                    // visit to this screen can use it without fetching again.
                    currentMerchants = MerchantsTools.getMerchants(booth);
                    updateMerchantsUi();
                }
                
                @Override
                public void onFailed(String errorCode) {
                    
                }
            });
            mt.executeFirst();
        }
    }
    
    private void initMainLayout() {
        // The layout is inflated with no parent and then added to currentLayout using the base
        // module's params.
        mainLayout = (ScrollView) View.inflate(context,
                ResourceIds.byName("R.layout.mm_merchant_product_details_layout"), null);
        currentLayout.addView(mainLayout, params);
        slideLayout = (LinearLayout) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_slide"));
        // slideViewModule and showSlide are inherited; the slide gets no padding so the images
        // reach both edges.
        slideViewModule = new SlideViewModule(context);
        slideViewModule.setPadding(0, 0, 0, 0);
        showSlide(true);
        merchantsInfoLayout = (LinearLayout) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_merchantinfo"));
        
        // The slide fills the width.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        slideLayout.addView(slideViewModule, p);
        
        productName = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_name"));
        
        productPrice = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_price"));
        
        productLable = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_lable"));
        
        
        productNumTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_num_title"));
        
        productNum = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_num"));
        productShortDescTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_short_desc_title"));
        
        productShortDesc = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_short_desc"));
        
        merchantsDescTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_desc_title"));
        
        merchantsDesc = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_desc"));
        
        merchantsNameTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_shop_name_title"));

        merchantsName = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_shop_name"));

        merchantsContactTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_contact_person_title"));
        merchantsContact = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_contact_person"));

        merchantsPhoneTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_contact_phone_title"));
        merchantsPhone = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_contact_phone"));

        merchantsAddressTitle = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_shop_address_title"));
        merchantsAddress = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_shop_address"));

        call = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_call"));
        gotoMerchants = (TextView) findViewById(mainLayout, ResourceIds
                .byName("R.id.mm_merchant_product_details_goto_merchants"));
        
        // The two buttons and the product name use the base size; the label and price are one
        // smaller and the detail rows two smaller.
        call.setTextSize(txtSize);
        gotoMerchants.setTextSize(txtSize);
        
        productName.setTextSize(txtSize);
        productLable.setTextSize(txtSize-1);
        productPrice.setTextSize(txtSize-1);
        
        productNumTitle.setTextSize(txtSize - 2);
        productNum.setTextSize(txtSize - 2);
        productShortDescTitle.setTextSize(txtSize - 2);
        productShortDesc.setTextSize(txtSize - 2);
        
        merchantsDescTitle.setTextSize(txtSize - 1);
        merchantsDesc.setTextSize(txtSize - 2);
        
        merchantsNameTitle.setTextSize(txtSize - 2);
        merchantsName.setTextSize(txtSize - 2);
        merchantsContactTitle.setTextSize(txtSize - 2);
        merchantsContact.setTextSize(txtSize - 2);
        merchantsPhoneTitle.setTextSize(txtSize - 2);
        merchantsPhone.setTextSize(txtSize - 2);
        merchantsAddressTitle.setTextSize(txtSize - 2);
        merchantsAddress.setTextSize(txtSize - 2);

        productPrice.setTextColor(AppColors.priceColor);
        call.setTextColor(AppColors.linkColor);
        gotoMerchants.setTextColor(AppColors.linkColor);
        
        // All these titles share titleP, so they all get the same fixed width.
        productNumTitle.setLayoutParams(titleP);
        productShortDescTitle.setLayoutParams(titleP);
        merchantsNameTitle.setLayoutParams(titleP);
        merchantsContactTitle.setLayoutParams(titleP);
        merchantsPhoneTitle.setLayoutParams(titleP);
        merchantsAddressTitle.setLayoutParams(titleP);
    }

    private void setViewControl() {
        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // phoneNumber stays null until updateMerchantsUi finds an address, and then it
                // holds that address's telephone.
                displayNextLevel(null, null, "10129", "", phoneNumber);
            }
        });
        gotoMerchants.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the merchant data is there, whether from a caller or
                // from the fetch.
                if(currentMerchants==null) return;
                displayNextLevel(null, null, "10130", "", null);
                // The merchant is copied into AyTransaction's static field only after the next
                // level has been requested.
                AyTransaction.currentMerchants = currentMerchants;
            }
        });
    }


    @Override
    public void setAndStart(AyTransaction trans) {
        // The order matters: updateUiView and setViewControl both use views that initMainLayout
        // looks up.
        initMainLayout();
        updateUiView();
        setViewControl();
    }
    Merchants tempMerchants;
    /**
     * Static and shared across screens; when it is false the merchant section stays hidden and no
     * fetch is made.
     */
    public static boolean showBooth = true;
    private void updateUiView() {
        // With no product, the product views keep their layout defaults, but the merchant section
        // is still handled below.
        if (currentProduct != null) {
            setTitle(currentProduct.getName());
            slideViewModule.setMerchantsImages(currentProduct.getProductImgs());
            slideViewModule.setAndStart(null, context);
            slideLayoutHasShow = true;
            productName.setText(currentProduct.getName());
            MerchantsBasePrice basePrice = currentProduct.getPricing().getDefaultPrice();
            // The default "未设置" stays when there is no default price; otherwise the RMB prefix is
            // joined to the number, so a price of 12.5 shows as that prefix followed by "12.5".
            String price = "未设置";
            if (basePrice != null) {
                price = ShoppingPeople.RMB + basePrice.price;
            }
            productPrice.setText(price);
            productLable.setText(currentProduct.getShortDescription());
            
            productNumTitle.setText("商品数量：");
            // The quantity is joined with "" so that setText gets a String; TextView.setText(int)
            // would treat the number as a resource id.
            productNum.setText(currentProduct.getInventory().getDefaultInventory().quantity+"");
            
            productShortDescTitle.setText("商品介绍：");
            productShortDesc.setText(currentProduct.getDescription());
        }
        // 店铺的详情
        merchantsInfoLayout.setVisibility(View.GONE);
        tempMerchants = currentMerchants;
        // A merchant that is already known is shown at once; otherwise it is fetched, and the
        // section stays hidden unless the fetch succeeds.
        if(showBooth){
            if(currentMerchants!=null)
                updateMerchantsUi();
            else getMerchantsData();
        }
    }
    
    /**
     * Needs currentMerchants to be non-null; it is called from updateUiView and from the fetch's
     * success callback.
     */
    final void updateMerchantsUi() {
        merchantsInfoLayout.setVisibility(View.VISIBLE);
        call.setText("立即咨询");
        gotoMerchants.setText("查看商家");
        merchantsNameTitle.setText("商家名称：");
        merchantsName.setText(currentMerchants.getName());
        merchantsDescTitle.setText("商家详情：");
        merchantsDesc.setText(currentMerchants.getDescription());
        // The description text is set, but its view stays hidden; only its title shows.
        merchantsDesc.setVisibility(View.GONE);
        merchantsContactTitle.setText("联系人：");
        merchantsPhoneTitle.setText("联系方式：");
        merchantsAddressTitle.setText("商家地址：");
        
        // Only the first address is used; it supplies the contact, the phone number and the street
        // shown here.
        MerchantsAddress address = currentMerchants.getFirstAddress();
        if (address != null) {
            phoneNumber = address.contactTelephone;
            String contact = address.getContactName();
            merchantsContact.setText(contact);
            merchantsPhone.setText(phoneNumber);
            merchantsAddress.setText(address.streetAddress);
        } else {
            merchantsContact.setText("暂无");
            merchantsPhone.setText("暂无");
            merchantsAddress.setText("暂无");
        }
    }

    /**
     * Read by the call button's click handler.
     */
    String phoneNumber;
}
