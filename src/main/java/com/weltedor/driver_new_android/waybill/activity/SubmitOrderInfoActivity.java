/*
 * Collects and submits a driver's weighbridge-ticket data for an order or an order split: a load
 * amount, an unload or settlement amount, an optional estimated tonnage and two lists of ticket
 * image names. The static start helpers pack the id, plate number, mode and split flags into the
 * Intent. initView builds the views, adapters and watchers, then initCreate reads the extras and
 * calls getSimpleOrderData. Its response sets shared state (transport type, mIsAuto, unit,
 * quantity limit, image lists) that decides which fields are shown, editable and required. The
 * adapters' upload callbacks edit the image lists, and the submit click runs the check methods
 * before sending ModifyWaybillInfoRequest and finishing.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.waybill.adapter.ReceiptImageAdapter;
import com.weltedor.driver_new_android.waybill.bean.GetUploadWaybillInfoDataBean;
import com.weltedor.driver_new_android.waybill.constant.ConstantType;
import com.weltedor.driver_new_android.waybill.request.GetUploadWaybillInfoRequest;
import com.weltedor.driver_new_android.waybill.request.ModifyWaybillInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.popup.TipsPopupWindow;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 同意运单和当前已接分单
 */
public class SubmitOrderInfoActivity extends NormalActivity {

    /*****↓↓↓↓↓↓同意运单↓↓↓↓↓↓*****/
    public static final int MODE_AGREE_ORDER = 0;
    /*****↓↓↓↓↓↓当前已接分单↓↓↓↓↓↓*****/
    public static final int MODE_CURRENT_SPILT_ORDER = 1;

    /**
     * Transport type from the order response, 0 until it arrives. The value 7 changes the load
     * label, whether the load is editable, which driver images are kept, which order number
     * uploads use and which checks run on submit.
     */
    private int mTransportType;
    /**
     * True when the response's isAuto field equals 0. It picks the 卸车数 or 结算数 labels. For types
     * other than 7 outside MODE_AGREE_ORDER it also decides whether the load amount and driver
     * images are mandatory.
     */
    private boolean mIsAuto;
    /**
     * Upper bound for the load and unload amounts, taken from the response and 0.0 before it. The
     * watchers only show a tip when it is exceeded, while the submit checks block with a dialog.
     */
    private double quantityLimit;

