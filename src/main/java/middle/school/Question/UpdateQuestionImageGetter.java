/*
 * Serves Html image requests by handing each source to the activity's downloadImage and returning
 * null, so no picture is drawn inline.
 */
package middle.school.Question;

import android.graphics.drawable.Drawable;
import android.text.Html;

class UpdateQuestionImageGetter implements Html.ImageGetter {
    final UpdateQuestion_Activity activity;

    UpdateQuestionImageGetter(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        this.activity.downloadImage(source);
        return null;
    }
}
