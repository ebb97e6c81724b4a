/*
 * Loads a banner slide's image. A BannerDataBean.DataBean slide has its image path appended to a
 * fixed base address and is drawn with 10dp rounded corners and a placeholder. Any other object
 * shows a fixed error placeholder drawable instead.
 */
package com.weltedor.driver_new_android.home.banner;

import android.content.Context;
import android.widget.ImageView;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // instanceof is false for null, so a null path also takes the error-placeholder branch.
        if (path instanceof BannerDataBean.DataBean) {
            GlideUtils.glideShowCornersImage(imageView, "https://banner-cdn.example/" + ((BannerDataBean.DataBean) path).getImg(),
                    WindowUtils.dp2px(context, 10), R.drawable.ic_default_placeholder_corners_bg);
        } else {
            GlideUtils.glideShowImage(imageView,
                    OtherUtils.formatDrawable(context, R.mipmap.ic_image_load_error_placeholder_tag));
        }
    }
}
