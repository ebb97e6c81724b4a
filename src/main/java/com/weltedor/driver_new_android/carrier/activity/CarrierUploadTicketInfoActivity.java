/*
 * Form for uploading, or viewing and editing, the invoice info of a carrier ticket: invoice type,
 * invoice images, number, code and issue date. One start overload opens create mode with only the
 * ticket id. The other opens edit mode with the current values passed as extras, which initCreate
 * reads into the views. The image grid shows mInvoiceImageList plus a trailing add cell, and the
 * adapter's upload callback adds or replaces names in that list and redraws. Commit validates the
 * fields in order, sends UploadCarrierTicketRequest, then posts RefreshDataEvent 1014 and
 * finishes.
 */
package com.weltedor.driver_new_android.carrier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.view.ShapeEditText;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.adapter.UploadInvoiceImageAdapter;
import com.weltedor.driver_new_android.carrier.request.UploadCarrierTicketRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarrierUploadTicketInfoActivity extends NormalActivity {

    private RadioGroup mRgInvoiceType;
    private NineGridImageView<String> mGivUploadInvoiceInfo;
    private ShapeEditText mEtInvoiceNum;
    private ShapeEditText mEtInvoiceCode;
    private DrawableTextView mTvIncomeTime;
    /**
     * Image names returned by the upload callback, in upload order; this list, never the grid
     * copy, is what commitData submits.
     */
    private List<String> mInvoiceImageList;
    //开票时间的日期选择器
    private TimePickerView mIncomeTimeDialog;
    /**
     * Chosen invoice date; it seeds the picker each time the picker opens.
     */
    private Date mIncomeTime;
    private String mTicketCarrierId;
    /**
     * Passed to the upload request to tell it this is an edit rather than a first upload.
     */
    private boolean isEdit;
    /**
     * Extra keys shared by both start overloads and initCreate.
     */
    private static final String KEY_TICKET_CARRIER_ID = "ticketCarrierId";
    private static final String KEY_IS_EDIT = "isEdit";
    private static final String KEY_FP_LX = "fpLx";
    private static final String KEY_FP_PIC = "fpPic";
    private static final String KEY_FP_HM = "fpHm";
    private static final String KEY_FP_DM = "fpDm";
    private static final String KEY_INCOME_TIME = "incomeTime";

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_carrier_upload_ticket_info;
    }

    /**
     * Create mode: only the ticket id is passed, and isEdit is false.
     */
    public static void start(BaseActivity activity, String ticketCarrierId) {
        Intent intent = new Intent(activity, CarrierUploadTicketInfoActivity.class);
        intent.putExtra(KEY_TICKET_CARRIER_ID, ticketCarrierId);
        intent.putExtra(KEY_IS_EDIT, false);
        activity.startActivity(intent);
    }

    /**
     * Edit mode: any fpLx above 0 is shown as a VAT invoice, fpPic is a comma-separated list of
     * image names, and incomeTime is in milliseconds.
     */
    public static void start(BaseActivity activity, String ticketCarrierId,
                             int fpLx, String fpPic,
                             String fpHm, String fpDm, long incomeTime) {
        Intent intent = new Intent(activity, CarrierUploadTicketInfoActivity.class);
        intent.putExtra(KEY_TICKET_CARRIER_ID, ticketCarrierId);
        intent.putExtra(KEY_IS_EDIT, true);
        intent.putExtra(KEY_FP_LX, fpLx);
        intent.putExtra(KEY_FP_PIC, fpPic);
        intent.putExtra(KEY_FP_HM, fpHm);
        intent.putExtra(KEY_FP_DM, fpDm);
        intent.putExtra(KEY_INCOME_TIME, incomeTime);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mRgInvoiceType = findViewById(R.id.rg_invoice_type);
        mGivUploadInvoiceInfo = findViewById(R.id.giv_upload_invoice_info);
        mEtInvoiceNum = findViewById(R.id.et_invoice_num);
        mEtInvoiceCode = findViewById(R.id.et_invoice_code);
        mTvIncomeTime = findViewById(R.id.tv_income_time);

        setOnClickListener(R.id.tv_income_time, R.id.btn_commit_data);

        //初始化时间选择dialog
        mIncomeTimeDialog = new TimePickerViewBuilder(getContext(), (date, view1) -> {
            mIncomeTime = date;
            mTvIncomeTime.setText(TimeUtils.date2String(mIncomeTime));
        }).setTitleText("选择开票时间").isDialog(false).build();

        //初始化上传发票图片的区域
        initInvoiceImageArea();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mTicketCarrierId = getString(KEY_TICKET_CARRIER_ID);
        // A missing id shows an error tip but does not stop the rest of the setup below.
        if (DataUtils.isNullString(mTicketCarrierId)) {
            showRootTips("参数异常", null);
        }
        isEdit = getBoolean(KEY_IS_EDIT, false);
        if (isEdit) {
            setPageTitle("查看/修改发票信息");
            int fpLx = getInt(KEY_FP_LX, 0);
            // Any positive fpLx selects the VAT radio button; 0 or below selects the ordinary one.
            if (fpLx > 0) {
                //增值发票
                mRgInvoiceType.check(R.id.rb_invoice_type_vat);
            } else {
                mRgInvoiceType.check(R.id.rb_invoice_type_vsi);
            }
            String invoicePic = getString(KEY_FP_PIC);
            if (!DataUtils.isNullString(invoicePic)) {
                List<String> dataList = new ArrayList<>();
                if (invoicePic.contains(",")) {
                    // For example, "a.jpg,b.jpg" becomes [a.jpg, b.jpg]; String.split also drops
                    // trailing empty pieces, so "a.jpg," gives [a.jpg].
                    dataList.addAll(Arrays.asList(invoicePic.split(",")));
                } else {
                    dataList.add(invoicePic);
                }
                mInvoiceImageList = dataList;
            } else {
                mInvoiceImageList = new ArrayList<>();
            }
            notifyDataSetChanged();

            String fpHm = getString(KEY_FP_HM);
            mEtInvoiceNum.setText(DataUtils.isNullString(fpHm) ? "" : fpHm);

            String fpDm = getString(KEY_FP_DM);
            mEtInvoiceCode.setText(DataUtils.isNullString(fpDm) ? "" : fpDm);

            long incomeTime = getLong(KEY_INCOME_TIME);
            // The stored milliseconds are turned into a Date for the picker and formatted into the
            // label.
            mIncomeTime = TimeUtils.milliseconds2Date(incomeTime);
            mTvIncomeTime.setText(TimeUtils.date2String(mIncomeTime));

        } else {
            setPageTitle("上传发票信息");
            //设置开票时间为当天
            mIncomeTime = new Date();
            mInvoiceImageList = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    //初始化选择发票的区域
    private void initInvoiceImageArea() {
        UploadInvoiceImageAdapter adapter = new UploadInvoiceImageAdapter(getCurrentActivity());

        mGivUploadInvoiceInfo.setAdapter(adapter);

        //图片上传或替换后的回调
        adapter.setOnImageUploadStatusListener((isSuccess, data, message) -> {
            // The callback bundle gives the index being replaced (nowPosition), whether the action
            // was a replacement (from == 1) or a new upload, and the stored image name.
            int nowPosition = data.getInt("nowPosition");
            int from = data.getInt("from");
            String name = data.getString("name");
            if (isSuccess) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "发票图片替换成功");
                    // A replacement overwrites the entry in place, so image order is kept.
                    mInvoiceImageList.set(nowPosition, name);
                } else {
                    //如果是新上传的图片，则要在集合尾部添加
                    ToastUtils.show(Mode.SUCCESS, "发票图片上传成功");
                    mInvoiceImageList.add(name);
                }
                notifyDataSetChanged();

            } else {
                // A message from the upload is shown in preference to the generic failure text.
                if (!DataUtils.isNullString(message)) {
                    //显示错误信息
                    ToastUtils.show(Mode.ERROR, message);
                } else {
                    if (from == 1) {
                        ToastUtils.show(Mode.ERROR, "图片替换失败，请稍后重试");
                    } else {
                        ToastUtils.show(Mode.ERROR, "图片上传失败，请稍后重试");
                    }
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        int size = mInvoiceImageList.size();
        //用于展示在九宫格的新 List，每一次替换本地数据时，依然同样操作
        List<String> data = new ArrayList<>(mInvoiceImageList);
        // For example, 3 images give a grid of 4 cells with "addImageTag" last, while 10 images
        // give no add cell, so the grid offers no way to add an eleventh.
        if (size < 10) {
            //发票图片最多可以有10张
            data.add("addImageTag");
        }
        mGivUploadInvoiceInfo.setImagesData(data);
    }

    //提交资料
    private void commitData() {
        int invoiceType;

        // The checked radio maps to 0 for ordinary or 1 for VAT; when neither is checked, a
        // warning is shown and nothing is sent.
        int invoiceCheckedId = mRgInvoiceType.getCheckedRadioButtonId();
        if (invoiceCheckedId == R.id.rb_invoice_type_vsi
                || invoiceCheckedId == R.id.rb_invoice_type_vat) {
            //0 = 普通发票  1 = 增值发票
            invoiceType = invoiceCheckedId == R.id.rb_invoice_type_vsi ? 0 : 1;
        } else {
            ToastUtils.show(Mode.WARN, "请选择发票类型");
            return;
        }

        // The checks run in this order: type, images, number, code, then date. The first one that
        // fails shows a warning and stops the commit.
        if (mInvoiceImageList.size() <= 0) {
            ToastUtils.show(Mode.WARN, "请上传发票照片");
            return;
        }

        if (DataUtils.isNullString(mEtInvoiceNum.getText())) {
            ToastUtils.show(Mode.WARN, "请输入发票号码");
            return;
        }
        String invoiceNum = mEtInvoiceNum.getText().toString().trim();

        if (DataUtils.isNullString(mEtInvoiceCode.getText())) {
            ToastUtils.show(Mode.WARN, "请输入发票代码");
            return;
        }
        String invoiceCode = mEtInvoiceCode.getText().toString().trim();

        // The date is sent as the label's formatted text, not as mIncomeTime.
        String invoiceTime = mTvIncomeTime.getText().toString().trim();
        if (DataUtils.isNullString(invoiceTime)) {
            ToastUtils.show(Mode.WARN, "请选择开票时间");
            return;
        }
        //开始发送请求
        NetUtils.getInstance().startRequest(new UploadCarrierTicketRequest(getActivity(),
                mTicketCarrierId, isEdit,
                mInvoiceImageList,
                invoiceNum, invoiceCode, invoiceTime,
                invoiceType), getLoadingDialog(),
                (msg, data) -> {
                    ToastUtils.show(Mode.SUCCESS, msg);
                    //发出上传成功的事件
                    EventBus.getDefault().post(new RefreshDataEvent(1014));
                    finish();
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_income_time) {
            // The picker opens on the current mIncomeTime, which in create mode is the day the
            // form opened.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mIncomeTime);
            mIncomeTimeDialog.setDate(calendar);
            mIncomeTimeDialog.show();

        } else if (id == R.id.btn_commit_data) {
            commitData();
        }
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        // Returns false so the base activity does not use its internal refresh layout for this
        // form.
        return false;
    }
}
