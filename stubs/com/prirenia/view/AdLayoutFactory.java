package com.prirenia.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;

/**
 * Stand-in for the prirenia SDK class com.prirenia.view.AdLayoutFactory (the browser chrome of its ad web
 * page), which can't be had here: plain views for AdWebViewActivity — a vertical root, a title bar with a
 * close button, a divider and the title, and the "加载中" text.
 */
public class AdLayoutFactory {
	public static LinearLayout createRootLayout(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		return root;
	}

	public static RelativeLayout createTitleBar(Context context) {
		RelativeLayout bar = new RelativeLayout(context);
		bar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 45)));
		bar.setBackgroundColor(Color.parseColor("#efefef"));
		return bar;
	}

	public static ImageView createCloseButton(Context context) {
		ImageView close = new ImageView(context);
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		int pad = DensityUtil.dpToPx(context, 10);
		close.setPadding(pad, pad, pad, pad);
		return close;
	}

	public static RelativeLayout.LayoutParams createCloseParams(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		return params;
	}

	public static View createDivider(Context context) {
		ImageView divider = new ImageView(context);
		divider.setBackgroundColor(Color.parseColor("#c1c1c1"));
		return divider;
	}

	public static RelativeLayout.LayoutParams createAnchoredParams(Context context, int anchorId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, anchorId);
		params.setMargins(0, DensityUtil.dpToPx(context, 8), 0, DensityUtil.dpToPx(context, 8));
		return params;
	}

	public static TextView createTitleView(Context context) {
		TextView title = new TextView(context);
		title.setTextColor(Color.BLACK);
		title.setTextSize(18);
		title.setSingleLine(true);
		title.setGravity(Gravity.CENTER_VERTICAL);
		return title;
	}

	public static RelativeLayout.LayoutParams createTitleParams(int anchorId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, anchorId);
		params.leftMargin = 10;
		return params;
	}

	public static TextView createTextView(Context context, String text) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		return textView;
	}
}
