/*
 * Builds the toast view for one of the Mode values: it inflates layout_my_toast_style and shows,
 * hides or swaps the icon in iv_toast_icon according to the mode. It places the toast at the
 * centre of the screen, raised by 30dp. The mode is fixed per instance, so ToastUtils creates a
 * new style for each toast. createView must run before getYOffset, because the offset needs the
 * context that createView stores.
 */
package com.weltedor.tools.util.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hjq.toast.config.IToastStyle;
import com.weltedor.tools.R;
import com.weltedor.tools.util.WindowUtils;

/**
 * 自定义吐司样式
 */
class MyToastStyle implements IToastStyle<View> {

    private final int SHOW_MODE;

    /**
     * Set by createView and read by getYOffset to turn dp into pixels; it stays null until a view
     * has been created.
     */
    private Context mContext;

    /**
     * 构造
     *
     * @param mode 吐司模式 ： 0：提示吐司，1：警告吐司，2：错误吐司，3：成功吐司，-1：调试吐司
     */
    public MyToastStyle(@ModeCheck int mode) {
        this.SHOW_MODE = mode;
    }

    @Override
    public View createView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_toast_style, null);

        final ImageView iconView = (ImageView) view.findViewById(R.id.iv_toast_icon);

        // TIPS hides the icon; WARN, ERROR and DEBUG each show their own image.
        switch (SHOW_MODE) {
            case Mode.TIPS:
                //提示：
                iconView.setVisibility(View.GONE);
                break;
            case Mode.WARN:
                //警告：
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_toast_warn);
                break;
            case Mode.ERROR:
                //错误：
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_toast_error);
                break;
            case Mode.DEBUG:
                //调试:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_toast_debug);
                break;
            // Every value outside the four named cases, SUCCESS included, falls through to here
            // and shows the success icon.
            default:
                //成功:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_toast_success);
                break;
        }

        return view;
    }

    @Override
    public int getYOffset() {
        // 吐司纵向偏移 -30dp
        return WindowUtils.dp2px(mContext, -30);
    }

    @Override
    public int getGravity() {
        // 显示在屏幕中间
        return Gravity.CENTER;
    }
}
