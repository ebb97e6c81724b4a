/*
 * Builds the user's "my" tab. Views are bound once in initView, then initData sets which balance
 * and QR views are visible by user type, fills the profile header from UserInfoData and attaches
 * the service tools list. On every resume, showBalanceInfo resets the amount labels to
 * placeholders and refreshes them through asynchronous NetUtils requests; oil and gas amounts are
 * fetched only for drivers. Taps on header and balance views go to onClick, and taps on tool items
 * go to onToolsItemClick. A user-info refresh event can redraw the header without touching
 * balances.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.activity.FleetListActivity;
import com.weltedor.driver_new_android.fleet.activity.FleetSupplyListActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.adapter.ServiceToolsListAdapter;
import com.weltedor.driver_new_android.home.constant.ServiceToolsData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.oil.bean.GetGasAmountDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetGasAmountRequest;
import com.weltedor.driver_new_android.other.activity.DriverDeliveryCodeActivity;
import com.weltedor.driver_new_android.other.activity.SettingActivity;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.purse.bean.GetBalanceDataBean;
import com.weltedor.driver_new_android.purse.request.GetBalanceRequest;
import com.weltedor.driver_new_android.receiver.activity.FreightCollectionManageActivity;
import com.weltedor.driver_new_android.receiver.activity.OrderListActivity;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.request.GetUpdateAppInfoRequest;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.waybill.activity.CommentListActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.QrCodeDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.AppToolsUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.UpdateUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的fragment
 */
public class MyFragment extends BaseFragment<MainActivity> implements ServiceToolsListAdapter.OnToolsItemClickListener {

    /**
     * Shows a "show my QR" icon for captains and a "scan" icon for other non-receiver types;
     * hidden for receivers.
     */
    private ShapeImageView mIvShowQrCode;
    private ImageView mIvUserHead;
    private TextView mTvUserName;
    private DrawableTextView mDtvUserIntegrate;
    private ImageView mIvBindWeChatStatus;
    private ImageView mIvPartyInfo;
    private ImageView mIvCertificationTag;
    private ImageView mIvDrivingCertificationTag;
    private TextView mTvCompleteCertificationInfo;
    private TextView mTvPurseMoneyMy;
    private TextView mTvOilMoneyMy;
    private TextView mTvGasMoneyMy;
    /**
     * Hidden together with the oil and gas amounts for captains and receivers so no dangling
     * divider remains.
     */
    private View mViBountyMoneySplitLine;
    private View mViOilMoneySplitLine;
    private RecyclerView mRvServiceToolsList;
    private TextView mTvAppVersionInfo;
    private ImageView mIvPosterShow;
    /**
     * Created once in initView and reused for every captain QR tap instead of being rebuilt per
     * click.
     */
    private QrCodeDialog mQrCodeDialog;

    /**
     * Takes no arguments, so the fragment carries no bundle state and reads everything from
     * UserInfoData.
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * initControl must run first because every later method dereferences the view fields it
     * assigns.
     */
    @Override
    protected void initView() {
        initControl();
        mQrCodeDialog = new QrCodeDialog(getActivity());
    }

