/*
 * Runs the embedded driver's licence and qualification certificate section of the registration
 * page. It binds the section's views, uploads the three photos, fills the form from OCR of the
 * licence front and back, and persists the form as the licence part of the registration draft.
 * attach must run first: before it most public methods return early and the views are unbound.
 * Data flows from upload callback to OCR handler (processData or processDeputyData), then into the
 * form views and the shared mUploadInfoData bean, and then into the draft. commitData checks the
 * views in a fixed order and copies the accepted values into the bean; refreshCollapseUi
 * recomputes both collapsible headers from completeness checks after uploads, date picks and draft
 * loads.
 */
package com.weltedor.driver_new_android.user.helper;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.ElectronicDriverLicenseHelper;
import com.weltedor.driver_new_android.authentication.PlainIdCardHelper;
import com.weltedor.driver_new_android.authentication.adapter.JsFzJgTipsListAdapter;
import com.weltedor.driver_new_android.authentication.bean.GetDriverByIdCardNumDataBean;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.bean.ReadDeputyDriverLicenseBean;
import com.weltedor.driver_new_android.authentication.bean.ReadDriverCerResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.UploadDriverCertificationInfoDataBean;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.GetDriverByIdCardNumRequest;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.driver_new_android.authentication.request.GetLicenceIssuingAuthorityRequest;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.RegisterDraftData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.bean.RegisterDriverFormDraft;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CertExampleImageHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;

/**
 * 驾驶证 + 从业资格（注册页内嵌）
 */
public final class RegisterDriverQualUploadController implements View.OnClickListener {

    /**
     * 当前注册页宿主
     */
    final BaseActivity mHost;
    /**
     * 注册页中整块「驾驶证 + 从业资格」布局
     */
    private final View mSectionRoot;

    /**
     * 驾驶证模块整块标题（点击展开/收起）
     */
    private View mLlLicenseHeader;
    /**
     * 驾驶证主页照片 + 影印件 + 识别结果表单
     */
    private LinearLayout mLlLicenseBody;
    /**
     * 从业资格整块标题（点击展开/收起）
     */
    private View mLlCertificateHeader;
    /**
     * 从业资格证照片 + 证号 + 有效期表单
     */
    private LinearLayout mLlCertificateBody;

    /**
     * 驾驶证标题副标题说明文字
     */
    private TextView mTvLicenseSubtitle;
    /**
     * 驾证模块收起后显示的「已上传并核对」等摘要
     */
    private TextView mTvLicenseSummary;
    /**
     * 驾证标题右侧「收起/展开」文字按钮
     */
    private TextView mTvLicenseToggle;
    /**
     * 驾证模块完整录入后的「已完成」角标
     */
    private TextView mTvLicenseDoneTag;
    /**
     * 从业资格副标题（A2/B2 / C1 说明）
     */
    private TextView mTvCertificateSubtitle;
    /**
     * 从业模块收起后的摘要文案
     */
    private TextView mTvCertificateSummary;
    /**
     * 从业标题右侧展开/收起按钮
     */
    private TextView mTvCertificateToggle;
    /**
     * 从业模块完成后的「已完成」角标
     */
    private TextView mTvCertificateDoneTag;
    /**
     * 「上传从业资格证」栏目标题（必传/可不传）
     */
    private TextView mTvCertificateUploadLabel;
    /**
     * 驾证整块内容区是否展开
     */
    private boolean mLicenseExpanded = true;
    /**
     * 从业模块是否展开
     */
    private boolean mCertificateExpanded = true;
    /**
     * 发证机关输入容器
     */
    private ShapeLinearLayout mLlLicenceIssuingAuthority;
    /**
     * 驾驶证主页照片
     */
    private ShapeImageView mIvLicensePhoto;
    /**
     * 驾驶证影印件照片
     */
    private ShapeImageView mIvLicenseBackPhoto;
    /**
     * 从业资格证照片
     */
    private ShapeImageView mIvCertificatePhoto;
    /**
     * 主页「添加实拍照片」覆盖层
     */
    private View mLicenseUploadOverlay;
    /**
     * 影印件「添加实拍照片」覆盖层
     */
    private View mLicenseBackUploadOverlay;
    /**
     * 从业资格「添加实拍照片」覆盖层
     */
    private View mCertificateUploadOverlay;
    /**
     * OCR 提示区标题文字
     */
    private AppCompatTextView mTvTipsTitle;
    /**
     * 补录提示说明文案
     */
    private AppCompatTextView mTvTipsInfo;
    /**
     * 驾驶证号输入容器
     */
    private ShapeLinearLayout mLlLicenseNum;
    /**
     * 驾驶证号（OCR 后加密存储，展示用明文）
     */
    private RegexEditText mEtLicenseNum;
    /**
     * 影印件标签
     */
    private View mTvLicenseBackLabel;
    /**
     * 影印件上传列
     */
    private View mLlLicenseBackCol;
    /**
     * 主页照片标签
     */
    private View mTvLicenseFrontLabel;
    /**
     * 主页上传列
     */
    private View mLlLicenseFrontCol;
    /**
     * 驾驶证区「驾驶证主页 / 驾驶证影印件」标签行
     */
    private LinearLayout mLlLicenseLabelRow;
    /**
     * 驾驶证区上传照片行（主页列 + 影印列）
     */
    private LinearLayout mLlLicenseUploadRow;
    /**
     * 初次领证日期容器
     */
    private ShapeLinearLayout mLlLicenseFirstDate;
    /**
     * 有效起始日期容器
     */
    private ShapeLinearLayout mLlLicenseStartDate;
    /**
     * 有效期限容器
     */
    private ShapeLinearLayout mLlLicenseExpiryDate;
    /**
     * 初次领证日期数值
     */
    private DrawableTextView mTvLicenseFirstDate;
    /**
     * 有效起始日数值
     */
    private DrawableTextView mTvLicenseStartDate;
    /**
     * 有效期限数值（长期由 OCR 映射）
     */
    private DrawableTextView mTvLicenseExpiryDate;
    /**
     * 准驾车型容器
     */
    private ShapeLinearLayout mLlLicenseType;
    /**
     * 准驾车型输入
     */
    private RegexEditText mEtLicenseType;
    /**
     * 从业资格证编号容器
     */
    private ShapeLinearLayout mLlCertificateNum;
    /**
     * 从业资格证编号输入
     */
    private RegexEditText mEtCertificateNum;
    /**
     * 从业资格证有效期始容器
     */
    private ShapeLinearLayout mLlCertificateStart;
    /**
     * 从业资格证有效期限容器
     */
    private ShapeLinearLayout mLlCertificateEnd;
    /**
     * 从业资格证有效期始数值
     */
    private DrawableTextView mTvCertificateStartTime;
    /**
     * 从业资格证有效期限数值
     */
    private DrawableTextView mTvCertificateEndTime;
    /**
     * 发证机关输入框下拉适配器
     */
    private JsFzJgTipsListAdapter mJsFgListAdapter;
    /**
     * 发证机关输入框
     */
    private AutoCompleteTextView mAtvLicenceIssuingAuthority;
    /**
     * 当前表单持有的驾证上传数据
     */
    private UploadDriverCertificationInfoDataBean mUploadInfoData;
    /**
     * 当前账号身份证号明文（OCR/加密接口用）
     */
    private String mIdCardNumber;
    /**
     * 本地身份证号来源
     */
    private Supplier<String> mLocalIdCardProvider;
    /**
     * 驾证号加密串（提交 driverJiaShiZhengNumber 用）
     */
    private String mEncrytionDriversLicenseNum;
    /**
     * 是否为电子驾驶证 OCR
     */
    private boolean mIsElectronicDriverLicense;
    /**
     * 本轮上传后驾证号需手填
     */
    private boolean mLicenseNumberManualSticky;
    /**
     * 身份证号补查中
     */
    private boolean mIdNumberFetching;
    /**
     * 是否已绑定 TextWatcher，防重复
     */
    private boolean mIsSetTextChangedListener;
    /**
     * 是否正在从服务端拉取驾证资料
     */
    private boolean mLoadingDriverCertFromServer;
    /**
     * 是否已 attach
     */
    private boolean mAttached;
    /**
     * 驾证模块操作回调，由宿主注入
     */
    private Runnable mOnLicenseOperateListener;

    /**
     * 驾驶证初次领证日期选择对话框
     */
    private TimePickerView mFirstDateDialog;
    /**
     * 初次领证日（日历选择）
     */
    private Date mFirstDate;
    /**
     * 驾驶证有效期始对话框
     */
    private TimePickerView mStartTimeDialog;
    /**
     * 有效起始日（日历选择）
     */
    private Date mStartDate;
    /**
     * 驾驶证有效期限对话框
     */
    private TimePickerView mEndTimeDialog;
    /**
     * 有效期限（日历选择）
     */
    private Date mEndDate;
    /**
     * 从业资格证有效期始对话框
     */
    private TimePickerView mCertificateStartTimeDialog;
    /**
     * 从业资格证有效期限对话框
     */
    private TimePickerView mCertificateEndTimeDialog;
    /**
     * 从业资格证有效期始日期
     */
    private Date mCertificateStartTime;
    /**
     * 从业资格证有效期限日期
     */
    private Date mCertificateEndTime;
    /**
     * 长期字
     */
    private static final String LONG_DATE = "长期";
    /**
     * yyyyMMdd 日期格式
     */
    private static final SimpleDateFormat FORMAT_YYYY_MM_DD = TimeUtils.createSimpleDateFormat("yyyyMMdd");

    /**
     * Only stores the host and the section root; no view lookup happens here. Until attach runs,
     * the view fields stay null and mAttached is false, so refreshCollapseUi,
     * clearAllDriverQualification and the draft methods return without doing anything.
     */
    public RegisterDriverQualUploadController(BaseActivity host, View sectionRoot) {
        mHost = host;
        mSectionRoot = sectionRoot;
    }

    /**
     * 首次进入注册上传驾证
     */
    public void attach() {
        // Guards a second attach. Running again would replace a filled data bean with an empty one
        // and register the issuing-authority text watcher and click listeners a second time.
        if (mAttached) {
            return;
        }
        // Set before the work below, so calls made during attach that check mAttached, such as
        // refreshCollapseUi from the date or draft paths, already see the section as attached.
        mAttached = true;
        // 表单上传数据
        mUploadInfoData = new UploadDriverCertificationInfoDataBean();
        // 加载页面上所有的控件
        bindViews();
        // 提示文本渲染
        initTipsInfo();
        // 日期选择对话框创建及回调绑定
        initDialogs();
        // 模块标题初始化
        initCollapseHeaders();
        // Gives the licence subtitle its text before the draft loads. applyRegisterDriverFormDraft
        // sets it again when a draft is restored, so the order between the two does not change the
        // final text.
        updateLicenseSectionHint();
        // May only start an asynchronous server fetch. The refreshCollapseUi that follows renders
        // what is known now, and the fetch callback refreshes again through finishLoadDraft.
        loadDraft();
        refreshCollapseUi();
    }

    /**
     * 驾驶证 / 从业资格各模块独立标题与展开收起
     */
    private void initCollapseHeaders() {
        // Both headers contain views with the same ids, so each title is searched inside its own
        // header rather than in the section root; a search in the root would find only the first
        // match.
        if (mLlLicenseHeader != null) {
            TextView licenseTitle = mLlLicenseHeader.findViewById(R.id.tv_reg_drv_section_title);
            if (licenseTitle != null) {
                licenseTitle.setText("驾驶证");
            }
            if (mTvLicenseSubtitle != null) {
                updateLicenseSectionHint();
            }
        }
        if (mLlCertificateHeader != null) {
            TextView certTitle = mLlCertificateHeader.findViewById(R.id.tv_reg_drv_section_title);
            if (certTitle != null) {
                certTitle.setText("从业资格证");
            }
            // The certificate wording depends on the licence type text, which is still empty on a
            // first attach, so the optional-upload wording shows until a type containing A2 or B2
            // is filled in.
            updateCertificateSubtitle();
        }
    }

    /**
     * 从业资格证副标题与上传标签文案
     */
    private void updateCertificateSubtitle() {
        // The text is chosen by needsQualificationCert, which reads the licence type view at call
        // time. Because refreshCollapseUi calls this method, the subtitle and the upload label
        // follow every type change that goes through a refresh.
        if (mTvCertificateSubtitle != null) {
            if (needsQualificationCert()) {
                mTvCertificateSubtitle.setText("A2、B2准驾须上传，注意反光，保证内容清晰；支持电子从业资格证");
            } else {
                mTvCertificateSubtitle.setText("C1准驾可不传；A2、B2须上传，注意反光，保证内容清晰；支持电子从业资格证");
            }
        }
        if (mTvCertificateUploadLabel != null) {
            mTvCertificateUploadLabel.setText(
                    needsQualificationCert()
                            ? R.string.str_upload_qualification_label_required
                            : R.string.str_upload_qualification_label_optional);
        }
    }

    /**
     * 绑定驾证 / 从业资格各模块独立标题与展开收起容器
     */
    private void bindCollapseViews() {
        // Any lookup can return null if the layout lacks the id. The header sub-views are searched
        // only when their header exists, so a missing header leaves the toggle null, and the
        // collapse-visual methods then return early.
        mLlLicenseHeader = mSectionRoot.findViewById(R.id.ll_reg_drv_license_header);
        // 下层正文主体布局(驾驶证主页、影印件以及文本识别结果等相关控件)
        mLlLicenseBody = mSectionRoot.findViewById(R.id.ll_reg_drv_license_body);
        // 从业资格证标题
        mLlCertificateHeader = mSectionRoot.findViewById(R.id.ll_reg_drv_certificate_header);
        // 下层正文主体布局(从业资格证上传,从业资格证编号  从业资格证有效始日期  从业资格证有效期限)
        mLlCertificateBody = mSectionRoot.findViewById(R.id.ll_reg_drv_certificate_body);
        if (mLlLicenseHeader != null) {
            // 驾驶证副标题说明
            mTvLicenseSubtitle = mLlLicenseHeader.findViewById(R.id.tv_reg_drv_section_subtitle);
            // 收起后显示的摘要(如 已上传并核对)
            mTvLicenseSummary = mLlLicenseHeader.findViewById(R.id.tv_reg_drv_section_summary);
            // 折叠和收起
            mTvLicenseToggle = mLlLicenseHeader.findViewById(R.id.tv_reg_drv_section_toggle);
            // 「已完成」角标
            mTvLicenseDoneTag = mLlLicenseHeader.findViewById(R.id.tv_reg_drv_section_done_tag);
            // 点击标题展开/收起
            mLlLicenseHeader.setOnClickListener(this);
        }
        if (mLlCertificateHeader != null) {
            // 从业资格证副标题 显示文本
            // A2、B2准驾须上传，注意反光，保证内容清晰；支持电子从业资格证
            // C1准驾可不传；A2、B2须上传，注意反光，保证内容清晰；支持电子从业资格证
            mTvCertificateSubtitle = mLlCertificateHeader.findViewById(R.id.tv_reg_drv_section_subtitle);
            // 从业资格证摘要文本 便于收起该模块后 通过该文本知道更具体信息
            mTvCertificateSummary = mLlCertificateHeader.findViewById(R.id.tv_reg_drv_section_summary);
            // 展开收起按钮
            mTvCertificateToggle = mLlCertificateHeader.findViewById(R.id.tv_reg_drv_section_toggle);
            // 当完成从业资格证后，显示 已完成 文字
            mTvCertificateDoneTag = mLlCertificateHeader.findViewById(R.id.tv_reg_drv_section_done_tag);
            // 点击标题展开/收起
            mLlCertificateHeader.setOnClickListener(this);
        }
        // 下层的 上传从业资格证 上传从业资格证(可不传) 文本信息
        mTvCertificateUploadLabel = mSectionRoot.findViewById(R.id.reg_drv_tv_certificate_upload_label);
    }

