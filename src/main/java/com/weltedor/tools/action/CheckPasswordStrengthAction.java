/*
 * Rates a password and paints a three-segment strength bar with a label. The implementer supplies
 * a view group that must contain the three ShapeView segments and the status TextView looked up by
 * id, or the lookups return null and painting fails. setPasswordStrengthStatus picks one of four
 * ranks, colours the segments through setPasswordStrengthViewColor and returns the rank.
 */
package com.weltedor.tools.action;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.shape.view.ShapeView;
import com.weltedor.tools.R;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;

public interface CheckPasswordStrengthAction {

    int WEAK = 1;
    int MIDDLE = 2;
    int STRONG = 3;
    int INITIAL = 0;

    /**
     * 获取密码强度视图
     */
    ViewGroup getPasswordStrengthView();

    /**
     * 密码最低位数，默认8位
     */
    default int minimumNum(){
        // Implementers may override this; passwords shorter than it always rank INITIAL.
        return 8;
    }

    /**
     * 修改密码强度并状态
     * @return 密码状态
     */
    default int setPasswordStrengthStatus(String password) {
        ViewGroup view = getPasswordStrengthView();
        ShapeView one = view.findViewById(R.id.vi_password_strength_left);
        ShapeView two = view.findViewById(R.id.vi_password_strength_middle);
        ShapeView three = view.findViewById(R.id.vi_password_strength_right);
        TextView tv = view.findViewById(R.id.tv_password_strength_status);

        int rank;
        // Checks run in order and the first match wins: an empty password, one shorter than
        // minimumNum(), or one made only of characters in the pattern's CJK range is INITIAL, so
        // "abc" gives INITIAL.
        if (DataUtils.isNullString(password) || password.length() < minimumNum() || RegexUtils.isMatch("[\\u4e00-\\u9fa5]*", password)) {
            rank = INITIAL;
        } else if(RegexUtils.isMatch("\\d*", password) || RegexUtils.isMatch("[a-zA-Z]*", password) || RegexUtils.isSymbolAll(password)){
            rank = WEAK;
        } else if (RegexUtils.isRightPassword(password)) {
            rank = STRONG;
        } else {
            rank = MIDDLE;
        }

        // WEAK fills one segment, MIDDLE two and STRONG three in the rank's colour, with the rest
        // in c_d2d2d2; INITIAL puts all three in c_d2d2d2 and shows the placeholder label.
        switch (rank) {
            case WEAK:
                setPasswordStrengthViewColor(one, R.color.c_password_strength_rank_weak);
                setPasswordStrengthViewColor(two, R.color.c_d2d2d2);
                setPasswordStrengthViewColor(three, R.color.c_d2d2d2);
                tv.setText("弱");
                break;
            case MIDDLE:
                setPasswordStrengthViewColor(one, R.color.c_password_strength_rank_middle);
                setPasswordStrengthViewColor(two, R.color.c_password_strength_rank_middle);
                setPasswordStrengthViewColor(three, R.color.c_d2d2d2);
                tv.setText("中");
                break;
            case STRONG:
                setPasswordStrengthViewColor(one, R.color.c_password_strength_rank_strong);
                setPasswordStrengthViewColor(two, R.color.c_password_strength_rank_strong);
                setPasswordStrengthViewColor(three, R.color.c_password_strength_rank_strong);
                tv.setText("强");
                break;
            default:
                setPasswordStrengthViewColor(one, R.color.c_d2d2d2);
                setPasswordStrengthViewColor(two, R.color.c_d2d2d2);
                setPasswordStrengthViewColor(three, R.color.c_d2d2d2);
                tv.setText("密码强度");
                break;
        }
        return rank;
    }

    /**
     * 设置密码强度颜色
     * @param view  密码强度视图
     * @param colorRes 颜色值
     */
    default void setPasswordStrengthViewColor(ShapeView view, int colorRes) {
        // The resource id is resolved to a colour int with the view's own context, then set as the
        // solid fill and applied to the background.
        view.getShapeDrawableBuilder().setSolidColor(OtherUtils.formatColorRes(view.getContext(), colorRes)).intoBackground();
    }
}