    @Override
    protected void initData() {
        // App name and version name go on two lines of one TextView.
        mTvAppVersionInfo.setText(getString(R.string.app_name) + "\n" + AppToolsUtils.getAppVersionName(getContext()));

        // The integral label is hidden for every user type; no branch below shows it again.
        mDtvUserIntegrate.setVisibility(View.GONE);

        // Three cases: CAPTAIN and RECEIVER hide oil, gas and their dividers and differ only in
        // the QR entry, while every other type shows all balances. The poster image is visible in
        // all three.
        int userType = UserInfoData.getUserType();
        if (userType == UserType.CAPTAIN) {
            mIvShowQrCode.setVisibility(View.VISIBLE);
            mIvShowQrCode.setImageResource(R.mipmap.ic_show_qr_code_black);
            //隐藏赏金分割线及油费、气费
            mViBountyMoneySplitLine.setVisibility(View.GONE);
            mTvOilMoneyMy.setVisibility(View.GONE);
            mViOilMoneySplitLine.setVisibility(View.GONE);
            mTvGasMoneyMy.setVisibility(View.GONE);
            mIvPosterShow.setVisibility(View.VISIBLE);
        } else if (userType == UserType.RECEIVER) {
            mIvShowQrCode.setVisibility(View.GONE);
            //隐藏赏金分割线及油费、气费
            mViBountyMoneySplitLine.setVisibility(View.GONE);
            mTvOilMoneyMy.setVisibility(View.GONE);
            mViOilMoneySplitLine.setVisibility(View.GONE);
            mTvGasMoneyMy.setVisibility(View.GONE);
            mIvPosterShow.setVisibility(View.VISIBLE);
        } else {
            // Reached by any type that is neither captain nor receiver, drivers included; this
            // icon means the tap opens a scanner rather than a code dialog.
            mIvShowQrCode.setVisibility(View.VISIBLE);
            mIvShowQrCode.setImageResource(R.mipmap.ic_scan_qr_code_black_tag);
            mViBountyMoneySplitLine.setVisibility(View.VISIBLE);
            mTvOilMoneyMy.setVisibility(View.VISIBLE);
            mViOilMoneySplitLine.setVisibility(View.VISIBLE);
            mTvGasMoneyMy.setVisibility(View.VISIBLE);
            mIvPosterShow.setVisibility(View.VISIBLE);
        }


        //初始化服务工具RecyclerView
        final ServiceToolsListAdapter toolsListAdapter = new ServiceToolsListAdapter(userType, this);
        // The fragment passes itself as the listener, so item taps arrive in onToolsItemClick; the
        // user type is handed over so the adapter can build its list for that type.
        mRvServiceToolsList.setAdapter(toolsListAdapter);

        // Fills the header from locally stored user data only; no request is made here.
        getUserInfo();
    }

    @Override
    protected void onActivityResume() {
        // Refreshing on activity resume reloads amounts after returning from pages such as the
        // wallet or oil card manager.
        showBalanceInfo();
    }

    @Override
    protected void onFragmentResume(boolean first) {
        // Also refreshes when the tab becomes visible again; the first flag is ignored, so the
        // first showing fetches too.
        showBalanceInfo();
    }

    @Override
    protected void setTitleBarImmersion() {
        // Lets ImmersionBar size the placeholder view so the content starts below the status bar.
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    private void initControl() {
        mIvShowQrCode = findViewById(R.id.iv_show_qr_code);
        mIvUserHead = findViewById(R.id.iv_user_head);
        mTvUserName = findViewById(R.id.tv_user_name);
        mDtvUserIntegrate = findViewById(R.id.dtv_user_integrate);
        mIvBindWeChatStatus = findViewById(R.id.iv_bind_we_chat_status);
        mIvPartyInfo = findViewById(R.id.iv_user_party);
        mIvCertificationTag = findViewById(R.id.iv_certification_tag);
        mIvDrivingCertificationTag = findViewById(R.id.iv_driving_certification_tag);
        mTvCompleteCertificationInfo = findViewById(R.id.tv_complete_certification_info);
        mTvPurseMoneyMy = findViewById(R.id.tv_purse_money_my);
        mTvOilMoneyMy = findViewById(R.id.tv_oil_money_my);
        mTvGasMoneyMy = findViewById(R.id.tv_gas_money_my);
        mViBountyMoneySplitLine = findViewById(R.id.vi_bounty_money_split_line);
        mViOilMoneySplitLine = findViewById(R.id.vi_oil_money_split_line);
        mIvPosterShow = findViewById(R.id.iv_poster_show);
        mRvServiceToolsList = findViewById(R.id.rv_service_tools_list);
        mTvAppVersionInfo = findViewById(R.id.tv_app_version_info);

        // Each of these ids is dispatched in onClick; iv_user_head is registered but its branch
        // does nothing.
        setOnClickListener(R.id.iv_jump_settings, R.id.iv_show_qr_code, R.id.iv_user_head,
                R.id.iv_bind_we_chat_status, R.id.tv_complete_certification_info, R.id.btn_edit_user_info,
                R.id.tv_purse_money_my, R.id.tv_oil_money_my, R.id.tv_gas_money_my, R.id.iv_poster_show);
    }

    private void showBalanceInfo() {
        // Placeholders are set before the requests so an old amount never stays on screen while
        // new results are pending; oil and gas are reset even when hidden.
        mTvPurseMoneyMy.setText(formatAmountPrice("--", "钱包(元)"));
        mTvOilMoneyMy.setText(formatAmountPrice("--", "油费(元)"));
        mTvGasMoneyMy.setText(formatAmountPrice("--", "气费(元)"));
        //查余额
        GetBalanceRequest balanceRequest = new GetBalanceRequest(getActivity());
        NetUtils.getInstance().startRequest(balanceRequest, response -> {
            // Runs when the request completes, after this method has already returned.
            GetBalanceDataBean balanceDataBean = GsonUtils.format(response, GetBalanceDataBean.class);
            String totalAmount = balanceDataBean.getData().getTotalAmount();
            // Zero spelled three ways is normalized to "0.00"; any other string is shown exactly
            // as received, e.g. "12.5" stays "12.5".
            if ("0.00".equals(totalAmount) || "0.0".equals(totalAmount) || "0".equals(totalAmount)) {
                totalAmount = "0.00";
            }
            mTvPurseMoneyMy.setText(formatAmountPrice(totalAmount, "钱包(元)"));
        });

        //查询油卡余额
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            getGasAmount();
        }
    }