    /**
     * The host callback runs from notifyLicenseOperate: when the licence header is toggled open
     * and when either licence upload area is tapped. Passing null turns the callback off.
     */
    public void setOnLicenseOperateListener(@Nullable Runnable listener) {
        mOnLicenseOperateListener = listener;
    }

    /**
     * The supplier is read lazily by resolveLocalIdCardNumber before each upload, commit, clear
     * and prefetch, so it can supply a value that becomes available after attach.
     */
    public void setLocalIdCardProvider(@Nullable Supplier<String> provider) {
        mLocalIdCardProvider = provider;
    }

    /**
     * Replaces mIdCardNumber only when the supplied value passes PlainIdCardHelper.isPlain.
     * Otherwise the earlier value is kept, including one obtained through
     * PlainIdCardHelper.resolve. A kept value is trimmed and upper-cased, so a trailing lowercase
     * check letter is stored in upper case.
     */
    private void resolveLocalIdCardNumber() {
        if (mLocalIdCardProvider == null) {
            return;
        }
        String idCard = mLocalIdCardProvider.get();
        if (PlainIdCardHelper.isPlain(idCard)) {
            mIdCardNumber = idCard.trim().toUpperCase();
        }
    }

    /**
     * 清空驾驶证与从业资格证全部信息及草稿
     */
    public void clearAllDriverQualification() {
        // The ID is refreshed before the attach check, so it is updated even when the section was
        // never attached.
        resolveLocalIdCardNumber();
        if (!mAttached || mUploadInfoData == null) {
            return;
        }
        // A new bean drops all URLs, the file number, dates, type, authority and certificate
        // fields at once, rather than clearing them one by one.
        mUploadInfoData = new UploadDriverCertificationInfoDataBean();
        mEncrytionDriversLicenseNum = "";
        mIsElectronicDriverLicense = false;
        mLicenseNumberManualSticky = false;
        // Returns the licence number field to read-only with the auto-recognition hint. This
        // matches the now-false manual flag, so an OCR upload is needed to fill it again.
        applyLicenseNumberEditability(false);
        // 又更改回默认
        updateLicenseSectionHint();
        // 置空驾驶证页面上图片
        showLicensePhoto("");
        showLicenseBackPhoto("");
        // 置空从业图片
        showCertificatePhoto("");

        if (mEtLicenseNum != null) {
            mEtLicenseNum.setText("");
        }
        if (mEtLicenseType != null) {
            mEtLicenseType.setText("");
        }
        if (mAtvLicenceIssuingAuthority != null) {
            mAtvLicenceIssuingAuthority.setText("");
        }
        if (mTvLicenseFirstDate != null) {
            mTvLicenseFirstDate.setText("");
        }
        if (mTvLicenseStartDate != null) {
            mTvLicenseStartDate.setText("");
        }
        if (mTvLicenseExpiryDate != null) {
            mTvLicenseExpiryDate.setText("");
        }
        if (mEtCertificateNum != null) {
            // 置空从业资格编号
            mEtCertificateNum.setText("");
        }
        if (mTvCertificateStartTime != null) {
            // 清空开始时间
            mTvCertificateStartTime.setText("");
        }
        if (mTvCertificateEndTime != null) {
            // 清空结束时间
            mTvCertificateEndTime.setText("");
        }
        // The pickers open at the stored Date fields, so resetting them to now makes the next
        // picker start at today instead of a stale date.
        mFirstDate = new Date();
        mStartDate = new Date();
        mEndDate = new Date();
        mCertificateStartTime = new Date();
        mCertificateEndTime = new Date();
        // Removing the licence form and the confirmed flag keeps loadDraft and reloadDraftIfNeeded
        // from restoring the cleared data. It also makes the draft branch of
        // shouldLoadDriverCertFromServer false; a nonzero certification status can still trigger a
        // server fetch.
        RegisterDraftBean draftBean = RegisterDraftData.get();
        if (draftBean != null) {
            draftBean.setDriverForm(null);
            draftBean.setDriverUploadConfirmed(false);
            RegisterDraftData.save(draftBean);
        }
        // Ends with a refresh so both "已完成" tags disappear and the summaries fall back to "待上传"
        // and "请先完成驾驶证".
        refreshCollapseUi();
    }

    /**
     * Used only for licence-side actions; certificate actions go through notifyCertificateOperate,
     * which does not call the host callback.
     */
    private void notifyLicenseOperate() {
        if (mOnLicenseOperateListener != null) {
            mOnLicenseOperateListener.run();
        }
    }

    /**
     * 操作从业资格证 自动收起驾驶证模块
     */
    private void notifyCertificateOperate() {
        // Opening the certificate section or tapping its upload area hides the licence body. The
        // licence header summary then shows its state while the user works below it.
        collapseLicenseSection();
    }

    /**
     * Updates the subtitle first so the wording matches the current type, then redraws both
     * headers. Before attach the views are unbound, so it returns.
     */
    public void refreshCollapseUi() {
        if (!mAttached) {
            return;
        }
        updateCertificateSubtitle();
        applyLicenseCollapseVisuals();
        applyCertificateCollapseVisuals();
    }

    /**
     * Needs the body and toggle; without them nothing changes. The done tag follows completeness
     * whether expanded or not. The subtitle shows only when expanded, and the summary only when
     * collapsed. For example, a collapsed, complete licence of type "A2" shows "A2 · 已上传并核对".
     */
    private void applyLicenseCollapseVisuals() {
        if (mLlLicenseBody == null || mTvLicenseToggle == null) {
            return;
        }
        boolean licenseDone = isLicenseComplete();
        if (mTvLicenseDoneTag != null) {
            mTvLicenseDoneTag.setVisibility(licenseDone ? View.VISIBLE : View.GONE);
        }
        if (mTvLicenseSubtitle != null) {
            mTvLicenseSubtitle.setVisibility(mLicenseExpanded ? View.VISIBLE : View.GONE);
        }
        String summary = buildLicenseSummary();
        if (mTvLicenseSummary != null) {
            if (!mLicenseExpanded && !DataUtils.isNullString(summary)) {
                mTvLicenseSummary.setVisibility(View.VISIBLE);
                mTvLicenseSummary.setText(summary);
            } else {
                mTvLicenseSummary.setVisibility(View.GONE);
            }
        }
        mLlLicenseBody.setVisibility(mLicenseExpanded ? View.VISIBLE : View.GONE);
        mTvLicenseToggle.setText(mLicenseExpanded ? "收起" : "展开");
    }

    /**
     * Mirrors the licence version with the certificate rules. The summary comes from
     * buildCertificateSummary, which reports the licence state first when the licence is not
     * complete.
     */
    private void applyCertificateCollapseVisuals() {
        if (mLlCertificateBody == null || mTvCertificateToggle == null) {
            return;
        }
        boolean certDone = isCertificateComplete();
        if (mTvCertificateDoneTag != null) {
            mTvCertificateDoneTag.setVisibility(certDone ? View.VISIBLE : View.GONE);
        }
        if (mTvCertificateSubtitle != null) {
            mTvCertificateSubtitle.setVisibility(mCertificateExpanded ? View.VISIBLE : View.GONE);
        }
        String summary = buildCertificateSummary();
        if (mTvCertificateSummary != null) {
            if (!mCertificateExpanded && !DataUtils.isNullString(summary)) {
                mTvCertificateSummary.setVisibility(View.VISIBLE);
                mTvCertificateSummary.setText(summary);
            } else {
                mTvCertificateSummary.setVisibility(View.GONE);
            }
        }
        mLlCertificateBody.setVisibility(mCertificateExpanded ? View.VISIBLE : View.GONE);
        mTvCertificateToggle.setText(mCertificateExpanded ? "收起" : "展开");
    }

    /**
     * 驾驶证主页（非电子驾证还需影印件）、证号、准驾车型、初领/起止/有效期限、发证机关已填
     */
    private boolean isLicenseComplete() {
        // The back photo may be missing only for an electronic licence. The date fields count once
        // they are non-empty, so "长期" counts as an expiry; the yyyyMMdd format is checked later by
        // commitData. The authority is read from the input view when it exists and from the bean
        // otherwise.
        if (mUploadInfoData == null) {
            return false;
        }
        if (DataUtils.isNullString(mUploadInfoData.getJsPicUrl())) {
            return false;
        }
        if (DataUtils.isNullString(mUploadInfoData.getJsBackPicUrl()) && !mIsElectronicDriverLicense) {
            return false;
        }
        return !DataUtils.isNullString(getViewText(mEtLicenseNum))
                && !DataUtils.isNullString(getViewText(mEtLicenseType))
                // 初次领证日期
                && !DataUtils.isNullString(getViewText(mTvLicenseFirstDate))
                // 有效起始日期
                && !DataUtils.isNullString(getViewText(mTvLicenseStartDate))
                // 有效期限
                && !DataUtils.isNullString(getViewText(mTvLicenseExpiryDate))
                // 发证机关
                && !DataUtils.isNullString(mAtvLicenceIssuingAuthority == null
                ? mUploadInfoData.getJsFzjg()
                : mAtvLicenceIssuingAuthority.getText().toString().trim());
    }

    /**
     * 准驾类型是否需要上传从业资格证
     */
    private boolean needsQualificationCert() {
        // Uses a substring match on the raw type text, so "A2", "B2" and combined texts such as
        // "A2D" all require the certificate, while "C1" or an empty type do not.
        String type = getViewText(mEtLicenseType);
        return type.contains("A2") || type.contains("B2");
    }

    /**
     * 从业资格证模块信息是否完整
     */
    private boolean isCertificateComplete() {
        // A certificate can only be complete after the licence is. For a type without A2 or B2 the
        // certificate is optional, but once its photo is uploaded the number and both dates must
        // also be filled. For A2 or B2 the photo is required first. Example: type "C1" with no
        // certificate photo returns true.
        if (!isLicenseComplete()) {
            return false;
        }
        if (!needsQualificationCert()) {
            // 已上传从业资格证图片时须填完整证号与有效期
            if (!DataUtils.isNullString(mUploadInfoData.getDriverCertificatePicUrl())) {
                return !DataUtils.isNullString(getViewText(mEtCertificateNum))
                        && !DataUtils.isNullString(getViewText(mTvCertificateStartTime))
                        && !DataUtils.isNullString(getViewText(mTvCertificateEndTime));
            }
            return true;
        }
        if (DataUtils.isNullString(mUploadInfoData.getDriverCertificatePicUrl())) {
            return false;
        }
        return !DataUtils.isNullString(getViewText(mEtCertificateNum))
                && !DataUtils.isNullString(getViewText(mTvCertificateStartTime))
                && !DataUtils.isNullString(getViewText(mTvCertificateEndTime));
    }

    /**
     * 驾驶证模块标题右侧摘要(收起时显示)
     */
    private String buildLicenseSummary() {
        // An incomplete licence is split by photos only: no front and no back gives "待上传"; either
        // photo alone gives "已上传部分证件", even when all text fields are filled.
        if (!isLicenseComplete()) {
            boolean hasMain = mUploadInfoData != null && !DataUtils.isNullString(mUploadInfoData.getJsPicUrl());
            boolean hasBack = mUploadInfoData != null && !DataUtils.isNullString(mUploadInfoData.getJsBackPicUrl());
            if (!hasMain && !hasBack) {
                return "待上传";
            }
            return "已上传部分证件";
        }
        String type = getViewText(mEtLicenseType);
        return DataUtils.isNullString(type) ? "已上传并核对" : type + " · 已上传并核对";
    }

    /**
     * 从业模块标题右侧摘要(收起时显示)
     */
    private String buildCertificateSummary() {
        // Checks in order: licence incomplete, then optional type (photo or not), then required
        // type complete, and otherwise the required reminder. A complete licence with type "C1"
        // and no certificate photo therefore reads "C1可不传".
        if (!isLicenseComplete()) {
            return "请先完成驾驶证";
        }
        if (!needsQualificationCert()) {
            if (DataUtils.isNullString(mUploadInfoData.getDriverCertificatePicUrl())) {
                return "C1可不传";
            }
            return "已上传";
        }
        if (isCertificateComplete()) {
            return "已上传并核对";
        }
        return "待上传（必传）";
    }

    /**
     * 展开驾证
     */
    private void expandLicenseSection() {
        // Changes only the licence state and redraws only the licence header; the certificate
        // section is left as it is.
        mLicenseExpanded = true;
        applyLicenseCollapseVisuals();
    }

    /**
     * 收起驾证
     */
    private void collapseLicenseSection() {
        // Used by notifyCertificateOperate; it does not call the host callback, unlike the header
        // click that expands.
        mLicenseExpanded = false;
        applyLicenseCollapseVisuals();
    }

    /**
     * Used by commitData to bring a failing certificate field into view.
     */
    private void expandCertificateSection() {
        mCertificateExpanded = true;
        applyCertificateCollapseVisuals();
    }

