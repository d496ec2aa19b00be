/*
 * Copies a fixed service account id to the clipboard and tells the user to paste it, then opens
 * WeChat if its package is installed, or shows a toast otherwise.
 */
package middle.school.Question;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import middle.school.MajorAction.QuestionUtils;

class HelpWeChatListener implements View.OnClickListener {

	final Help_Activity activity;

	HelpWeChatListener(final Help_Activity help_activity) {
		this.activity = help_activity;
	}

	@Override
	public void onClick(View view) {
		// The text-only clipboard API is used; setText replaces whatever the clipboard held.
		ClipboardManager cmb = (ClipboardManager) this.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText("1000000");
		// The toast is shown before the launch so the hint stays visible while the other app
		// opens.
		Toast.makeText(this.activity, "客服微信已复制到剪贴板，请等待微信启动后添加客服微信好友，可在添加框直接粘贴！", Toast.LENGTH_LONG)
				.show();

		if (QuestionUtils.isPackageInstalled(this.activity, "com.tencent.mm")) {
			// WeChat's launcher screen is started through an explicit component with MAIN,
			// LAUNCHER and NEW_TASK.
			Intent intent = new Intent();
			ComponentName cn = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cn);
			this.activity.startActivity(intent);
		} else {
			Toast.makeText(this.activity, "对不起，您是否安装了微信？", Toast.LENGTH_LONG).show();
		}
	}
}