    /**
     * Limits mMode and the mode parameter to the two constants when the code is compiled. SOURCE
     * retention leaves nothing at runtime, so an Intent extra can still carry any int.
     */
    @IntDef({MODE_AGREE_ORDER, MODE_CURRENT_SPILT_ORDER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {
    }

    //模式控制，共两种模式，滴滴同意和当前分单
    private @ModeCheck
    int mMode;
    //是否为分单
    private boolean mIsSpiltOrder;
    //当前模式为分单的时候，是否为第一次装车
    private boolean mIsSpiltFirstOrder;

    /**
     * At least one of these ids must be non-empty or initCreate stops with an error. mIsSpiltOrder
     * picks which one is used, both for the fetch and for the submit.
     */
    private String mOrderId;
    private String mSpiltOrderId;

    private TextView mTvOrderNum;
    private ConstraintLayout mClAppointmentAmount;
    private ShapeEditText mEtAppointmentAmount;
    private ShapeLinearLayout mLlUnloadInfo;
    private TextView mTvLoadNumOverTonTips;
    /**
     * Unit text from the response. It is shown beside both amount fields, appended to error
     * messages and compared with 吨 and 方 to decide whether the estimate field is needed.
     */
    private String mExesUnit;
    private TextView mTvLoadNumUnit;
    private TextView mTvUnloadNumUnit;


    private TextView mTvDriverReceiptTips;
    private TextView mTvShipperReceiptTips;

    private NineGridImageView<String> mGivDriverReceiptInfo;
    private NineGridImageView<String> mGivShipperReceiptInfo;
    private ShapeEditText mEtLoadNum;
    private ShapeEditText mEtUnloadNum;
    private DrawableTextView mTvLoadNum;
    private TextView mTvUnloadNum;

    /**
     * Popup shown by onClick when the load label is tapped. showLoadNumArea leaves that label
     * clickable only for transport type 7.
     */
    private TipsPopupWindow mTipsPopupWindow;
    private NumberLimitTextWatcher mLoadNumTextWatcher;

    private NumberLimitTextWatcher mUnloadNumTextWatcher;

    private ReceiptImageAdapter mDriverReceiptAdapter;
    private ReceiptImageAdapter mShipperReceiptAdapter;

    private TextView mTvUnloadNumOverTonTips;

    /**
     * Image names for each kind of ticket, taken from the response and then changed by the upload
     * callbacks. Null means that kind is not collected on this page, and notifyDataSetChanged and
     * checkDriverReceiptInfo then skip it.
     */
    private List<String> mDriverReceiptImageList;
    private List<String> mShipperReceiptImageList;

    /**
     * Opens the page in MODE_AGREE_ORDER for a whole order with both split flags false, so the id
     * travels as orderId.
     */
    public static void startAgreeOrder(BaseActivity activity, String orderId, String carPlateNumber) {
        Intent intent = new Intent(activity, SubmitOrderInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carPlateNumber", carPlateNumber);
        intent.putExtra("mode", MODE_AGREE_ORDER);
        intent.putExtra("isSpiltOrder", false);
        intent.putExtra("isSpiltFirstOrder", false);
        activity.startActivity(intent);
    }

    /**
     * @param isSpiltFirstOrder 只有当前模式为分单的时候，该参数才有效
     */
    public static void startUploadSplitInfo(BaseActivity activity, String orderSplitId, String carPlateNumber, @ModeCheck int mode, boolean isSpiltFirstOrder) {
        // Always marks the page as a split order, so initCreate and getSimpleOrderData use
        // orderSplitId. The caller chooses the mode, and the first-split flag matters only
        // together with it.
        Intent intent = new Intent(activity, SubmitOrderInfoActivity.class);
        intent.putExtra("orderSplitId", orderSplitId);
        intent.putExtra("carPlateNumber", carPlateNumber);
        intent.putExtra("mode", mode);
        intent.putExtra("isSpiltOrder", true);
        intent.putExtra("isSpiltFirstOrder", isSpiltFirstOrder);
        activity.startActivity(intent);
    }

    /**
     * Passes false for the first-split flag, so a split opened this way can still be left with the
     * back key.
     */
    public static void start(BaseActivity activity, String id, String carPlateNumber, boolean isSpiltOrder) {
        start(activity, id, carPlateNumber, false, false, isSpiltOrder);
    }

    /**
     * Split ids always go to MODE_AGREE_ORDER here. MODE_CURRENT_SPILT_ORDER is reached only by
     * calling startUploadSplitInfo directly.
     */
    public static void start(BaseActivity activity, String id, String carPlateNumber, boolean isSpiltFirstOrder, boolean isManyTime, boolean isSpiltOrder) {
        if (isSpiltOrder) {
            startUploadSplitInfo(activity, id, carPlateNumber, MODE_AGREE_ORDER, isSpiltFirstOrder);
        } else {
            startAgreeOrder(activity, id, carPlateNumber);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_upload_waybill_info;
    }

    @Override
    protected void initView() {
        setPageTitle("磅单");
        initControl();
        initReceiptInfo();
        mTipsPopupWindow = new TipsPopupWindow(getContext());


        // Both watchers parse the trimmed text as a BigDecimal and show the over-limit tip when it
        // exceeds quantityLimit. With quantityLimit 32.0, typing 32.5 shows the tip and 32 hides
        // it; empty text always hides it. They are attached only after the response has filled the
        // fields.
        mLoadNumTextWatcher = new NumberLimitTextWatcher(6, 3) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    boolean isOverMaxTon = new BigDecimal(s.toString().trim()).compareTo(BigDecimal.valueOf(quantityLimit)) > 0;
                    mTvLoadNumOverTonTips.setVisibility(isOverMaxTon ? View.VISIBLE : View.GONE);
                } else {
                    mTvLoadNumOverTonTips.setVisibility(View.GONE);
                }
            }
        };

        mUnloadNumTextWatcher = new NumberLimitTextWatcher(6, 3) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    boolean isOverMaxTon = new BigDecimal(s.toString().trim()).compareTo(BigDecimal.valueOf(quantityLimit)) > 0;
                    mTvUnloadNumOverTonTips.setVisibility(isOverMaxTon ? View.VISIBLE : View.GONE);
                } else {
                    mTvUnloadNumOverTonTips.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        //如果当前模式是同意运单，并且是分单的第一次，那么不允许直接退出页面
        if (mMode == MODE_AGREE_ORDER && mIsSpiltFirstOrder) {
            // Shows a confirm-only dialog and returns without calling super. The page therefore
            // stays open until a successful submit calls finish.
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent("请您先完善本页信息，然后再进行后续操作")
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The extras are read before any validation, so mMode and the flags are set even when the
        // page stops on a parameter error.
        mOrderId = getString("orderId");
        mSpiltOrderId = getString("orderSplitId");
        mIsSpiltOrder = getBoolean("isSpiltOrder", false);
        mMode = getInt("mode", MODE_AGREE_ORDER);
        mIsSpiltFirstOrder = getBoolean("isSpiltFirstOrder", false);
        if (DataUtils.isNullString(mOrderId) && DataUtils.isNullString(mSpiltOrderId)) {
            showRootTips("参数异常", null);
            return;
        }
        String carPlateNumber = getString("carPlateNumber");
        if (DataUtils.isNullString(carPlateNumber)) {
            showRootTips("参数异常", null);
            return;
        }
        // Uses the adapters created in initReceiptInfo, so this relies on initView having run
        // before initCreate. Both adapters receive the same plate number.
        mDriverReceiptAdapter.setCarPlateNumber(carPlateNumber);
        mShipperReceiptAdapter.setCarPlateNumber(carPlateNumber);

        //拉取该分单所在订单的基本信息
        getSimpleOrderData();

        //当前分单模式下，显示磅单语音提示
        if (mMode == MODE_CURRENT_SPILT_ORDER) {
            // Posted on the default EventBus only in MODE_CURRENT_SPILT_ORDER, after the fetch has
            // been started.
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请及时上传磅单并填写页面信息，人工审核通过后可在钱包内查看运费"));
        }
    }

    private void initControl() {
        findViewById(R.id.nsv_normal_order_area).setVisibility(View.VISIBLE);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mClAppointmentAmount = findViewById(R.id.cl_appointment_amount);
        mEtAppointmentAmount = findViewById(R.id.et_appointment_amount);
        mLlUnloadInfo = findViewById(R.id.ll_unload_info);
        mTvLoadNum = findViewById(R.id.tv_load_num);
        mEtLoadNum = findViewById(R.id.et_load_num);
        mEtUnloadNum = findViewById(R.id.et_unload_num);
        mTvLoadNumUnit = findViewById(R.id.tv_load_num_unit);
        mTvUnloadNumUnit = findViewById(R.id.tv_unload_num_unit);
        mTvLoadNumOverTonTips = findViewById(R.id.tv_load_num_over_ton_tips);
        mTvUnloadNumOverTonTips = findViewById(R.id.tv_unload_num_over_ton_tips);
        mTvDriverReceiptTips = findViewById(R.id.tv_driver_receipt_tips);
        mTvShipperReceiptTips = findViewById(R.id.tv_shipper_receipt_tips);
        mTvUnloadNum = findViewById(R.id.tv_unload_num);
        // Registers the three ids handled in onClick.
        setOnClickListener(R.id.btn_random_generate, R.id.tv_load_num, R.id.btn_submit);
    }

    private void initReceiptInfo() {
        mGivDriverReceiptInfo = findViewById(R.id.giv_driver_receipt_info);
        mDriverReceiptAdapter = new ReceiptImageAdapter(getCurrentActivity());
        mGivDriverReceiptInfo.setAdapter(mDriverReceiptAdapter);
        // The callback bundle carries nowPosition, from and name. When from is 1 the name replaces
        // the entry at nowPosition; any other value appends it; the grid is then rebuilt. On
        // failure a non-empty tips text from the adapter is shown instead of the generic message.
        // The shipper listener below does the same on its own list.
        mDriverReceiptAdapter.setOnImageUploadStatusListener((success, bundle, tips) -> {
            int nowPosition = bundle.getInt("nowPosition");
            int from = bundle.getInt("from");
            String name = bundle.getString("name");
            if (success) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                    mDriverReceiptImageList.set(nowPosition, name);
                } else {
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    mDriverReceiptImageList.add(name);
                }
                notifyDataSetChanged();
            } else {
                if (!DataUtils.isNullString(tips)) {
                    ToastUtils.show(Mode.ERROR, tips);
                } else {
                    ToastUtils.show(Mode.ERROR, from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试");
                }
            }
        });
        mGivShipperReceiptInfo = findViewById(R.id.giv_shipper_receipt_info);
        mShipperReceiptAdapter = new ReceiptImageAdapter(getCurrentActivity());
        mGivShipperReceiptInfo.setAdapter(mShipperReceiptAdapter);
        mShipperReceiptAdapter.setOnImageUploadStatusListener((success, bundle, tips) -> {
            int nowPosition = bundle.getInt("nowPosition");
            int from = bundle.getInt("from");
            String name = bundle.getString("name");
            if (success) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                    mShipperReceiptImageList.set(nowPosition, name);
                } else {
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    mShipperReceiptImageList.add(name);
                }
                notifyDataSetChanged();
            } else {
                if (!DataUtils.isNullString(tips)) {
                    ToastUtils.show(Mode.ERROR, tips);
                } else {
                    ToastUtils.show(Mode.ERROR, from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Shows the loading state, then fetches by split id with type 1 or by order id with type 0.
     * onFailure shows a tip whose retry action calls this same method again.
     */
    private void getSimpleOrderData() {
        showRootLoading();
        GetUploadWaybillInfoRequest request;
        if (mIsSpiltOrder) {
            request = new GetUploadWaybillInfoRequest(getActivity(), mSpiltOrderId, 1);
        } else {
            request = new GetUploadWaybillInfoRequest(getActivity(), mOrderId, 0);
        }
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                GetUploadWaybillInfoDataBean dataBean = GsonUtils.format(response, GetUploadWaybillInfoDataBean.class);

                //运输方式以及司机是否为认证车辆标识
                mTransportType = dataBean.getTransportType();
                // An isAuto value of 0 maps to true and any other value to false.
                mIsAuto = dataBean.getIsAuto() == 0;

                // Both amounts are filled before the watchers are attached, so prefilling does not
                // run the over-limit check. The load field stays editable unless the type is 7 on
                // a non-first split: type 7 with mIsSpiltFirstOrder true is editable, and type 3
                // always is.
                mEtLoadNum.setText(dataBean.getLoadAmount());
                //当订单为整车路线,装车数不可编辑
                mEtLoadNum.setEnabled(mTransportType != 7 || mIsSpiltFirstOrder);
                mEtUnloadNum.setText(dataBean.getUnloadAmount());

                mEtLoadNum.addTextChangedListener(mLoadNumTextWatcher);
                mEtUnloadNum.addTextChangedListener(mUnloadNumTextWatcher);


                mExesUnit = dataBean.getShipperGoodsExesUnit();
                mTvLoadNumUnit.setText(mExesUnit);
                mTvUnloadNumUnit.setText(mExesUnit);


                //获取限制量
                quantityLimit = dataBean.getQuantityLimit();


                //是否需要输入预估吨数（单位不为吨或方，且不是整车非首次装车）
                boolean needAppointmentAmount = !((mTransportType == 7 && !mIsSpiltFirstOrder) || "吨".equals(mExesUnit) || "方".equals(mExesUnit));
                //预估吨数区域显示
                if (needAppointmentAmount) {
                    // The estimate block is hidden for type 7 on a non-first split, or when the
                    // unit is 吨 or 方. A unit of 件 on a type 3 order shows it; a unit of 吨 hides
                    // it. checkAppointmentAmount later relies on this visibility.
                    mClAppointmentAmount.setVisibility(View.VISIBLE);
                    mEtAppointmentAmount.setText(dataBean.getAppointmentAmount());
                } else {
                    mClAppointmentAmount.setVisibility(View.GONE);
                }

                //订单号，用于图片上传功能以及当前详情展示
                String orderNum = dataBean.getOrderNum();
                String orderSplitNum = dataBean.getOrderSplitNum();
                // Type 7, or isManyTime equal to 1, shows the split number. In that case the
                // driver adapter uploads under the order number only for type 7 on the first
                // split, and the shipper adapter always uploads under the split number. Other
                // orders use the order number everywhere.
                if (mTransportType == 7 || dataBean.getIsManyTime() == 1) {
                    mTvOrderNum.setText(orderSplitNum);
                    mDriverReceiptAdapter.setUploadOrderNum(mTransportType != 7 || !mIsSpiltFirstOrder ? orderSplitNum : orderNum);
                    mShipperReceiptAdapter.setUploadOrderNum(orderSplitNum);
                } else {
                    mTvOrderNum.setText(orderNum);
                    mDriverReceiptAdapter.setUploadOrderNum(orderNum);
                    mShipperReceiptAdapter.setUploadOrderNum(orderNum);
                }

                //显示装车屯数磅单区域
                showLoadNumArea(dataBean.getDriverReturnPic());

                //显示卸车装置磅单区域
                showUnloadNumArea(dataBean.getShipperReturnPic());

                // Builds both grids from the lists the two show methods have just set, then
                // reveals the page.
                notifyDataSetChanged();
                showRootComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                showRootTips(msg, statusLayout -> getSimpleOrderData());
            }
        });
    }

    /**
     * Keeps the response list for driver images. For type 7, a non-first split drops the list to
     * null and hides the grid and its tip. Every type-7 page gets the 总装车数 label and a
     * question-mark icon whose tap opens the popup.
     */
    private void showLoadNumArea(List<String> driverReceiptImageList) {
        this.mDriverReceiptImageList = driverReceiptImageList;
        //整车运输时，仅第一次子订单需要上传装车磅单
        if (mTransportType == 7) {
            if (!mIsSpiltFirstOrder) {
                this.mDriverReceiptImageList = null;
                mTvDriverReceiptTips.setVisibility(View.GONE);
                mGivDriverReceiptInfo.setVisibility(View.GONE);
            }
            mTvLoadNum.setText("总装车数");

            mTvLoadNum.setClickable(true);
            Drawable drawable = OtherUtils.formatDrawable(getContext(), R.mipmap.wenhao);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is
                // applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                mTvLoadNum.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            mTvLoadNum.setText("装车数");
            mTvLoadNum.setClickable(false);
        }
    }


    /**
     * In MODE_AGREE_ORDER the unload block is hidden and its list set to null, so only the load
     * side is collected. In the other mode the list comes from the response and the labels follow
     * mIsAuto.
     */
    private void showUnloadNumArea(List<String> shipperReceiptImageList) {
        if (mMode == MODE_AGREE_ORDER) {
            mLlUnloadInfo.setVisibility(View.GONE);
            this.mShipperReceiptImageList = null;
            return;
        }
        mLlUnloadInfo.setVisibility(View.VISIBLE);
        this.mShipperReceiptImageList = shipperReceiptImageList;
        if (mIsAuto) {
            mTvUnloadNum.setText("卸车数");
            mTvShipperReceiptTips.setText("卸车磅单");
        } else {
            mTvUnloadNum.setText("结算数");
            mTvShipperReceiptTips.setText("结算磅单");
        }
    }

    /**
     * Each non-null list is copied before the addImageTag entry is appended, so the marker never
     * reaches the lists sent on submit. The marker is added only while a list has fewer than 10
     * names: 9 names give 10 entries, and 10 names give 10 entries with no marker.
     */
    private void notifyDataSetChanged() {
        if (null != mDriverReceiptImageList) {
            int size = mDriverReceiptImageList.size();
            List<String> list = new ArrayList<>(mDriverReceiptImageList);
            if (size < 10) {
                list.add("addImageTag");
            }
            mGivDriverReceiptInfo.setImagesData(list);
        }
        if (null != mShipperReceiptImageList) {
            int size = mShipperReceiptImageList.size();
            List<String> list = new ArrayList<>(mShipperReceiptImageList);
            if (size < 10) {
                list.add("addImageTag");
            }
            mGivShipperReceiptInfo.setImagesData(list);
        }
    }

    /**
     * Returns null when valid, ConstantType.NULL_TYPE after showing the over-limit dialog, or a
     * message for the caller to toast. tips is the label used in messages, and isMustUpload
     * decides whether an empty amount or an empty image list is an error. Valid values are written
     * into the request as the checks go, and a null image list is left out.
     */
    private String checkDriverReceiptInfo(ModifyWaybillInfoRequest request, String tips, boolean isMustUpload) {
        //判断装车数
        if (!DataUtils.isNullString(mEtLoadNum.getText())) {
            String loadNum = Objects.requireNonNull(mEtLoadNum.getText()).toString().trim();
            // BigDecimal keeps the comparison exact. With quantityLimit 32.0, an entry of 0 gives
            // the must-be-greater message, 32.5 opens the dialog, and 31.8 is stored in the
            // request.
            BigDecimal bigDecimal = new BigDecimal(loadNum);
            if (bigDecimal.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                return tips + "必须大于0" + mExesUnit;
            }
            if (bigDecimal.compareTo(BigDecimal.valueOf(quantityLimit)) > 0) {
                // The cancel button dials customer service and the confirm button only closes the
                // dialog. Either way the submit has already stopped.
                new CommonDialog.Builder(getContext())
                        .setTitle("提示")
                        .setContent(getString(R.string.str_exceed_load_num_tips, tips, quantityLimit + mExesUnit))
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setCancelBtnText("联系客服")
                        .setListener(new CommonDialog.OnListener() {
                            @Override
                            public void onCancel() {
                                CallPhoneUtils.callCustomerServicePhone(getActivity());
                            }

                            @Override
                            public void onConfirm() {

                            }
                        }).show();
                return ConstantType.NULL_TYPE;
            }
            request.setLoadAmount(loadNum);
        } else {
            // An optional empty amount leaves the load unset in the request, but the images are
            // still checked.
            if (isMustUpload) {
                return "请填写" + tips;
            }
        }

        //判断装车磅单
        if (null != mDriverReceiptImageList) {
            // When the images are not mandatory, an empty list is still put into the request.
            if (mDriverReceiptImageList.size() <= 0 && isMustUpload) {
                return "请上传装车磅单";
            }
            request.setDriverReturnPic(mDriverReceiptImageList);
        }

        return null;
    }

    /**
     * Same return convention and amount limits as checkDriverReceiptInfo, but the unload amount is
     * never required. Images are added only when at least one exists. This is called only outside
     * MODE_AGREE_ORDER, where showUnloadNumArea has assigned the list from the response.
     */
    private String checkShipperReceiptInfo(ModifyWaybillInfoRequest request, String tips) {
        //判断卸车数
        if (!DataUtils.isNullString(mEtUnloadNum.getText())) {
            String unloadNum = Objects.requireNonNull(mEtUnloadNum.getText()).toString().trim();
            BigDecimal bigDecimal = new BigDecimal(unloadNum);
            if (bigDecimal.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                return tips + "必须大于0" + mExesUnit;
            }
            if (bigDecimal.compareTo(BigDecimal.valueOf(quantityLimit)) > 0) {
                new CommonDialog.Builder(getContext())
                        .setTitle("提示")
                        .setContent(getString(R.string.str_exceed_load_num_tips, tips, quantityLimit + mExesUnit))
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setCancelBtnText("联系客服")
                        .setListener(new CommonDialog.OnListener() {
                            @Override
                            public void onCancel() {
                                CallPhoneUtils.callCustomerServicePhone(getActivity());
                            }

                            @Override
                            public void onConfirm() {

                            }
                        }).show();
                return ConstantType.NULL_TYPE;
            }
            request.setUnloadAmount(unloadNum);
        }

        //判断卸车磅单
        if (mShipperReceiptImageList.size() > 0) {
            request.setShipperReturnPic(mShipperReceiptImageList);
        }

        return null;
    }

    /**
     * 校验预估吨数
     */
    private String checkAppointmentAmount(ModifyWaybillInfoRequest request) {
        //判断预估吨数必输
        if (mClAppointmentAmount.getVisibility() == View.VISIBLE) {
            // Checked only when the estimate block is visible, as decided in getSimpleOrderData.
            // The value must be above 0 and at most 34: 34.00 passes and 34.01 is rejected.
            if (DataUtils.isNullString(mEtAppointmentAmount.getText())) {
                return "请输入预估吨数";
            }
            String appointmentAmount = Objects.requireNonNull(mEtAppointmentAmount.getText()).toString().trim();
            BigDecimal bigDecimal = new BigDecimal(appointmentAmount);
            if (bigDecimal.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                return "预估吨数必须大于0吨";
            }
            if (bigDecimal.compareTo(new BigDecimal("34")) > 0) {
                return "预估吨数不可超过34吨";
            }
            request.setAppointmentAmount(appointmentAmount);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();

        if (viewID == R.id.btn_random_generate) {
            // Fills the estimate with 34 minus the generated number, formatted with two decimals;
            // a generated 1.25 gives 32.75. Locale.US keeps a dot as the decimal separator, which
            // the BigDecimal parse in checkAppointmentAmount needs.
            String random = RandomUtils.generateRandom("0.00");
            mEtAppointmentAmount.setText(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(34d - Double.parseDouble(random)));
            return;
        }


        // Shows the tip popup anchored to the load label.
        if (viewID == R.id.tv_load_num) {
            mTipsPopupWindow.showTips(mTvLoadNum, "该值为所有卸车数总和");
            return;
        }


        // Checks run in this order: load side, then unload side (only outside MODE_AGREE_ORDER),
        // then the estimate, and the first failure stops the submit. A result equal to NULL_TYPE
        // stops without a toast because its dialog is already showing.
        if (viewID == R.id.btn_submit) {
            ModifyWaybillInfoRequest request = new ModifyWaybillInfoRequest(getActivity());

            //分单的第一次传值要验证
            if (mMode == MODE_AGREE_ORDER) {
                String str = checkDriverReceiptInfo(request, !mIsSpiltFirstOrder ? "装车数" : "总装车数", true);
                if (!DataUtils.isNullString(str)) {
                    if (!ConstantType.NULL_TYPE.equals(str)) {
                        ToastUtils.show(Mode.WARN, str);
                    }
                    return;
                }
            } else {
                String str;
                // For type 7 only the first split checks the load side, always as mandatory. Other
                // types check it, but make it mandatory only when mIsAuto is true.
                if (mTransportType == 7) {
                    if (mIsSpiltFirstOrder) {
                        str = checkDriverReceiptInfo(request, "总装车数", true);
                        if (!DataUtils.isNullString(str)) {
                            if (!ConstantType.NULL_TYPE.equals(str)) {
                                ToastUtils.show(Mode.WARN, str);
                            }
                            return;
                        }
                    }
                    //整车非首次装车不判断
                } else {
                    str = checkDriverReceiptInfo(request, "装车数", mIsAuto);
                    if (!DataUtils.isNullString(str)) {
                        if (!ConstantType.NULL_TYPE.equals(str)) {
                            ToastUtils.show(Mode.WARN, str);
                        }
                        return;
                    }
                }

                str = checkShipperReceiptInfo(request, mIsAuto ? "卸车数" : "结算数");
                if (!DataUtils.isNullString(str)) {
                    if (!ConstantType.NULL_TYPE.equals(str)) {
                        ToastUtils.show(Mode.WARN, str);
                    }
                    return;
                }
            }

            //判断预估吨数
            String str = checkAppointmentAmount(request);
            if (!DataUtils.isNullString(str)) {
                ToastUtils.show(Mode.WARN, str);
                return;
            }


            // Sends the same kind of id that was used for the fetch. On success the server message
            // is shown and the page closes, which is the only way out while back is blocked.
            if (mIsSpiltOrder) {
                request.setOrderSplitId(mSpiltOrderId);
            } else {
                request.setOrderId(mOrderId);
            }
            NetUtils.getInstance().startRequest(request, getLoadingDialog(), (msg, data) -> {
                ToastUtils.show(Mode.SUCCESS, msg);
                finish();
            });
        }

    }
}
