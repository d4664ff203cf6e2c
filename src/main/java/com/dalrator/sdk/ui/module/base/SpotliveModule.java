package com.dalrator.sdk.ui.module.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.PreferenceUtil;
import com.dalrator.sdk.ui.module.SlideViewModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of the app: a title bar over its content, which a subclass fills in setAndStart. The
 * root activity holds the modules as a stack.
 */
public class SpotliveModule extends LinearLayout {
	protected Context context;
	protected AyTransaction transaction;
	protected Item item;
	/** Where a module adds its views, one under another; params fills what is left. */
	protected LinearLayout currentLayout;
	protected LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
	protected String taskTag = getClass().getSimpleName();
	protected SlideViewModule slideViewModule;
	protected boolean slideLayoutHasShow;
	protected List allViewsInLayout = new ArrayList();
	protected ImageView title_qrcode;
	TextView titleTxt, nodataTxt;

	public SpotliveModule(Context context) {
		super(context);
		this.context = context;
		View.inflate(context, ResourceIds.byName("R.layout.spotlive_module"), this);
		findViewById(ResourceIds.byName("R.id.title_layout")).setBackgroundColor(DalratorConfSetting.app_title_layout_color);
		titleTxt = (TextView) findViewById(ResourceIds.byName("R.id.title_txt"));
		titleTxt.setTextSize(DalratorConfSetting.window_title_txtsize);
		nodataTxt = (TextView) findViewById(ResourceIds.byName("R.id.nodata_txt"));
		currentLayout = (LinearLayout) findViewById(ResourceIds.byName("R.id.module_content"));
		title_qrcode = (ImageView) findViewById(ResourceIds.byName("R.id.title_qrcode"));
	}

	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
	}

	public void setTitle(String title) {
		titleTxt.setText(title);
	}

	public String getTitle() {
		return titleTxt.getText().toString();
	}

	public void showNodataLayout() {
		nodataTxt.setVisibility(View.VISIBLE);
	}

	public void hideNodataLayout() {
		nodataTxt.setVisibility(View.GONE);
	}

	public void setNodataDesc(String desc) {
		nodataTxt.setText(desc);
	}

	public View findViewById(View parent, int id) {
		return parent.findViewById(id);
	}

	/** Opens the screen of type over this one, with what it is handed. */
	public void displayNextLevel(Item item, Long id, String type, String title, Object param) {
		((SpotliveTabBarRootActivity) context).displayModule(Integer.parseInt(type), item, id, title, param);
	}

	/** The city that the user last chose, "" when none. */
	public String getLazyBossLastCity() {
		PreferenceUtil.init(context);
		return PreferenceUtil.getString("lazyboss_last_city", "");
	}

	/** Makes the title a search button. */
	public void resetTitle2Search(View.OnClickListener listener) {
		titleTxt.setCompoundDrawablesWithIntrinsicBounds(ResourceIds.byName("R.drawable.search_icon_gray"), 0, 0, 0);
		titleTxt.setOnClickListener(listener);
	}

	public void showSlide(boolean show) {
		slideViewModule.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Called when the module is closed: lets go of the views it held. */
	public void clearChildMemery() {
		allViewsInLayout.clear();
	}

	public void spotliveOnResume() {
	}

	public void spotliveOnPause() {
	}

	/** Takes a result that another screen sent back to this one. */
	public void sendInitImageMessage(String message) {
	}
}
