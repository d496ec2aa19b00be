/*
 * Adjusts shared content per platform. Only when the platform name is exactly "Twitter" is the
 * share text replaced with an empty string.
 */
package middle.school.Question;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareTwitterCustomizer implements ShareContentCustomizeCallback {
    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        if("Twitter".equals(platform.getName())) {
            params.setText("");
        }

    }
}