    /**
     * 绑定所有驾证 + 从业资格在注册页中的子视图与点击事件
     */
    private void bindViews() {
        // 驾驶主页照片
        mIvLicensePhoto = mSectionRoot.findViewById(R.id.reg_drv_iv_license_photo);
        // 驾驶证影印件照片
        mIvLicenseBackPhoto = mSectionRoot.findViewById(R.id.reg_drv_iv_license_back_photo);
        //  从业资格证照片
        mIvCertificatePhoto = mSectionRoot.findViewById(R.id.reg_drv_iv_certificate_photo);
        // 驾驶证主页上传覆盖层
        mLicenseUploadOverlay = mSectionRoot.findViewById(R.id.reg_drv_iv_license_upload_overlay);
        // 驾驶证影印件上传覆盖层
        mLicenseBackUploadOverlay = mSectionRoot.findViewById(R.id.reg_drv_iv_license_back_upload_overlay);
        // 从业资格证上传覆盖层
        mCertificateUploadOverlay = mSectionRoot.findViewById(R.id.reg_drv_iv_certificate_upload_overlay);
        // The tips title and info stay with their layout visibility until showFormFields makes
        // them visible after OCR or a draft restore.
        mTvTipsTitle = mSectionRoot.findViewById(R.id.reg_drv_tv_tips_title);
        mTvTipsInfo = mSectionRoot.findViewById(R.id.reg_drv_tv_tips_info);
        mLlLicenseNum = mSectionRoot.findViewById(R.id.reg_drv_ll_license_num);
        // 驾驶证号
        mEtLicenseNum = mSectionRoot.findViewById(R.id.reg_drv_tv_license_num);
        // 影印件标签文本
        mTvLicenseBackLabel = mSectionRoot.findViewById(R.id.reg_drv_tv_license_back_label);
        // 影印件上传列元素实际控件 拍照上传
        mLlLicenseBackCol = mSectionRoot.findViewById(R.id.reg_drv_ll_license_back_col);
        // 驾驶证主页标签文本
        mTvLicenseFrontLabel = mSectionRoot.findViewById(R.id.reg_drv_tv_license_front_label);
        // 驾驶证主页照片上传列元素实际控件
        mLlLicenseFrontCol = mSectionRoot.findViewById(R.id.reg_drv_ll_license_front_col);
        // 驾驶证模块 -> 展开容器 -> 主页/影印件标题头部(显示 驾驶证主页 以及 驾驶证影印件文本)
        mLlLicenseLabelRow = mSectionRoot.findViewById(R.id.ll_reg_drv_license_label_row);
        // 驾驶证模块 -> 展开容器 -> 主页/影印件上传元素实际控件
        mLlLicenseUploadRow = mSectionRoot.findViewById(R.id.ll_reg_drv_license_upload_row);
        // 初次领证日期控件
        mLlLicenseFirstDate = mSectionRoot.findViewById(R.id.reg_drv_ll_license_first_date);
        // 有效起始日期控件
        mLlLicenseStartDate = mSectionRoot.findViewById(R.id.reg_drv_ll_license_start_date);
        // 有效结束日期控件
        mLlLicenseExpiryDate = mSectionRoot.findViewById(R.id.reg_drv_ll_license_expiry_date);
        // 初次领证日期
        mTvLicenseFirstDate = mSectionRoot.findViewById(R.id.reg_drv_tv_license_first_date);
        // 有效起始日期
        mTvLicenseStartDate = mSectionRoot.findViewById(R.id.reg_drv_tv_license_start_date);
        // 有效期限
        mTvLicenseExpiryDate = mSectionRoot.findViewById(R.id.reg_drv_tv_license_expiry_date);
        // 准驾车型 驾驶证类型
        mLlLicenseType = mSectionRoot.findViewById(R.id.reg_drv_ll_license_type);
        mEtLicenseType = mSectionRoot.findViewById(R.id.reg_drv_tv_license_type);
        mLlLicenceIssuingAuthority = mSectionRoot.findViewById(R.id.reg_drv_ll_licence_issuing_authority);
        // 发证机关输入框
        mAtvLicenceIssuingAuthority = mSectionRoot.findViewById(R.id.reg_drv_atv_licence_issuing_authority);
        mLlCertificateNum = mSectionRoot.findViewById(R.id.reg_drv_ll_certificate_num);
        //  从业资格证编号
        mEtCertificateNum = mSectionRoot.findViewById(R.id.reg_drv_et_certificate_num);
        mLlCertificateStart = mSectionRoot.findViewById(R.id.reg_drv_ll_certificate_start);
        // 从业资格证有效期限容器
        mLlCertificateEnd = mSectionRoot.findViewById(R.id.reg_drv_ll_certificate_end);
        mTvCertificateStartTime = mSectionRoot.findViewById(R.id.reg_drv_tv_certificate_start_time);
        // 从业资格证有效期限
        mTvCertificateEndTime = mSectionRoot.findViewById(R.id.reg_drv_tv_certificate_end_time);
        // Runs before any listener is attached. It leaves the start and expiry date views without
        // click listeners, so those two fields take values from OCR or the draft, while the
        // first-issue date and the certificate dates open pickers through the listeners below.
        lockLicenseFieldsReadOnly();
        // Binds the headers after the body views; initCollapseHeaders, called later by attach,
        // relies on the header sub-views found here.
        bindCollapseViews();
        // 驾驶证主页照片上传
        mSectionRoot.findViewById(R.id.reg_drv_fl_license_upload).setOnClickListener(this);
        // 驾驶证影印件上传
        mSectionRoot.findViewById(R.id.reg_drv_fl_license_back_upload).setOnClickListener(this);
        // 从业资格证上传
        mSectionRoot.findViewById(R.id.reg_drv_fl_certificate_upload).setOnClickListener(this);
        // 驾驶证初次领证日期
        if (mTvLicenseFirstDate != null) {
            mTvLicenseFirstDate.setOnClickListener(this);
        }
        // 从业资格证有效期始
        mTvCertificateStartTime.setOnClickListener(this);
        // 从业资格证有效期限
        mTvCertificateEndTime.setOnClickListener(this);
        // Set up last so the adapter and filter attach to the already bound authority input.
        initLicenceIssuingAuthorityInput();
    }