    /**
     * Each entry in the response list carries a type: "0" updates the oil label and "1" the gas
     * label, and any other type is skipped. If a type is absent its label keeps "--"; if a type
     * repeats, the last entry wins.
     */
    private void getGasAmount() {
        GetGasAmountRequest amountRequest = new GetGasAmountRequest(getActivity());
        NetUtils.getInstance().startRequest(amountRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    GetGasAmountDataBean gasAmountDataBean = GsonUtils.format(response, GetGasAmountDataBean.class);
                    List<GetGasAmountDataBean.DataBean> dataBeans = gasAmountDataBean.getData();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        GetGasAmountDataBean.DataBean dataBean = dataBeans.get(i);
                        if ("0".equals(dataBean.getOilType())) {
                            //油费
                            mTvOilMoneyMy.setText(formatAmountPrice(dataBean.getAmount(), "油费(元)"));
                        } else if ("1".equals(dataBean.getOilType())) {
                            //气费
                            mTvGasMoneyMy.setText(formatAmountPrice(dataBean.getAmount(), "气费(元)"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or looping, such as a null data list, sets both
                    // labels to "0.00" and overwrites values the loop had already written.
                    mTvOilMoneyMy.setText(formatAmountPrice("0.00", "油费(元)"));
                    mTvGasMoneyMy.setText(formatAmountPrice("0.00", "气费(元)"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed request shows "0.00" for both, not the "--" placeholder.
                mTvOilMoneyMy.setText(formatAmountPrice("0.00", "油费(元)"));
                mTvGasMoneyMy.setText(formatAmountPrice("0.00", "气费(元)"));
            }
        });
    }

    /**
     * Rounds half up to two decimals before building the same two-line layout as the String
     * overload, e.g. 3.456 becomes "3.46" and 2 becomes "2.00".
     */
    private SpannableString formatAmountPrice(double mParam, String context) {
        //使用DecimalFormat四舍五入保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP); // 设置四舍五入
        String money = decimalFormat.format(mParam); // 格式化后的字符串
        money = money + "\n" + context; // 添加单位
        SpannableString spannableString = new SpannableString(money);

        // 设置字体大小
        int moneySize = 20; //设置显示大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(moneySize, true);
        // The span end equals the amount's own length, because the label and the newline are
        // subtracted: for "3.46\n钱包(元)" the length is 10, minus 5 for the label and 1 for the
        // newline gives 4. So only "3.46" is enlarged (20 dp, since the second argument is true)
        // and bolded.
        spannableString.setSpan(absoluteSizeSpan, 0, money.length() - context.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置字体为加粗
        StyleSpan styleSpanBold = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpanBold, 0, money.length() - context.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Used by every caller shown; the amount text is displayed verbatim. With "--" the styled
     * range is 0 to 2, so the placeholder gets the same large bold style as a real amount.
     */
    private SpannableString formatAmountPrice(String mParam, String context) {
        mParam = mParam + "\n" + context; // 添加单位
        SpannableString spannableString = new SpannableString(mParam);
        // 设置字体大小
        int moneySize = 20; //设置显示大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(moneySize, true);
        spannableString.setSpan(absoluteSizeSpan, 0, mParam.length() - context.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体为加粗
        StyleSpan styleSpanBold = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpanBold, 0, mParam.length() - context.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void getUserInfo() {
        // Shows the avatar as a circle, falling back to the default driver image.
        GlideUtils.glideShowCircleImage(mIvUserHead, UserInfoData.getUserHead(), R.mipmap.ic_default_driver_circle);
        mTvUserName.setText(UserInfoData.getUserName(false));
        //显示微信绑定状态
        int bindWeChatStatus = UserInfoData.getWeChatBindStatus();
        // Only status 1 counts as bound; any other value shows the unbound tag.
        mIvBindWeChatStatus.setImageResource(bindWeChatStatus == 1 ? R.mipmap.ic_bind_we_chat_tag : R.mipmap.ic_unbind_we_chat_tag);

        // The party badge appears only for drivers whose flag is exactly 1.
        if (UserInfoData.getUserType() == UserType.DRIVER && UserInfoData.isPartyMember() == 1) {
            mIvPartyInfo.setVisibility(View.VISIBLE);
        } else {
            mIvPartyInfo.setVisibility(View.GONE);
        }

        // Switches to 1 when any required certification is incomplete, which then reveals the
        // "complete certification" prompt.
        int isShowCertificationInfo = 0;
        // A value of 2 counts as real-name certified; any other value hides the tag and raises the
        // prompt flag.
        if (UserInfoData.getRealNameAuth() == 2) {
            mIvCertificationTag.setVisibility(View.VISIBLE);
        } else {
            isShowCertificationInfo = 1;
            mIvCertificationTag.setVisibility(View.GONE);
        }

        // Drivers must also have driving certification equal to 2. For other types the driving tag
        // is hidden and does not affect the prompt.
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            if (UserInfoData.getDriverCertificationAuth() == 2) {
                mIvDrivingCertificationTag.setVisibility(View.VISIBLE);
            } else {
                isShowCertificationInfo = 1;
                mIvDrivingCertificationTag.setVisibility(View.GONE);
            }
        } else {
            mIvDrivingCertificationTag.setVisibility(View.GONE);
        }

        mTvCompleteCertificationInfo.setVisibility(isShowCertificationInfo == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only UPDATE_USER_INFO events with the bundle flag set redraw the header; other events,
        // and balances, are left unchanged.
        if (event.getEventType() == EventConfig.UPDATE_USER_INFO) {
            if (event.getBundle().getBoolean("isUpdateMyFragment")) {
                getUserInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_jump_settings) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (id == R.id.iv_show_qr_code) {
            // Captains get a dialog showing their own code, built from the user id plus a "-j"
            // suffix. Drivers open the scan page, and any other type does nothing, which matches
            // the receiver case where the icon is hidden.
            int userType = UserInfoData.getUserType();
            if (userType == UserType.CAPTAIN) {
                //显示运力组织二维码
                String qrContent = UserInfoData.getUserId() + "-j";
                mQrCodeDialog.showQrDialog(QrCodeDialog.MODE_USER_CODE, qrContent, "运力组织(" + UserInfoData.getUserName(true) + ")");
            } else if (userType == UserType.DRIVER) {
                HomeUtils.jumpScanQrCodePage(getAttachActivity());
            }
        } else if (id == R.id.iv_user_head) {
            //点击头像无操作
        } else if (id == R.id.iv_bind_we_chat_status || id == R.id.btn_edit_user_info || id == R.id.tv_complete_certification_info) {
            //跳转个人信息页面
            startActivity(UserInfoActivity.class);
        } else if (id == R.id.tv_purse_money_my) {
            // Drivers need both real-name and driving certification equal to 2 plus a signed
            // agreement (1) before the wallet status is checked. Other types need only real-name
            // certification. Each failed gate shows its own dialog and returns.
            if (UserInfoData.getUserType() == UserType.DRIVER) {
                if (UserInfoData.getRealNameAuth() != 2 || UserInfoData.getDriverCertificationAuth() != 2) {
                    HomeUtils.showUnfinishedCertificationNoticeDialog(getAttachActivity());
                    return;
                }
                if (UserInfoData.getAgreeSign() != 1) {
                    HomeUtils.showAgreeSignDialog(getAttachActivity());
                    return;
                }
            } else {
                if (UserInfoData.getRealNameAuth() != 2) {
                    HomeUtils.showCertificationNoticeDialog(getAttachActivity());
                    return;
                }
            }
            // The callback status picks the outcome: 3 opens the wallet, 4 and 5 map to
            // showOpenWallet arguments 2 and -1, 0 and 1 pass through unchanged, and anything else
            // shows an error toast.
            getAttachActivity().checkWalletOpenStatus(UserInfoData.getUserType(), UserInfoData.getAccountProgress(), getLoadingDialog(), (openStatus, msg) -> {
                if (openStatus == 3) {
                    startActivity(MoneyBagActivity.class);
                } else if (openStatus == 4) {
                    HomeUtils.showOpenWallet(getAttachActivity(), 2);
                } else if (openStatus == 5) {
                    HomeUtils.showOpenWallet(getAttachActivity(), -1);
                } else if (openStatus == 0 || openStatus == 1) {
                    HomeUtils.showOpenWallet(getAttachActivity(), openStatus);
                } else {
                    ToastUtils.show(Mode.ERROR, "钱包开通状态获取失败，请稍后再试");
                }
            });
        } else if (id == R.id.tv_oil_money_my) {
            // The third argument 0 here, and 1 for gas below, use the same values as the oilType
            // field read in getGasAmount. Only an OK result carrying data forwards the selected
            // card to the station list.
            OilCardManagerActivity.start(getAttachActivity(), true, 0, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    OilCardDataBean selectedOilCard = data.getParcelableExtra("selectedOilCardInfo");
                    PetrolStationsListActivity.start(getAttachActivity(), selectedOilCard);
                }
            });
        } else if (id == R.id.tv_gas_money_my) {
            OilCardManagerActivity.start(getAttachActivity(), true, 1, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    OilCardDataBean selectedOilCard = data.getParcelableExtra("selectedOilCardInfo");
                    PetrolStationsListActivity.start(getAttachActivity(), selectedOilCard);
                }
            });
        } else if (id == R.id.iv_poster_show) {
            // Opens the station list with no card selected.
            PetrolStationsListActivity.start(getAttachActivity(), null);
        }
    }

    @SingleClick
    @Override
    public void onToolsItemClick(int toolsId) {
        // Tool ids without a case fall through and do nothing.
        switch (toolsId) {
            case ServiceToolsData.TOOLS_DRIVER_CAR_MANAGEMENT:
                //车辆展示
                CarShowActivity.start(getAttachActivity());
                break;
            case ServiceToolsData.TOOLS_MY_CAR_FLEET:
                //车队列表
                startActivity(FleetListActivity.class);
                break;
            case ServiceToolsData.TOOLS_MANAGE_EVALUATE:
                //我的评价
                startActivity(CommentListActivity.class);
                break;
            case ServiceToolsData.TOOLS_FREIGHT_COLLECTION:
                //代收运费管理
                FreightCollectionManageActivity.start(getAttachActivity());
                break;
            case ServiceToolsData.TOOLS_FREIGHT_COLLECTION_ORDER:
                //我的托运单
                startActivity(OrderListActivity.class);
                break;
            case ServiceToolsData.TOOLS_DRIVER_ETC:
                //打开支付宝页面
                WebActivity.start(getAttachActivity(), "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14", "", false);
                break;
            case ServiceToolsData.TOOLS_DRIVER_GAS_OIL:
                //加油站列表
                PetrolStationsListActivity.start(getAttachActivity(), null);
                break;
            case ServiceToolsData.TOOLS_UPDATE_APP:
                //检查更新
                UpdateUtils.getInstance().checkUpdate(new GetUpdateAppInfoRequest(getAttachActivity()), getLoadingDialog(), true, new UpdateUtils.UpdateStatusCallBack() {
                    @Override
                    public IRequest getOssTokenRequest() {
                        return new GetOssTokenRequest(getActivity());
                    }

                    @Override
                    public void dismissUpdateTips(boolean forceUpdate, File installApkFile) {
                        // Installs only if a file was produced. A forced update calls finish()
                        // whether or not a file was installed.
                        if (installApkFile != null) {
                            HomeUtils.installApk(requireActivity(), installApkFile);
                        }
                        if (forceUpdate) {
                            finish();
                        }
                    }
                });
                break;
            case ServiceToolsData.TOOLS_LEGAL:
                //用户协议
                WebActivity.start(getAttachActivity(), "https://app.example/weixin/agreement");
                break;
            case ServiceToolsData.TOOLS_DRIVER_DELIVERY:
                //司机装货二维码
                startActivity(DriverDeliveryCodeActivity.class);
                break;
            case ServiceToolsData.TOOLS_FLEET_SUPPLY:
                //供应清单
                FleetSupplyListActivity.start(getAttachActivity(), UserInfoData.getUserId());
                break;
            case ServiceToolsData.TOOLS_WATERMARK_CAMERA:
                //水印相机
                WatermarkCameraActivity.start(getAttachActivity());
                break;
        }
    }

}
