/*
 * Shows four inflated guide pages in a ViewPager, with a row of dot indicators that follow the
 * selected page. The page views are built once in onCreate and kept in pageViews; the adapter adds
 * and removes those same objects rather than creating new ones. The start handler returns to
 * WelcomeActivity, which now sees the saved version and takes its normal path. The download
 * handler starts NotesService for a package download and jumps to the last page.
 */
package middle.school.WelcomeSplash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;

import middle.school.Question.AppUtils;
import middle.school.Question.R;
import middle.school.checks.service.NotesService;

public class WhatsnewPagesA extends Activity {
	private ViewPager guidePager;
	// 引导页面列表
	private ArrayList pageViews;

	private ImageView indicator;
	private ImageView[] indicators;
	private ViewGroup pointsContainer;
	private ViewGroup guideView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList();
		// 四个引导页
		pageViews.add(inflater.inflate(R.layout.viewpager01, null));
		pageViews.add(inflater.inflate(R.layout.viewpager02, null));
		pageViews.add(inflater.inflate(R.layout.viewpager03, null));
		pageViews.add(inflater.inflate(R.layout.viewpager04, null));

		// One indicator per page, so the array length always matches the page count the adapter
		// reports.
		indicators = new ImageView[pageViews.size()];

		guideView = (ViewGroup) inflater.inflate(R.layout.viewpagers, null);
		guidePager = (ViewPager) guideView.findViewById(R.id.guidePagers);

		pointsContainer = (ViewGroup) guideView.findViewById(R.id.viewPoints);

		for (int i = 0; i < pageViews.size(); i++) {
			indicator = new ImageView(this);
			// Sizes are in pixels: a 20 by 20 dot with 5 px of padding on each side.
			indicator.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			indicator.setPadding(5, 0, 5, 0);

			indicators[i] = indicator;

			if (i == 0) {
				indicators[i].setImageDrawable(this.getResources().getDrawable(
						R.drawable.page_indicator_focused));
			} else {
				indicators[i].setImageDrawable(this.getResources().getDrawable(
						R.drawable.page_indicator_unfocused));
			}

			pointsContainer.addView(indicators[i]);
		}

		setContentView(guideView);

		guidePager.setAdapter(new GuidePagerAdapter());

		guidePager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	public void startbutton(View v) {
		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivity(intent);
		this.finish();
	}

	public void downbutton(View v) {
		Intent intent = new Intent(WhatsnewPagesA.this, NotesService.class);
		Bundle cBundle = new Bundle();
		cBundle.putString("AppUrl", "http://apps.example/apk/Question.zip");
		cBundle.putString("AppName", "中学题库通题库");
		cBundle.putString("Icon", "");
		cBundle.putInt("NetType", 2);
		intent.putExtras(cBundle);
		startService(intent);

		// 下载标志
		AppUtils.downloading = true;
		// Index 3 is the fourth and last guide page.
		guidePager.setCurrentItem(3);
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

			// Sets every dot to focused, then flips all but the selected one back. E.g. position 2
			// leaves index 2 focused and 0, 1 and 3 unfocused.
			for (int i = 0; i < indicators.length; i++) {
				indicators[i].setImageDrawable(getResources().getDrawable(
						R.drawable.page_indicator_focused));

				if (position != i) {
					indicators[i].setImageDrawable(getResources().getDrawable(
							R.drawable.page_indicator_unfocused));
				}
			}
		}

	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

	}

}
