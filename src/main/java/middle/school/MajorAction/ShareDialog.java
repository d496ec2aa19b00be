/*
 * Builds a full-width grid dialog at the bottom of the screen from three parallel arrays of
 * platform keys, logo drawables and label strings. A tap hands the share fields to OnekeyShare for
 * the platform at the tapped position. All share content is fixed in the constructor and only read
 * on a tap. show adds a slide-in animation, and onItemClick starts the slide-out and posts
 * dismissTask on handler for the animation's duration. A DismissRemoveCallbacksListener built with
 * this dialog is registered as the dismiss listener.
 */
package middle.school.MajorAction;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.moments.WechatMoments;
import middle.school.Question.R;

/**
 * Bottom sheet of share targets for sharing a question with friends. Tapping a target shares the
 * given title, text, image file and links to that platform through OnekeyShare, then the sheet
 * slides out and dismissTask closes the dialog when the slide is over.
 */
class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
	// The platforms ShareQuestionToFriendsListener leaves visible, with their logos and names.
	private static final String[] PLATFORMS = { WechatMoments.NAME, QZone.NAME, SinaWeibo.NAME,
			TencentWeibo.NAME, WechatFavorite.NAME };
	/**
	 * LOGOS and NAMES must keep the same order and length as PLATFORMS: the constructor indexes
	 * both up to PLATFORMS.length, and onItemClick maps the grid position back to PLATFORMS, so a
	 * mismatch shows one logo but shares to another platform or throws.
	 */
	private static final int[] LOGOS = { R.drawable.logo_wechatmoments, R.drawable.logo_qzone,
			R.drawable.logo_sinaweibo, R.drawable.logo_tencentweibo, R.drawable.logo_wechatfavorite };
	private static final int[] NAMES = { R.string.ssdk_wechatmoments, R.string.ssdk_qzone,
			R.string.ssdk_sinaweibo, R.string.ssdk_tencentweibo, R.string.ssdk_wechatfavorite };

	private final Context context;
	private final String title, text, imagePath, titleUrl, site, siteUrl;
	private final View contentView;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog, so
	 * dismissTask runs on that thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Held in a field so the same Runnable instance is posted each time and a Handler can match it
	 * by identity.
	 */
	final Runnable dismissTask = new Runnable() {
		public void run() {
			dismiss();
		}
	};

	ShareDialog(Context context, String title, String text, String imagePath, String titleUrl,
			String site, String siteUrl) {
		super(context, R.style.shareDialogTheme);
		this.context = context;
		this.title = title;
		this.text = text;
		this.imagePath = imagePath;
		this.titleUrl = titleUrl;
		this.site = site;
		this.siteUrl = siteUrl;

		// The "logo" and "name" keys match the from-array given to SimpleAdapter, which binds them
		// in order to logoImageView and nameTextView.
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < PLATFORMS.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("logo", LOGOS[i]);
			item.put("name", context.getString(NAMES[i]));
			items.add(item);
		}
		// Inflated without a parent, so the window size is set explicitly below rather than taken
		// from the layout root.
		contentView = LayoutInflater.from(context).inflate(R.layout.skyblue_share_platform_list, null);
		GridView gridView = (GridView) contentView.findViewById(R.id.gridView);
		gridView.setAdapter(new SimpleAdapter(context, items, R.layout.skyblue_share_platform_list_item,
				new String[] { "logo", "name" }, new int[] { R.id.logoImageView, R.id.nameTextView }));
		gridView.setOnItemClickListener(this);
		setContentView(contentView);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// An outside touch dismisses at once, with no slide-out, because the slide-out animation
		// is started only in onItemClick.
		setCanceledOnTouchOutside(true);
		setOnDismissListener(new DismissRemoveCallbacksListener(this));
	}

	@Override
	public void show() {
		// The animation starts after super.show() so the content view is already attached to the
		// window.
		super.show();
		contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);
		oks.setTitleUrl(titleUrl);
		oks.setText(text);
		oks.setImagePath(imagePath);
		oks.setSite(site);
		oks.setSiteUrl(siteUrl);
		oks.setPlatform(PLATFORMS[position]);
		oks.show(context);
		Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
		contentView.startAnimation(slideOut);
		// The delay equals the slide-out duration, so the dialog closes just as the sheet leaves
		// the screen; dismissing at once would cut the animation short.
		handler.postDelayed(dismissTask, slideOut.getDuration());
	}
}
