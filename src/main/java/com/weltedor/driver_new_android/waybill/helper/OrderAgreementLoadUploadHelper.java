/*
 * Drives the load-information block of the order agreement screen: a load amount field, up to ten
 * weigh-ticket images and a single loading photo, each uploaded through its own image adapter.
 * Upload callbacks update the two URL lists and then call refreshUi, which redraws the image
 * stacks and marks the section header complete or not; typing in the amount field triggers the
 * same refresh. The block starts hidden. While it is hidden, isCompleted and validateBeforeSubmit
 * report success and applyToRequest writes nothing, so callers enable it with setVisible(true).
 * bindOrderInfo pushes the order number and plate into both adapters, and applyToRequest copies
 * the amount and image URLs into the agreement request.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.adapter.CarGoodsPicAdapter;
import com.weltedor.driver_new_android.waybill.adapter.ReceiptImageAdapter;
import com.weltedor.driver_new_android.waybill.request.DriverAgreementOrderRequest;
import com.weltedor.tools.activity.ShowBigPicActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单协议·装车资料
 */
public final class OrderAgreementLoadUploadHelper {

    /**
     * Sample images shown in the examples panel and opened full screen when tapped.
     */
    private static final String WAYBILL_RECEIPT_SAMPLE_PIC =
            "https://assets.example/images/miniAppDrive/waybill-receipt-sample-pic.png";
    private static final String DRIVER_CAR_GOODS_SAMPLE_PIC =
            "https://assets.example/images/miniAppDrive/car_goods.jpg";

    private final BaseActivity mActivity;
    private final View mRoot;
    private final EditText mEtLoadNum;
    private final TextView mTvLoadNumUnit;
    private final TextView mTvOrderNum;
    private final View mHeaderLoadInfo;
    private final View mLlLoadInfoBody;
    private final View mRowLoadReceipt;
    private final View mRowLoadWatermark;
    private final LinearLayout mLlExamplesDetail;
    private final TextView mTvToggleExamples;

    /**
     * Uploaded weigh-ticket URLs in display order. Each index matches the adapter's nowPosition
     * used for replacement.
     */
    private final List<String> mReceiptImageList = new ArrayList<>();
    /**
     * Holds at most one loading photo, because every new upload clears the list first and the add
     * tile shows only while it is empty.
     */
    private final List<String> mWatermarkImageList = new ArrayList<>();
    /**
     * A one-element array, so setupSectionToggle can flip the expanded flag in place and refreshUi
     * reads the current value when redrawing the header.
     */
    private final boolean[] mLoadSectionExpanded = new boolean[]{true};

    private ReceiptImageAdapter mReceiptAdapter;
    private CarGoodsPicAdapter mWatermarkAdapter;

    private String mOrderNum = "";
    private String mCarPlateNumber = "";
    /**
     * Mirrors the root view's visibility. isCompleted, validateBeforeSubmit and applyToRequest
     * read it and skip all their work while the block is hidden.
     */
    private boolean mVisible;

