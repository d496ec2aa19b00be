/*
 * Dialog button listener that only dismisses the dialog; AppUtils uses it for the decline button.
 */
package middle.school.Question;

import android.content.DialogInterface;

//对话框取消监听器
class DismissClickListener implements DialogInterface.OnClickListener{  
    @Override  
    public void onClick(DialogInterface dialog, int which) { 
         dialog.dismiss();  
    }  
     
}
