/*
 * Feeds a list of order entries into a RecyclerView, one row per entry, and turns taps in a row
 * into calls on one OnOrderActionListener. onBindViewHolder first resets the optional parts of a
 * recycled row. It then fills the row from the entry at that index, choosing texts, icons and
 * visible views by the entry's fields, by the tab number given at construction and by the stored
 * tokenType string, which splits binding into two different branches. Edit mode shows per-row
 * check boxes, and selection is kept both on each entry's select flag and in the static
 * selectedItems map.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.YundanEntity;
import com.weltedor.driver_new_android.common.OnOrderActionListener;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.util.NameUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private final Context context;
    private final List<YundanEntity.ResultBean.ListBean> dataList;
    /**
     * Tab number chosen by the caller. Values above 2 show the price line, and the action-button
     * label depends on which of 1 to 6 it is; other values hide the button.
     */
    private final int tabType;

    /**
     * Static, so every adapter instance shares it and it outlives any one list. Keys are row
     * indices into dataList, so they match entries only while the list order stays the same.
     */
    public static Map<Integer, Boolean> selectedItems = new HashMap<>();

    /**
     * Keeps a reference to the caller's list, so changes the caller makes to it appear after the
     * usual notify calls.
     */
    public OrderListAdapter(Context context, List<YundanEntity.ResultBean.ListBean> dataList, int tabType) {
        this.context = context;
        this.dataList = dataList;
        this.tabType = tabType;
    }


    /**
     * Each of these handlers forwards to the listener set through setOnItemActionListener and
     * passes the tapped view, so the listener can tell them apart by its ID. A listener must be
     * set before the first tap arrives.
     */
    private void onHeadImageClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    private void onCancelClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    private void onPhoneClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    private void onCheckBoxClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    private void onActionButtonClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    private void onTrackClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    private void onItemClick(int position, int orderState, View view) {
        listener.onClick(view, position, orderState);
    }

    /**
     * Returns true so the long press counts as handled and no ordinary click follows it.
     */
    private boolean onItemLongClick(int position, int orderState, View view) {
        listener.onLongClick(view, position, orderState);
        return true;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Fills one row from dataList at position. Rows are recycled, so every view that some branch
     * shows, hides or restyles is put back to a default either at the top or in an else branch. A
     * new branch that shows a view needs a matching reset.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // These views appear only in some branches below. Without these resets, a row could keep a
        // warning, a payment message or a cancel button from the entry it showed before.
        holder.tvFengxian.setVisibility(View.GONE);
        holder.tvMessageCancle.setVisibility(View.GONE);
        holder.btcancle.setVisibility(View.GONE);
        holder.tvmessagePay.setVisibility(View.GONE);
        holder.tvStatusOil.setVisibility(View.GONE);
        // The background is reset as well, because the audit-state checks below swap it for
        // another drawable.
        holder.itemOrderBtn4.setBackgroundResource(R.drawable.red_huidan);
        // In edit mode only entries whose isCaptainPay is 1 get a check box. INVISIBLE keeps the
        // box's space, so those rows stay aligned with the checkable ones.
        if (editMode) {
            if ("1".equals(dataList.get(position).getIsCaptainPay() + "")) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            // Outside edit mode each bind empties the shared selection map, so the map holds
            // entries only while editing.
            selectedItems.clear();
        }

        // The checked state comes from the entry's own flag, not from selectedItems.
        holder.checkBox.setChecked(dataList.get(position).isSelect());
        // Order types 2 and 4 share one type icon. Only type 4 also shows an account-progress
        // hint: progress 0, 1 or 2 picks the hint text, and progress 3 hides it.
        if (2 == dataList.get(position).getOrderType() || 4 == dataList.get(position).getOrderType()) {
            holder.imgvType.setImageResource(R.mipmap.yingb);
            holder.tvProcessStates.setVisibility(View.GONE);
            if (4 == dataList.get(position).getOrderType()) {
                if (3 == dataList.get(position).getAccountProgress()) {
                    holder.tvProcessStates.setVisibility(View.GONE);
                } else {
                    holder.tvProcessStates.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getAccountProgress() == 0) {
                        holder.tvProcessStates.setText("" + context.getString(R.string.account_hint_0));
                    } else if (1 == dataList.get(position).getAccountProgress()) {
                        holder.tvProcessStates.setText("" + context.getString(R.string.account_hint_1));
                    } else if (2 == dataList.get(position).getAccountProgress()) {
                        holder.tvProcessStates.setText("" + context.getString(R.string.account_hint_2));
                    }
                }
            }
        } else {
            holder.imgvType.setImageResource(R.mipmap.yunb);
            holder.tvProcessStates.setVisibility(View.GONE);
        }

        // City and area are joined with two spaces. On the lines below, the empty-string prefix
        // turns a null field into the text "null" instead of passing null to setText.
        holder.tvEnd.setText(dataList.get(position).getShipperGoodsToCity() + "  "
                + dataList.get(position).getShipperGoodsToArea());
        holder.tvEndDetail.setText("" + dataList.get(position).getShipperGoodsToAddress());
        holder.tvStart.setText(dataList.get(position).getShipperGoodsFormCity() + "  "
                + dataList.get(position).getShipperGoodsFormArea());
        holder.tvStartDetail.setText("" + dataList.get(position).getShipperGoodsFormAdderss());
        holder.tvNumDingdan.setText("货运单号：" + dataList.get(position).getOrderNum());

        // Read once so that every click handler bound below reports the state as it was at bind
        // time.
        int orderState = dataList.get(position).getOrderState();
        // States above 2 show the track link and its divider. In tab 1 of the tokenType 2 branch
        // the same view is relabeled with a navigation icon and text, but whether it shows is
        // still decided by this check.
        if (orderState > 2) {
            holder.tvLookGuiji.setVisibility(View.VISIBLE);
            holder.lineGuiji.setVisibility(View.VISIBLE);
            //设置图片的大小
            Drawable guiji_pic = context.getResources().getDrawable(R.mipmap.guiji);
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
            // width and height before it is placed above the text.
            guiji_pic.setBounds(0, 0, guiji_pic.getMinimumWidth(), guiji_pic.getMinimumHeight());
            holder.tvLookGuiji.setCompoundDrawables(null, guiji_pic, null, null);
            holder.tvLookGuiji.setText("查看轨迹");
        } else {
            holder.tvLookGuiji.setVisibility(View.GONE);
            holder.lineGuiji.setVisibility(View.GONE);
        }

        holder.tvDesDan.setText("" + dataList.get(position).getShipperGoodsDetailTypeName());

        // Transport types 4 and 6 share one badge and type 5 gets another. Any other value,
        // including null, hides the badge. Putting the literal first keeps a null type from
        // throwing.
        if ("4".equals(dataList.get(position).getShipperGoodsTransportType())
                || "6".equals(dataList.get(position).getShipperGoodsTransportType())) {
            holder.imgvsan.setVisibility(View.VISIBLE);
            holder.imgvsan.setImageResource(R.mipmap.sanzhuang);
        } else if ("5".equals(dataList.get(position).getShipperGoodsTransportType())) {
            holder.imgvsan.setVisibility(View.VISIBLE);
            holder.imgvsan.setImageResource(R.mipmap.zhineng);
        } else {
            holder.imgvsan.setVisibility(View.GONE);
        }

        // Only tabs above 2 show the price line, yet its text is still set below for every tab.
        if (tabType > 2) {
            holder.itemOrderExpressPrice.setVisibility(View.VISIBLE);
        } else {
            holder.itemOrderExpressPrice.setVisibility(View.GONE);
        }
        String driverPlateNumber = dataList.get(position).getDriverPlateNumber();
        // TextUtils.isEmpty treats both a null and an empty plate number as missing.
        if (TextUtils.isEmpty(driverPlateNumber)) {
            holder.tvChepai.setVisibility(View.GONE);
        } else {
            holder.tvChepai.setVisibility(View.VISIBLE);
            holder.tvChepai.setText(driverPlateNumber);
        }

        // The row has two layouts. With tokenType 2 the button is labeled per tab and the row
        // shows shipper or fleet details. With any other value the button is labeled per tab with
        // different states, and the row shows the driver's name, photo and phone icon.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            holder.itemOrderBtn4.setVisibility(View.VISIBLE);
            if (1 == tabType) {
                // In tab 1, order state 2 gives the pending-agreement label. Transport type 4
                // additionally shows a time-limit notice.
                if (orderState == 2) {
                    holder.itemOrderBtn4.setText("待签协议");
                    if ("4".equals(dataList.get(position).getShipperGoodsTransportType())) {
                        holder.tvmessagePay.setText("请在24小时内接单，超时自动取消运单。");
                        holder.tvmessagePay.setVisibility(View.VISIBLE);

                    }
                } else {
                    holder.itemOrderBtn4.setText("确认送达");
                }
                Drawable guiji_pic = context.getResources().getDrawable(R.mipmap.daohang);
                guiji_pic.setBounds(0, 0, guiji_pic.getMinimumWidth(), guiji_pic.getMinimumHeight());
                holder.tvLookGuiji.setCompoundDrawables(null, guiji_pic, null, null);
                holder.tvLookGuiji.setText("开始导航");
            } else if (2 == tabType) {//等待收货
                holder.itemOrderBtn4.setText("等待收货");
            } else if (3 == tabType) {//待支付
                // In tab 3 the label depends on three flags checked in order: fleet order, then
                // isCaptainPay, then captainPay. A value other than 1 at the first or second check
                // falls back to the shipper-pending label.
                if ("1".equals(dataList.get(position).getOrderIsFleet())) {
                    if ("1".equals(dataList.get(position).getIsCaptainPay())) {
                        if ("1".equals(dataList.get(position).getCaptainPay())) {
                            holder.itemOrderBtn4.setText("运力辅助已支付");
                        } else {
                            holder.itemOrderBtn4.setText("运力辅助待支付");
                        }
                    } else {
                        holder.itemOrderBtn4.setText("货主待支付");
                    }
                } else {
                    holder.itemOrderBtn4.setText("货主待支付");
                }
            } else if (4 == tabType) {
                // Tab 4 shows the rating button only while evaluateRank is 0. Visibility is set
                // again here because the else branch hides it.
                if (dataList.get(position).getEvaluateRank() == 0) {
                    holder.itemOrderBtn4.setText("评价");
                    holder.itemOrderBtn4.setVisibility(View.VISIBLE);
                } else {
                    holder.itemOrderBtn4.setVisibility(View.GONE);
                }
            } else {
                holder.itemOrderBtn4.setVisibility(View.GONE);
            }
            // The deposit line shows only when the stored name equals the entry's deposit proxy
            // name. The empty-string prefix turns a null stored name into "null" before the
            // comparison.
            if (("" + SpUtils.getString("name")).equals(dataList.get(position).getDepositProxyName())) {
                holder.tvdingjin.setVisibility(View.VISIBLE);
                holder.tvdingjin.setText("定金￥" + dataList.get(position).getDepositAmount());
            } else {
                holder.tvdingjin.setVisibility(View.GONE);
            }
            // For contract-fee type 0, the value returned by DoubleUtils.subTwo for the driver
            // amount and the contract fee is clamped at zero. For example, a result of -100
            // becomes 0 and is shown as 运费￥0.0, because subtract is a double. Other fee types show
            // the driver amount unchanged.
            if (dataList.get(position).getContractFeeType() == 0) {//直接减
                double subtract = DoubleUtils.subTwo(dataList.get(position).getDriverAmount(),
                        dataList.get(position).getContractFee());
                if (subtract < 0) {
                    subtract = 0;
                }
                holder.itemOrderExpressPrice.setText("运费￥" + subtract);
            } else {
                holder.itemOrderExpressPrice.setText("运费￥" + dataList.get(position).getDriverAmount());
            }
            // Hidden in this branch; the phone icon shows only in the other token branch.
            holder.itemOrderUserPhoneImg.setVisibility(View.GONE);
            // Fleet values 1 and 2 take the fleet details. For order type 2 the price text set
            // above is replaced with amountThree.
            if ("1".equals("" + dataList.get(position).getOrderIsFleet())
                    || "2".equals("" + dataList.get(position).getOrderIsFleet())) {//运力订单
                if (2 == dataList.get(position).getOrderType()) {
                    holder.itemOrderExpressPrice.setText("运费￥" + dataList.get(position).getAmountThree());
                }
                // With no captain name, the row shows the default platform name and logo.
                if (TextUtils.isEmpty(dataList.get(position).getCaptainName())) {
                    Glide.with(context).load(R.mipmap.llys).into(holder.itemOrderUserHeadImg);
                    holder.itemOrderUserName.setText("示例官方平台");
                } else {
                    holder.itemOrderUserName.setText("" + dataList.get(position).getCaptainName());
                    // A remote photo is loaded only when the URL ends in jpg or png and does not
                    // contain upload. Every other value falls back to the default avatar, which
                    // also serves as the placeholder while loading.
                    if ((dataList.get(position).getFleetPhoto().endsWith("jpg")
                            || dataList.get(position).getFleetPhoto().endsWith("png"))
                            && !dataList.get(position).getFleetPhoto().contains("upload")) {
                        Glide.with(context).load(dataList.get(position).getFleetPhoto()).apply(RequestOptions.placeholderOf(R.mipmap.car_avatar)).into(holder.itemOrderUserHeadImg);
                    } else {
                        Glide.with(context).load(R.mipmap.car_avatar).into(holder.itemOrderUserHeadImg);
                    }
                }
            } else {
                // For non-fleet orders whose pay type is not 1, the price text is rebuilt with the
                // oil rate appended, using the same zero clamp as above. Oil status 2 adds a
                // failure line that carries the oil amount.
                if (1 != dataList.get(position).getPayType()) {
                    if (dataList.get(position).getContractFeeType() == 0) {//直接减
                        double subtract = DoubleUtils.subTwo(dataList.get(position).getDriverAmount(),
                                dataList.get(position).getContractFee());
                        if (subtract < 0) {
                            subtract = 0;
                        }
                        holder.itemOrderExpressPrice.setText("运费￥" + subtract + "，含油" + dataList.get(position).getOilRate() + "%");
                    } else {
                        holder.itemOrderExpressPrice.setText("运费￥" + dataList.get(position).getDriverAmount() + "，含油" + dataList.get(position).getOilRate() + "%");
                    }
                    if (2 == dataList.get(position).getOilStatus()) {
                        holder.tvStatusOil.setText("" + dataList.get(position).getOilMoney() + "元油费支付失败！");
                        holder.tvStatusOil.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvStatusOil.setVisibility(View.GONE);
                    }
                }
                // Applies the same name and photo rules as the fleet branch, but with the
                // shipper's fields, and the name passes through NameUtils.formatName.
                if (TextUtils.isEmpty(dataList.get(position).getShipperName())) {
                    holder.itemOrderUserName.setText("示例官方平台");
                    Glide.with(context).load(R.mipmap.llys).into(holder.itemOrderUserHeadImg);
                } else {
                    holder.itemOrderUserName.setText(NameUtils.formatName(dataList.get(position).getShipperName()));
                    if ((dataList.get(position).getShipperPhoto().endsWith("jpg") || dataList.get(position).getShipperPhoto().endsWith("png"))
                            && !dataList.get(position).getShipperPhoto().contains("upload")) {
                        Glide.with(context).load("" + dataList.get(position).getShipperPhoto())
                                .apply(RequestOptions.placeholderOf(R.mipmap.car_avatar))
                                .into(holder.itemOrderUserHeadImg);
                    } else {
                        Glide.with(context).load(R.mipmap.car_avatar).into(holder.itemOrderUserHeadImg);
                    }
                }
            }
        } else {

            // Other token types: the button label depends on tab and order state, and the deposit
            // line is always hidden further down.
            holder.itemOrderBtn4.setVisibility(View.VISIBLE);
            if (1 == tabType) {

                if (orderState == 2) {
                    holder.itemOrderBtn4.setText("司机待签署");
                } else {
                    holder.itemOrderBtn4.setText("司机待送达");
                }
            } else if (2 == tabType) {//等待收货
                // trim() is called directly on orderConsignee, so this tab expects that field to
                // be non-null.
                if ("1".equals(dataList.get(position).getOrderConsignee().trim())) {
                    holder.itemOrderBtn4.setText("确认收货");
                } else {
                    holder.itemOrderBtn4.setText("货主待收货");
                }
            } else if (3 == tabType) {//待支付
                // Payment is offered only when isCaptainPay is 1. If the agent audit state is not
                // 1, a warning shows and the button takes the other background; the reset at the
                // top undoes both on the next bind.
                if ("1".equals("" + dataList.get(position).getIsCaptainPay())) {
                    holder.itemOrderBtn4.setText("支付运费");
                    if (1 != dataList.get(position).getAgentAuditState()) {
                        holder.tvFengxian.setText("运单运输异常，当前不可操作，可联系平台客服：" +
                                "000-0000000处理");
                        holder.tvFengxian.setVisibility(View.VISIBLE);
                        holder.itemOrderBtn4.setBackgroundResource(R.drawable.yuanjiao_blue_huidan);
                    }
                } else {
                    holder.itemOrderBtn4.setText("货主待支付");
                }

                // Warning state 3 shows the handling message and a cancel button, and that
                // button's listener is set only here. In other rows the button is hidden, so a
                // listener left on a recycled row cannot be tapped.
                if ("3".equals(dataList.get(position).getWarningState())) {
                    holder.tvMessageCancle.setVisibility(View.VISIBLE);
                    holder.btcancle.setVisibility(View.VISIBLE);
                    holder.tvMessageCancle.setText("" + dataList.get(position).getHandleMessage());
                    holder.btcancle.setOnClickListener(view -> {
                        onCancelClick(position, orderState, view);
                    });
                } else {
                    holder.tvMessageCancle.setVisibility(View.GONE);
                    holder.btcancle.setVisibility(View.GONE);
                }

            } else if (4 == tabType) {

                holder.itemOrderBtn4.setVisibility(View.GONE);
            } else if (5 == tabType) {
                // Tab 5 shows the payment failure reason when there is one, and applies the same
                // audit-state warning as tab 3.
                if (TextUtils.isEmpty(dataList.get(position).getTradeMessage())) {
                    holder.tvmessagePay.setVisibility(View.GONE);
                } else {
                    holder.tvmessagePay.setVisibility(View.VISIBLE);
                    holder.tvmessagePay.setText("支付失败原因：" + dataList.get(position).getTradeMessage() + "!");
                }
                holder.itemOrderBtn4.setText("支付运费");
                if (1 != dataList.get(position).getAgentAuditState()) {
                    holder.tvFengxian.setText("运单运输异常，当前不可操作，可联系平台客服：" +
                            "000-0000000处理");
                    holder.tvFengxian.setVisibility(View.VISIBLE);
                    holder.itemOrderBtn4.setBackgroundResource(R.drawable.yuanjiao_blue_huidan);
                }
            } else if (6 == tabType) {
                holder.itemOrderBtn4.setText("待收款");
            } else {
                holder.itemOrderBtn4.setVisibility(View.GONE);
            }
            holder.tvdingjin.setVisibility(View.GONE);
            // Order type 2 shows moneyThree. Other types show the value DoubleUtils.add returns
            // for the driver amount and the information amount.
            if (2 == dataList.get(position).getOrderType()) {
                holder.itemOrderExpressPrice.setText("运费￥" + dataList.get(position).getMoneyThree());
            } else {
                holder.itemOrderExpressPrice.setText("运费￥" + DoubleUtils.add(
                        dataList.get(position).getDriverAmount(),
                        dataList.get(position).getInformationAmount()));
            }

            holder.itemOrderUserPhoneImg.setVisibility(View.VISIBLE);
            holder.itemOrderUserName.setText("" + dataList.get(position).getDriverName());
            if ((dataList.get(position).getDriverPhoto().endsWith("jpg") || dataList.get(position).getDriverPhoto().endsWith("png"))
                    && !dataList.get(position).getDriverPhoto().contains("upload")) {
                Glide.with(context).load(dataList.get(position).getDriverPhoto())
                        .apply(RequestOptions.placeholderOf(R.mipmap.car_avatar))
                        .into(holder.itemOrderUserHeadImg);
            } else {
                Glide.with(context).load(R.mipmap.car_avatar).into(holder.itemOrderUserHeadImg);
            }
        }

        // Listeners are set again on every bind so they capture this row's position and order
        // state. The position is the index at bind time, so it matches dataList only until the
        // list changes without a rebind.
        holder.checkBox.setOnClickListener(v -> {
            onCheckBoxClick(position, orderState, holder.checkBox);
        });
        holder.itemOrderBtn4.setOnClickListener(v -> {
            onActionButtonClick(position, orderState, holder.itemOrderBtn4);
        });
        holder.tvLookGuiji.setOnClickListener(v -> {
            onTrackClick(position, orderState, holder.tvLookGuiji);
        });
        holder.itemOrderTopLl.setOnClickListener(v -> {
            onItemClick(position, orderState, holder.itemOrderTopLl);
        });
        holder.itemOrderUserPhoneImg.setOnClickListener(v -> {
            onPhoneClick(position, orderState, holder.itemOrderUserPhoneImg);
        });
        holder.itemOrderUserHeadImg.setOnClickListener(v -> {
            onHeadImageClick(position, orderState, holder.itemOrderUserHeadImg);
        });
        // A long press on the top area goes to the listener's onLongClick instead of onClick.
        holder.itemOrderTopLl.setOnLongClickListener(v -> {
            return onItemLongClick(position, orderState, holder.itemOrderTopLl);
        });


    }

    @NonNull
    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row root's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dingdan, parent, false);
        return new OrderListAdapter.ViewHolder(view);
    }

    /**
     * Changing edit mode rebinds every row so the check boxes appear or disappear. Leaving edit
     * mode also clears every selection through selectAll(false).
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
        if (!mode)
            selectAll(false);
        notifyDataSetChanged();
    }

    /**
     * False until setEditMode is called. onBindViewHolder reads it to decide whether check boxes
     * show.
     */
    private boolean editMode;

    public void setOnItemActionListener(OnOrderActionListener onOrderActionListener) {
        listener = onOrderActionListener;
    }

    /**
     * Has no default value, and every click handler above reads it.
     */
    OnOrderActionListener listener;

    /**
     * Sets every entry's select flag and mirrors it in selectedItems. Selecting puts the indices 0
     * to size minus 1, so three rows give keys 0, 1 and 2. Deselecting empties the map. A null
     * list is ignored.
     */
    public void selectAll(boolean selected) {
        if (dataList == null) return;
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelect(selected);
        }
        if (selected) {
            for (int i = 0; i < dataList.size(); i++) {
                selectedItems.put(i, true);
            }
        } else {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_user_head_img)
        ImageView itemOrderUserHeadImg;
        @BindView(R.id.item_order_user_name)
        TextView itemOrderUserName;
        @BindView(R.id.item_order_user_phone_img)
        ImageView itemOrderUserPhoneImg;
        @BindView(R.id.item_order_express_price)
        TextView itemOrderExpressPrice;
        @BindView(R.id.tv_dingjin_item)
        TextView tvdingjin;
        @BindView(R.id.item_order_btn4)
        Button itemOrderBtn4;
        @BindView(R.id.item_order_top_ll)
        RelativeLayout itemOrderTopLl;
        @BindView(R.id.tv_num_dingdan)
        TextView tvNumDingdan;
        @BindView(R.id.tv_des_dan)
        TextView tvDesDan;
        @BindView(R.id.tv_status_oil_item)
        TextView tvStatusOil;//油费支付状态
        @BindView(R.id.cb_pay_yundan_item)
        CheckBox checkBox;
        @BindView(R.id.tv_message_pay)
        TextView tvmessagePay;
        @BindView(R.id.tv_look_guiji_yundan)
        TextView tvLookGuiji;
        @BindView(R.id.line_dingdan)
        View lineGuiji;
        @BindView(R.id.tv_detail_adress_start_yundan)
        TextView tvStartDetail;
        @BindView(R.id.tv_adress_start)
        TextView tvStart;
        @BindView(R.id.tv_detail_adress_end)
        TextView tvEndDetail;
        @BindView(R.id.tv_adress_xie)
        TextView tvEnd;
        @BindView(R.id.tv_chepai_yundan)
        TextView tvChepai;
        @BindView(R.id.imgv_type)
        ImageView imgvType;
        @BindView(R.id.tv_message_fengxian)
        DrawableTextView tvFengxian;
        @BindView(R.id.tv_message_cancle)
        DrawableTextView tvMessageCancle;
        @BindView(R.id.bt_cancle_pay)
        Button btcancle;
        @BindView(R.id.imgv_sanzhuang)
        ImageView imgvsan;
        @BindView(R.id.tv_process_states)
        TextView tvProcessStates;

        public ViewHolder(View view) {
            super(view);
            // Runs after super so the item view is already set. The Unbinder that bind returns is
            // not kept here.
            ButterKnife.bind(this, view);
        }
    }

}
