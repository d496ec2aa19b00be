/*
 * Handles the upgrade button by passing the download URL, app name, an empty icon and the network
 * type to NotesService as extras. It then starts that service and closes the dialog.
 */
package middle.school.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import middle.school.Question.R;
import middle.school.checks.service.NotesService;

class UpdateClickListener implements View.OnClickListener{
	final UpdateActivity activity;
	UpdateClickListener(UpdateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		Intent intentService = new Intent(activity, NotesService.class);//新建一个Intent对象,类定义从一个组件到另一个的动作
		Bundle datas = new Bundle();//数据对象Bundle接收数据
		datas.putString("AppUrl", activity.appUrl);
		datas.putString("AppName", activity.getString(R.string.app_name));
		datas.putString("Icon", "");
		datas.putInt("NetType", activity.netType);
		intentService.putExtras(datas);//向后台服务传递数据
		activity.startService(intentService);//开始服务执行后台任务
		// The dialog closes at once, leaving the download work to the service.
		activity.finish();
	}

}