    public OrderAgreementLoadUploadHelper(@NonNull BaseActivity activity, @NonNull View root) {
        mActivity = activity;
        mRoot = root;
        mEtLoadNum = root.findViewById(R.id.et_agreement_load_num);
        mTvLoadNumUnit = root.findViewById(R.id.tv_agreement_load_num_unit);
        mTvOrderNum = root.findViewById(R.id.tv_agreement_order_num);
        mHeaderLoadInfo = root.findViewById(R.id.header_agreement_load_info);
        mLlLoadInfoBody = root.findViewById(R.id.ll_agreement_load_info_body);
        mRowLoadReceipt = root.findViewById(R.id.row_agreement_load_receipt);
        mRowLoadWatermark = root.findViewById(R.id.row_agreement_load_watermark);
        mLlExamplesDetail = root.findViewById(R.id.ll_agreement_examples_detail);
        mTvToggleExamples = root.findViewById(R.id.tv_agreement_toggle_examples);

        ImageView ivReceiptExample = root.findViewById(R.id.iv_agreement_waybill_example);
        ImageView ivWatermarkExample = root.findViewById(R.id.iv_agreement_car_goods_example);
        GlideUtils.glideShowImage(ivReceiptExample, WAYBILL_RECEIPT_SAMPLE_PIC, R.mipmap.ic_image_load_error_placeholder_tag);
        GlideUtils.glideShowImage(ivWatermarkExample, DRIVER_CAR_GOODS_SAMPLE_PIC, R.mipmap.ic_image_load_error_placeholder_tag);
        ivReceiptExample.setOnClickListener(v -> ShowBigPicActivity.start(mActivity, "　", WAYBILL_RECEIPT_SAMPLE_PIC, false, false));
        ivWatermarkExample.setOnClickListener(v -> ShowBigPicActivity.start(mActivity, "　", DRIVER_CAR_GOODS_SAMPLE_PIC, false, false));

        // Toggles the examples panel from its current visibility, so no extra flag is kept. The
        // label always names the action the next tap will perform.
        mTvToggleExamples.setOnClickListener(v -> {
            boolean expand = mLlExamplesDetail.getVisibility() != View.VISIBLE;
            mLlExamplesDetail.setVisibility(expand ? View.VISIBLE : View.GONE);
            mTvToggleExamples.setText(expand ? "收起" : "展开");
        });

        BangdanUploadViewHelper.bindSectionHeader(mHeaderLoadInfo, "装车资料", "多张图可点开左右切换预览", false, mLoadSectionExpanded[0]);
        BangdanUploadViewHelper.setupSectionToggle(root.findViewById(R.id.ll_agreement_load_info),
                mHeaderLoadInfo, mLlLoadInfoBody, mLoadSectionExpanded);

        BangdanUploadViewHelper.bindUploadRow(mRowLoadReceipt, "装车磅单", true);
        BangdanUploadViewHelper.bindUploadRow(mRowLoadWatermark, "装车照片", true);

        // Every edit of the amount reruns refreshUi, so the empty-amount styling and header
        // completion follow typing.
        mEtLoadNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                refreshUi();
            }
        });

        // Adapters are created here, before the first refreshUi and before any call to
        // bindOrderInfo, which dereferences them without null checks.
        initAdapters();
        refreshUi();
        // Starts hidden so that a fresh helper never blocks submission.
        setVisible(false);
    }

    private void initAdapters() {
        // The anonymous subclass lets existing weigh-ticket images be replaced.
        mReceiptAdapter = new ReceiptImageAdapter(mActivity) {
            @Override
            public boolean isCanReplace() {
                return true;
            }
        };
        // The callback bundle carries nowPosition, from (1 for a replacement) and the uploaded
        // name. A replacement overwrites that slot and any other upload appends, so a second
        // upload turns [a] into [a, b].
        mReceiptAdapter.setOnImageUploadStatusListener((backSuccess, type2Bundle, errorMsg) -> {
            int nowPosition = type2Bundle.getInt("nowPosition");
            int from = type2Bundle.getInt("from");
            String imgUrl = type2Bundle.getString("name");
            if (backSuccess) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                    mReceiptImageList.set(nowPosition, imgUrl);
                } else {
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    mReceiptImageList.add(imgUrl);
                }
                refreshUi();
            } else if (!DataUtils.isNullString(errorMsg)) {
                ToastUtils.show(Mode.ERROR, errorMsg);
            } else {
                ToastUtils.show(Mode.ERROR, from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试");
            }
        });

        mWatermarkAdapter = new CarGoodsPicAdapter(mActivity);
        mWatermarkAdapter.setOnImageUploadStatusListener((backSuccess, type2Bundle, errorMsg) -> {
            int nowPosition = type2Bundle.getInt("nowPosition");
            int from = type2Bundle.getInt("from");
            String imgUrl = type2Bundle.getString("name");
            if (backSuccess) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                    // A replacement index outside the list, such as 0 on an empty list, falls back
                    // to holding just the new image.
                    if (nowPosition >= 0 && nowPosition < mWatermarkImageList.size()) {
                        mWatermarkImageList.set(nowPosition, imgUrl);
                    } else {
                        mWatermarkImageList.clear();
                        mWatermarkImageList.add(imgUrl);
                    }
                } else {
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    // A new upload replaces any existing photo instead of appending, which keeps
                    // the list at one entry.
                    mWatermarkImageList.clear();
                    mWatermarkImageList.add(imgUrl);
                }
                refreshUi();
            } else if (!DataUtils.isNullString(errorMsg)) {
                ToastUtils.show(Mode.ERROR, errorMsg);
            } else {
                ToastUtils.show(Mode.ERROR, from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试");
            }
        });
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void bindOrderInfo(String orderNum, String fromTonnage, String carPlateNumber) {
        // Nulls become empty strings, so the TextView and both adapters always receive a non-null
        // value.
        mOrderNum = orderNum == null ? "" : orderNum;
        mCarPlateNumber = carPlateNumber == null ? "" : carPlateNumber;
        mTvOrderNum.setText(mOrderNum);
        // An empty tonnage unit falls back to the ton label.
        mTvLoadNumUnit.setText(DataUtils.isNullString(fromTonnage) ? "吨" : fromTonnage);
        mReceiptAdapter.setUploadOrderNum(mOrderNum);
        mReceiptAdapter.setCarPlateNumber(mCarPlateNumber);
        mWatermarkAdapter.setUploadOrderNum(mOrderNum);
        mWatermarkAdapter.setCarPlateNumber(mCarPlateNumber);
    }

    /**
     * The null checks let this run on its own, apart from bindOrderInfo. Only the plate changes
     * here; the order number stays as it was.
     */
    public void setCarPlateNumber(String carPlateNumber) {
        mCarPlateNumber = carPlateNumber == null ? "" : carPlateNumber;
        if (mReceiptAdapter != null) {
            mReceiptAdapter.setCarPlateNumber(mCarPlateNumber);
        }
        if (mWatermarkAdapter != null) {
            mWatermarkAdapter.setCarPlateNumber(mCarPlateNumber);
        }
    }

    public boolean isCompleted() {
        if (!mVisible) {
            return true;
        }
        // Completion is delegated with the load flag set to true, passing both lists and the
        // current amount text.
        return BangdanUploadViewHelper.isLoadSectionCompleted(mReceiptImageList, mWatermarkImageList, true, mEtLoadNum.getText());
    }

    public boolean validateBeforeSubmit() {
        if (!mVisible) {
            return true;
        }
        // Checks run in a fixed order (amount, then weigh tickets, then photo), and only the first
        // missing item is reported.
        String amount = mEtLoadNum.getText() == null ? "" : mEtLoadNum.getText().toString().trim();
        if (DataUtils.isNullString(amount)) {
            ToastUtils.show(Mode.WARN, "请填写装车数");
            return false;
        }
        if (mReceiptImageList.isEmpty()) {
            ToastUtils.show(Mode.WARN, "请上传装车磅单");
            return false;
        }
        if (mWatermarkImageList.isEmpty()) {
            ToastUtils.show(Mode.WARN, "请上传装车照片");
            return false;
        }
        return true;
    }

    public void applyToRequest(@NonNull DriverAgreementOrderRequest request) {
        if (!mVisible) {
            return;
        }
        String loadNum = mEtLoadNum.getText() == null ? "" : mEtLoadNum.getText().toString().trim();
        StringBuilder receiptBuilder = new StringBuilder();
        // URLs are joined with commas after any query part is dropped, so [a.jpg?t=1, b.jpg]
        // becomes "a.jpg,b.jpg". An empty list yields an empty string.
        for (int i = 0; i < mReceiptImageList.size(); i++) {
            if (i > 0) {
                receiptBuilder.append(",");
            }
            String url = mReceiptImageList.get(i);
            // 去掉地址中的查询参数
            int qIndex = url == null ? -1 : url.indexOf('?');
            if (qIndex > -1) {
                url = url.substring(0, qIndex);
            }
            receiptBuilder.append(url);
        }
        String returnPic = receiptBuilder.toString();
        request.setLoadAmount(loadNum);
        // The same joined string feeds both receipt fields of the request.
        request.setReturnPic(returnPic);
        request.setDriverReturnPic(returnPic);
        // Only the first photo is sent. With no photo, this field of the request is not set.
        if (!mWatermarkImageList.isEmpty()) {
            request.setOrderShipperCarGoodsPic(mWatermarkImageList.get(0));
        }
    }

    private void refreshUi() {
        // Rebinds both rows, recomputes completion and the empty-amount highlight, then redraws
        // both image stacks from the current lists. It runs after every amount edit and every
        // successful upload.
        BangdanUploadViewHelper.bindUploadRow(mRowLoadReceipt, "装车磅单", true);
        BangdanUploadViewHelper.bindUploadRow(mRowLoadWatermark, "装车照片", true);
        boolean completed = BangdanUploadViewHelper.isLoadSectionCompleted(mReceiptImageList, mWatermarkImageList, true, mEtLoadNum.getText());
        BangdanUploadViewHelper.bindSectionHeader(mHeaderLoadInfo, "装车资料", "多张图可点开左右切换预览", completed, mLoadSectionExpanded[0]);
        boolean amountError = BangdanUploadViewHelper.isAmountEmpty(mEtLoadNum.getText());
        // The same empty flag styles both the amount row and its input wrapper.
        BangdanUploadViewHelper.updateAmountEmptyStyle(
                mRoot.findViewById(R.id.ll_agreement_amount_row),
                amountError,
                mRoot.findViewById(R.id.ll_agreement_load_input_wrap),
                amountError,
                null,
                false
        );
        bindReceiptStack();
        bindWatermarkStack();
    }

    private void bindReceiptStack() {
        // The add tile shows while fewer than ten weigh tickets exist, so 9 images still show it
        // and 10 hide it.
        boolean showAdd = mReceiptImageList.size() < 10;
        BangdanUploadViewHelper.bindImageStack(mRowLoadReceipt, mReceiptImageList, showAdd, true, new BangdanUploadViewHelper.OnBangdanImageActionListener() {
            @Override
            public void onAddImage() {
                mReceiptAdapter.triggerAddImage();
            }

            @Override
            public void onPreviewImages(List<String> images, int position) {
                // Replacements picked in the preview go back through the weigh-ticket adapter,
                // whose upload callback then updates the list.
                BangdanImagePreviewDialog.show(mActivity, images, position, true, true,
                        (adapterPosition, name, from) -> mReceiptAdapter.triggerReplaceImage(adapterPosition, name, from));
            }

            @Override
            public void onReplaceImage(int position, String url) {
                mReceiptAdapter.triggerReplaceImage(position, url);
            }
        });
    }

    private void bindWatermarkStack() {
        // The add tile appears only when no photo exists, which caps the photo stack at one image.
        boolean showAdd = mWatermarkImageList.isEmpty();
        BangdanUploadViewHelper.bindImageStack(mRowLoadWatermark, mWatermarkImageList, showAdd, true, new BangdanUploadViewHelper.OnBangdanImageActionListener() {
            @Override
            public void onAddImage() {
                mWatermarkAdapter.triggerAddImage();
            }

            @Override
            public void onPreviewImages(List<String> images, int position) {
                BangdanImagePreviewDialog.show(mActivity, images, position, true, false,
                        (adapterPosition, name, from) -> mWatermarkAdapter.triggerReplaceImage(adapterPosition, name, from));
            }

            @Override
            public void onReplaceImage(int position, String url) {
                mWatermarkAdapter.triggerReplaceImage(position, url);
            }
        });
    }
}
