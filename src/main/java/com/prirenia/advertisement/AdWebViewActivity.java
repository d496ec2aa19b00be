/*
 * Shows a page in a full-screen in-app browser. The layout has a title bar with a close button, a
 * WebView stacked over a loading indicator, a divider, and a bottom bar with four buttons.
 * onCreate reads the "URL" intent extra before buildLayout, because buildLayout loads it at once.
 * The listener classes and AdWebViewPageClient reach back into the package-visible fields
 * (webView, loadingLayout and the buttons) to navigate and to swap icons and visibility as pages
 * start and finish.
 */
package com.prirenia.advertisement;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.util.view.AssetDrawables;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.view.AdLayoutFactory;

public class AdWebViewActivity extends Activity {

	WebView webView;
	TextView titleView;
	ImageButton backButton, reloadButton, forwardButton, shareButton;
	LinearLayout loadingLayout;
	private LinearLayout rootLayout;
	/**
	 * Null when the intent has no "URL" extra. buildLayout then loads a fixed default address.
	 */
	String url = null;
	
	private void buildLayout() {
		rootLayout = AdLayoutFactory.createRootLayout(getApplicationContext());
		RelativeLayout titleLayout = AdLayoutFactory.createTitleBar(getApplicationContext());
		ImageView closeButton = AdLayoutFactory.createCloseButton(getApplicationContext());
		// Id 1 is the anchor that createAnchoredParams uses to place the divider. The divider's id
		// 2 in turn anchors the title text through createTitleParams.
		closeButton.setId(1);
		closeButton.setOnClickListener(new AdWebViewCloseListener(this));
		
		titleLayout.addView(closeButton, AdLayoutFactory.createCloseParams(getApplicationContext()));
		View divider = AdLayoutFactory.createDivider(getApplicationContext());
		divider.setId(2);
		titleLayout.addView(divider, 
				AdLayoutFactory.createAnchoredParams(getApplicationContext(), 1));
		titleView = AdLayoutFactory.createTitleView(getApplicationContext());
		RelativeLayout.LayoutParams titleParams = AdLayoutFactory.createTitleParams(2);
		titleLayout.addView(titleView, titleParams);
		rootLayout.addView(titleLayout);
		FrameLayout webContainer = new FrameLayout(getApplicationContext());
		// Weight 1 with wrap height lets the web area take all vertical space left over by the
		// title and button bars.
		LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.WRAP_CONTENT, 1);
		webContainer.setLayoutParams(webParams);
		// The loading row and the WebView share one FrameLayout. AdWebViewPageClient toggles which
		// of the two is visible.
		loadingLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams loadParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT);
		loadingLayout.setLayoutParams(loadParams);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);
		
		ProgressBar pBar = new ProgressBar(getApplicationContext());
		loadingLayout.addView(pBar);
		TextView textView = AdLayoutFactory.createTextView(getApplicationContext(), "加载中");
		loadingLayout.addView(textView);
		webContainer.addView(loadingLayout);
		
		webView = new WebView(this);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		// LOAD_NO_CACHE makes every load, including reloads, come from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if(url != null){
			webView.loadUrl(url);
		}else{
			webView.loadUrl("http://www.adhome.example");
		}
		webView.setWebViewClient(new AdWebViewUrlClient(this));
		LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT); 
		webView.setLayoutParams(wvParams);
		// Stays hidden until onPageFinished shows it. INVISIBLE keeps its space in the layout.
		webView.setVisibility(View.INVISIBLE);
		
		webView.setWebViewClient(new AdWebViewPageClient(this));
		
		webContainer.addView(webView);
		rootLayout.addView(webContainer);
		
		ImageView divider2 = new ImageView(getApplicationContext());
		// A 1-pixel grey line separates the page from the button bar.
		LinearLayout.LayoutParams divider2Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , 1); 
		divider2.setLayoutParams(divider2Params);
		divider2.setBackgroundColor(Color.parseColor("#c1c1c1"));
		rootLayout.addView(divider2);
		
		LinearLayout buttonBar = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buttonbarParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.WRAP_CONTENT);
		buttonBar.setLayoutParams(buttonbarParams);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		buttonBar.setBackgroundColor(Color.parseColor("#efefef"));
		
		shareButton = new ImageButton(getApplicationContext());
		// Each of the four buttons gets weight 1, so they split the bar width evenly.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		shareButton.setLayoutParams(buttonParams);
		// 10 dp of padding on every side, converted to pixels for the current screen density.
		shareButton.setPadding(
				DensityUtil.dpToPx(getBaseContext(), 10),
				DensityUtil.dpToPx(getBaseContext(), 10),
				DensityUtil.dpToPx(getBaseContext(), 10),
				DensityUtil.dpToPx(getBaseContext(), 10));
		// This button's listener only finishes the activity.
		shareButton.setImageDrawable(AssetDrawables.load(getApplicationContext(), "btn_Share1.png"));
		shareButton.setBackgroundColor(Color.TRANSPARENT);
		buttonBar.addView(shareButton);
		

        backButton=new ImageButton(getApplicationContext());
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams
        (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        backButton.setLayoutParams(backParams);
        backButton.setPadding(
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10));
        // Back and forward start with their "2" icons. AdWebViewPageClient switches them to the
        // "1" icons when history allows moving that way.
        backButton.setImageDrawable(AssetDrawables.load(getApplicationContext(), "btn_GoBack2.png"));
        backButton.setBackgroundColor(Color.TRANSPARENT);
        buttonBar.addView(backButton);
        
        reloadButton=new ImageButton(getApplicationContext());
        LinearLayout.LayoutParams reloadParams= new LinearLayout.LayoutParams
        (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        reloadButton.setLayoutParams(reloadParams);
        reloadButton.setPadding(
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10));
        reloadButton.setImageDrawable(AssetDrawables.load(getApplicationContext(), "btn_Reload1.png"));
        reloadButton.setBackgroundColor(Color.TRANSPARENT);
        buttonBar.addView(reloadButton);
        
        forwardButton=new ImageButton(getApplicationContext());
        LinearLayout.LayoutParams forwardParams= new LinearLayout.LayoutParams
        (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        forwardButton.setLayoutParams(forwardParams);
        forwardButton.setPadding(
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10),
        		DensityUtil.dpToPx(getBaseContext(), 10));
        forwardButton.setImageDrawable(AssetDrawables.load(getApplicationContext(), "btn_Forward2.png"));
        forwardButton.setBackgroundColor(Color.TRANSPARENT);
        buttonBar.addView(forwardButton);
        
        backButton.setOnClickListener(new AdWebViewBackListener(this));
        forwardButton.setOnClickListener(new AdWebViewForwardListener(this));
        reloadButton.setOnClickListener(new AdWebViewReloadListener(this));
        shareButton.setOnClickListener(new AdWebViewFinishListener(this));
        
        rootLayout.addView(buttonBar);
        
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		url = getIntent().getStringExtra("URL");
		buildLayout();
		setContentView(rootLayout);
	}
}