    /**
     * 发证机关输入联想下拉框
     */
    private void initLicenceIssuingAuthorityInput() {
        // The authority field is optional in the layout; without it the rest of the code falls
        // back to the bean's JsFzjg value.
        if (mAtvLicenceIssuingAuthority == null) {
            return;
        }
        // A threshold of 1 shows suggestions from the first typed character.
        mAtvLicenceIssuingAuthority.setThreshold(1);
        mJsFgListAdapter = new JsFzJgTipsListAdapter(mHost);
        mAtvLicenceIssuingAuthority.setAdapter(mJsFgListAdapter);
        // This replaces any filters set in the layout with the single filter from
        // AuthenticationUtils.
        mAtvLicenceIssuingAuthority.setFilters(new InputFilter[]{AuthenticationUtils.createChineseInputFilter()});
        mAtvLicenceIssuingAuthority.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String keyword = s.toString();
                // 获取发证机关联想列表
                if (!DataUtils.isNullString(keyword) && mJsFgListAdapter != null) {
                    // Every non-empty change, including setText from OCR or a draft, sends a
                    // request. Each response clears and refills the adapter, so the list shows
                    // whichever response finished last.
                    NetUtils.getInstance().startRequest(new GetLicenceIssuingAuthorityRequest(mHost, keyword), (String url, java.util.List<String> data) -> {
                        mJsFgListAdapter.clearData();
                        for (int i = 0; i < data.size(); i++) {
                            mJsFgListAdapter.addData(data.get(i));
                        }
                        mJsFgListAdapter.notifyDataSetChanged();
                    });
                }
                if (mLlLicenceIssuingAuthority != null) {
                    // An empty authority marks its container selected and turns the hint to the
                    // error colour. Typing clears both, with no need to resubmit.
                    mLlLicenceIssuingAuthority.setSelected(s.length() <= 0);
                    errHintTextColor(mAtvLicenceIssuingAuthority, s.length() <= 0);
                }
            }
        });
    }

    /**
     * 驾驶证号 准驾车型 有效期始 有效期限 设为只读
     */
    private void lockLicenseFieldsReadOnly() {
        // 驾驶证号
        applyLicenseNumberEditability(false);
        // 准驾车型
        if (mEtLicenseType != null) {
            // The four calls plus the null key listener stop typing and selection while setText
            // still works, so OCR and drafts can fill the type.
            mEtLicenseType.setFocusable(false);
            mEtLicenseType.setFocusableInTouchMode(false);
            mEtLicenseType.setCursorVisible(false);
            mEtLicenseType.setLongClickable(false);
            mEtLicenseType.setKeyListener(null);
        }
        // 有效起始日期
        if (mTvLicenseStartDate != null) {
            // Removes any click listener so the date cannot be changed through a picker; the value
            // comes from OCR or the draft only.
            mTvLicenseStartDate.setClickable(false);
            mTvLicenseStartDate.setOnClickListener(null);
        }
        // 有效结束日期
        if (mTvLicenseExpiryDate != null) {
            mTvLicenseExpiryDate.setClickable(false);
            mTvLicenseExpiryDate.setOnClickListener(null);
        }
    }

    /**
     * 按驾证 OCR 结果隐藏/恢复影印件上传区 拍照上传驾证影印件这一块视图
     */
    private void updateDriverLicenseBackAreaVisibility() {
        // The helper decides from the electronic flag and both URLs. Label and column share one
        // visibility so they hide together. The row layout is then switched between one centred
        // column and two equal columns.
        String licenseFrontUrl = mUploadInfoData != null ? mUploadInfoData.getJsPicUrl() : null;
        String licenseBackUrl = mUploadInfoData != null ? mUploadInfoData.getJsBackPicUrl() : null;
        boolean hideBack = ElectronicDriverLicenseHelper.shouldHideDriverLicenseBackArea(
                mIsElectronicDriverLicense, licenseFrontUrl, licenseBackUrl);
        int backVisibility = hideBack ? View.GONE : View.VISIBLE;
        if (mTvLicenseBackLabel != null) {
            mTvLicenseBackLabel.setVisibility(backVisibility);
        }
        if (mLlLicenseBackCol != null) {
            mLlLicenseBackCol.setVisibility(backVisibility);
        }
        // Passes the label row, upload row and the four label and column views so the layout
        // change handles both rows together.
        applyLicenseUploadSingleCenter(hideBack,
                mLlLicenseLabelRow, mLlLicenseUploadRow,
                mTvLicenseFrontLabel, mLlLicenseFrontCol,
                mTvLicenseBackLabel, mLlLicenseBackCol);
    }

    /**
     * 电子驾证仅保留主页：上传行水平居中；恢复用 weight 中线对齐。
     * 布局完成后及延迟 50ms 各排一次半宽。
     */
    private void applyLicenseUploadSingleCenter(boolean singleCenter,
                                                LinearLayout labelRow,
                                                LinearLayout uploadRow,
                                                View frontLabel, View frontCol,
                                                View backLabel, View backCol) {
        // Without an upload row or front column there is nothing to lay out, so the method leaves
        // both rows unchanged.
        if (uploadRow == null || frontCol == null) {
            return;
        }
        // Horizontal centring applies only in single mode; two columns reset to NO_GRAVITY so
        // weights fill the row from the start.
        uploadRow.setGravity(singleCenter ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        if (labelRow != null) {
            labelRow.setGravity(singleCenter ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        }
        if (singleCenter) {
            // Margins are cleared first because the dp_4 gap for a pair would push a single
            // centred column off the midline.
            clearLicenseColHorizontalMargin(frontCol);
            clearLicenseColHorizontalMargin(frontLabel);
            Runnable alignMid = () -> {
                // Before layout the row width is 0, so the runnable skips and relies on the later
                // post.
                int rowWidth = uploadRow.getWidth();
                if (rowWidth <= 0) {
                    return;
                }
                // Half the inner width: with a row width of 1000 px and 20 px padding on each
                // side, (1000 - 40) / 2 = 480 px. Math.max keeps at least 1 px for a very narrow
                // row.
                int colWidth = Math.max(1, (rowWidth - uploadRow.getPaddingLeft() - uploadRow.getPaddingRight()) / 2);
                setLicenseColHalfWidth(frontCol, colWidth);
                if (frontLabel != null && labelRow != null) {
                    // The label row is measured on its own since its padding can differ. If it has
                    // no width yet, the column width is used so label and photo still line up.
                    int labelRowInnerWidth = labelRow.getWidth() - labelRow.getPaddingLeft() - labelRow.getPaddingRight();
                    if (labelRowInnerWidth > 0) {
                        setLicenseColHalfWidth(frontLabel, labelRowInnerWidth / 2);
                    } else {
                        setLicenseColHalfWidth(frontLabel, colWidth);
                    }
                }
            };
            // Runs once after the current layout pass and again after 50 ms, in case the first run
            // still saw a zero width or a width that changed later.
            uploadRow.post(alignMid);
            uploadRow.postDelayed(alignMid, 50);
            return;
        }
        // 恢复双列：中间留 dp_4 间隙
        restoreLicenseColPairMargin(frontCol, true);
        restoreLicenseColPairMargin(backCol, false);
        setLicenseColWeight(frontCol, 1f);
        setLicenseColWeight(backCol, 1f);
        setLicenseColWeight(frontLabel, 1f);
        setLicenseColWeight(backLabel, 1f);
    }

    /**
     * Only touches views whose params carry margins. Calling setLayoutParams again makes the
     * change take effect.
     */
    private static void clearLicenseColHorizontalMargin(View col) {
        if (col == null) {
            return;
        }
        ViewGroup.LayoutParams lp = col.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.setMarginStart(0);
        mlp.setMarginEnd(0);
        col.setLayoutParams(mlp);
    }

    /**
     * The gap sits on the inner sides only: end margin for the left column, start margin for the
     * right one.
     */
    private void restoreLicenseColPairMargin(View col, boolean isLeftInPair) {
        if (col == null) {
            return;
        }
        ViewGroup.LayoutParams lp = col.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        int dp4 = mHost.getResources().getDimensionPixelSize(R.dimen.dp_4);
        if (isLeftInPair) {
            mlp.setMarginStart(0);
            mlp.setMarginEnd(dp4);
        } else {
            mlp.setMarginStart(dp4);
            mlp.setMarginEnd(0);
        }
        col.setLayoutParams(mlp);
    }

    /**
     * A fixed width with weight 0 keeps a leftover weight from growing the column back to a full
     * share. Gravity centres the view within the row.
     */
    private static void setLicenseColHalfWidth(View col, int width) {
        if (col == null) {
            return;
        }
        ViewGroup.LayoutParams lp = col.getLayoutParams();
        if (!(lp instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
        llp.width = width;
        llp.weight = 0f;
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        col.setLayoutParams(llp);
    }

    /**
     * Width 0 with a weight is the LinearLayout way to share space by weight, so two views with
     * weight 1 each take half.
     */
    private static void setLicenseColWeight(View col, float weight) {
        if (col == null) {
            return;
        }
        ViewGroup.LayoutParams lp = col.getLayoutParams();
        if (!(lp instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
        llp.width = 0;
        llp.weight = weight;
        llp.gravity = Gravity.NO_GRAVITY;
        col.setLayoutParams(llp);
    }

    /**
     * 驾驶证号输入是否可编辑
     */
    private void applyLicenseNumberEditability(boolean enabled) {
        // Enabling calls setInputType, which on a TextView installs a key listener again after the
        // null listener set when disabled. The hint changes with the mode, so users see whether
        // they must type or upload.
        if (mEtLicenseNum == null) {
            return;
        }
        mEtLicenseNum.setFocusable(enabled);
        mEtLicenseNum.setFocusableInTouchMode(enabled);
        mEtLicenseNum.setCursorVisible(enabled);
        mEtLicenseNum.setLongClickable(enabled);
        if (enabled) {
            mEtLicenseNum.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtLicenseNum.setHint("请输入驾驶证号");
        } else {
            mEtLicenseNum.setKeyListener(null);
            mEtLicenseNum.setHint("上传后自动识别");
        }
    }

    /**
     * 仅展示两行：身份证号 / 驾驶证号，用户核对后决定是否重传。
     */
    private void showIdLicenseMismatchDialog(String idCard, String licenseNumber) {
        // A blank value shows as "—" and both values are upper-cased. The dialog cannot be
        // cancelled, so the user must confirm, and the form stays as the caller left it.
        String idDisplay = DataUtils.isNullString(idCard) ? "—" : idCard.trim().toUpperCase();
        String licenseDisplay = DataUtils.isNullString(licenseNumber) ? "—" : licenseNumber.trim().toUpperCase();
        new CommonDialog.Builder(mHost)
                .setTitle("温馨提示")
                .setContent(buildIdLicenseMismatchContent(idDisplay, licenseDisplay))
                .setContentGravity(Gravity.START)
                .setCancelable(false)
                .setConfirmBtnText(R.string.str_confirm_text)
                .show();
    }

    /**
     * Both values are inserted in bold into an HTML string. API 24 and above use the flag overload
     * of Html.fromHtml; older versions use the single-argument form.
     */
    private CharSequence buildIdLicenseMismatchContent(String idCard, String licenseNumber) {
        String html = "驾驶证号与身份证号不一致，请核对：<br/>"
                + "身份证号：<b>" + idCard + "</b><br/>"
                + "驾驶证号：<b>" + licenseNumber + "</b><br/>"
                + "如确认无误但系统仍提示错误，请联系客服协助处理。";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Formats the supplement prompt with "*" as argument and colours the first "*" in the result
     * with the common accent colour, marking the required flag inside the text.
     */
    private void initTipsInfo() {
        String flag = "*";
        String content = mHost.getString(R.string.str_certificate_info_supplement_prompt, flag);
        int red = content.indexOf(flag);
        SpannableString style = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(OtherUtils.formatColorRes(mHost, R.color.c_common_color_one));
        style.setSpan(colorSpan, red, red + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTipsInfo.setText(style);
    }

    /**
     * 创建 5 个 TimePickerView
     */
    private void initDialogs() {
        // Each picker callback writes the chosen date as yyyyMMdd text and refreshes the headers.
        // Only the first-issue date and the certificate start date also update the bean here; the
        // other values reach the bean in commitData.
        mFirstDate = new Date();
        // 初次领证日期
        mFirstDateDialog = AuthenticationUtils.createTimeSelectDialog(mHost, "选择初次领证日期",
                1, 1005,
                (date, v) -> {
                    // Picking a date also clears the error highlight that commitData or the
                    // watcher set on this field.
                    mFirstDate = date;
                    String driverJiaShiZhengDate = TimeUtils.date2String(mFirstDate, FORMAT_YYYY_MM_DD);
                    mTvLicenseFirstDate.setText(driverJiaShiZhengDate);
                    mUploadInfoData.setDriverJiaShiZhengDate(driverJiaShiZhengDate);
                    if (mLlLicenseFirstDate != null) {
                        mLlLicenseFirstDate.setSelected(false);
                    }
                    errHintTextColor(mTvLicenseFirstDate, false);
                    refreshCollapseUi();
                });
        mStartDate = new Date();
        // 驾驶证有效起始日期
        mStartTimeDialog = AuthenticationUtils.createTimeSelectDialog(mHost, "选择有效起始日期",
                2, 1005,
                (date, v) -> {
                    // Only the view text is updated; commitData copies it into the bean after
                    // checking its format.
                    mStartDate = date;
                    mTvLicenseStartDate.setText(TimeUtils.date2String(mStartDate, FORMAT_YYYY_MM_DD));
                    refreshCollapseUi();
                });
        mEndDate = new Date();
        // 驾驶证失效日期
        mEndTimeDialog = AuthenticationUtils.createTimeSelectDialog(mHost, "选择失效日期",
                0, 1005,
                (date, v) -> {
                    // A picked date replaces any "长期" text, after which commitData compares it
                    // with today.
                    mEndDate = date;
                    mTvLicenseExpiryDate.setText(TimeUtils.date2String(mEndDate, FORMAT_YYYY_MM_DD));
                    refreshCollapseUi();
                });
        mCertificateStartTime = new Date();
        mCertificateStartTimeDialog =
                AuthenticationUtils.createTimeSelectDialog(mHost, "选择有效期始",
                        2, 1005,
                        (date, v) -> {
                            // The bean gets the certificate date at pick time as well as the
                            // display text.
                            mCertificateStartTime = date;
                            String certificateDate = TimeUtils.date2String(mCertificateStartTime, FORMAT_YYYY_MM_DD);
                            mTvCertificateStartTime.setText(certificateDate);
                            mUploadInfoData.setDriverCertificateDate(certificateDate);
                            refreshCollapseUi();
                        });
        mCertificateEndTime = new Date();
        mCertificateEndTimeDialog =
                AuthenticationUtils.createTimeSelectDialog(mHost, "选择有效期止",
                        0, 1005,
                        (date, v) -> {
                            // commitData later checks that this end date is not earlier than now.
                            mCertificateEndTime = date;
                            mTvCertificateEndTime.setText(TimeUtils.date2String(mCertificateEndTime, FORMAT_YYYY_MM_DD));
                            refreshCollapseUi();
                        });
    }

    /**
     * Expands the licence section before scrolling so the target includes its full body. If the
     * host has no NestedScrollView with the expected id, nothing scrolls.
     */
    public void scrollIntoView() {
        expandLicenseSection();
        View scrollView = mHost.findViewById(R.id.nsv_scroll_view);
        if (scrollView instanceof NestedScrollView) {
            AuthenticationUtils.smoothScrollToChild((NestedScrollView) scrollView, mSectionRoot);
        }
    }

    /**
     * 宿主暂停时保存草稿
     */
    public void onHostPause() {
        // Lets the host save progress when it pauses; saving still needs an uploaded front photo.
        saveDraftPartial();
    }

    /**
     * 已上传驾驶证主页时存入草稿（不标记为已确认）
     */
    public void saveDraftPartial() {
        // Requires a front photo, because a draft without one is ignored by loadDraft. It passes
        // false, but saveRegisterDriverDraft never clears the flag, so an earlier confirmation
        // stays set.
        if (!mAttached || mUploadInfoData == null) {
            return;
        }
        if (DataUtils.isNullString(mUploadInfoData.getJsPicUrl())) {
            return;
        }
        saveRegisterDriverDraft(false);
    }

    /**
     * 校验驾证表单并写入草稿
     */
    public boolean validateAndConfirm() {
        // Returns commitData's result; on success the bean holds the checked values and the draft
        // is saved as confirmed.
        return commitData();
    }

    /**
     * Like saveDraftPartial but marks the draft confirmed, and it does not run commitData's
     * checks.
     */
    public void persistDraftIfFilled() {
        if (!mAttached || mUploadInfoData == null) {
            return;
        }
        if (DataUtils.isNullString(mUploadInfoData.getJsPicUrl())) {
            return;
        }
        saveRegisterDriverDraft(true);
    }

    /**
     * Restores only when no front photo is in memory, so an upload made on this page is not
     * overwritten by an older draft.
     */
    public void reloadDraftIfNeeded() {
        if (!mAttached || mUploadInfoData == null) {
            return;
        }
        if (DataUtils.isNullString(mUploadInfoData.getJsPicUrl())) {
            loadDraft();
        }
    }

    /**
     * 加载注册草稿中的驾证表单，无草稿时按需从服务端兜底拉取。
     */
    private void loadDraft() {
        // Aligns the stored draft with the current user before reading it, so the checks below see
        // that reconciled draft.
        RegisterDraftData.reconcileWithCurrentUser();
        // 获取注册草稿
        RegisterDraftBean draftBean = RegisterDraftData.get();
        // A draft counts only when its licence form has a front photo URL; otherwise the server
        // fallback is considered.
        if (draftBean != null && draftBean.getDriverForm() != null
                && !DataUtils.isNullString(draftBean.getDriverForm().getJsPicUrl())) {
            // 恢复证件
            applyRegisterDriverFormDraft(draftBean.getDriverForm());
            // On the first load the watchers are added after the draft text is set, so filling the
            // fields does not run the watchers during the restore.
            finishLoadDraft();
            return;
        }
        // Server data is fetched only when no usable draft exists and the conditions below hold.
        if (shouldLoadDriverCertFromServer()) {
            loadDriverCertFromServer();
        }
    }

    /**
     * 绑定输入监听并刷新折叠 UI
     */
    private void finishLoadDraft() {
        addTextChangedListener();
        refreshCollapseUi();
    }

    /**
     * 是否需要从服务端兜底拉取驾证
     */
    private boolean shouldLoadDriverCertFromServer() {
        // The in-flight flag stops a second request while one runs. A nonzero certification status
        // from UserInfoData is enough; otherwise the draft must have both a locked identity and a
        // confirmed upload.
        if (mLoadingDriverCertFromServer) {
            return false;
        }
        if (UserInfoData.getDriverCertificationAuth() != 0) {
            return true;
        }
        RegisterDraftBean draft = RegisterDraftData.get();
        return draft != null && draft.isIdentityLocked() && draft.isDriverUploadConfirmed();
    }

    /**
     * 从服务端兜底拉取驾证资料
     */
    private void loadDriverCertFromServer() {
        // 加载中
        mLoadingDriverCertFromServer = true;
        // The flag is cleared on success and on failure, so a failed fetch can be retried by the
        // next loadDraft.
        NetUtils.getInstance().startRequest(new GetDriverCertificateDataRequest(mHost), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String nativeData) {
                mLoadingDriverCertFromServer = false;
                GetDriverCertificationDataBean data = GsonUtils.format(nativeData, GetDriverCertificationDataBean.class);
                // A response without a licence front photo leaves the form untouched, matching the
                // draft rule that a form without a front photo is unusable.
                if (data == null || DataUtils.isNullString(data.getDriverJiashizhengPic())) {
                    return;
                }
                // The server record is applied like a draft, saved as confirmed so later loads use
                // the local copy, and then the watchers are attached.
                applyRegisterDriverFormDraft(buildDriverFormFromServer(data));
                saveRegisterDriverDraft(true);
                finishLoadDraft();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mLoadingDriverCertFromServer = false;
            }
        });
    }

    /**
     * 服务端驾证资料转为表单草稿
     */
    private static RegisterDriverFormDraft buildDriverFormFromServer(GetDriverCertificationDataBean data) {
        // Only the encrypted licence number is copied, not a plain one, so applying this draft
        // takes the decryption branch that fills the number field. A long-validity flag of 1 turns
        // the expiry into "长期"; any other value keeps the server end date.
        RegisterDriverFormDraft draft = new RegisterDriverFormDraft();
        draft.setJsPicUrl(data.getDriverJiashizhengPic());
        draft.setJsBackPicUrl(data.getDriverJiashizhengBackPic());
        // 从业资格证照片
        draft.setDriverCertificatePicUrl(data.getDriverCertificatePic());
        // 档案编号
        draft.setDriverJiashizhengFileNumber(data.getDriverJiashizhengFileNumber());
        draft.setJsFzjg(data.getJsFzjg());
        // 驾驶证加密号
        draft.setEncrytionDriverJiashizhengNumber(data.getEncrytionDriverJiashizhengNumber());
        // 准驾车型
        draft.setDriverJiashizhengType(data.getDriverJiashizhengType());
        // 有效期始
        draft.setDriverJiashizhengStartdate(data.getDriverJiashizhengStartdate());
        if (data.getDriverJiashiIsLong() == 1) {
            draft.setDriverJiashizhengEnddate(LONG_DATE);
        } else {
            // 有效期止
            draft.setDriverJiashizhengEnddate(data.getDriverJiashizhengEnddate());
        }
        // 从业资格证类型
        draft.setDriverCertificateType(data.getDriverCertificateType());
        // 从业资格证有效期始
        draft.setDriverCertificateDate(data.getDriverCertificateDate());
        draft.setQualificationNumber(data.getQualificationNumber());
        draft.setDriverCertificateStartdate(data.getDriverCertificateStartdate());
        draft.setDriverCertificateEnddate(data.getDriverCertificateEnddate());
        draft.setQualificationLearnData(data.getQualificationLearnData());
        draft.setQualificationLevelInfor(data.getQualificationLevelInfor());
        return draft;
    }

    /**
     * Creates a draft when none is stored. The confirmed flag is only ever set to true here, never
     * reset; clearAllDriverQualification is the place that resets it.
     */
    private void saveRegisterDriverDraft(boolean confirmed) {
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft == null) {
            draft = new RegisterDraftBean();
        }
        draft.setDriverForm(buildRegisterDriverFormDraft());
        if (confirmed) {
            draft.setDriverUploadConfirmed(true);
        }
        RegisterDraftData.save(draft);
    }

    /**
     * Mixes bean values (URLs, file number, certificate type and date) with the current view texts
     * (licence number, type, dates, certificate number), so edits not yet committed are captured.
     * uploadJszImage also uses it as a snapshot taken before an upload.
     */
    private RegisterDriverFormDraft buildRegisterDriverFormDraft() {
        RegisterDriverFormDraft draft = new RegisterDriverFormDraft();
        if (mUploadInfoData != null) {
            draft.setJsPicUrl(mUploadInfoData.getJsPicUrl());
            draft.setJsBackPicUrl(mUploadInfoData.getJsBackPicUrl());
            draft.setDriverCertificatePicUrl(mUploadInfoData.getDriverCertificatePicUrl());
            draft.setDriverJiashizhengFileNumber(mUploadInfoData.getDriverJiaShiZhengFileNumber());
            draft.setJsFzjg(mAtvLicenceIssuingAuthority == null ? mUploadInfoData.getJsFzjg() : mAtvLicenceIssuingAuthority.getText().toString().trim());
            draft.setDriverJiashizhengDate(getViewText(mTvLicenseFirstDate));
            draft.setDriverJiashizhengDateEnd(mUploadInfoData.getDriverJiaShiZhengDateEnd());
            draft.setDriverCertificateType(mUploadInfoData.getDriverCertificateType());
            draft.setDriverCertificateDate(mUploadInfoData.getDriverCertificateDate());
            draft.setQualificationLearnData(mUploadInfoData.getQualificationLearnData());
            draft.setQualificationLevelInfor(mUploadInfoData.getQualificationLevelInfoR());
        }
        draft.setDriverJiashizhengNumber(getViewText(mEtLicenseNum));
        draft.setEncrytionDriverJiashizhengNumber(mEncrytionDriversLicenseNum);
        draft.setDriverJiashizhengType(getViewText(mEtLicenseType));
        draft.setDriverJiashizhengStartdate(getViewText(mTvLicenseStartDate));
        draft.setDriverJiashizhengEnddate(getViewText(mTvLicenseExpiryDate));
        draft.setElectronicDriverLicense(mIsElectronicDriverLicense);
        draft.setLicenseNumberNeedManual(mLicenseNumberManualSticky);
        draft.setQualificationNumber(getViewText(mEtCertificateNum));
        draft.setDriverCertificateStartdate(getViewText(mTvCertificateStartTime));
        draft.setDriverCertificateEnddate(getViewText(mTvCertificateEndTime));
        return draft;
    }

    /**
     * 从驾证草稿回填
     */
    private void applyRegisterDriverFormDraft(RegisterDriverFormDraft driverForm) {
        // nullToEmpty keeps null draft fields out of the bean, since the completeness checks read
        // these values.
        mUploadInfoData.setJsPicUrl(nullToEmpty(driverForm.getJsPicUrl()));
        mUploadInfoData.setJsBackPicUrl(nullToEmpty(driverForm.getJsBackPicUrl()));
        mUploadInfoData.setDriverCertificatePicUrl(nullToEmpty(driverForm.getDriverCertificatePicUrl()));
        // 档案编号
        mUploadInfoData.setDriverJiaShiZhengFileNumber(nullToEmpty(driverForm.getDriverJiashizhengFileNumber()));
        mUploadInfoData.setJsFzjg(nullToEmpty(driverForm.getJsFzjg()));
        // 初次领证日期
        mUploadInfoData.setDriverJiaShiZhengDate(nullToEmpty(driverForm.getDriverJiashizhengDate()));
        // 有效期限
        mUploadInfoData.setDriverJiaShiZhengDateEnd(nullToEmpty(driverForm.getDriverJiashizhengDateEnd()));
        // setText fires the authority watcher, which sends a suggestion request for the restored
        // text.
        if (mAtvLicenceIssuingAuthority != null) {
            mAtvLicenceIssuingAuthority.setText(nullToEmpty(driverForm.getJsFzjg()));
        }
        mUploadInfoData.setDriverCertificateType(nullToEmpty(driverForm.getDriverCertificateType()));
        mUploadInfoData.setDriverCertificateDate(nullToEmpty(driverForm.getDriverCertificateDate()));
        mUploadInfoData.setQualificationLearnData(nullToEmpty(driverForm.getQualificationLearnData()));
        mUploadInfoData.setQualificationLevelInfoR(nullToEmpty(driverForm.getQualificationLevelInfor()));
        // A draft counts as electronic when it says so or when its front and back URLs point to
        // the same picture.
        mIsElectronicDriverLicense = driverForm.isElectronicDriverLicense()
                || ElectronicDriverLicenseHelper.isElectronicBySameLicensePics(driverForm.getJsPicUrl(),
                driverForm.getJsBackPicUrl());
        // The back area must be hidden or shown before the photos are drawn, so an electronic
        // licence shows one centred front column.
        updateDriverLicenseBackAreaVisibility();
        updateLicenseSectionHint();
        showLicensePhoto(driverForm.getJsPicUrl());
        showLicenseBackPhoto(driverForm.getJsBackPicUrl());
        // 从业资格证影印件图片
        showCertificatePhoto(driverForm.getDriverCertificatePicUrl());
        // The encrypted number is taken first; the branches below may drop it when the plain
        // number is masked.
        mEncrytionDriversLicenseNum = nullToEmpty(driverForm.getEncrytionDriverJiashizhengNumber());
        String plainLicense = nullToEmpty(driverForm.getDriverJiashizhengNumber());
        // 草稿标记需手填，或电子驾证证号为空/脱敏时，驾证号需手填
        boolean needManual = driverForm.isLicenseNumberNeedManual()
                || mIsElectronicDriverLicense
                && (DataUtils.isNullString(plainLicense)
                || ElectronicDriverLicenseHelper.isMaskedLicenseNumber(plainLicense));
        mLicenseNumberManualSticky = needManual;
        // A masked number on the manual path is cleared together with its encrypted form, so
        // commitData asks the user for the full number.
        if (needManual && ElectronicDriverLicenseHelper.isMaskedLicenseNumber(plainLicense)) {
            mEtLicenseNum.setText("");
            mEncrytionDriversLicenseNum = "";
        } else if (!DataUtils.isNullString(plainLicense)) {
            mEtLicenseNum.setText(plainLicense);
            // The encrypted value arrives asynchronously; until it does, commitData starts
            // encryption itself and asks the user to retry.
            if (DataUtils.isNullString(mEncrytionDriversLicenseNum)
                    && !ElectronicDriverLicenseHelper.isMaskedLicenseNumber(plainLicense)) {
                HomeUtils.encryptOrDecryptData(mHost, plainLicense.toUpperCase(), true,
                        encrypted -> mEncrytionDriversLicenseNum = encrypted);
            }
        } else if (!DataUtils.isNullString(mEncrytionDriversLicenseNum)) {
            // With only an encrypted number stored, it is decrypted asynchronously into the field,
            // which stays empty until the callback runs.
            HomeUtils.encryptOrDecryptData(mHost, mEncrytionDriversLicenseNum, false,
                    plain -> mEtLicenseNum.setText(plain));
        } else {
            mEtLicenseNum.setText("");
        }
        // Editability is set after the text so the field is read-only or editable according to the
        // manual decision just made.
        applyLicenseNumberEditability(needManual);
        mEtLicenseType.setText(nullToEmpty(driverForm.getDriverJiashizhengType()));
        // 初次领证日
        String firstDate = normalizeDriverYmd(driverForm.getDriverJiashizhengDate());
        mTvLicenseFirstDate.setText(firstDate);
        // 初次领证日期
        mUploadInfoData.setDriverJiaShiZhengDate(firstDate);
        // 有效起始日期
        mTvLicenseStartDate.setText(nullToEmpty(driverForm.getDriverJiashizhengStartdate()));
        // 有效期限
        mTvLicenseExpiryDate.setText(nullToEmpty(driverForm.getDriverJiashizhengEnddate()));

        mEtCertificateNum.setText(nullToEmpty(driverForm.getQualificationNumber()));
        mTvCertificateStartTime.setText(nullToEmpty(driverForm.getDriverCertificateStartdate()));
        mTvCertificateEndTime.setText(nullToEmpty(driverForm.getDriverCertificateEnddate()));

        // Parsing falls back to now when the text is empty or does not parse, so pickers always
        // have a date to open on.
        if (!DataUtils.isNullString(firstDate)) {
            Date parsedFirstDate = TimeUtils.string2Date(firstDate, FORMAT_YYYY_MM_DD);
            mFirstDate = parsedFirstDate != null ? parsedFirstDate : new Date();
        } else {
            mFirstDate = new Date();
        }
        if (!DataUtils.isNullString(driverForm.getDriverJiashizhengStartdate())) {
            Date parsedStartDate = TimeUtils.string2Date(driverForm.getDriverJiashizhengStartdate(), FORMAT_YYYY_MM_DD);
            mStartDate = parsedStartDate != null ? parsedStartDate : new Date();
        } else {
            mStartDate = new Date();
        }
        // A "长期" expiry has no calendar date, so the picker date falls back to now.
        String expiry = driverForm.getDriverJiashizhengEnddate();
        if (LONG_DATE.equals(expiry)) {
            mEndDate = new Date();
        } else if (!DataUtils.isNullString(expiry)) {
            Date parsedEndDate = TimeUtils.string2Date(expiry, FORMAT_YYYY_MM_DD);
            mEndDate = parsedEndDate != null ? parsedEndDate : new Date();
        } else {
            mEndDate = new Date();
        }
        // Unlike the licence dates, an empty certificate date leaves the previous picker date in
        // place.
        if (!DataUtils.isNullString(driverForm.getDriverCertificateStartdate())) {
            Date parsedCertStart = TimeUtils.string2Date(driverForm.getDriverCertificateStartdate(), FORMAT_YYYY_MM_DD);
            mCertificateStartTime = parsedCertStart != null ? parsedCertStart : new Date();
        }
        if (!DataUtils.isNullString(driverForm.getDriverCertificateEnddate())) {
            Date parsedCertEnd = TimeUtils.string2Date(driverForm.getDriverCertificateEnddate(), FORMAT_YYYY_MM_DD);
            mCertificateEndTime = parsedCertEnd != null ? parsedCertEnd : new Date();
        }
        // Licence fields are always shown after a restore; certificate fields only when the draft
        // has a certificate photo or number.
        showFormFields(0);
        if (!DataUtils.isNullString(driverForm.getDriverCertificatePicUrl())
                || !DataUtils.isNullString(driverForm.getQualificationNumber())) {
            showFormFields(1);
        }
    }

    /**
     * Strips dots, slashes, dashes, spaces and the 年/月/日 characters and accepts only a valid
     * 8-digit yyyyMMdd. "yyyy-MM-dd" text becomes yyyyMMdd, but a form with single-digit month or
     * day shrinks below 8 digits and yields "".
     */
    private static String normalizeDriverYmd(String raw) {
        if (DataUtils.isNullString(raw)) {
            return "";
        }
        String ymd = raw.trim().replaceAll("[./年月日\\s-]", "");
        if (ymd.length() == 8 && RegexUtils.isDigit(ymd) && TimeUtils.isValidDate(ymd, "yyyyMMdd")) {
            return ymd;
        }
        return "";
    }

    /**
     * Each check stops at the first failure with a toast, highlight or scroll. The bean is written
     * field by field as checks pass, and the draft is saved as confirmed only when every check
     * passes.
     */
    private boolean commitData() {
        resolveLocalIdCardNumber();
        if (DataUtils.isNullString(mUploadInfoData.getJsPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传驾驶证主页照片");
            scrollIntoView();
            return false;
        } else if (DataUtils.isNullString(mUploadInfoData.getJsBackPicUrl()) && !mIsElectronicDriverLicense) {
            ToastUtils.show(Mode.WARN, "请重新上传驾驶证副页照片");
            scrollIntoView();
            return false;
        }
        String driverJiashizhengNumber = mEtLicenseNum.getText().toString().trim();
        if (DataUtils.isNullString(driverJiashizhengNumber)) {
            // An electronic licence may need a typed number, so the field is highlighted; a paper
            // licence is asked to upload again.
            if (mIsElectronicDriverLicense) {
                applyDriverLicenseNumberFieldError(true);
                expandLicenseSection();
                smoothScrollTo(mLlLicenseNum);
            }
            ToastUtils.show(Mode.WARN, mIsElectronicDriverLicense ? "请填写驾驶证号" : "证件模糊，未识别出驾驶证证号，请重新上传证件");
            scrollIntoView();
            return false;
        }
        applyDriverLicenseNumberFieldError(false);
        // The rest runs only with a plain ID number (non-empty, no "*"); otherwise the final else
        // asks the user to finish real-name verification.
        if (!DataUtils.isNullString(mIdCardNumber) && !mIdCardNumber.contains("*")) {
            // The licence number must equal the ID number, ignoring case; any difference shows
            // both values and stops here.
            if (!mIdCardNumber.equalsIgnoreCase(driverJiashizhengNumber)) {
                showIdLicenseMismatchDialog(mIdCardNumber, driverJiashizhengNumber);
                scrollIntoView();
                return false;
            }
            // Encryption is asynchronous. A masked number cannot be encrypted and must be typed;
            // otherwise encryption starts and the user is asked to retry, and the next attempt
            // finds the encrypted value set.
            if (DataUtils.isNullString(mEncrytionDriversLicenseNum)) {
                if (ElectronicDriverLicenseHelper.isMaskedLicenseNumber(driverJiashizhengNumber)) {
                    applyDriverLicenseNumberFieldError(true);
                    expandLicenseSection();
                    smoothScrollTo(mLlLicenseNum);
                    ToastUtils.show(Mode.WARN, "请填写完整驾驶证号");
                    scrollIntoView();
                    return false;
                }
                HomeUtils.encryptOrDecryptData(mHost, driverJiashizhengNumber.toUpperCase(), true,
                        encrypted -> mEncrytionDriversLicenseNum = encrypted);
                ToastUtils.show(Mode.WARN, "驾驶证号处理中，请稍后再试");
                scrollIntoView();
                return false;
            }
            // The bean receives the encrypted number, not the plain text in the field.
            mUploadInfoData.setDriverJiaShiZhengNumber(mEncrytionDriversLicenseNum);
            String firstDate = mTvLicenseFirstDate.getText().toString().trim();
            // The first-issue date must be a valid yyyyMMdd; empty or other text stops the
            // submission with the field highlighted.
            if (!DataUtils.isNullString(firstDate) && TimeUtils.isValidDate(firstDate, "yyyyMMdd")) {
                mUploadInfoData.setDriverJiaShiZhengDate(firstDate);
                mLlLicenseFirstDate.setSelected(false);
                errHintTextColor(mTvLicenseFirstDate, false);
            } else {
                ToastUtils.show(Mode.WARN, "请选择驾驶证初次领证日期");
                expandLicenseSection();
                mLlLicenseFirstDate.setSelected(true);
                smoothScrollTo(mLlLicenseFirstDate);
                errHintTextColor(mTvLicenseFirstDate, true);
                return false;
            }
            String driverJiaShiZhengStartDate = mTvLicenseStartDate.getText().toString().trim();
            if (!DataUtils.isNullString(driverJiaShiZhengStartDate) && TimeUtils.isValidDate(driverJiaShiZhengStartDate, "yyyyMMdd")) {
                mUploadInfoData.setDriverJiaShiZhengStartDate(driverJiaShiZhengStartDate);
                mLlLicenseStartDate.setSelected(false);
                errHintTextColor(mTvLicenseStartDate, false);
            } else {
                ToastUtils.show(Mode.WARN, "请选择驾驶证有效起始日期");
                expandLicenseSection();
                mLlLicenseStartDate.setSelected(true);
                smoothScrollTo(mLlLicenseStartDate);
                errHintTextColor(mTvLicenseStartDate, true);
                return false;
            }
            String driverJiaShiZhengDateEnd = mTvLicenseExpiryDate.getText().toString().trim();
            // "长期" skips the expiry check. Otherwise the expiry text is required and compared with
            // today.
            if (LONG_DATE.equals(driverJiaShiZhengDateEnd)) {
                mUploadInfoData.setDriverJiaShiZhengEndDate(LONG_DATE);
            } else {
                if (DataUtils.isNullString(driverJiaShiZhengDateEnd)) {
                    ToastUtils.show(Mode.WARN, "请选择驾驶证失效期");
                    mLlLicenseExpiryDate.setSelected(true);
                    smoothScrollTo(mLlLicenseExpiryDate);
                    errHintTextColor(mTvLicenseExpiryDate, true);
                    return false;
                }
                // Both values are yyyyMMdd integers, where the year digits lead, so integer order
                // matches calendar order. The check is strictly greater, so an expiry of today
                // still passes.
                String curDate = TimeUtils.date2String(new Date(), TimeUtils.createSimpleDateFormat("yyyyMMdd"));
                int end = Integer.parseInt(driverJiaShiZhengDateEnd);
                if (Integer.parseInt(curDate) > end) {
                    ToastUtils.show(Mode.WARN, "驾驶证有效期已过，请重新上传驾驶证证件");
                    mLlLicenseExpiryDate.setSelected(true);
                    smoothScrollTo(mLlLicenseExpiryDate);
                    errHintTextColor(mTvLicenseExpiryDate, true);
                    return false;
                }
                mUploadInfoData.setDriverJiaShiZhengEndDate(driverJiaShiZhengDateEnd);
            }
            mLlLicenseExpiryDate.setSelected(false);
            errHintTextColor(mTvLicenseExpiryDate, false);
            String driverJiaShiZhengType = mEtLicenseType.getText().toString().trim();
            // Substring match: a type such as "C1E" passes, while "B1" alone fails with the
            // message listing A2, B2 and C1.
            if (driverJiaShiZhengType.contains("A2")
                    || driverJiaShiZhengType.contains("B2")
                    || driverJiaShiZhengType.contains("C1")) {
                mUploadInfoData.setDriverJiaShiZhengType(driverJiaShiZhengType);
            } else {
                ToastUtils.show(Mode.WARN, "您当前提交的准驾车型与平台要求的A2、B2、C1不符，请更换证件");
                scrollIntoView();
                return false;
            }
            String authority = mAtvLicenceIssuingAuthority == null
                    ? ""
                    : mAtvLicenceIssuingAuthority.getText().toString().trim();
            if (!DataUtils.isNullString(authority)) {
                mUploadInfoData.setJsFzjg(authority);
                if (mLlLicenceIssuingAuthority != null) {
                    mLlLicenceIssuingAuthority.setSelected(false);
                    errHintTextColor(mAtvLicenceIssuingAuthority, false);
                }
            } else {
                ToastUtils.show(Mode.WARN, "驾驶证发证机关不能为空");
                expandLicenseSection();
                if (mLlLicenceIssuingAuthority != null) {
                    mLlLicenceIssuingAuthority.setSelected(true);
                    smoothScrollTo(mLlLicenceIssuingAuthority);
                    errHintTextColor(mAtvLicenceIssuingAuthority, true);
                }
                return false;
            }
            // An uploaded certificate photo makes its number and both dates required whatever the
            // licence type. Each date must be a valid 8-digit yyyyMMdd.
            if (!DataUtils.isNullString(mUploadInfoData.getDriverCertificatePicUrl())) {
                if (DataUtils.isNullString(mEtCertificateNum.getText())) {
                    ToastUtils.show(Mode.WARN, "从业资格证号不能为空");
                    expandCertificateSection();
                    mLlCertificateNum.setSelected(true);
                    smoothScrollTo(mLlCertificateNum);
                    errHintTextColor(mEtCertificateNum, true);
                    return false;
                }
                mUploadInfoData.setQualificationNumber(mEtCertificateNum.getText().toString().trim());
                mLlCertificateNum.setSelected(false);
                errHintTextColor(mEtCertificateNum, false);
                String driverCertificateStartTime = mTvCertificateStartTime.getText().toString().trim();
                if (DataUtils.isNullString(driverCertificateStartTime)) {
                    ToastUtils.show(Mode.WARN, "从业资格证有效期始不能为空");
                    mLlCertificateStart.setSelected(true);
                    smoothScrollTo(mLlCertificateStart);
                    errHintTextColor(mTvCertificateStartTime, true);
                    return false;
                }
                if (!(driverCertificateStartTime.length() == 8 && TimeUtils.isValidDate(driverCertificateStartTime, "yyyyMMdd"))) {
                    ToastUtils.show(Mode.WARN, "从业资格证有效期始格式不合法，请检查");
                    mLlCertificateStart.setSelected(true);
                    smoothScrollTo(mLlCertificateStart);
                    errHintTextColor(mTvCertificateStartTime, true);
                    return false;
                }
                mUploadInfoData.setDriverCertificateStartDate(driverCertificateStartTime);
                mLlCertificateStart.setSelected(false);
                errHintTextColor(mTvCertificateStartTime, false);
                String driverCertificateEndTime = mTvCertificateEndTime.getText().toString().trim();
                if (DataUtils.isNullString(driverCertificateEndTime)) {
                    ToastUtils.show(Mode.WARN, "从业资格证有效期限不能为空");
                    mLlCertificateEnd.setSelected(true);
                    smoothScrollTo(mLlCertificateEnd);
                    errHintTextColor(mTvCertificateEndTime, true);
                    return false;
                }
                if (!(driverCertificateEndTime.length() == 8 && TimeUtils.isValidDate(driverCertificateEndTime, "yyyyMMdd"))) {
                    ToastUtils.show(Mode.WARN, "从业资格证有效期限格式不合法，请检查");
                    mLlCertificateEnd.setSelected(true);
                    smoothScrollTo(mLlCertificateEnd);
                    errHintTextColor(mTvCertificateEndTime, true);
                    return false;
                }
                // Compares the current time in milliseconds with the end date parsed with the same
                // yyyyMMdd format.
                if (TimeUtils.getCurTimeMills() > TimeUtils.string2Milliseconds(driverCertificateEndTime, FORMAT_YYYY_MM_DD)) {
                    ToastUtils.show(Mode.WARN, "从业资格证有效期限不能早于当前时间");
                    mLlCertificateEnd.setSelected(true);
                    smoothScrollTo(mLlCertificateEnd);
                    errHintTextColor(mTvCertificateEndTime, true);
                    return false;
                }
                mUploadInfoData.setDriverCertificateEndDate(driverCertificateEndTime);
                mLlCertificateEnd.setSelected(false);
                errHintTextColor(mTvCertificateEndTime, false);
            } else if (driverJiaShiZhengType.contains("A2") || driverJiaShiZhengType.contains("B2")) {
                ToastUtils.show(Mode.WARN, "请重新上传从业资格证证件");
                expandCertificateSection();
                scrollIntoView();
                return false;
            }
            // An electronic licence without a back image sends the front URL as the back URL, so
            // the submitted data has both.
            if (mIsElectronicDriverLicense && DataUtils.isNullString(mUploadInfoData.getJsBackPicUrl())) {
                mUploadInfoData.setJsBackPicUrl(mUploadInfoData.getJsPicUrl());
            }
            saveRegisterDriverDraft(true);
            return true;
        } else {
            ToastUtils.show(Mode.WARN, "请先完成实名认证");
            scrollIntoView();
            return false;
        }
    }

    /**
     * Does nothing when the ID is already plain or a lookup is running. A resolved number replaces
     * the current one; a failure only clears the flag.
     */
    public void prefetchIdNumber() {
        resolveLocalIdCardNumber();
        if (PlainIdCardHelper.isPlain(mIdCardNumber) || mIdNumberFetching) {
            return;
        }
        mIdNumberFetching = true;
        PlainIdCardHelper.resolve(mHost, mIdCardNumber, true, new PlainIdCardHelper.Callback() {
            @Override
            public void onResolved(String idNumber) {
                mIdNumberFetching = false;
                mIdCardNumber = idNumber;
            }

            @Override
            public void onFailed(String message) {
                mIdNumberFetching = false;
            }
        });
    }

    /**
     * The action runs only with a plain ID: at once when one is known, otherwise after
     * PlainIdCardHelper.resolve succeeds. On failure the loading view closes, the error is shown,
     * and the action is dropped.
     */
    private void ensureIdNumberForUpload(Runnable action) {
        resolveLocalIdCardNumber();
        if (PlainIdCardHelper.isPlain(mIdCardNumber)) {
            action.run();
            return;
        }
        mHost.showLoading();
        PlainIdCardHelper.resolve(mHost, mIdCardNumber, true, new PlainIdCardHelper.Callback() {
            @Override
            public void onResolved(String idNumber) {
                mHost.dismissLoading();
                mIdCardNumber = idNumber;
                action.run();
            }

            @Override
            public void onFailed(String message) {
                mHost.dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    /**
     * A back-page OCR result means the licence is treated as paper, so the electronic flag is
     * cleared and the back area shown again. The file number comes from this OCR or is emptied.
     */
    private void processDeputyData(ReadDeputyDriverLicenseBean.WordsResultBean wordsResultBean) {
        if (mIsElectronicDriverLicense) {
            mIsElectronicDriverLicense = false;
            updateDriverLicenseBackAreaVisibility();
        }
        if (wordsResultBean.get档案编号() != null && !DataUtils.isNullString(wordsResultBean.get档案编号().getWords())) {
            mUploadInfoData.setDriverJiaShiZhengFileNumber(wordsResultBean.get档案编号().getWords());
        } else {
            mUploadInfoData.setDriverJiaShiZhengFileNumber("");
        }
        addTextChangedListener();
        refreshCollapseUi();
    }

    /**
     * preUploadDraft is the form as it was before the upload, and enteredDriverLicense is the
     * number typed before it. The caller has already stored the new front URL in the bean, which
     * is why the earlier front URL is read from the snapshot.
     */
    private void processData(ReadDriverCerResultDataBean.WordsResultBean wordsResultBean, RegisterDriverFormDraft preUploadDraft,
                             String enteredDriverLicense) {
        boolean isElectronic = ElectronicDriverLicenseHelper.isElectronicDriverLicense(wordsResultBean);
        // 上传前是否已按电子驾证处理（含主页与影印件为同一张图）
        boolean wasElectronic = mIsElectronicDriverLicense
                || ElectronicDriverLicenseHelper.isElectronicBySameLicensePics(
                preUploadDraft != null ? preUploadDraft.getJsPicUrl() : mUploadInfoData.getJsPicUrl(),
                mUploadInfoData.getJsBackPicUrl());
        mIsElectronicDriverLicense = isElectronic;
        // When either the old or the new licence is electronic, the stored back image is dropped,
        // so a back that was the same picture as the front does not survive a change of licence
        // kind.
        if (isElectronic || wasElectronic) {
            mUploadInfoData.setJsBackPicUrl("");
            showLicenseBackPhoto("");
        }
        updateDriverLicenseBackAreaVisibility();
        updateLicenseSectionHint();

        ElectronicDriverLicenseHelper.LicenseNumberResolve licenseResolve =
                ElectronicDriverLicenseHelper.resolveElectronicLicenseNumber(wordsResultBean);
        String driverJiaShiZhengNumber = licenseResolve.number;
        // Manual entry is forced only for an electronic licence whose number the helper could not
        // recover.
        boolean licenseNeedManual = isElectronic && licenseResolve.needManual;
        if (licenseNeedManual) {
            mLicenseNumberManualSticky = true;
            mEtLicenseNum.setText("");
            mEncrytionDriversLicenseNum = "";
            applyDriverLicenseNumberFieldError(true);
            ToastUtils.show(Mode.TIPS, "电子驾驶证证号脱敏未还原，请手动填写完整证号");
        } else {
            mLicenseNumberManualSticky = false;
            applyDriverLicenseNumberFieldError(false);
            if (!DataUtils.isNullString(driverJiaShiZhengNumber)) {
                mEtLicenseNum.setText(driverJiaShiZhengNumber.toUpperCase());
                // A masked number is shown but not encrypted, leaving the encrypted value empty so
                // commitData stops with a request for the full number.
                if (!ElectronicDriverLicenseHelper.isMaskedLicenseNumber(driverJiaShiZhengNumber)) {
                    HomeUtils.encryptOrDecryptData(mHost, driverJiaShiZhengNumber.toUpperCase(), true,
                            encrypted -> mEncrytionDriversLicenseNum = encrypted);
                } else {
                    mEncrytionDriversLicenseNum = "";
                }
            } else {
                mEtLicenseNum.setText("");
                mEncrytionDriversLicenseNum = "";
            }
        }
        applyLicenseNumberEditability(mLicenseNumberManualSticky);
        // The OCR first-issue date is normalised; text that does not reduce to a valid yyyyMMdd
        // leaves the field and the bean empty.
        if (wordsResultBean.get初次领证日期() != null && !DataUtils.isNullString(wordsResultBean.get初次领证日期().getWords())) {
            String driverJiaShiZhengDate = normalizeDriverYmd(wordsResultBean.get初次领证日期().getWords());
            mUploadInfoData.setDriverJiaShiZhengDate(driverJiaShiZhengDate);
            mTvLicenseFirstDate.setText(driverJiaShiZhengDate);
            if (!DataUtils.isNullString(driverJiaShiZhengDate)) {
                Date parsedLicenseFirstDate = TimeUtils.string2Date(driverJiaShiZhengDate, FORMAT_YYYY_MM_DD);
                mFirstDate = parsedLicenseFirstDate != null ? parsedLicenseFirstDate : new Date();
            } else {
                mFirstDate = new Date();
            }
        } else {
            mUploadInfoData.setDriverJiaShiZhengDate("");
            mTvLicenseFirstDate.setText("");
            mFirstDate = new Date();
        }

        // For an electronic licence the file number is taken from the front when the back image or
        // the file number is missing. A paper licence with no back image loses the file number.
        if (isElectronic) {
            boolean backMissing = DataUtils.isNullString(mUploadInfoData.getJsBackPicUrl())
                    || DataUtils.isNullString(mUploadInfoData.getDriverJiaShiZhengFileNumber());
            if (backMissing) {
                String fileNo = ElectronicDriverLicenseHelper.resolveFileNumberFromFront(wordsResultBean);
                if (!DataUtils.isNullString(fileNo)) {
                    mUploadInfoData.setDriverJiaShiZhengFileNumber(fileNo);
                }
            }
        } else if (DataUtils.isNullString(mUploadInfoData.getJsBackPicUrl())) {
            mUploadInfoData.setDriverJiaShiZhengFileNumber("");
        }

        ElectronicDriverLicenseHelper.Validity validity =
                ElectronicDriverLicenseHelper.resolveDriverLicenseValidity(wordsResultBean);
        String driverJiaShiZhengDateStart = validity.startdate;
        // The start date is used only when it is exactly 8 digits; otherwise the start text and
        // the bean's DateEnd are cleared.
        if (!DataUtils.isNullString(driverJiaShiZhengDateStart)
                && driverJiaShiZhengDateStart.length() == 8
                && RegexUtils.isDigit(driverJiaShiZhengDateStart)) {
            mTvLicenseStartDate.setText(driverJiaShiZhengDateStart);
            Date parsedLicenseStartDate = TimeUtils.string2Date(driverJiaShiZhengDateStart, FORMAT_YYYY_MM_DD);
            mStartDate = parsedLicenseStartDate != null ? parsedLicenseStartDate : new Date();
            String mm = driverJiaShiZhengDateStart.substring(4, 6);
            String dd = driverJiaShiZhengDateStart.substring(6);
            // 起始日在今年的对应日期，已过则顺延一年
            Calendar targetCalendar = Calendar.getInstance();
            // Builds this year's date with the start month and day at 23:59:59. If that moment has
            // passed, it moves one year ahead; the result is stored as the bean's DateEnd in
            // yyyyMMdd.
            targetCalendar.set(targetCalendar.get(Calendar.YEAR), Integer.parseInt(mm) - 1, Integer.parseInt(dd), 23, 59, 59);
            if (Calendar.getInstance().compareTo(targetCalendar) > 0) {
                targetCalendar.add(Calendar.YEAR, 1);
            }
            mUploadInfoData.setDriverJiaShiZhengDateEnd(TimeUtils.date2String(targetCalendar.getTime(), FORMAT_YYYY_MM_DD));
        } else {
            mTvLicenseStartDate.setText("");
            mStartDate = new Date();
            mUploadInfoData.setDriverJiaShiZhengDateEnd("");
        }
        // A long validity shows "长期"; an 8-character end date is shown and parsed; anything else
        // empties the expiry.
        if (validity.isLong) {
            mTvLicenseExpiryDate.setText(LONG_DATE);
            mEndDate = new Date();
        } else if (!DataUtils.isNullString(validity.enddate) && validity.enddate.length() == 8) {
            mTvLicenseExpiryDate.setText(validity.enddate);
            Date parsedLicenseExpiryDate = TimeUtils.string2Date(validity.enddate, FORMAT_YYYY_MM_DD);
            mEndDate = parsedLicenseExpiryDate != null ? parsedLicenseExpiryDate : new Date();
        } else {
            mTvLicenseExpiryDate.setText("");
            mEndDate = new Date();
        }
        if (wordsResultBean.get准驾车型() != null && !DataUtils.isNullString(wordsResultBean.get准驾车型().getWords())) {
            // The type is upper-cased so the A2, B2 and C1 substring checks also match lowercase
            // OCR text.
            mEtLicenseType.setText(wordsResultBean.get准驾车型().getWords().toUpperCase());
        } else {
            mEtLicenseType.setText("");
        }

        // The authority is written to both the bean and the input. For an electronic licence with
        // no authority the field is highlighted, because isLicenseComplete and commitData both
        // require it.
        String fzjg = ElectronicDriverLicenseHelper.resolveFzjg(wordsResultBean);
        mUploadInfoData.setJsFzjg(fzjg);
        if (mAtvLicenceIssuingAuthority != null) {
            mAtvLicenceIssuingAuthority.setText(fzjg);
        }
        if (DataUtils.isNullString(fzjg) && isElectronic) {
            ToastUtils.show(Mode.TIPS, "电子驾驶证请手动填写发证机关");
            if (mLlLicenceIssuingAuthority != null) {
                mLlLicenceIssuingAuthority.setSelected(true);
                errHintTextColor(mAtvLicenceIssuingAuthority, true);
                smoothScrollTo(mLlLicenceIssuingAuthority);
            }
        }

        // Fields are shown and watchers attached before the refresh, so later typing updates the
        // highlights and the encrypted number.
        showFormFields(0);
        addTextChangedListener();
        refreshCollapseUi();
        updateCertificateSubtitle();

        // Only a plain OCR number is compared with the ID. A mismatch restores the form from the
        // snapshot and shows the dialog; otherwise an archive query may prefill the certificate.
        if (!DataUtils.isNullString(driverJiaShiZhengNumber) && !ElectronicDriverLicenseHelper.isMaskedLicenseNumber(driverJiaShiZhengNumber)) {
            resolveLocalIdCardNumber();
            if (!DataUtils.isNullString(mIdCardNumber) && !mIdCardNumber.contains("*")
                    && !mIdCardNumber.equalsIgnoreCase(driverJiaShiZhengNumber)) {
                restoreLicenseFrontUpload(preUploadDraft);
                showIdLicenseMismatchDialog(mIdCardNumber, driverJiaShiZhengNumber);
            } else if (shouldQueryDriverByIdCardNum(enteredDriverLicense, driverJiaShiZhengNumber)) {
                queryCertificateInfoByLicenseNumber(driverJiaShiZhengNumber, preUploadDraft);
            }
        }
    }

    /**
     * OCR 证号未脱敏，且上传前未填完整证号或与之不同时才查档。
     */
    private boolean shouldQueryDriverByIdCardNum(String enteredLicense, String ocrLicense) {
        // A masked or empty OCR number never queries. An empty or "*"-containing typed number
        // always does. Otherwise the query runs only when the two differ ignoring case, so "abc"
        // typed and "ABC" read skip it.
        if (DataUtils.isNullString(ocrLicense) || ElectronicDriverLicenseHelper.isMaskedLicenseNumber(ocrLicense)) {
            return false;
        }
        if (DataUtils.isNullString(enteredLicense) || enteredLicense.contains("*")) {
            return true;
        }
        return !enteredLicense.equalsIgnoreCase(ocrLicense);
    }

    /**
     * The user ID is checked before encryption and again in the callback, along with whether the
     * host is finishing, because the page or session can change while encryption runs. A null
     * request from createIfReady also stops here.
     */
    private void queryCertificateInfoByLicenseNumber(String driverJiaShiZhengNumber, RegisterDriverFormDraft preUploadDraft) {
        if (DataUtils.isNullString(driverJiaShiZhengNumber)) {
            return;
        }
        if (!UserInfoData.hasValidUserId()) {
            UserSessionGuard.handleInvalidUserInfo(mHost);
            return;
        }
        HomeUtils.encryptOrDecryptData(mHost, driverJiaShiZhengNumber, true, encryptNumber -> {
            if (mHost.isFinishing()) {
                return;
            }
            if (!UserInfoData.hasValidUserId()) {
                return;
            }
            if (DataUtils.isNullString(encryptNumber)) {
                return;
            }
            GetDriverByIdCardNumRequest request =
                    GetDriverByIdCardNumRequest.createIfReady(mHost, encryptNumber, true);
            if (request == null) {
                return;
            }
            NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String nativeData) {
                    GetDriverByIdCardNumDataBean data = GsonUtils.format(nativeData, GetDriverByIdCardNumDataBean.class);
                    // Only an active registered-driver record is used to prefill; a failed query
                    // is ignored so registration can continue.
                    if (data == null || !isActiveRegisteredDriverRecord(data.getData())) {
                        // 未查询到生效中的注册司机时不回填
                        return;
                    }
                    applyCertificatePrefillFromServer(data.getData());
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // 查询失败不阻断注册
                }
            });
        });
    }

    /**
     * 未注销且有任一证件资料的档案才视为生效中的注册司机。
     */
    final boolean isActiveRegisteredDriverRecord(GetDriverByIdCardNumDataBean.DataBean data) {
        // A cancellation value of 1 rejects the record; otherwise any one of the five identity or
        // certificate fields being present is enough.
        if (data == null || data.getIsCancellation() == 1) {
            return false;
        }
        return !DataUtils.isNullString(data.getEncrytionDriverName())
                || !DataUtils.isNullString(data.getDriverIdPic())
                || !DataUtils.isNullString(data.getDriverJiashizhengPic())
                || !DataUtils.isNullString(data.getQualificationNumber())
                || !DataUtils.isNullString(data.getDriverCertificatePic());
    }

    /**
     * 恢复 {@code preUploadDraft} 中的驾驶证主页界面，无草稿则清空主页上传。
     */
    final void restoreLicenseFrontUpload(RegisterDriverFormDraft preUploadDraft) {
        // With a snapshot the whole earlier form is reapplied, covering the front photo, number,
        // type and dates; without one only the front-page data is cleared.
        if (preUploadDraft == null) {
            clearDriversLicenseFrontUpload();
            return;
        }
        applyRegisterDriverFormDraft(preUploadDraft);
        refreshCollapseUi();
    }

    /**
     * Clears the front photo and the front-derived fields. The back photo, file number and
     * certificate fields are left as they are.
     */
    private void clearDriversLicenseFrontUpload() {
        mUploadInfoData.setJsPicUrl("");
        mUploadInfoData.setDriverJiaShiZhengDate("");
        mUploadInfoData.setDriverJiaShiZhengDateEnd("");
        mUploadInfoData.setJsFzjg("");
        mEncrytionDriversLicenseNum = "";
        mIsElectronicDriverLicense = false;
        mLicenseNumberManualSticky = false;
        updateDriverLicenseBackAreaVisibility();
        applyLicenseNumberEditability(false);
        updateLicenseSectionHint();
        showLicensePhoto("");
        mEtLicenseNum.setText("");
        mEtLicenseType.setText("");
        if (mAtvLicenceIssuingAuthority != null) {
            mAtvLicenceIssuingAuthority.setText("");
        }
        mTvLicenseFirstDate.setText("");
        mTvLicenseStartDate.setText("");
        mTvLicenseExpiryDate.setText("");
        mFirstDate = new Date();
        mStartDate = new Date();
        mEndDate = new Date();
        refreshCollapseUi();
    }

    private void updateLicenseSectionHint() {
        if (mTvLicenseSubtitle == null) {
            return;
        }
        // Always sets the same string resource; the electronic flag does not change this text.
        mTvLicenseSubtitle.setText(R.string.str_upload_driver_license_section_hint);
    }

    /**
     * 根据证号查询档案返回的从业资格证信息进行相关回填
     */
    final void applyCertificatePrefillFromServer(GetDriverByIdCardNumDataBean.DataBean data) {
        // Only non-empty values overwrite the form, and dates only when exactly 8 characters long.
        // The certificate rows are not made visible here.
        if (data == null) {
            return;
        }
        String qualificationNumber = data.getQualificationNumber();
        if (!DataUtils.isNullString(qualificationNumber)) {
            mEtCertificateNum.setText(qualificationNumber);
            mUploadInfoData.setQualificationNumber(qualificationNumber);
        }
        String certificateType = data.getDriverCertificateType();
        if (!DataUtils.isNullString(certificateType)) {
            mUploadInfoData.setDriverCertificateType(certificateType);
        }
        String certificateDate = data.getDriverCertificateDate();
        if (!DataUtils.isNullString(certificateDate)) {
            mUploadInfoData.setDriverCertificateDate(certificateDate);
        }
        String startDate = data.getDriverCertificateStartdate();
        if (startDate.length() == 8) {
            mTvCertificateStartTime.setText(startDate);
            mUploadInfoData.setDriverCertificateStartDate(startDate);
            Date parsedStartDate = TimeUtils.string2Date(startDate, FORMAT_YYYY_MM_DD);
            mCertificateStartTime = parsedStartDate != null ? parsedStartDate : new Date();
        }
        String endDate = data.getDriverCertificateEnddate();
        if (endDate.length() == 8) {
            mTvCertificateEndTime.setText(endDate);
            mUploadInfoData.setDriverCertificateEndDate(endDate);
            Date parsedEndDate = TimeUtils.string2Date(endDate, FORMAT_YYYY_MM_DD);
            mCertificateEndTime = parsedEndDate != null ? parsedEndDate : new Date();
        }
        refreshCollapseUi();
    }

    /**
     * Keeps any certificate number already entered. Otherwise the licence number is used as the
     * default certificate number in both the view and the bean.
     */
    private void fillCertificateInfoAfterUpload() {
        String licenseNum;
        String existing = mEtCertificateNum.getText().toString().trim();
        if (!DataUtils.isNullString(existing)) {
            return;
        }
        licenseNum = mEtLicenseNum.getText().toString().trim();
        if (!DataUtils.isNullString(licenseNum)) {
            mEtCertificateNum.setText(licenseNum);
            mUploadInfoData.setQualificationNumber(licenseNum);
        }
    }

    /**
     * stage 0：驾驶证 OCR 后展示 | stage 1：从业资格证上传后展示
     */
    private void showFormFields(int stage) {
        // Stage 0 shows the licence rows; any stage above 0 shows the certificate rows and clears
        // their error state. The tips are shown in both.
        mTvTipsTitle.setVisibility(View.VISIBLE);
        mTvTipsInfo.setVisibility(View.VISIBLE);
        if (stage > 0) {
            // 从业资格证编号
            mLlCertificateNum.setVisibility(View.VISIBLE);
            // 取消错误高亮
            mLlCertificateNum.setSelected(false);
            mLlCertificateStart.setVisibility(View.VISIBLE);
            mLlCertificateStart.setSelected(false);
            mLlCertificateEnd.setVisibility(View.VISIBLE);
            mLlCertificateEnd.setSelected(false);
        } else {
            mLlLicenseNum.setVisibility(View.VISIBLE);
            mLlLicenseFirstDate.setVisibility(View.VISIBLE);
            mLlLicenseStartDate.setVisibility(View.VISIBLE);
            mLlLicenseExpiryDate.setVisibility(View.VISIBLE);
            mLlLicenseType.setVisibility(View.VISIBLE);
            if (mLlLicenceIssuingAuthority != null) {
                mLlLicenceIssuingAuthority.setVisibility(View.VISIBLE);
                mLlLicenceIssuingAuthority.setSelected(false);
            }
        }
        refreshCollapseUi();
    }

    /**
     * Scrolls only inside the host's NestedScrollView; if that view is absent, nothing moves.
     */
    private void smoothScrollTo(@Nullable View target) {
        View scrollView = mHost.findViewById(R.id.nsv_scroll_view);
        if (!(scrollView instanceof NestedScrollView)) {
            return;
        }
        AuthenticationUtils.smoothScrollToChild((NestedScrollView) scrollView, target);
    }

    /**
     * Only the hint colour changes, so the error colour is visible only while the field is empty.
     */
    private void errHintTextColor(TextView textView, boolean isErrorColor) {
        if (textView == null) {
            return;
        }
        textView.setHintTextColor(OtherUtils.formatColorRes(mHost,
                isErrorColor ? R.color.c_common_color_one : R.color.c_hint_text_color));
    }

    /**
     * 驾驶证号输入行错误高亮
     */
    private void applyDriverLicenseNumberFieldError(boolean isError) {
        // The container's selected state draws the error frame; the hint colour matches it.
        if (mLlLicenseNum != null) {
            mLlLicenseNum.setSelected(isError);
        }
        errHintTextColor(mEtLicenseNum, isError);
    }

    private void addTextChangedListener() {
        // The watchers are added once, no matter how many OCR results, restores or failures call
        // this.
        if (mIsSetTextChangedListener) {
            return;
        }
        mIsSetTextChangedListener = true;
        mEtLicenseNum.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String licenseNum = editable == null ? "" : editable.toString().trim();
                // In manual mode the field stays highlighted while it is empty or still masked.
                if (mLicenseNumberManualSticky) {
                    applyDriverLicenseNumberFieldError(DataUtils.isNullString(licenseNum)
                            || ElectronicDriverLicenseHelper.isMaskedLicenseNumber(licenseNum));
                }
                // An empty or masked number clears the encrypted value, so commitData cannot
                // submit a stale one.
                if (DataUtils.isNullString(licenseNum)
                        || ElectronicDriverLicenseHelper.isMaskedLicenseNumber(licenseNum)) {
                    mEncrytionDriversLicenseNum = "";
                    return;
                }
                // Each accepted change starts asynchronous encryption, and every callback
                // overwrites the stored value, so the last callback to finish sets it.
                HomeUtils.encryptOrDecryptData(mHost, licenseNum.toUpperCase(), true,
                        encrypted -> mEncrytionDriversLicenseNum = encrypted);
            }
        });

        mEtLicenseType.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // These watchers only toggle the empty-field highlight; the values reach the bean
                // in commitData or the picker callbacks.
                mLlLicenseType.setSelected(s.length() <= 0);
                errHintTextColor(mEtLicenseType, s.length() <= 0);
            }
        });
        mTvLicenseFirstDate.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mLlLicenseFirstDate.setSelected(s.length() <= 0);
                errHintTextColor(mTvLicenseFirstDate, s.length() <= 0);
            }
        });

        mTvLicenseStartDate.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mLlLicenseStartDate.setSelected(s.length() <= 0);
                errHintTextColor(mTvLicenseStartDate, s.length() <= 0);
            }
        });

        mTvLicenseExpiryDate.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mLlLicenseExpiryDate.setSelected(s.length() <= 0);
                errHintTextColor(mTvLicenseExpiryDate, s.length() <= 0);
            }
        });

        mEtCertificateNum.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mLlCertificateNum.setSelected(s.length() <= 0);
                errHintTextColor(mEtCertificateNum, s.length() <= 0);
            }
        });
        mTvCertificateStartTime.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mLlCertificateStart.setSelected(s.length() <= 0);
                errHintTextColor(mTvCertificateStartTime, s.length() <= 0);
            }
        });
        mTvCertificateEndTime.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mLlCertificateEnd.setSelected(s.length() <= 0);
                errHintTextColor(mTvCertificateEndTime, s.length() <= 0);
            }
        });
    }

    /**
     * A 6 dp corner radius in pixels, shared by all three certificate photos.
     */
    private int getCertCornerRadius() {
        return WindowUtils.dp2px(mHost, 6.0f);
    }

    private void showLicensePhoto(@Nullable String jsPicUrl) {
        // Upload results are relative paths, prefixed here with a fixed image host. A blank path
        // passes null, and the helper decides how the photo and its overlay look.
        String url = DataUtils.isNullString(jsPicUrl) ? null : "https://cert-images.example/" + jsPicUrl;
        CertExampleImageHelper.showCertPhoto(mIvLicensePhoto, mLicenseUploadOverlay, url,
                getCertCornerRadius(), "driverFront");
    }

    private void showLicenseBackPhoto(@Nullable String jsBackPicUrl) {
        String url = DataUtils.isNullString(jsBackPicUrl) ? null : "https://cert-images.example/" + jsBackPicUrl;
        CertExampleImageHelper.showCertPhoto(mIvLicenseBackPhoto, mLicenseBackUploadOverlay, url,
                getCertCornerRadius(), "driverBack");
    }

    private void showCertificatePhoto(@Nullable String certificatePicUrl) {
        String url = DataUtils.isNullString(certificatePicUrl) ? null : "https://cert-images.example/" + certificatePicUrl;
        CertExampleImageHelper.showCertPhoto(mIvCertificatePhoto, mCertificateUploadOverlay, url,
                getCertCornerRadius(), "congyezige");
    }

    /**
     * 上传驾驶证主页照片并识别
     * @param path 待上传图片本地路径
     */
    private void uploadJszImage(String path) {
        // Upload comes first, then OCR of the uploaded URL. The form snapshot and typed number are
        // taken before the new URL is stored, so processData can restore the earlier front on an
        // ID mismatch.
        mHost.showLoading();
        AuthenticationUtils.uploadImage(mHost, 1000003, path, mIdCardNumber, new StatusCallBack<String>() {
            @Override
            public void success(String url) {
                AuthenticationUtils.startReadDriverCertificationInfo(mHost, url, new StatusCallBack<ReadDriverCerResultDataBean.WordsResultBean>() {
                    @Override
                    public void success(ReadDriverCerResultDataBean.WordsResultBean wordsResultBean) {
                        mHost.dismissLoading();
                        RegisterDriverFormDraft preUploadDraft = buildRegisterDriverFormDraft();
                        String enteredDriverLicense = mEtLicenseNum == null
                                ? ""
                                : mEtLicenseNum.getText().toString().trim();
                        mUploadInfoData.setJsPicUrl(url);
                        showLicensePhoto(url);
                        processData(wordsResultBean, preUploadDraft, enteredDriverLicense);
                    }

                    @Override
                    public void error(String errMsg) {
                        mHost.dismissLoading();
                        ToastUtils.show(Mode.ERROR, errMsg);
                    }
                });
            }

            @Override
            public void error(String errMsg) {
                // The upload error is posted to the UI thread before closing the loading view and
                // showing the message.
                mHost.runOnUiThread(() -> {
                    mHost.dismissLoading();
                    ToastUtils.show(Mode.ERROR, errMsg);
                });
            }
        });
    }

    /**
     * 上传驾驶证影印件并识别
     * @param path 待上传图片本地路径
     */
    private void uploadJszBackImage(String path) {
        // The previous back URL and file number are captured before uploading, so an OCR failure
        // or a rejected result puts them back.
        String previousBackUrl = nullToEmpty(mUploadInfoData.getJsBackPicUrl());
        String previousFileNumber = nullToEmpty(mUploadInfoData.getDriverJiaShiZhengFileNumber());
        mHost.showLoading();
        AuthenticationUtils.uploadImage(mHost, 1000004, path, mIdCardNumber, new StatusCallBack<String>() {
            @Override
            public void success(String url) {
                AuthenticationUtils.startReadDeputyDriverCertification(mHost, url, new StatusCallBack<ReadDeputyDriverLicenseBean.WordsResultBean>() {
                    @Override
                    public void success(ReadDeputyDriverLicenseBean.WordsResultBean wordsResultBean) {
                        mHost.dismissLoading();
                        if (!applyDeputyOcrResult(wordsResultBean, url, previousBackUrl, previousFileNumber)) {
                            return;
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        mHost.dismissLoading();
                        // A failed read restores the previous back image and shows a default
                        // message when none is given.
                        restoreLicenseBackUpload(previousBackUrl, previousFileNumber);
                        ToastUtils.show(Mode.ERROR,
                                DataUtils.isNullString(errMsg) ? "驾驶证副页识别失败，请重新拍摄" : errMsg);
                    }
                });
            }

            @Override
            public void error(String errMsg) {
                mHost.runOnUiThread(() -> {
                    mHost.dismissLoading();
                    ToastUtils.show(Mode.ERROR, errMsg);
                });
            }
        });
    }

    private boolean applyDeputyOcrResult(ReadDeputyDriverLicenseBean.WordsResultBean wordsResultBean,
                                         String backPicUrl, String previousBackUrl, String previousFileNumber) {
        // The back-page number must fit the front number according to the helper; a non-empty tip
        // rejects the image and restores the earlier back.
        String backLicenseNum = ElectronicDriverLicenseHelper.getWords(wordsResultBean.get证号());
        String mismatchTip = ElectronicDriverLicenseHelper.validateBackOcrLicenseNumber(
                backLicenseNum, getViewText(mEtLicenseNum));
        if (!DataUtils.isNullString(mismatchTip)) {
            restoreLicenseBackUpload(previousBackUrl, previousFileNumber);
            ToastUtils.show(Mode.WARN, mismatchTip);
            return false;
        }
        String idCard = !DataUtils.isNullString(mIdCardNumber) ? mIdCardNumber : "";
        // An unmasked back number, after the helper's normalisation, must also equal the ID,
        // ignoring case; otherwise the earlier back is restored and the mismatch dialog shown.
        if (!DataUtils.isNullString(backLicenseNum)
                && !DataUtils.isNullString(idCard)
                && !ElectronicDriverLicenseHelper.isMaskedLicenseNumber(backLicenseNum)
                && !idCard.equalsIgnoreCase(ElectronicDriverLicenseHelper.normalizeLicenseNumber(backLicenseNum))) {
            restoreLicenseBackUpload(previousBackUrl, previousFileNumber);
            showIdLicenseMismatchDialog(idCard, backLicenseNum);
            return false;
        }
        mUploadInfoData.setJsBackPicUrl(backPicUrl);
        showLicenseBackPhoto(backPicUrl);
        processDeputyData(wordsResultBean);
        refreshCollapseUi();
        return true;
    }

    /**
     * Stores empty instead of null and re-attaches the watchers, which does nothing if they are
     * already attached.
     */
    private void restoreLicenseBackUpload(String backPicUrl, String fileNumber) {
        String safeBack = nullToEmpty(backPicUrl);
        mUploadInfoData.setJsBackPicUrl(safeBack);
        showLicenseBackPhoto(safeBack);
        mUploadInfoData.setDriverJiaShiZhengFileNumber(nullToEmpty(fileNumber));
        addTextChangedListener();
        refreshCollapseUi();
    }

    /**
     * 上传从业资格证照片
     * @param path 待上传图片本地路径
     */
    private void uploadDriverCerImage(String path) {
        mHost.showLoading();
        AuthenticationUtils.uploadImage(mHost, 1000005, path, mIdCardNumber, new StatusCallBack<String>() {
            @Override
            public void success(String url) {
                // The success work is posted to the UI thread. A certificate upload always sets
                // the fixed certificate type and "无" for the learn and level fields.
                mHost.runOnUiThread(() -> {
                    mHost.dismissLoading();
                    mUploadInfoData.setDriverCertificatePicUrl(url);
                    showCertificatePhoto(url);
                    fillCertificateInfoAfterUpload();
                    showFormFields(1);
                    mUploadInfoData.setDriverCertificateType("经营性道路货物运输驾驶员");
                    mUploadInfoData.setQualificationLearnData("无");
                    mUploadInfoData.setQualificationLevelInfoR("无");
                    addTextChangedListener();
                    refreshCollapseUi();
                });
            }

            @Override
            public void error(String errMsg) {
                mHost.runOnUiThread(() -> {
                    mHost.dismissLoading();
                    ToastUtils.show(Mode.ERROR, errMsg);
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A header tap flips its section. Only opening one runs its notify call: the licence
        // header calls the host, and the certificate header collapses the licence.
        int id = v.getId();
        if (id == R.id.ll_reg_drv_license_header) {
            mLicenseExpanded = !mLicenseExpanded;
            if (mLicenseExpanded) {
                notifyLicenseOperate();
            }
            applyLicenseCollapseVisuals();
            return;
        }
        if (id == R.id.ll_reg_drv_certificate_header) {
            mCertificateExpanded = !mCertificateExpanded;
            if (mCertificateExpanded) {
                notifyCertificateOperate();
            }
            applyCertificateCollapseVisuals();
            return;
        }
        if (id == R.id.reg_drv_fl_license_upload) {
            notifyLicenseOperate();
            // The options dialog gets the current URL. A true result shows the upload tips dialog
            // with the same code passed to uploadImage; a false result opens the picture selector.
            ensureIdNumberForUpload(() -> AuthenticationUtils.showPicOptionsDialog(mHost, mUploadInfoData.getJsPicUrl(), result -> {
                if (result) {
                    // 语音提示
                    EventBus.getDefault().post(new VoicePromptAndDialogEvent(3));
                    // 拍照上传主页图片
                    AuthenticationUtils.showUploadTipsDialog(mHost, mHost.getStatusBarConfig(),
                            1000003, this::uploadJszImage);
                } else {
                    AuthenticationUtils.showPictureSelectorPage(mHost, this::uploadJszImage);
                }
            }));
        } else if (id == R.id.reg_drv_fl_license_back_upload) {
            notifyLicenseOperate();
            ensureIdNumberForUpload(() -> AuthenticationUtils.showPicOptionsDialog(mHost, mUploadInfoData.getJsBackPicUrl(), result -> {
                if (result) {
                    EventBus.getDefault().post(new VoicePromptAndDialogEvent(4));
                    AuthenticationUtils.showUploadTipsDialog(mHost, mHost.getStatusBarConfig(),
                            1000004, this::uploadJszBackImage);
                } else {
                    AuthenticationUtils.showPictureSelectorPage(mHost, this::uploadJszBackImage);
                }
            }));
        } else if (id == R.id.reg_drv_fl_certificate_upload) {
            notifyCertificateOperate();
            ensureIdNumberForUpload(() -> AuthenticationUtils.showPicOptionsDialog(mHost, mUploadInfoData.getDriverCertificatePicUrl(), result -> {
                if (result) {
                    EventBus.getDefault().post(new VoicePromptAndDialogEvent(5));
                    AuthenticationUtils.showUploadTipsDialog(mHost, mHost.getStatusBarConfig(),
                            1000005, this::uploadDriverCerImage);
                } else {
                    AuthenticationUtils.showPictureSelectorPage(mHost, this::uploadDriverCerImage);
                }
            }));
        } else if (id == R.id.reg_drv_tv_license_first_date) {
            // Each picker opens at the stored date; the first-issue picker falls back to now when
            // that date is null.
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(mFirstDate != null ? mFirstDate : new Date());
            mFirstDateDialog.setDate(calendarDate);
            mFirstDateDialog.show();
        } else if (id == R.id.reg_drv_tv_certificate_start_time) {
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(mCertificateStartTime);
            mCertificateStartTimeDialog.setDate(calendarDate);
            mCertificateStartTimeDialog.show();
        } else if (id == R.id.reg_drv_tv_certificate_end_time) {
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(mCertificateEndTime);
            mCertificateEndTimeDialog.setDate(calendarDate);
            mCertificateEndTimeDialog.show();
        }
    }

    /**
     * Never returns null, so callers can check emptiness or call contains without a null check;
     * the text is not trimmed.
     */
    private static String getViewText(@Nullable TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString();
    }

    /**
     * Used for every draft and OCR value written to the bean, so its getters never return null
     * from these paths.
     */
    private static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }
}
