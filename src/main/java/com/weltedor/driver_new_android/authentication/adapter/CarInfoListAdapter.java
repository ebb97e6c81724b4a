/*
 * Binds each vehicle record to a swipeable card in a car list, covering colour theme, source
 * badge, plate and fuel label, car image, a four-cell document grid, a problem banner, the driver
 * binding line, footer buttons and a blocking mask. convert runs these section binders in a fixed
 * order and then applies the swipe-delete and select-mode overrides, which must come last because
 * they hide views that earlier steps may have shown. Clickable views carry the integer TAG_
 * constants so a shared click handler can tell which action a button stands for. Document expiry
 * is worked out by buildExpire against mDateSystemSetting, and that one result feeds the grid, the
 * banner, the example-image choice and the footer button. mCarPhotoType, set through
 * setCarListData, gates the upload-photo overlay.
 */
package com.weltedor.driver_new_android.authentication.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.util.CarAuthorizeHelper;
import com.weltedor.driver_new_android.authentication.util.CarDocStatusHelper;
import com.weltedor.driver_new_android.authentication.util.CarExampleImageHelper;
import com.weltedor.driver_new_android.authentication.util.CarListHelper;
import com.weltedor.driver_new_android.authentication.util.PlateColorHelper;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.widget.swipemenu.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆列表卡片（Adapter）。
 * 1) 卡片背景渐变和水印
 * 2) 车辆来源角标
 * 3) 车牌渐变徽标和燃料类型
 * 4) 车辆图片槽（已上传照片/示例图/上传合影）
 * 5) 4宫格证件状态 + 有效期逻辑
 * 6) 问题横幅
 * 7) 驾驶员绑定信息行
 * 8) 底部按钮栏（管理 + 主操作按钮）
 * 9) 遮罩层
 */
public class CarInfoListAdapter extends BaseQuickAdapter<CarInfoDataBean, BaseViewHolder> {

    /**
     * Action codes stored as view tags on the delete button, the footer buttons and the mask
     * layer. The primary footer button carries 0, 5 or 6 depending on card state, and the mask
     * layer or its button carries 2 or 7.
     */
    public static final int TAG_COMPLETE_INFO = 0;
    public static final int TAG_DEL_CAR = 1;
    public static final int TAG_REQ_BIND_CAR = 2;
    public static final int TAG_UN_BIND_CAR = 3;
    public static final int TAG_CAR_USE_AUDIT_MANAGER = 4;
    public static final int TAG_MODIFY_CERT = 5;
    public static final int TAG_BIND_DRIVER = 6;
    public static final int TAG_MASK_ACTION = 7;

    private final BaseActivity ACTIVITY;
    /**
     * True when the list is shown for picking a car. It turns off swiping, the footer, the photo
     * overlay, the driver line and the mask, and it drops the owner-state items from the problem
     * list.
     */
    private final boolean IS_SELECT_CAR;

    /**
     * Threshold in days. A document whose remaining days are between 0 and this value, inclusive,
     * counts as about to expire. It stays 90 until setDateSystemSetting changes it.
     */
    private int mDateSystemSetting = 90;
    /**
     * Only the value 0 lets the upload-photo overlay appear. It is written only by setCarListData.
     */
    private int mCarPhotoType;

    public CarInfoListAdapter(BaseActivity activity, boolean isSelectCar) {
        // Every row uses the same card layout, so the adapter has a single item type.
        super(R.layout.layout_car_info_card_list_item);
        this.ACTIVITY = activity;
        this.IS_SELECT_CAR = isSelectCar;
    }

    // ======================== 绑定 ========================

