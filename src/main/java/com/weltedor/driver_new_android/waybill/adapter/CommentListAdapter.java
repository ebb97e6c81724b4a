/*
 * Binds evaluation items to list rows that switch between a pending state and a finished
 * evaluation. A rank of 0 shows only the creation time and a post button. Any other rank shows
 * whether the evaluation was posted or received, a rank badge, up to four tags, the text, up to
 * three pictures and the evaluation time. The button and the shown pictures are registered as
 * child click targets, so the hosting screen handles their taps. Because rows are recycled, the
 * branches set view visibility explicitly rather than relying on the layout defaults.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.graphics.drawable.Drawable;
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
import com.weltedor.tools.bean.CommentItemDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;

/**
 * @desc : 评价列表适配器.
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentItemDataBean, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.layout_comment_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentItemDataBean bean) {
        // The head image is the stored driver photo path appended to a fixed base address, with
        // the default driver icon as the placeholder.
        GlideUtils.glideShowImage((ImageView) holder.getView(R.id.imgv_head_pj), "https://bucket.example/" + bean.getDriverPhoto(), R.mipmap.ic_default_driver);
        holder.setText(R.id.tv_adress_pj, bean.getFormAddress() + " → " + bean.getToAddress());
        holder.setText(R.id.tv_name_pj, bean.getCompanyName() + " | " + bean.getShipperGoodsDetailTypeName());
        TextView tvShou = holder.getView(R.id.tv_shou);
        TextView tvShouOne = holder.getView(R.id.tv_shou_one);
        TextView tvShouTwo = holder.getView(R.id.tv_shou_two);
        TextView tvShouThree = holder.getView(R.id.tv_shou_three);
        TextView tvShouFour = holder.getView(R.id.tv_shou_four);
        TextView tvShouContent = holder.getView(R.id.tv_shou_content);
        LinearLayout llShou = holder.getView(R.id.ll_shou);
        TextView tvTimePjlist = holder.getView(R.id.tv_time_pjlist);
        TextView tvTimeFb = holder.getView(R.id.tv_time_fb);
        TextView tvContentPjlist = holder.getView(R.id.tv_content_pjlist);
        View lineComment = holder.getView(R.id.line_comment);
        View linePjItem = holder.getView(R.id.line_pj_item);
        Button btPjlist = holder.getView(R.id.bt_pjlist);
        ImageView imgvOne = holder.getView(R.id.imgv_one);
        ImageView imgvTwo = holder.getView(R.id.imgv_two);
        ImageView imgvThree = holder.getView(R.id.imgv_three);
        // Pending state: the evaluation views are hidden, and the button invites a first
        // evaluation.
        if (bean.getEvaluateRank() == 0) {  // 待评价默认状态为0
            imgvOne.setVisibility(View.GONE);
            imgvThree.setVisibility(View.GONE);
            imgvTwo.setVisibility(View.GONE);
            tvShou.setVisibility(View.GONE);
            tvShouContent.setVisibility(View.GONE);
            llShou.setVisibility(View.GONE);
            tvTimePjlist.setVisibility(View.GONE);
            tvContentPjlist.setVisibility(View.GONE);
            lineComment.setVisibility(View.GONE);
            linePjItem.setVisibility(View.VISIBLE);
            tvTimeFb.setVisibility(View.VISIBLE);
            btPjlist.setText("发表评价");
            btPjlist.setVisibility(View.VISIBLE);
            // Registers the button as a child click target so the host's child-click listener
            // receives its taps.
            holder.addOnClickListener(R.id.bt_pjlist);
            tvTimeFb.setText("创建时间：" + TimeUtils.milliseconds2String(bean.getOrderCreateTime()));
        } else {
            tvShou.setVisibility(View.VISIBLE);
            tvShouContent.setVisibility(View.VISIBLE);
            llShou.setVisibility(View.VISIBLE);
            tvContentPjlist.setVisibility(View.VISIBLE);
            tvTimePjlist.setVisibility(View.VISIBLE);
            lineComment.setVisibility(View.VISIBLE);
            linePjItem.setVisibility(View.GONE);
            tvTimeFb.setVisibility(View.GONE);
            // Type 1 means the user posted the evaluation. Any other type is treated as received,
            // and received evaluations never show a button.
            if (1 == bean.getType()) {// 我发表
                tvShou.setText("我发表的评价：");
                if (1 != bean.getEvaluateRank()) {  // 好评不允许修改
                    // Editing is offered only for a rank other than 1 and when the absolute day
                    // difference from order creation is at most 14. A result of 10 or -10 passes;
                    // 15 hides the button.
                    if (Math.abs(OtherUtils.differenceDays(bean.getOrderCreateTime())) <= 14) { // 订单创建两周内允许修改
                        btPjlist.setText("修改评价");
                        btPjlist.setVisibility(View.VISIBLE);
                        holder.addOnClickListener(R.id.bt_pjlist);
                    } else {
                        btPjlist.setVisibility(View.GONE);
                    }
                } else {
                    btPjlist.setVisibility(View.GONE);
                }
            } else { // 我收到
                tvShou.setText("我收到的评价：");
                btPjlist.setVisibility(View.GONE);
            }
            // Rank 1 maps to the good badge, rank 2 to the medium badge and any other value to the
            // bad badge. setBounds is needed because setCompoundDrawables draws with the
            // drawable's own bounds.
            if (1 == bean.getEvaluateRank()) {
                Drawable drawable = OtherUtils.formatDrawable(mContext, R.mipmap.haoping_ok);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShouContent.setCompoundDrawables(drawable, null, null, null);
                tvShouContent.setText("好评");
            } else if (2 == bean.getEvaluateRank()) {
                Drawable drawable = OtherUtils.formatDrawable(mContext, R.mipmap.zhongping_ok);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShouContent.setCompoundDrawables(drawable, null, null, null);
                tvShouContent.setText("中评");
            } else {
                Drawable drawable = OtherUtils.formatDrawable(mContext, R.mipmap.chaping_ok);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShouContent.setCompoundDrawables(drawable, null, null, null);
                tvShouContent.setText("差评");

            }
            if (!DataUtils.isNullString(bean.getEvaluateLabel())) {
                // Tags are comma-separated, and only the first four are shown. "a,b,c,d,e" shows a
                // to d and drops e. "a,b," gives two tags, because String.split drops trailing
                // empty strings.
                if (bean.getEvaluateLabel().contains(",")) {
                    String[] sArray = bean.getEvaluateLabel().split(",");
                    if (sArray.length == 1) {
                        holder.setText(R.id.tv_shou_one, sArray[0]);
                        tvShouOne.setVisibility(View.VISIBLE);
                        tvShouTwo.setVisibility(View.GONE);
                        tvShouThree.setVisibility(View.GONE);
                        tvShouFour.setVisibility(View.GONE);
                    } else if (sArray.length == 2) {
                        holder.setText(R.id.tv_shou_one, sArray[0]);
                        holder.setText(R.id.tv_shou_two, sArray[1]);
                        tvShouOne.setVisibility(View.VISIBLE);
                        tvShouTwo.setVisibility(View.VISIBLE);
                        tvShouThree.setVisibility(View.GONE);
                        tvShouFour.setVisibility(View.GONE);
                    } else if (sArray.length == 3) {
                        holder.setText(R.id.tv_shou_one, sArray[0]);
                        holder.setText(R.id.tv_shou_two, sArray[1]);
                        holder.setText(R.id.tv_shou_three, sArray[2]);
                        tvShouOne.setVisibility(View.VISIBLE);
                        tvShouTwo.setVisibility(View.VISIBLE);
                        tvShouThree.setVisibility(View.VISIBLE);
                        tvShouFour.setVisibility(View.GONE);
                    } else if (sArray.length >= 4) {
                        holder.setText(R.id.tv_shou_one, sArray[0]);
                        holder.setText(R.id.tv_shou_two, sArray[1]);
                        holder.setText(R.id.tv_shou_three, sArray[2]);
                        holder.setText(R.id.tv_shou_four, sArray[3]);
                        tvShouOne.setVisibility(View.VISIBLE);
                        tvShouTwo.setVisibility(View.VISIBLE);
                        tvShouThree.setVisibility(View.VISIBLE);
                        tvShouFour.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A label without a comma is shown as a single tag.
                    holder.setText(R.id.tv_shou_one, bean.getEvaluateLabel());
                    tvShouOne.setVisibility(View.VISIBLE);
                    tvShouTwo.setVisibility(View.GONE);
                    tvShouThree.setVisibility(View.GONE);
                    tvShouFour.setVisibility(View.GONE);
                }
            } else {
                // With no label, the whole tag row is hidden.
                llShou.setVisibility(View.GONE);
            }
            String evaluateText = bean.getEvaluateText();
            if (DataUtils.isNullString(evaluateText)) {
                tvContentPjlist.setVisibility(View.GONE);
            } else {
                tvContentPjlist.setVisibility(View.VISIBLE);
                tvContentPjlist.setText(evaluateText);
            }
            // 评价图片
            imgvOne.setVisibility(View.GONE);
            imgvThree.setVisibility(View.GONE);
            imgvTwo.setVisibility(View.GONE);
            // The reset above stops a recycled row from showing another item's pictures. Pictures
            // are then shown only when there are one to three comma-separated names and none is
            // empty: "p1,p2" shows two, while "p1,,p3" or four names show none.
            if (!DataUtils.isNullString(bean.getEvaluatePic())) {
                String[] sArray = bean.getEvaluatePic().split(",");
                if (sArray.length == 1 && !"".equals(sArray[0])) {
                    imgvOne.setVisibility(View.VISIBLE);
                    imgvThree.setVisibility(View.GONE);
                    imgvTwo.setVisibility(View.GONE);
                    // Each picture path is appended to the same fixed base address as the head
                    // image, with a placeholder until it loads. Only pictures that are shown
                    // become click targets.
                    Glide.with(mContext).load("https://bucket.example/" + sArray[0]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgvOne);
                    holder.addOnClickListener(R.id.imgv_one);
                } else if (sArray.length == 2 && !"".equals(sArray[0]) && !"".equals(sArray[1])) {
                    imgvOne.setVisibility(View.VISIBLE);
                    imgvTwo.setVisibility(View.VISIBLE);
                    imgvThree.setVisibility(View.GONE);
                    Glide.with(mContext).load("https://bucket.example/" + sArray[0]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgvOne);
                    Glide.with(mContext).load("https://bucket.example/" + sArray[1]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgvTwo);
                    holder.addOnClickListener(R.id.imgv_one);
                    holder.addOnClickListener(R.id.imgv_two);
                } else if (sArray.length == 3 && !"".equals(sArray[0]) && !"".equals(sArray[1]) && !"".equals(sArray[2])) {
                    imgvOne.setVisibility(View.VISIBLE);
                    imgvTwo.setVisibility(View.VISIBLE);
                    imgvThree.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("https://bucket.example/" + sArray[0]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgvOne);
                    Glide.with(mContext).load("https://bucket.example/" + sArray[1]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgvTwo);
                    Glide.with(mContext).load("https://bucket.example/" + sArray[2]).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imgvThree);
                    holder.addOnClickListener(R.id.imgv_one);
                    holder.addOnClickListener(R.id.imgv_two);
                    holder.addOnClickListener(R.id.imgv_three);
                }
            }
            // The evaluation time is set for every row that is not pending.
            tvTimePjlist.setText("评价时间：" + TimeUtils.milliseconds2String(bean.getEvaluateTime()));
        }
    }
}
