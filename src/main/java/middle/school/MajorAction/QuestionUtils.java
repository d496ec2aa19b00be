/*
 * Static helpers for the question screens: clock-style time text, lookups of installed packages
 * and running services, and HTML rendering into option and text views whose images the two scaled
 * image getters load from IMAGE_DIR on external storage.
 */
package middle.school.MajorAction;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

public class QuestionUtils {
	private static final String QUESTION_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Question/";
	/**
	 * Has no trailing separator, so image sources are appended to it directly.
	 */
	static final String IMAGE_DIR = QUESTION_DIR + "image";

	/**
	 * 时间格式
	 */
	public static String formatTime(int timeInSeconds) {
		String timeString = "";
		// Zero or negative input gives "00:00".
		if (timeInSeconds <= 0) {
			timeString = "00:00";
			return timeString;
		}
		int timeInMinute = timeInSeconds / 60;
		int second = 0;
		int minute = 0;
		int hour = 0;
		// Under an hour gives MM:SS, e.g. 125 s is 2 min and "02:05"; otherwise HH:MM:SS, e.g.
		// 3725 s is 1 h, 2 min, 5 s and "01:02:05".
		if (timeInMinute < 60) { // 小于1小时
			second = timeInSeconds % 60;
			return padTwoDigits(timeInMinute) + ":" + padTwoDigits(second);
		} else {
			hour = timeInMinute / 60;
			// 100 hours (360000 s) or more is capped at "99:59:59".
			if (hour > 99)
				return "99:59:59";
			minute = timeInMinute % 60;
			second = timeInSeconds - hour * 3600 - minute * 60;
			return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":"
					+ padTwoDigits(second);
		}
	}

	private static String padTwoDigits(int number) {
		// Only 0 to 9 get a leading zero; larger and negative values print as they are.
		return (number >= 0 && number < 10) ? "0" + Integer.toString(number)
				: ("" + number);
	}

	/**
	 * 判断包是否存在
	 * 
	 * @param context
	 *            上下文
	 * @param packageName
	 *            包名
	 * @return 返回包是否存在
	 */
	public static boolean isPackageInstalled(Context context,
			String packageName) {
		boolean installed = false;
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		int i = 0;
		while (true) {
			if (i >= packages.size()) {
				return installed;
			}
			// Names match ignoring case; the loop returns true at the first hit and false once
			// every entry is checked.
			if (packages.get(i).packageName
					.equalsIgnoreCase(packageName)) {
				installed = true;
				break;
			}
			i++;
		}
		return installed;
	}

	/**
	 * 是否正在运行
	 * 
	 * @param context
	 *            Activity上下文
	 * @param className
	 *            服务类名
	 * @return 服务是否正在运行
	 */
	public static boolean isServiceRunning(Context context, String className) {
		boolean bool = false;
		List<ActivityManager.RunningServiceInfo> list = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(300);
		if (list.size() > 0) {
			for (int i = 0;; i++) {
				if (i >= list.size())
					return bool;
				if (list.get(i).service.getClassName().equals(className)) {
					bool = true;
					return bool;
				}
			}
		}
		return bool;
	}

	/**
	 * 现实 HTML 文本
	 * 
	 * @param str
	 *            html 格式的字符串
	 * @param view
	 *            单选文本
	 * @param context
	 *            上下文
	 */
	public static CharSequence setHtmlText(String str, RadioButton view,
			Context context) {
		// The RadioButton overload uses ScaledImageGetter and the TextView one uses
		// ScaledImageGetterAlt; RadioButton extends TextView, so the argument's static type picks
		// the overload. LinkMovementMethod makes links in the result clickable.
		RichTextTagHandler tagHandler = new RichTextTagHandler(
				context);
		Spanned spanned = Html.fromHtml(str, new ScaledImageGetter(
				context), tagHandler);
		view.setText(spanned);
		view.setClickable(true);
		view.setMovementMethod(LinkMovementMethod.getInstance());
		return spanned;
	}

	/**
	 * 现实 HTML 文本
	 * 
	 * @param str
	 *            html 格式的字符串
	 * @param view
	 *            文本
	 * @param context
	 *            上下文
	 */
	public static CharSequence setHtmlText(String str, TextView view,
			Context context) {
		RichTextTagHandler tagHandler = new RichTextTagHandler(
				context);
		Spanned spanned = Html.fromHtml(str, new ScaledImageGetterAlt(
				context), tagHandler);
		view.setText(spanned);
		view.setClickable(true);
		view.setMovementMethod(LinkMovementMethod.getInstance());
		return spanned;
	}
}