    @Override
    protected void convert(BaseViewHolder helper, CarInfoDataBean itemData) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.sm_root_layout);
        ShapeConstraintLayout carCard = helper.getView(R.id.cl_car_card);

        // 注册点击事件
        helper.addOnClickListener(R.id.cl_car_card,
                R.id.ll_card_problem_tip,
                R.id.btn_bind_manager,
                R.id.btn_primary_action,
                R.id.btn_delete_car_info,
                R.id.fl_car_image,
                R.id.ll_fuel_content,
                R.id.tv_vehicle_energy_type,
                R.id.tv_modify_vehicle_energy_type,
                R.id.fl_mask_overlay,
                R.id.btn_mask_action);

        // 1) 卡片背景和水印
        applyCardTheme(helper, itemData, carCard);
        // 2) 来源角标
        bindSourceBadge(helper, itemData);
        // 3) 车牌 + 燃料信息
        bindPlateAndFuel(helper, itemData);
        // 4) 车辆图片槽
        bindCarImage(helper, itemData);
        // 5) 4宫格证件信息
        bindDocGrid(helper, itemData);
        // 6) 问题横幅
        bindProblemTip(helper, itemData);
        // 7) 驾驶员信息行
        bindDriverInfo(helper, itemData);
        // 8) 底部按钮
        bindFooterButtons(helper, itemData);
        // 9) 遮罩层
        bindMaskOverlay(helper, itemData);

        // 删除按钮（滑动删除）
        boolean canDelete = CarListHelper.canSwipeDelete(itemData, IS_SELECT_CAR);
        // Swiping is enabled only when the helper allows deletion in the current mode. In select
        // mode it is switched off again below, even if canDelete was true.
        swipeMenuLayout.setSwipeEnable(canDelete);
        // In this view holder, setGone(id, true) makes the view visible, so the delete button is
        // shown only when swipe-delete is allowed.
        helper.setGone(R.id.btn_delete_car_info, canDelete);
        helper.setText(R.id.btn_delete_car_info, "删除")
                .setTag(R.id.btn_delete_car_info, TAG_DEL_CAR);

        // 选择模式下
        if (IS_SELECT_CAR) {
            // These overrides run after the section binders because bindFooterButtons,
            // bindCarImage and bindDriverInfo may already have made these views visible for this
            // row.
            helper.setGone(R.id.ll_footer_btns, false);
            helper.setGone(R.id.ll_photo_overlay, false);
            helper.setGone(R.id.tv_driver_bind_info, false);
            helper.setGone(R.id.fl_mask_overlay, false);
            swipeMenuLayout.setSwipeEnable(false);
        }
    }

    // ======================== 卡片主题 ========================

    /**
     * 根据车辆燃料类型应用卡片渐变和水印。
     * <p>
     * 天然气：蓝色渐变，LNG/CNG 水印。
     * 电动：绿色渐变，ELECTRIC 水印。
     * 默认/油车：橙色渐变，OIL 水印。
     */
    private void applyCardTheme(BaseViewHolder helper, CarInfoDataBean itemData,
                                ShapeConstraintLayout carCard) {
        // Only the start colour of the card gradient varies by theme, and the end colour is the
        // same orange for every card. For example, energy code "C" gives theme 2, so the card gets
        // a green start, the "ELECTRIC" watermark and green document cells.
        int themeType = resolveThemeType(itemData);
        int endColor = OtherUtils.formatColorRes(mContext, R.color.c_car_card_orange_end);
        int startColor;
        String watermarkText;
        int docCellColorRes;

        switch (themeType) {
            case 1: // 天然气
                startColor = OtherUtils.formatColorRes(mContext, R.color.c_car_card_blue_start);
                watermarkText = resolveGasWatermark(itemData);
                docCellColorRes = R.color.c_car_status_cell_bg_blue;
                break;
            case 2: // 电动
                startColor = OtherUtils.formatColorRes(mContext, R.color.c_car_card_green_start);
                watermarkText = "ELECTRIC";
                docCellColorRes = R.color.c_car_status_cell_bg_green;
                break;
            default: // 油车
                startColor = OtherUtils.formatColorRes(mContext, R.color.c_car_card_orange_start);
                watermarkText = "OIL";
                docCellColorRes = R.color.c_car_status_cell_bg;
                break;
        }

        // Paints the card background as a start-to-end gradient in place of any colour left from a
        // previous row.
        carCard.getShapeDrawableBuilder()
                .setSolidGradientColors(startColor, endColor)
                .intoBackground();

        helper.setText(R.id.tv_watermark, watermarkText);
        // The document cells share the card theme, so their background is recoloured on every
        // bind.
        updateDocCellBackground(helper, docCellColorRes);
    }

    /**
     * The order of checks matters. Anything the helper flags as natural gas wins first. Next, a
     * display title naming LNG, CNG or 天然气 gives theme 1. A title with 电 or 混合动力, or energy code C
     * or O, gives theme 2. Everything else, such as diesel or petrol, gives 0. For example, code
     * "B" gives the title "柴油", which falls through to 0.
     */
    private int resolveThemeType(CarInfoDataBean itemData) {
        if (CarListHelper.isNaturalGasCar(itemData)) {
            return 1;
        }
        String title = getFuelDisplayTitle(itemData);
        if (title.contains("LNG") || title.contains("CNG") || title.contains("天然气")) {
            return 1;
        }
        if (title.contains("电")
                || title.contains("混合动力")
                || "C".equals(itemData.getVehicleEnergyTypeCode())
                || "O".equals(itemData.getVehicleEnergyTypeCode())) {
            return 2;
        }
        return 0;
    }

    /**
     * Reached only for theme 1. The result is "CNG" only when the title contains CNG, so a plain
     * 天然气 title gets the LNG watermark.
     */
    private String resolveGasWatermark(CarInfoDataBean itemData) {
        String fuelDisplayTitle = getFuelDisplayTitle(itemData);
        if (fuelDisplayTitle.contains("CNG")) {
            return "CNG";
        }
        return "LNG";
    }

    private void updateDocCellBackground(BaseViewHolder helper, int colorRes) {
        // These are the four document cells. Only cells that are ShapeLinearLayout are recoloured,
        // and any other view type is left unchanged.
        int[] cellIds = {R.id.cell_main_travel, R.id.cell_main_taxi, R.id.cell_trailer_travel, R.id.cell_trailer_taxi};
        for (int cellId : cellIds) {
            View cellView = helper.getView(cellId);
            if (cellView instanceof ShapeLinearLayout) {
                ((ShapeLinearLayout) cellView).getShapeDrawableBuilder()
                        .setSolidColor(OtherUtils.formatColorRes(mContext, colorRes))
                        .intoBackground();
            }
        }
    }

    // ======================== 来源角标 ========================

    private void bindSourceBadge(BaseViewHolder helper, CarInfoDataBean itemData) {
        // An authorised-source car gets the auth badge colour and every other car gets the own-car
        // colour. The badge text is worked out separately by the helper.
        boolean isAuthSource = CarListHelper.isAuthSourceBadge(itemData);
        ShapeLinearLayout badgeLayout = helper.getView(R.id.ll_source_badge);
        badgeLayout.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(mContext,
                        isAuthSource ? R.color.c_car_auth_badge : R.color.c_car_own_badge))
                .intoBackground();
        helper.setText(R.id.tv_source_badge, CarListHelper.resolveSourceBadgeText(itemData));
    }

    // ======================== 车牌 + 燃料 ========================

    private void bindPlateAndFuel(BaseViewHolder helper, CarInfoDataBean itemData) {
        // 渐变色车牌徽标
        ShapeTextView tvCarPlate = helper.getView(R.id.tv_car_plate_number);
        // The plate background and text colour come from the plate colour type, and the displayed
        // text goes through the helper's formatter.
        applyPlateBadge(tvCarPlate, itemData);
        tvCarPlate.setText(PlateColorHelper.formatPlateDisplay(itemData.getCarPlateNumber()));

        // 燃料标签
        int themeType = resolveThemeType(itemData);
        TextView tvVehicleEnergyType = helper.getView(R.id.tv_vehicle_energy_type);
        TextView tvModifyVehicleEnergyType = helper.getView(R.id.tv_modify_vehicle_energy_type);
        View llFuelContent = helper.getView(R.id.ll_fuel_content);

        // 燃料颜色
        int fuelColor = resolveFuelTitleColor(themeType);
        tvVehicleEnergyType.setTextColor(OtherUtils.formatColorRes(mContext, fuelColor));

        // When the gas type is editable, the title comes straight from the energy detail. An empty
        // detail shows "天然气" with the link text "完善能源类型", and a filled detail shows "修改能源类型".
        boolean canEditGas = CarListHelper.canModifyGasType(itemData, IS_SELECT_CAR);
        if (canEditGas) {
            // 天然气车可编辑状态
            String detail = itemData.getVehicleEnergyTypeDetail();
            tvVehicleEnergyType.setText(resolveNaturalGasTitle(detail));

            tvModifyVehicleEnergyType.setText(DataUtils.isNullString(detail) ? "完善能源类型" : "修改能源类型");
            tvModifyVehicleEnergyType.setTextColor(OtherUtils.formatColorRes(mContext, R.color.c_theme));

            // 可编辑：可点击
            tvModifyVehicleEnergyType.setVisibility(View.VISIBLE);
            // The fuel area gets a clickable background only in the editable branch.
            llFuelContent.setBackgroundResource(R.drawable.bg_fuel_clickable);
        } else {
            // 不可编辑
            tvVehicleEnergyType.setText(getFuelDisplayTitle(itemData));

            tvModifyVehicleEnergyType.setVisibility(View.GONE);
            // The clickable background and the modify link are cleared explicitly because the row
            // view is reused, and an earlier editable row may have set them.
            llFuelContent.setBackgroundResource(android.R.color.transparent);
        }

        View fuelGroup = helper.getView(R.id.ll_fuel_group);
        // The whole fuel group is hidden when the title is empty. For example, an energy type of
        // exactly "天然气" with a code other than E loses its trailing 天然气 in getFuelDisplayTitle and
        // becomes "", so the group is hidden.
        fuelGroup.setVisibility(DataUtils.isNullString(tvVehicleEnergyType.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据车牌颜色类型应用车牌徽标背景渐变色和文字颜色。
     */
    private void applyPlateBadge(ShapeTextView tv, CarInfoDataBean itemData) {
        // Type "1" gets a blue gradient with white text, "93" goes yellow to yellow-green, and
        // "94" goes light green to yellow-green. Any other value gets the light-yellow to yellow
        // default. Every branch uses a 4dp corner radius, and every type except "1" keeps the main
        // text colour.
        String plateColorType = PlateColorHelper.resolvePlateColorType(itemData);
        int plateTextColorRes = R.color.c_main_text_color;

        switch (plateColorType) {
            case "1":
                tv.getShapeDrawableBuilder()
                        .setSolidGradientColors(
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_blue_light),
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_blue))
                        .setRadius(WindowUtils.dp2px(mContext, 4))
                        .intoBackground();
                // Type "1" is the only branch that changes the text colour from the default.
                plateTextColorRes = R.color.c_white;
                break;
            case "93":
                tv.getShapeDrawableBuilder()
                        .setSolidGradientColors(
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_yellow),
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_yellow_green_end))
                        .setRadius(WindowUtils.dp2px(mContext, 4))
                        .intoBackground();
                break;
            case "94":
                tv.getShapeDrawableBuilder()
                        .setSolidGradientColors(
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_green_light),
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_yellow_green_end))
                        .setRadius(WindowUtils.dp2px(mContext, 4))
                        .intoBackground();
                break;
            default:
                tv.getShapeDrawableBuilder()
                        .setSolidGradientColors(
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_yellow_light),
                                OtherUtils.formatColorRes(mContext, R.color.c_car_plate_yellow))
                        .setRadius(WindowUtils.dp2px(mContext, 4))
                        .intoBackground();
                break;
        }
        tv.setTextColor(OtherUtils.formatColorRes(mContext, plateTextColorRes));
    }

    // ======================== 车辆图片槽 ========================

    /**
     * 加载车辆图片：有已上传照片时显示照片，否则显示示例图。
     * 车主视图下没有照片时显示上传人车合影提示。
     */
    private void bindCarImage(BaseViewHolder helper, CarInfoDataBean itemData) {
        ImageView ivCarImage = helper.getView(R.id.iv_car_image);
        // The main photo is tried first, then the top photo. If both are empty, the card falls
        // back to an example image.
        String uploadedPhoto = itemData.getCarMancarGroupPhotoPic();

        if (DataUtils.isNullString(uploadedPhoto)) {
            uploadedPhoto = itemData.getCarMancarGroupPhotoTopPic();
        }

        String displayUrl = null;
        if (!DataUtils.isNullString(uploadedPhoto)) {
            ivCarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uploaded photos are stored as relative paths and are appended to a fixed base URL. A
            // real photo is cropped to fill the slot.
            displayUrl = "https://car-images.example/" + uploadedPhoto;
        } else {
            ivCarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The example image depends on whether the trailer documents are expired. diff > 0 is
            // true only when buildExpire returned the expired result (diff 1), so a document that
            // is merely about to expire (diff 0) does not count.
            CarDocStatusHelper.ExpireInfo trailerHandle = buildExpire(itemData.getCarTrailerHandleDate());
            CarDocStatusHelper.ExpireInfo trailerTaxi = buildExpire(itemData.getCarTrailerTaxiDate());
            boolean isTrailerHandleExpire = trailerHandle != null && trailerHandle.showExpire && trailerHandle.diff > 0;
            boolean isTrailerTaxiExpire = trailerTaxi != null && trailerTaxi.showExpire && trailerTaxi.diff > 0;

            displayUrl = CarExampleImageHelper.resolveCarListExampleImageUrl(itemData,
                    itemData.getTrailerState(),
                    itemData.getTrailerTaxiState(),
                    isTrailerHandleExpire,
                    isTrailerTaxiExpire);
        }

        final String finalUrl = displayUrl;
        // Final copies are needed for the posted lambda. The crop-or-fit choice there must match
        // the ScaleType set above.
        final boolean finalHasUploadedPhoto = !DataUtils.isNullString(uploadedPhoto);

        // 设置 tag 并加载
        ivCarImage.setTag(R.id.iv_car_image, displayUrl);
        // 先设置占位图
        ivCarImage.setImageResource(R.drawable.ic_default_placeholder_corners_bg);
        // 清除旧的加载请求
        try {
            // Cancels any Glide request still running for a previous row so it cannot overwrite
            // the placeholder. Exceptions from clearing are ignored.
            Glide.with(ivCarImage).clear(ivCarImage);
        } catch (Exception ignored) {
        }

        // Posting waits for layout so the real view size can be read. If width or height is still
        // 0, 96dp or 70dp is used instead.
        ivCarImage.post(() -> {
            Object tag = ivCarImage.getTag(R.id.iv_car_image);
            if (tag instanceof String && finalUrl.equals(tag)) {
                int targetWidth = ivCarImage.getWidth();
                int targetHeight = ivCarImage.getHeight();
                if (targetWidth <= 0) {
                    targetWidth = WindowUtils.dp2px(mContext, 96);
                }
                if (targetHeight <= 0) {
                    targetHeight = WindowUtils.dp2px(mContext, 70);
                }

                // Glide loads at the measured or fallback size, and the same placeholder is shown
                // while loading and on error.
                RequestOptions glideOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_default_placeholder_corners_bg)
                        .error(R.drawable.ic_default_placeholder_corners_bg)
                        .override(targetWidth, targetHeight);
                if (finalHasUploadedPhoto) {
                    glideOptions = glideOptions.centerCrop();
                } else {
                    glideOptions = glideOptions.fitCenter();
                }

                GlideUtils.glideShowImage(ivCarImage, glideOptions, finalUrl);
            }
        });

        // 上传合影占位（仅车主视图）
        boolean showUpload = mCarPhotoType == 0
                && CarListHelper.isCarrierCarView(itemData)
                && !IS_SELECT_CAR
                && DataUtils.isNullString(uploadedPhoto);
        helper.setGone(R.id.ll_photo_overlay, showUpload);
        if (showUpload) {
            helper.setText(R.id.tv_photo_overlay, "上传人车合影");
        }
    }

    // ======================== 4宫格证件信息 ========================

    /**
     * 绑定 4 个证件单元格（主行、主营、挂行、挂营）。
     * 每个单元格显示标签、状态文字、子文字和状态图标。
     */
    private void bindDocGrid(BaseViewHolder helper, CarInfoDataBean itemData) {
        // Each cell pairs a document state with the expiry built from its own date field. The four
        // label strings passed here also head the matching items in buildProblemList.
        bindDocCell(helper, R.id.cell_main_travel, "主行",
                itemData.getTravelState(), buildExpire(itemData.getCarXingshizhengHandleDate()));
        bindDocCell(helper, R.id.cell_main_taxi, "主营",
                itemData.getTaxiState(), buildExpire(itemData.getCarYingyunzhengEndTime()));
        bindDocCell(helper, R.id.cell_trailer_travel, "挂行",
                itemData.getTrailerState(), buildExpire(itemData.getCarTrailerHandleDate()));
        bindDocCell(helper, R.id.cell_trailer_taxi, "挂营",
                itemData.getTrailerTaxiState(), buildExpire(itemData.getCarTrailerTaxiDate()));
    }

    private void bindDocCell(BaseViewHolder helper, int cellId, String label,
                             int state, CarDocStatusHelper.ExpireInfo expireInfo) {
        View cellView = helper.getView(cellId);
        // Cells without the expected child views are left untouched.
        if (cellView == null) {
            return;
        }
        TextView tvDocLabel = cellView.findViewById(R.id.tv_doc_label);
        TextView tvDocStatus = cellView.findViewById(R.id.tv_doc_status);
        TextView tvDocSub = cellView.findViewById(R.id.tv_doc_sub);
        if (tvDocLabel == null || tvDocStatus == null || tvDocSub == null) {
            return;
        }
        ImageView ivStatusIcon = cellView.findViewById(R.id.iv_doc_status_icon);
        // The helper turns the label, state and expiry into display text and a statusType. This
        // method only maps statusType onto colour and icon.
        CarDocStatusHelper.DocStatus docStatus = CarDocStatusHelper.buildDocStatus(label, state, expireInfo);

        // 状态文字
        tvDocLabel.setText(docStatus.label);
        tvDocStatus.setText(docStatus.statusText);

        // 状态颜色
        int colorRes;
        // statusType 0 is green, 1 is the theme colour, 2 is red and 3 is the hint colour. Any
        // other value falls back to the theme colour.
        switch (docStatus.statusType) {
            case 0:
                colorRes = R.color.c_19be6b;
                break;
            case 1:
                colorRes = R.color.c_theme;
                break;
            case 2:
                colorRes = R.color.c_red;
                break;
            case 3:
                colorRes = R.color.c_hint_text_color;
                break;
            default:
                colorRes = R.color.c_theme;
                break;
        }
        tvDocStatus.setTextColor(OtherUtils.formatColorRes(mContext, colorRes));

        // 状态图标
        boolean showIcon = docStatus.statusType != 3;
        // statusType 3 is the only type that hides the icon. Types 0, 1 and 2 get ok, warn and
        // error icons, and unknown types get warn.
        if (!showIcon) {
            ivStatusIcon.setVisibility(View.GONE);
        } else {
            ivStatusIcon.setVisibility(View.VISIBLE);
            int iconRes;
            switch (docStatus.statusType) {
                case 0:
                    iconRes = R.drawable.ic_doc_status_ok;
                    break;
                case 1:
                    iconRes = R.drawable.ic_doc_status_warn;
                    break;
                case 2:
                    iconRes = R.drawable.ic_doc_status_error;
                    break;
                default:
                    iconRes = R.drawable.ic_doc_status_warn;
                    break;
            }
            ivStatusIcon.setImageResource(iconRes);
        }

        // 子文字
        boolean hasSub = !DataUtils.isNullString(docStatus.subText);
        // The sub text line collapses when the helper gives no sub text, so the cell shrinks to
        // label, status and icon.
        if (!hasSub) {
            tvDocSub.setVisibility(View.GONE);
        } else {
            tvDocSub.setVisibility(View.VISIBLE);
            tvDocSub.setText(docStatus.subText);
        }
    }

    // ======================== 问题横幅 ========================

    private void bindProblemTip(BaseViewHolder helper, CarInfoDataBean itemData) {
        // The banner shows only the count, for example "发现 2 项待处理" for two items. The items
        // themselves are rebuilt for one row through getProblemList.
        List<String> problems = buildProblemList(itemData);
        boolean hasProblems = !problems.isEmpty();
        if (!hasProblems) {
            helper.setGone(R.id.ll_card_problem_tip, false);
            return;
        }
        helper.setGone(R.id.ll_card_problem_tip, true)
                .setText(R.id.tv_problem_title, "发现 " + problems.size() + " 项待处理")
                .setText(R.id.tv_problem_desc, "请及时完善，避免影响接单");
    }

    // ======================== 驾驶员绑定信息 ========================

    private void bindDriverInfo(BaseViewHolder helper, CarInfoDataBean itemData) {
        // The line appears only on the driver-side view and only when an owner name is present.
        // Otherwise it is hidden so a reused row cannot keep an earlier text.
        boolean show = CarListHelper.isDriverCarView(itemData) && !DataUtils.isNullString(itemData.getCarOwnerName());
        if (!show) {
            helper.setGone(R.id.tv_driver_bind_info, false);
            return;
        }

        // 审核状态文字
        String statusText;
        // Audit state 0 means pending, 1 normal and 2 rejected. Every other value, including 3,
        // reads "待申请".
        switch (itemData.getAuditState()) {
            case 0: statusText = "待审核"; break;
            case 1: statusText = "正常"; break;
            case 2: statusText = "被驳回"; break;
            default: statusText = "待申请"; break;
        }

        // 构建文字带彩色状态
        String content = CarListHelper.resolveCarOwnerLabel(itemData) + " " + itemData.getCarOwnerName() + " 绑定关系 " + statusText;
        SpannableString ss = new SpannableString(content);
        // The status is red unless the record is not a carrier and the audit state is 1, in which
        // case it is blue.
        int colorRes = R.color.c_red;
        if (itemData.getIsCarrier() != 1 && itemData.getAuditState() == 1) {
            colorRes = R.color.c_2979ff;
        }
        // The colour span covers the first place the status text appears in the built string.
        int statusIdx = content.indexOf(statusText);
        if (statusIdx >= 0) {
            ss.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(mContext, colorRes)),
                    statusIdx, statusIdx + statusText.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ShapeTextView tvDriverBindInfo = helper.getView(R.id.tv_driver_bind_info);
        tvDriverBindInfo.setText(ss);
        tvDriverBindInfo.setVisibility(View.VISIBLE);
    }

    // ======================== 底部按钮 ========================

    private void bindFooterButtons(BaseViewHolder helper, CarInfoDataBean itemData) {
        // The footer appears only outside select mode, on the carrier-side view, when
        // carOwnerState is not 0.
        boolean show = !IS_SELECT_CAR && itemData.getCarOwnerState() != 0 && CarListHelper.isCarrierCarView(itemData);
        if (!show) {
            helper.setGone(R.id.ll_footer_btns, false);
            return;
        }

        helper.setGone(R.id.ll_footer_btns, true);

        ShapeButton managerBtn = helper.getView(R.id.btn_bind_manager);
        ShapeButton primaryBtn = helper.getView(R.id.btn_primary_action);

        // 管理按钮
        boolean showManager = itemData.getCarOwnerState() != -1;
        managerBtn.setVisibility(showManager ? View.VISIBLE : View.GONE);
        managerBtn.setTag(TAG_CAR_USE_AUDIT_MANAGER);

        // 主按钮：修改证件 / 去完善 / 绑定驾驶员
        boolean hasCertIssue = hasCertIssue(itemData);
        boolean hasExpireWarning = hasExpireWarning(itemData);
        // Priority order: any document state of -1, or any expired or about-to-expire date, gives
        // "修改证件". Next, owner state -1 gives "去完善", and passing showBindDriver gives "绑定驾驶员".
        // Anything else falls back to "修改证件". For example, all states 1 and a travel date 30 days
        // away with the 90-day setting gives "修改证件".
        if (hasCertIssue || hasExpireWarning) {
            primaryBtn.setText("修改证件");
            primaryBtn.setTag(TAG_MODIFY_CERT);
        } else if (itemData.getCarOwnerState() == -1) {
            primaryBtn.setText("去完善");
            primaryBtn.setTag(TAG_COMPLETE_INFO);
        } else if (showBindDriver(itemData)) {
            primaryBtn.setText("绑定驾驶员");
            primaryBtn.setTag(TAG_BIND_DRIVER);
        } else {
            primaryBtn.setText("修改证件");
            primaryBtn.setTag(TAG_MODIFY_CERT);
        }
    }

    // ======================== 遮罩层 ========================

    /**
     * 绑定遮罩层。
     * <p>
     * - 车主视图且车辆已被他人认证：点击遮罩查看 → TAG_MASK_ACTION
     * - 司机视图 carOwnerState=0：未认证提示，点击遮罩 → TAG_REQ_BIND_CAR
     * - 司机视图 auditState=3：绑定关系已过期，点击遮罩 → TAG_REQ_BIND_CAR
     * - 司机视图 auditState=0：审核中提示，无按钮
     * - 司机视图 auditState=2：驳回提示 + 按钮"重新申请" → TAG_REQ_BIND_CAR
     */
    private void bindMaskOverlay(BaseViewHolder helper, CarInfoDataBean itemData) {
        FrameLayout flMask = helper.getView(R.id.fl_mask_overlay);
        ShapeButton btnMaskAction = helper.getView(R.id.btn_mask_action);
        // Both mask views are reset to gone first, so a reused row keeps no mask unless a branch
        // below shows it again.
        flMask.setVisibility(View.GONE);
        btnMaskAction.setVisibility(View.GONE);

        // 选择模式不显示遮罩
        if (IS_SELECT_CAR) {
            return;
        }

        // 车主视图，车主状态非 0，且当前用户不是车主时，显示他人已认证遮罩
        if (CarListHelper.isCarrierCarView(itemData)
                && itemData.getCarOwnerState() != 0
                && !UserInfoData.getUserId().equals(itemData.getCarOwnerId())) {
            flMask.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mask_plate, itemData.getCarPlateNumber());
            helper.setText(R.id.tv_mask_content, "该车辆已被他人认证，点击查看");
            flMask.setTag(TAG_MASK_ACTION);
            return;
        }

        // 认证车辆不需要后续状态检查
        if ("auth".equals(itemData.getCarSourceType())) {
            return;
        }

        // 司机-车主未认证（carOwnerState=0）
        if (CarListHelper.isDriverCarView(itemData) && itemData.getCarOwnerState() == 0) {
            flMask.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mask_plate, itemData.getCarPlateNumber());
            helper.setText(R.id.tv_mask_content, CarListHelper.getDriverCarOwnerUnauthMaskMessage(itemData));
            btnMaskAction.setVisibility(View.GONE);
            flMask.setTag(TAG_REQ_BIND_CAR);
        }
        // 司机-过期绑定
        else if (CarListHelper.isDriverCarView(itemData) && itemData.getAuditState() == 3) {
            flMask.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mask_plate, itemData.getCarPlateNumber());
            helper.setText(R.id.tv_mask_content, "绑定关系已过期，点击重新绑定");
            flMask.setTag(TAG_REQ_BIND_CAR);

        }
        // 司机-审核中（绑定状态=0）
        else if (CarListHelper.isDriverCarView(itemData) && itemData.getAuditState() == 0) {
            // The pending-review mask shows text only. Neither the mask nor its button gets a new
            // tag in this branch.
            flMask.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mask_plate, itemData.getCarPlateNumber());
            helper.setText(R.id.tv_mask_content, CarListHelper.getDriverCarOwnerAuditingMaskMessage(itemData));
        }
        // 司机-驳回（绑定状态=2）
        else if (CarListHelper.isDriverCarView(itemData) && itemData.getAuditState() == 2) {
            flMask.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mask_plate, itemData.getCarPlateNumber());
            helper.setText(R.id.tv_mask_content, CarListHelper.getDriverCarOwnerRejectedMaskMessage(itemData));
            // Only the rejected case shows the button, so here the request action sits on the
            // button rather than on the mask frame.
            btnMaskAction.setVisibility(View.VISIBLE);
            btnMaskAction.setText("重新申请");
            btnMaskAction.setTag(TAG_REQ_BIND_CAR);
        }
    }

    // ======================== 辅助方法 ========================

    /**
     * 构建问题横幅的待处理项列表。
     * 根据证件状态和车辆状态判定。
     */
    private List<String> buildProblemList(CarInfoDataBean itemData) {
        // Document items come first, in the same order as the grid, followed by the owner-state
        // items and then the lease-agreement item.
        List<String> problems = new ArrayList<>();
        appendDocProblems(problems, "主行", itemData.getTravelState(),
                buildExpire(itemData.getCarXingshizhengHandleDate()));
        appendDocProblems(problems, "主营", itemData.getTaxiState(),
                buildExpire(itemData.getCarYingyunzhengEndTime()));
        appendDocProblems(problems, "挂行", itemData.getTrailerState(),
                buildExpire(itemData.getCarTrailerHandleDate()));
        appendDocProblems(problems, "挂营", itemData.getTrailerTaxiState(),
                buildExpire(itemData.getCarTrailerTaxiDate()));

        // The owner-state items apply only to the carrier-side view outside select mode: state 2
        // adds the review notice, and state -1 adds the rejection text with the owner message.
        if (!IS_SELECT_CAR
                && CarListHelper.isCarrierCarView(itemData)
                && itemData.getCarOwnerState() == 2) {
            problems.add("平台审核中，请耐心等待，如有疑问可拨打客服热线：400-000-0000咨询");
        }
        if (!IS_SELECT_CAR
                && CarListHelper.isCarrierCarView(itemData)
                && itemData.getCarOwnerState() == -1) {
            problems.add("资格未审核通过，原因：" + itemData.getCarOwnerMessage() + "，如有疑问可拨打客服热线：400-000-0000咨询");
        }

        // The lease-agreement item applies only for role type 2 with authorise-others on and an
        // empty normalised agreement picture. Its wording depends on whether the card is the
        // driver or the carrier view, and any other view adds nothing.
        if (itemData.getRoleType() == 2 && CarAuthorizeHelper.parseAuthorizeOthers(itemData.getAuthorizeOthers())
                && DataUtils.isNullString(CarAuthorizeHelper.normalizeLeaseAgreementPic(itemData.getLeaseAgreementPic()))) {
            if (CarListHelper.isDriverCarView(itemData)) {
                problems.add("该车辆尚未上传挂靠协议，请联系车主上传");
            } else if (CarListHelper.isCarrierCarView(itemData)) {
                problems.add("该车辆尚未上传挂靠协议，请尽快补充");
            }
        }
        return problems;
    }

    private void appendDocProblems(List<String> problems, String label, int state, CarDocStatusHelper.ExpireInfo expireInfo) {
        // Each document adds at most one item. statusType 2 gives the exception item, types 0 and
        // 3 add nothing, and type 1 is matched first on sub text (expired, expiring, under
        // review), then on the "待上传" status text, and finally on any other non-empty sub text.
        CarDocStatusHelper.DocStatus docStatus = CarDocStatusHelper.buildDocStatus(label, state, expireInfo);
        if (docStatus.statusType == 2) {
            problems.add(label + "证件异常，请及时处理");
            return;
        }
        if (docStatus.statusType != 1) {
            return;
        }
        if ("已过期".equals(docStatus.subText)) {
            problems.add(label + "证件已过期，请及时更新");
            return;
        }
        if ("即将到期".equals(docStatus.subText)) {
            problems.add(label + "证件即将到期，请及时更新");
            return;
        }
        if ("审核中".equals(docStatus.subText)) {
            problems.add(label + "证件审核中，请耐心等待");
            return;
        }
        if ("待上传".equals(docStatus.statusText)) {
            problems.add(label + "证件待上传，请及时补充");
            return;
        }
        if (!DataUtils.isNullString(docStatus.subText)) {
            problems.add(label + "：" + docStatus.statusText + "（" + docStatus.subText + "）");
        }
    }

    /**
     * 判断车辆是否有证件异常。
     */
    private boolean hasCertIssue(CarInfoDataBean itemData) {
        // A state of -1 on any of the four documents counts as a certificate issue.
        return itemData.getTravelState() == -1
                || itemData.getTaxiState() == -1
                || itemData.getTrailerState() == -1
                || itemData.getTrailerTaxiState() == -1;
    }

    /**
     * 判断车辆是否有已过期或即将到期的证件。
     */
    private boolean hasExpireWarning(CarInfoDataBean itemData) {
        // showExpire is true for both expired and about-to-expire dates, so this catches either
        // case.
        return isExpireWarning(buildExpire(itemData.getCarXingshizhengHandleDate()))
                || isExpireWarning(buildExpire(itemData.getCarYingyunzhengEndTime()))
                || isExpireWarning(buildExpire(itemData.getCarTrailerHandleDate()))
                || isExpireWarning(buildExpire(itemData.getCarTrailerTaxiDate()));
    }

    private boolean isExpireWarning(CarDocStatusHelper.ExpireInfo expireInfo) {
        return expireInfo != null && expireInfo.showExpire;
    }

    private boolean hasExpiredCert(CarInfoDataBean itemData) {
        // Unlike hasExpireWarning, this counts only truly expired documents (diff 1 from
        // buildExpire).
        return isExpired(buildExpire(itemData.getCarXingshizhengHandleDate()))
                || isExpired(buildExpire(itemData.getCarYingyunzhengEndTime()))
                || isExpired(buildExpire(itemData.getCarTrailerHandleDate()))
                || isExpired(buildExpire(itemData.getCarTrailerTaxiDate()));
    }

    private boolean isExpired(CarDocStatusHelper.ExpireInfo expireInfo) {
        return expireInfo != null && expireInfo.showExpire && expireInfo.diff > 0;
    }

    private boolean showBindDriver(CarInfoDataBean itemData) {
        // The bind button is offered only when no document is expired, every one of the four
        // states is 1 or 2, and the owner state is not -1. For example, a trailer state of 0 makes
        // this false.
        if (hasExpiredCert(itemData)) {
            return false;
        }
        int[] states = {
                itemData.getTravelState(),
                itemData.getTaxiState(),
                itemData.getTrailerState(),
                itemData.getTrailerTaxiState()
        };
        for (int state : states) {
            if (state != 1 && state != 2) {
                return false;
            }
        }
        return itemData.getCarOwnerState() != -1;
    }

    /**
     * 从日期字符串构建 ExpireInfo。
     * 规则：剩余天数 < 0 为已过期（diff=1），<= mDateSystemSetting 为即将到期（diff=0）。
     */
    private CarDocStatusHelper.ExpireInfo buildExpire(String dateStr) {
        // An empty date gives null, which every caller treats as "no expiry warning". For example,
        // with the setting at 90, -3 days gives (true, 1), 45 days gives (true, 0), and 120 days
        // gives (false, 120), so diff holds the remaining days only in the last case.
        if (DataUtils.isNullString(dateStr)) {
            return null;
        }
        String expireDate = OtherUtils.convertSixDigitDateFormat(dateStr);
        long days = OtherUtils.differenceDaysHighPrecision(expireDate);
        if (days < 0) {
            return new CarDocStatusHelper.ExpireInfo(true, 1);
        }
        if (days <= mDateSystemSetting) {
            return new CarDocStatusHelper.ExpireInfo(true, 0);
        }
        return new CarDocStatusHelper.ExpireInfo(false, days);
    }

    /**
     * 格式化车牌显示：长度不少于 7 时在第 2 个字符后插入间隔点。
     */
    private String formatPlate(String plate) {
        // For example, "京A12345" has length 7 and becomes "京A·12345", while a 6-character plate is
        // returned unchanged.
        if (plate.length() >= 7) {
            return plate.substring(0, 2) + "·" + plate.substring(2);
        }
        return plate;
    }

    /**
     * 获取燃料显示标题。
     */
    private String getFuelDisplayTitle(CarInfoDataBean itemData) {
        String energyCode = itemData.getVehicleEnergyTypeCode();
        String energyDetail = itemData.getVehicleEnergyTypeDetail();
        String energyType = itemData.getVehicleEnergyType();
        // Code E picks the gas title from the energy detail, preferring CNG over LNG and falling
        // back to "天然气".
        if ("E".equals(energyCode)) {
            if (!DataUtils.isNullString(energyDetail) && energyDetail.contains("CNG")) {
                return "CNG";
            }
            if (!DataUtils.isNullString(energyDetail) && energyDetail.contains("LNG")) {
                return "LNG";
            }
            return "天然气";
        }
        if ("C".equals(energyCode) || "电".equals(energyType)) {
            return "电";
        }
        if ("B".equals(energyCode) || (!DataUtils.isNullString(energyType) && energyType.contains("柴油"))) {
            return "柴油";
        }
        if ("A".equals(energyCode) || (!DataUtils.isNullString(energyType) && energyType.contains("汽油"))) {
            return "汽油";
        }
        if ("O".equals(energyCode) || (!DataUtils.isNullString(energyType) && energyType.contains("混合"))) {
            return "混合动力";
        }
        // When no code or keyword matches, the raw energy type is used with a trailing "天然气"
        // removed. A missing energy type gives "柴油".
        if (!DataUtils.isNullString(energyType)) {
            return energyType.replaceAll("天然气$", "").trim();
        }
        return "柴油";
    }

    /**
     * 解析天然气车的燃料标题（LNG / CNG / 天然气）。
     */
    private String resolveNaturalGasTitle(String energyDetail) {
        // Mirrors the code-E branch of getFuelDisplayTitle but reads only the detail string.
        if (!DataUtils.isNullString(energyDetail) && energyDetail.contains("CNG")) {
            return "CNG";
        }
        if (!DataUtils.isNullString(energyDetail) && energyDetail.contains("LNG")) {
            return "LNG";
        }
        return "天然气";
    }

    /**
     * 获取燃料的显示标签，同 {@link #getFuelDisplayTitle}。
     */
    private String getFuelDisplay(CarInfoDataBean itemData) {
        return getFuelDisplayTitle(itemData);
    }

    private int resolveFuelTitleColor(int themeType) {
        // Theme 1 gets the gas title colour, theme 2 the green plate colour, and anything else the
        // theme colour.
        if (themeType == 1) {
            return R.color.c_fuel_gas_title;
        }
        if (themeType == 2) {
            return R.color.c_car_plate_green;
        }
        return R.color.c_theme;
    }

    // ======================== 公开 API ========================

    public int getCarPhotoType() {
        return mCarPhotoType;
    }

    public void setCarListData(int carPhotoType, List<CarInfoDataBean> carListData) {
        // The photo type is stored before setNewData so the rows bound by the refresh already see
        // the new value.
        this.mCarPhotoType = carPhotoType;
        setNewData(carListData);
    }

    public int removeCarData(int position) {
        // Returns the item count after removal, so 0 means the list is now empty.
        remove(position);
        return getData().size();
    }

    public void setDateSystemSetting(int days) {
        // This does not refresh the list. Cards already bound keep the old threshold until they
        // are bound again.
        this.mDateSystemSetting = days;
    }

    /**
     * 获取指定位置车辆的问题列表，位置越界时返回空列表。
     */
    public List<String> getProblemList(int position) {
        // An out-of-range position gives an empty list rather than an exception.
        if (position >= 0 && position < getData().size()) {
            return buildProblemList(getData().get(position));
        }
        return new ArrayList<>();
    }
}
