/*
 * Fills each evaluation row from an EvaluateBean.Evaluate item, switching on the rating rank. Rank
 * 0 means not yet rated: the row shows only the creation time and a publish button. Any other rank
 * shows the rating icon, up to four tags, the text, up to three photos and the rating time. The
 * item's type decides whether the row is a rating the user gave (type 1) or one they received, and
 * only ratings the user gave can offer an edit button. Tappable views are registered with
 * addOnClickListener so the host handles them through the adapter's child-click callback. Rows are
 * recycled, so each branch sets visibility explicitly to keep views shown for an earlier item from
 * lingering.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.EvaluateBean;
import com.weltedor.driver_new_android.utils.DateUtils2;

public class PjListAdapter extends BaseQuickAdapter<EvaluateBean.Evaluate, BaseViewHolder> {

    public PjListAdapter() {
        super(R.layout.item_lv_pjlist);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    protected void convert(BaseViewHolder holder, EvaluateBean.Evaluate item) {
        // The item's avatar path is appended to a fixed bucket host, and car_avatar is shown until
        // the image loads.
        Glide.with(mContext).load("https://bucket.freight.example" + item.getDriverPhoto()).apply(new RequestOptions().placeholder(R.mipmap.car_avatar)).into((ImageView) holder.getView(R.id.imgv_head_pj));
        holder.setText(R.id.tv_adress_pj, item.getFormAddress() + " → " + item.getToAddress());
        holder.setText(R.id.tv_name_pj, item.getCompanyName() + " | " + item.getGoodsName());
        TextView tv_shou = holder.getView(R.id.tv_shou);
        TextView tv_shou_one = holder.getView(R.id.tv_shou_one);
        TextView tv_shou_two = holder.getView(R.id.tv_shou_two);
        TextView tv_shou_three = holder.getView(R.id.tv_shou_three);
        TextView tv_shou_four = holder.getView(R.id.tv_shou_four);
        TextView tv_shou_content = holder.getView(R.id.tv_shou_content);
        LinearLayout ll_shou = holder.getView(R.id.ll_shou);
        TextView tv_time_pjlist = holder.getView(R.id.tv_time_pjlist);//评价时间
        TextView tv_time_fb = holder.getView(R.id.tv_time_fb);//创建时间
        TextView tv_content_pjlist = holder.getView(R.id.tv_content_pjlist);
        View line_comment = holder.getView(R.id.line_comment);
        View line_pj_item = holder.getView(R.id.line_pj_item);
        Button bt_pjlist = holder.getView(R.id.bt_pjlist);
        ImageView imgv_one = holder.getView(R.id.imgv_one);
        ImageView imgv_two = holder.getView(R.id.imgv_two);
        ImageView imgv_three = holder.getView(R.id.imgv_three);
        //尚未评价:隐藏评价内容,显示创建时间和发表评价按钮
        if (item.getEvaluateRank() == 0) {
            imgv_one.setVisibility(View.GONE);
            imgv_three.setVisibility(View.GONE);
            imgv_two.setVisibility(View.GONE);
            tv_shou.setVisibility(View.GONE);
            tv_shou_content.setVisibility(View.GONE);
            ll_shou.setVisibility(View.GONE);
            tv_time_pjlist.setVisibility(View.GONE);
            tv_content_pjlist.setVisibility(View.GONE);
            line_comment.setVisibility(View.GONE);
            // line_pj_item is shown only for unrated rows and line_comment only for rated ones, so
            // exactly one divider is visible per row.
            line_pj_item.setVisibility(View.VISIBLE);
            tv_time_fb.setVisibility(View.VISIBLE);
            bt_pjlist.setText("发表评价");
            bt_pjlist.setVisibility(View.VISIBLE);
            // The publish and edit buttons share this one view id, so a click handler sees the
            // same id in both cases; the item's evaluateRank tells them apart (0 here, a nonzero
            // rank other than 1 for edit).
            holder.addOnClickListener(R.id.bt_pjlist);
            tv_time_fb.setText("创建时间：" + DateUtils2.formatDateTime(item.getCreateTime()));
        } else {
            tv_shou.setVisibility(View.VISIBLE);
            tv_shou_content.setVisibility(View.VISIBLE);
            ll_shou.setVisibility(View.VISIBLE);
            tv_content_pjlist.setVisibility(View.VISIBLE);
            tv_time_pjlist.setVisibility(View.VISIBLE);
            line_comment.setVisibility(View.VISIBLE);
            line_pj_item.setVisibility(View.GONE);
            tv_time_fb.setVisibility(View.GONE);
            // Type 1 is a rating the user published; any other type is a received rating, and
            // those never get a button.
            if (1 == item.getType()) {
                tv_shou.setText("我发表的评价：");
                if (1 != item.getEvaluateRank()) {//如果是好评则隐藏修改评价按钮
                    // Both times are reduced to date strings first, so the day count ignores time
                    // of day. getDaysBetween returns a String that Long.parseLong converts, and a
                    // non-numeric result would throw NumberFormatException.
                    String createTime9 = DateUtils2.formatDate(item.getEvaluateTime());
                    String nowDate = DateUtils2.formatDate(System.currentTimeMillis());
                    String day = DateUtils2.getDaysBetween(nowDate, createTime9);

                    //修改评价不得超过14天
                    if (Long.parseLong(day) <= 14) {
                        bt_pjlist.setText("修改评价");
                        bt_pjlist.setVisibility(View.VISIBLE);
                        holder.addOnClickListener(R.id.bt_pjlist);
                    } else {
                        bt_pjlist.setVisibility(View.GONE);
                    }
                } else {
                    bt_pjlist.setVisibility(View.GONE);
                }
            } else {
                tv_shou.setText("我收到的评价：");
                bt_pjlist.setVisibility(View.GONE);
            }

            // Rank 1 shows the good-rating icon and 2 the medium one. Every other nonzero rank,
            // including 3 or a negative value, gets the poor-rating icon.
            if (1 == item.getEvaluateRank()) {
                Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.haoping_ok);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to the drawable's minimum size.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tv_shou_content.setCompoundDrawables(leftDrawable, null, null, null); //设置左图标
                tv_shou_content.setText("好评");
            } else if (2 == item.getEvaluateRank()) {
                Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.zhongping_ok);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tv_shou_content.setCompoundDrawables(leftDrawable, null, null, null); //设置左图标
                tv_shou_content.setText("中评");
            } else {
                Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.chaping_ok);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tv_shou_content.setCompoundDrawables(leftDrawable, null, null, null); //设置左图标
                tv_shou_content.setText("差评");
            }

            if (!TextUtils.isEmpty(item.getEvaluateLabel())) { //这是评价标签
                // Labels are comma-separated and at most four are shown, so "a,b,c,d,e" fills four
                // chips and drops "e". String.split drops trailing empty pieces, so "a," yields
                // one element and takes the single-chip case.
                if (item.getEvaluateLabel().contains(",")) {
                    String[] split = item.getEvaluateLabel().split(",");
                    if (split.length == 1) {
                        holder.setText(R.id.tv_shou_one, split[0]);
                        tv_shou_one.setVisibility(View.VISIBLE);
                        tv_shou_two.setVisibility(View.GONE);
                        tv_shou_three.setVisibility(View.GONE);
                        tv_shou_four.setVisibility(View.GONE);
                    } else if (split.length == 2) {
                        holder.setText(R.id.tv_shou_one, split[0]);
                        holder.setText(R.id.tv_shou_two, split[1]);
                        tv_shou_one.setVisibility(View.VISIBLE);
                        tv_shou_two.setVisibility(View.VISIBLE);
                        tv_shou_three.setVisibility(View.GONE);
                        tv_shou_four.setVisibility(View.GONE);
                    } else if (split.length == 3) {
                        holder.setText(R.id.tv_shou_one, split[0]);
                        holder.setText(R.id.tv_shou_two, split[1]);
                        holder.setText(R.id.tv_shou_three, split[2]);
                        tv_shou_one.setVisibility(View.VISIBLE);
                        tv_shou_two.setVisibility(View.VISIBLE);
                        tv_shou_three.setVisibility(View.VISIBLE);
                        tv_shou_four.setVisibility(View.GONE);
                    } else if (split.length >= 4) {
                        holder.setText(R.id.tv_shou_one, split[0]);
                        holder.setText(R.id.tv_shou_two, split[1]);
                        holder.setText(R.id.tv_shou_three, split[2]);
                        holder.setText(R.id.tv_shou_four, split[3]);
                        tv_shou_one.setVisibility(View.VISIBLE);
                        tv_shou_two.setVisibility(View.VISIBLE);
                        tv_shou_three.setVisibility(View.VISIBLE);
                        tv_shou_four.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A label with no comma fills only the first chip and hides the other three.
                    holder.setText(R.id.tv_shou_one, item.getEvaluateLabel()+"");
                    tv_shou_one.setVisibility(View.VISIBLE);
                    tv_shou_two.setVisibility(View.GONE);
                    tv_shou_three.setVisibility(View.GONE);
                    tv_shou_four.setVisibility(View.GONE);
                }
            } else {
                // With no labels the whole tag row is hidden, which hides the four chips without
                // resetting each one.
                ll_shou.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.getEvaluateText())) {
                tv_content_pjlist.setVisibility(View.GONE);
            } else {
                tv_content_pjlist.setVisibility(View.VISIBLE);
                tv_content_pjlist.setText(item.getEvaluateText()+"");//评论内容
            }

            // Photos are hidden up front so a recycled row shows none unless a matching branch
            // below turns them back on.
            imgv_one.setVisibility(View.GONE);
            imgv_three.setVisibility(View.GONE);
            imgv_two.setVisibility(View.GONE);
            // Paths are comma-separated, and each branch requires every piece to be non-empty, so
            // a list containing an empty entry shows no photos.
            if (!TextUtils.isEmpty(item.getEvaluatePic())) {
                String[] pic = item.getEvaluatePic().split(",");
                if (pic.length == 1 && !("").equals(pic[0])) {
                    imgv_one.setVisibility(View.VISIBLE);
                    imgv_three.setVisibility(View.GONE);
                    imgv_two.setVisibility(View.GONE);
                    Glide.with(mContext).load("https://bucket.freight.example" + pic[0]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgv_one);
                    // Only photos that are made visible are registered, so taps on them reach the
                    // host's child-click listener.
                    holder.addOnClickListener(R.id.imgv_one);
                } else if (pic.length == 2 && !("").equals(pic[0]) && !("").equals(pic[1])) {
                    imgv_one.setVisibility(View.VISIBLE);
                    imgv_two.setVisibility(View.VISIBLE);
                    imgv_three.setVisibility(View.GONE);

                    Glide.with(mContext).load("https://bucket.freight.example" + pic[0]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgv_one);
                    Glide.with(mContext).load("https://bucket.freight.example" + pic[1]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgv_two);
                    holder.addOnClickListener(R.id.imgv_one);
                    holder.addOnClickListener(R.id.imgv_two);
                } else if (pic.length == 3 && !("").equals(pic[0]) && !("").equals(pic[1]) && !("").equals(pic[2])) {
                    imgv_one.setVisibility(View.VISIBLE);
                    imgv_two.setVisibility(View.VISIBLE);
                    imgv_three.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("https://bucket.freight.example" + pic[0]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgv_one);
                    Glide.with(mContext).load("https://bucket.freight.example" + pic[1]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgv_two);
                    Glide.with(mContext).load("https://bucket.freight.example" + pic[2]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgv_three);
                    holder.addOnClickListener(R.id.imgv_one);
                    holder.addOnClickListener(R.id.imgv_two);
                    holder.addOnClickListener(R.id.imgv_three);
                }
            }
            tv_time_pjlist.setText("评价时间：" + DateUtils2.formatDateTime(item.getEvaluateTime()));//评论时间
        }
    }
}
