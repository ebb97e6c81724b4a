/*
 * Renders a certification hub as a list of steps, each with an indexed title, a status chip
 * colored by whether the step is done, and its document groups. Groups and their slots are
 * inflated in code on every bind. Each group gets a title, an optional tip looked up by key in the
 * map given to setDocGroupTips, an action button and a row of example-image slots. The action
 * button and every slot of a group share one click handler, which reports the step and group to
 * the listener from setOnStepGroupClickListener. Slot widths depend on how many slots a group
 * holds.
 */
package com.weltedor.driver_new_android.user.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.bean.CertificationHubDocGroup;
import com.weltedor.driver_new_android.user.bean.CertificationHubDocSlot;
import com.weltedor.driver_new_android.user.bean.CertificationHubStep;
import com.weltedor.tools.util.CertExampleImageHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;

import java.util.Collections;
import java.util.Map;

public class CertificationHubStepAdapter extends BaseQuickAdapter<CertificationHubStep, BaseViewHolder> {

    public interface OnStepGroupClickListener {
        void onStepGroupClick(CertificationHubStep step, CertificationHubDocGroup docGroup);
    }

    private OnStepGroupClickListener mGroupClickListener;
    /**
     * Never null, because the setter maps null to an empty map, so lookups in bindDocGroups need
     * no null check.
     */
    private Map<String, String> mDocGroupTips = Collections.emptyMap();

    public CertificationHubStepAdapter() {
        super(R.layout.layout_certification_hub_step_item);
    }

    public void setOnStepGroupClickListener(OnStepGroupClickListener listener) {
        mGroupClickListener = listener;
    }

    public void setDocGroupTips(Map<String, String> tips) {
        mDocGroupTips = tips == null ? Collections.emptyMap() : tips;
    }

    @Override
    protected void convert(BaseViewHolder holder, CertificationHubStep item) {
        // The title reads as the step's index, a period and a space, then the step title, e.g. "2.
        // " followed by the title.
        holder.setText(R.id.tv_step_title, item.getIndex() + ". " + item.getTitle());
        TextView tvStatus = holder.getView(R.id.tv_step_status);
        tvStatus.setText(item.getStatusText());
        if (item.isDone()) {
            tvStatus.setBackgroundResource(R.drawable.bg_cert_hub_step_status_done);
            tvStatus.setTextColor(Color.parseColor("#19BE6B"));
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_cert_hub_step_status_pending);
            tvStatus.setTextColor(Color.WHITE);
        }
        // Group views are rebuilt from scratch each time a step is bound.
        bindDocGroups(holder, item);
    }

    private void bindDocGroups(BaseViewHolder holder, CertificationHubStep step) {
        LinearLayout llGroups = holder.getView(R.id.ll_doc_groups);
        // Clears the views left from an earlier binding of this recycled holder.
        llGroups.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < step.getDocGroups().size(); i++) {
            CertificationHubDocGroup group = step.getDocGroups().get(i);
            View groupView = inflater.inflate(R.layout.layout_certification_hub_doc_group, llGroups, false);
            TextView tvTitle = groupView.findViewById(R.id.tv_doc_group_title);
            TextView tvTip = groupView.findViewById(R.id.tv_doc_group_tip);
            ShapeTextView btnAction = groupView.findViewById(R.id.btn_doc_group_action);
            LinearLayout llSlots = groupView.findViewById(R.id.ll_doc_slots);
            View divider = groupView.findViewById(R.id.vi_doc_group_divider);
            tvTitle.setText(group.getTitle());
            // A group with no tip key, or with a key that is not in the map, falls through to the
            // hidden tip.
            String tipText = group.getTipKey() != null ? mDocGroupTips.get(group.getTipKey()) : null;
            if (!DataUtils.isNullString(tipText)) {
                tvTip.setText(tipText);
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }

            // Done steps get the first label and pending steps the other; the button's selected
            // state mirrors the done flag.
            btnAction.setText(step.isDone() ? "查看" : "去认证");
            btnAction.setSelected(step.isDone());
            // Dividers go only between groups, so the first group has none.
            divider.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            // The listener field is read when the click happens, not when the view is bound, so a
            // listener set after binding still receives clicks.
            View.OnClickListener clickListener = v -> {
                if (mGroupClickListener != null) {
                    mGroupClickListener.onStepGroupClick(step, group);
                }
            };
            btnAction.setOnClickListener(clickListener);
            bindDocSlots(inflater, llSlots, group, clickListener);
            llGroups.addView(groupView);
        }
    }

    private void bindDocSlots(LayoutInflater inflater, LinearLayout container,
            CertificationHubDocGroup group, View.OnClickListener clickListener) {
        container.removeAllViews();
        // A single slot is centered at a computed fixed width, while two or more share the row
        // equally by weight.
        boolean isSingleSlot = group.getSlots().size() == 1;
        container.setGravity(isSingleSlot ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        int singleSlotWidth = resolveSingleSlotWidth();
        for (CertificationHubDocSlot slot : group.getSlots()) {
            View slotView = inflater.inflate(R.layout.layout_certification_hub_doc_slot, container, false);
            TextView tvTag = slotView.findViewById(R.id.tv_example_tag);
            ImageView ivExample = slotView.findViewById(R.id.iv_doc_example);
            TextView tvLabel = slotView.findViewById(R.id.tv_doc_slot_label);
            View flSlot = slotView.findViewById(R.id.fl_doc_slot);
            tvLabel.setText(slot.getLabel());
            // The helper's resource is set first so the view shows something while an image loads;
            // it also serves as the loader's placeholder.
            int placeholderRes = CertExampleImageHelper.getExampleImageRes(slot.getExampleImageName());
            ivExample.setImageResource(placeholderRes);

            if (!DataUtils.isNullString(slot.getExampleImageName())) {
                tvTag.setVisibility(View.VISIBLE);
                CertExampleImageHelper.loadExampleImage(ivExample, slot.getExampleImageName());
            } else {
                tvTag.setVisibility(View.GONE);
                // Slots with no example name hide the example tag and load a fixed remote
                // placeholder image through Glide, falling back to the same resource.
                GlideUtils.glideShowImage(ivExample,
                        "https://static.example/images/miniAppDrive/zhanwei.png",
                        placeholderRes);
            }
            flSlot.setOnClickListener(clickListener);
            // Width 0 with weight 1 splits the row evenly between slots, while a single slot keeps
            // its fixed width and no weight.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    isSingleSlot ? singleSlotWidth : 0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    isSingleSlot ? 0f : 1f);
            container.addView(slotView, params);
        }
    }

    /**
     * Half the screen width less 76 dp, but never under 120 dp. Example: density 3 and 1080 px
     * give (1080 - 228) / 2 = 426 against 360, so 426; density 2 and 480 px give 164 against 240,
     * so 240.
     */
    private int resolveSingleSlotWidth() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        return Math.max((screenWidth - (int) (76 * density)) / 2, (int) (120 * density));
    }
}
