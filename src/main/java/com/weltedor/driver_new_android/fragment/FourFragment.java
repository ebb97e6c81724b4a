/*
 * Builds the "mine" tab: it shows the user's profile, verification badges, three balances and a
 * grid of feature tiles, and runs an in-app upgrade. The layout depends on the cached "tokenType":
 * "2" takes the driver branch, and any other value takes the captain branch. onResume sends
 * profile and balance requests, and their responses write verification and account flags into
 * SpUtils. onItemClick and onViewClicked read those flags back to decide between opening a page
 * and showing a verification or agreement popup. An upgrade runs in order: checkUpdate stores
 * apkUrl, a message with what == 2 goes to the handler, downloadApk fetches the file,
 * matchesInstalledSignature checks it, and installApk opens it.
 */
package com.weltedor.driver_new_android.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.BankCodeActivity;
import com.weltedor.driver_new_android.activity.BlackActivity;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import com.weltedor.driver_new_android.waybill.activity.CommentListActivity;
import com.weltedor.driver_new_android.activity.EditUserInfoActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.activity.MyXieyiActivity;
import com.weltedor.driver_new_android.activity.QuanActivity;
import com.weltedor.driver_new_android.activity.SeeJianjieActivity;
import com.weltedor.driver_new_android.activity.SetPwdActivity;
import com.weltedor.driver_new_android.other.activity.SettingActivity;
import com.weltedor.driver_new_android.activity.SongmaActivity;
import com.weltedor.driver_new_android.activity.YingBeiAccountOpenActivity;
import com.weltedor.driver_new_android.activity.YunFeiDaiShouActivity;
import com.weltedor.driver_new_android.adapter.MyFragAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AccountData;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.driver_new_android.bean.CaptainInfoBean;
import com.weltedor.driver_new_android.bean.TocardSumResponse;
import com.weltedor.driver_new_android.bean.VersionInfoBean;
import com.weltedor.driver_new_android.chedui.CheduiListActivity;
import com.weltedor.driver_new_android.data.ShopClassifyData;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;
import com.weltedor.driver_new_android.popup.CollectorPopup;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.util.AppToolsUtils;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.util.FaceAuthUtil;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.shops.UserdCar.BaoxianActivity;
import com.weltedor.driver_new_android.shops.UserdCar.MyShoucangActivity;
import com.weltedor.driver_new_android.shops.UserdCar.UserdCarActivity;
import com.weltedor.driver_new_android.shops.activitys.RefuelHomeActivity;
import com.weltedor.tools.dialog.QrCodeDialog;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;
import com.weltedor.tools.file.StorageDirUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的Fragment
 */
@SuppressLint("NonConstantResourceId")
public class FourFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Created in onCreateView and refilled by each profile response with driverItems() or
     * captainItems(). onItemClick reads its current list, so tile positions always map to the list
     * most recently set.
     */
    private MyFragAdapter adapter; // 我的fragment的列表适配器

    /**
     * Rebuilt on every checkUpdate response that offers a valid APK, so only the newest dialog is
     * held here and dismissed in onDestroyView.
     */
    private AlertDialog updateDialog;//版本更新提示dialog

    /**
     * Rebuilt on each downloadApk call and closed when the download either finishes or fails.
     */
    private Dialog progressDialog; //进度显示的dialog

    /**
     * Rebuilt each time showUpgradeFailDialog runs; retryUpgrade and dismissFailDialog both close
     * the instance held here.
     */
    private AlertDialog failDialog; //下载失败显示的dialog

    /**
     * Starts empty, so tapping the balance before any profile response arrives shows the
     * verification popup. Drivers only ever get "1" or "0" here; captains can also get "2".
     */
    private String renzhengState = ""; //是否认证（1认证成功，0未认证，2其他）

    @BindView(R.id.mine_user_head)
    ImageView mineUserHead;     // 登录用户信息  头像
    @BindView(R.id.mine_user_name)
    TextView mineUserName;  // 登录用户信息 姓名
    @BindView(R.id.mine_user_renzheng_type)
    TextView tvShenfenRenzheng;  // 身份认证状态信息的显示
    @BindView(R.id.rv_my)
    RecyclerView rvMy;  // 我的fragment的主显示界面 各个功能按钮的显示的RecyclerView
    @BindView(R.id.imgv_ma_self)
    ImageView imgvMaMy; // 自己头部的二维码
    @BindView(R.id.tv_banben_my)
    TextView tvBanbenMy; // 当前app的版本信息
    @BindView(R.id.tv_jifen)
    TextView tvjifen;   // 该司机的积分
    @BindView(R.id.tv_new_money_my)
    TextView tvYingMoney;   // 盈呗余额
    @BindView(R.id.tv_oldbei_money_my)
    TextView tvOldYingMoney;   // 原盈呗余额
    @BindView(R.id.tv_oil_money_my)
    TextView tvOilMoneyMy;  // 油气费余额
    @BindView(R.id.tv_status_renzheng)
    TextView tvStatusRenzheng;  // 认证状态提示
    @BindView(R.id.tv_renzheng_jiashi)
    TextView tvJiashiRenzheng;   // 驾驶证认证提示的tv
    @BindView(R.id.imgv_renzheng_jiashi)
    ImageView imgvJiashiRenzheng;  // 驾驶证认证提示的tv旁边的imageView
    @BindView(R.id.tv_renzheng_face)
    TextView tvFaceRenzheng;
    @BindView(R.id.imgv_renzheng_face)
    ImageView imgvFaceRenzheng;
    @BindView(R.id.imgv_renzheng_shenfen)
    ImageView imgvShenfenRenzheng;  // 身份认证的标志图片
    /**
     * Written by checkUpdate only after it passes the http/.apk check, and read by the handler for
     * both the first download and every retry.
     */
    private String apkUrl = "";  // 版本更新dialog显示的下载地址

    /**
     * Filled from the profile response (an empty string when the response has null) and then
     * copied into SpUtils under "phone".
     */
    private String phone = "";

    Unbinder unbinder;

    // 存储权限申请结果：通过则弹出二维码
    private void saveQrCode(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // The callback from PermissionX in onViewClicked; grantedList and deniedList are not read,
        // only the overall result.
        if (allGranted) {
            // The QR payload is the cached user id with "-j" appended, the same text used for the
            // small header QR in onCreateView.
            String strQr = SpUtils.getString("id") + "-j";
            try {
                // Renders a 500x500 bitmap for the enlarged dialog, compared with the 200x200
                // header image.
                Bitmap bitmapQr = ScanUtil.buildBitmap(strQr, HmsScanBase.QRCODE_SCAN_TYPE, 500, 500, null);
                new QrCodeDialog(getActivity(), bitmapQr, "", "", "").show();
            } catch (Exception e) {
                e.printStackTrace(); // 生成QR时异常，输出日志
            }
        } else {
            // Any denial, including a partial one, lands here because allGranted is false.
            ToastUtil.show(getActivity(), "您拒绝了存储权限，无法保存二维码"); // 权限被拒绝，提示用户
        }
    }

    /**
     * CollectorPopup 的回调：非快速重复点击时进入人脸认证流程。
     */
    private void onStoragePermissionResult(View v, int result) {
        // Both popup arguments are ignored; a tap repeated too quickly returns, and otherwise face
        // verification starts.
        if (ClickUtil.isFastClick()) {
            return;
        }
            //进入人脸识别认证
            FaceAuthUtil.start(getContext());
    }

    private void openEditUserInfo(View v, int result) {
        // Used as the ConfirmPopup callback from showRenzhengPopup, so whatever position the popup
        // reports, the profile edit page opens.
        startActivity(new Intent(getContext(), EditUserInfoActivity.class));

    }

    /**
     * 在页面中央显示认证弹框。
     * @param pop 已初始化的确认弹框
     */
    private void showAuthPopup(ConfirmPopup pop) {
        // Anchored to mineUserName only to get a window token; with Gravity.CENTER and a zero
        // offset the popup sits in the screen center.
        pop.showAtLocation(mineUserName, Gravity.CENTER, 0, 0);
    }

    /**
     * 处理升级失败弹框的取消按钮点击。
     * @param di 失败弹框对象
     * @param which 点击位置（AlertDialog.BUTTON_NEGATIVE）
     */
    private void dismissFailDialog(DialogInterface di, int which) {
        // Uses the field rather than di; both are the same dialog as long as no newer fail dialog
        // has replaced the field.
        failDialog.dismiss();
    }

    /**
     * 重新下载更新包。
     * @param v 重试按钮
     */
    private void retryUpgrade(View v) {
        // Goes through the handler, like the first download, so downloadApk always runs on the
        // main looper with the stored apkUrl.
        Message msg = handler.obtainMessage();
        // 2 is the only message code the handler acts on.
        msg.what = 2;
        handler.sendMessage(msg);
        // Closed by hand because the positive button's listener was replaced after show(), which
        // stops AlertDialog's automatic dismissal.
        failDialog.dismiss();
    }

    /**
     * 显示 CollectorPopup 弹框，回调中进入人脸认证流程。
     */
    private void showPermissionPopup() {

        // Reached from onItemClick and onViewClicked whenever the cached "agreeSign" is not "1";
        // its callback leads to face verification.
        new CollectorPopup(getContext(), (view, position) -> onStoragePermissionResult(view, position)).showAtLocation(mineUserName, Gravity.CENTER, 0, 0);
    }

    /**
     * 构造并展示认证弹框（ConfirmPopup）。
     * - tokenType 为 1 时文案为 R.string.renzhengChe，否则为 R.string.renzhengstrpt；
     * - 在 mineUserName 上 post 调用弹框以避免布局未就绪；
     * - 弹框回调打开个人信息编辑页面。
     */
    private void showRenzhengPopup() {
        String text = "";
        // Example: a cached tokenType of "1" selects R.string.renzhengChe, while "2", an empty
        // value or any other value selects R.string.renzhengstrpt.
        if ("1".equals(SpUtils.getString("tokenType"))) {
            text = text + getString(R.string.renzhengChe);
        } else {
            text = text + getString(R.string.renzhengstrpt);
        }
        // Whichever button position the popup reports, the callback opens EditUserInfoActivity.
        ConfirmPopup pop = new ConfirmPopup(getContext(), "认证", text, (view, position) -> {
            openEditUserInfo(view, position);
        });
        // Called from click handlers, so the view already exists; posting moves the showAtLocation
        // call to the next main-thread pass.
        mineUserName.post(()->{showAuthPopup(pop);});
    }

    /**
     * 升级失败弹框（showUpgradeFailDialog）。
     * - 行为：提供“重试/取消”两个按钮，重试时重新下载更新包。
     */
    private void showUpgradeFailDialog() {
        // The positive button gets a null listener here, and its real handler is attached after
        // show(), because getButton returns the button only once the dialog is shown.
        failDialog = new AlertDialog.Builder(getActivity()).setMessage("升级失败").setPositiveButton("重试", null).setNegativeButton("取消", (di, which) -> dismissFailDialog(di, which)).create();
        failDialog.setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside, so the dialog can't be cancelled by Back or by
        // an outside touch; only its two buttons close it.
        failDialog.setCancelable(false);
        failDialog.show();
        // A direct View listener skips AlertDialog's auto-dismiss, which lets retryUpgrade send
        // its message before it closes the dialog itself.
        failDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            retryUpgrade(v);
        });
    }

    // handler的定义，主要用于下载新版本的apk资源
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        // Bound to the main looper, so downloadApk, and the dialogs it creates, run on the UI
        // thread even if a message is sent from elsewhere.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 2 does anything, and any other code is ignored. checkUpdate and
            // retryUpgrade both send 2.
            switch (msg.what) {
                case 2:
                    downloadApk(apkUrl);
                    break;
            }
        }
    };

    /**
     * 从指定 URL 下载 APK 文件并展示进度。
     * - @param url APK 下载链接；
     * - 初始化进度弹框 progressDialog 并绑定布局；
     * - 绑定控件并设置最大进度与初值；
     * - 启动进度弹框；
     * - 使用 OkHttpUtils.get() 下载到下载目录，文件名为当前时间戳加 driver.apk；
     * - onResponse：关闭进度弹框并安装 APK；
     * - inProgress：更新下载进度与已下载大小；
     * - onError：关闭进度弹框并显示升级失败提示。
     */
    @SuppressLint("SetTextI18n")
    private void downloadApk(String url) {
        // requireActivity throws if the fragment is detached when the message is handled.
        progressDialog = new Dialog(requireActivity(), R.style.dialog);
        progressDialog.setContentView(R.layout.dialog_xiazai_zuixin_banben);
        // A non-cancelable dialog keeps the user on the progress view until onResponse or onError
        // closes it.
        progressDialog.setCancelable(false);
        ProgressBar pb = progressDialog.findViewById(R.id.pb_xiazai_jindu_dialog);
        TextView tv1 = progressDialog.findViewById(R.id.tv_yixiazai_jindu_dialog);
        TextView tv2 = progressDialog.findViewById(R.id.tv_totalxiazai_jindu_dialog);
        pb.setMax(100);
        pb.setProgress(0);
        tv1.setText("0k");
        tv2.setText("0k");
        progressDialog.show();
        // The file goes into the app download directory and is named with the current millisecond
        // time followed by "driver.apk", so a retry writes a new file instead of overwriting the
        // earlier one.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(StorageDirUtil.getDownloadDir(requireContext()), System.currentTimeMillis() + "driver.apk") {
            @Override
            public void onResponse(File file, int id) {
                // Cancelled before the isAdded check so the progress dialog never stays up after a
                // finished download, even for a detached fragment.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // A fragment taken off its activity during the download has no context left to
                // check, install or report with.
                if (!isAdded()) {
                    return;
                }
                // A new File is built from the absolute path, so the checks below and the install
                // use the same path.
                File apkFile = new File(file.getAbsolutePath());
                // Only an archive with this app's package name and the same signer set as the
                // installed app goes to the installer; any other file is deleted and reported as a
                // failed upgrade.
                if (matchesInstalledSignature(apkFile)) {
                    installApk(apkFile);
                } else {
                    // The rejected file is removed, so a retry starts from a fresh download.
                    apkFile.delete();
                    showUpgradeFailDialog();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // total is the full size in bytes and is formatted for the right-hand label.
                tv2.setText(FileUtils.formatSize(total));
                // progress is a 0–1 fraction. Example: total 20,000,000 and progress 0.25 give
                // 5,000,000 bytes downloaded.
                tv1.setText(FileUtils.formatSize((int) (total * progress)));
                // The bar max was set to 100, so a progress of 0.25 becomes 25.
                pb.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same order as onResponse: close the progress dialog first, then bail out if
                // detached, then show the retry dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // A failure after the fragment has left its activity is dropped silently, because
                // the fail dialog needs getActivity().
                if (!isAdded()) {
                    return;
                }
                showUpgradeFailDialog();
            }
        });
    }

    /**
     * 加载车老板的信息
     */
    private void loadCaptainInfo() {
        // Captain profile request. Its response sets the name, avatar, oil balance and identity
        // badge, and writes the flags that the click handlers read.
        ApiRequest request = new ApiRequest("https://driver.freight.example:8181/fr-rest/tCaptain/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading indicator is hidden on both paths, so a failed request doesn't leave
                // it showing.
                MyApplication.dismissLoading();
                ToastUtil.showRes(getContext(), R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 501 returns with only a toast, leaving every view and cached flag as it
                    // was.
                    if (501 == (jsonObject.getInt("code"))) {
                        ToastUtil.show(getContext(), "登录状态失效，请重新登录");
                        return;

                    }
                    // Any code other than 0 or 501 goes to the else branch below, which greys the
                    // identity badge and shows the server message.
                    if (jsonObject.getInt("code") == 0) {
                        CaptainInfoBean infoBean = new Gson().fromJson(response, CaptainInfoBean.class);
                        // "\r\n" breaks the amount and its label onto two lines of the TextView.
                        tvOilMoneyMy.setText(infoBean.getTotalAvailableBalance() + "\r\n油气费(元)");
                        // 加载头像
                        Glide.with(requireContext()).load(infoBean.getCaptainPhoto() + "")
                                .apply(RequestOptions.errorOf(R.mipmap.car_avatar).placeholder(R.mipmap.car_avatar)).into(mineUserHead);
                        // A null photo is stored as an empty string, so readers of "url" never get
                        // the text "null".
                        SpUtils.putString("url", infoBean.getCaptainPhoto() == null ? "" : infoBean.getCaptainPhoto());
                        // 加载姓名
                        mineUserName.setText(infoBean.getCaptainName() == null ? "用户名" : infoBean.getCaptainName());
                        // Catches an empty-string name, which the null check above lets through.
                        if ("".equals(mineUserName.getText().toString())) {
                            mineUserName.setText("用户名");
                        }
                        // The value kept here is also written to SpUtils "phone" further down.
                        phone = infoBean.getCaptainPhone() == null ? "" : infoBean.getCaptainPhone();
                        // Concatenating with "" turns a null auth value into "null", which falls
                        // to the last branch and sets state "2".
                        String shenfen = infoBean.getCaptainRealnameAuth() + "";
                        // Server value "2" means verified (state "1"), "0" means not verified
                        // (state "0"), and anything else means state "2". Only state "1" hides the
                        // status tip.
                        if ("2".equals(shenfen)) {
                            tvShenfenRenzheng.setBackgroundResource(R.drawable.org_renzheng);
                            tvShenfenRenzheng.setTextColor(Color.WHITE);
                            imgvShenfenRenzheng.setImageResource(R.mipmap.org_duigou);
                            tvStatusRenzheng.setVisibility(View.GONE);
                            renzhengState = "1";
                        } else if ("0".equals(shenfen)) {
                            tvShenfenRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                            tvShenfenRenzheng.setTextColor(Color.parseColor("#666666"));
                            imgvShenfenRenzheng.setImageResource(R.mipmap.org_cha);
                            tvStatusRenzheng.setVisibility(View.VISIBLE);
                            renzhengState = "0";
                        } else {
                            tvShenfenRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                            tvShenfenRenzheng.setTextColor(Color.parseColor("#666666"));
                            imgvShenfenRenzheng.setImageResource(R.mipmap.org_cha);
                            tvStatusRenzheng.setVisibility(View.VISIBLE);
                            renzhengState = "2";
                        }
                        // "renzheng" is what onItemClick checks for the fleet and
                        // freight-collection tiles.
                        SpUtils.putString("renzheng", renzhengState);
                        SpUtils.putString("name", infoBean.getCaptainName() + "");
                        SpUtils.putString("diver_num", infoBean.getCaptainIdNumber() + "");
                        SpUtils.putString("phone", phone);
                        SpUtils.putString("yingbei", infoBean.getAccountProgress() + "");
                        SpUtils.putString("openShop", infoBean.getShopType() + "");
                        SpUtils.putString("openInsurance", infoBean.getInsuranceType() + "");
                        // The adapter is checked for null so a late response can't touch an
                        // adapter that onCreateView has not created.
                        if (adapter != null) {
                            adapter.setNewData(ShopClassifyData.captainItems());
                        }
                    } else {
                        // The identity badge is greyed and the status tip shown, but renzhengState
                        // and the cached flags keep their previous values.
                        tvShenfenRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                        tvShenfenRenzheng.setTextColor(Color.parseColor("#666666"));
                        imgvShenfenRenzheng.setImageResource(R.mipmap.org_cha);
                        tvStatusRenzheng.setVisibility(View.VISIBLE);
                        ToastUtil.show(getContext(), jsonObject.getString("message") + "");
                    }

                } catch (Exception e) {
                    // A parse failure here stops the update partway; views already set keep their
                    // new values.
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString("id"));
        request.clicent();
    }

    /**
     * 加载原盈呗余额
     */
    @SuppressLint("SetTextI18n")
    private void loadOldProfit() {
        // Old balance request. Its response only updates the tvOldYingMoney label, or shows a
        // toast with the server message.
        ApiRequest request = new ApiRequest("https://driver.freight.example:8181/fr-rest/tBank/getTocardSum") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(getContext(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Gson maps the whole response body onto TocardSumResponse; a malformed body
                    // throws and is only logged below.
                    TocardSumResponse response2 = new Gson().fromJson(response, TocardSumResponse.class);
                    // getResult() is read only when code is 0; any other code shows the server
                    // message instead.
                    if (response2.getCode() == 0) {
                        tvOldYingMoney.setText(response2.getResult().getTocardSum() + "\r\n原盈呗(元)");
                    } else {
                        ToastUtil.show(getContext(), response2.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends both the user id and the token type, the same pair that loadUserBalance sends.
        request.addParam("userId", SpUtils.getString("id"));
        request.addParam("userType", SpUtils.getString("tokenType"));
        request.clicent();
    }

    /**
     * 检查app版本是否有更新
     */
    private void checkUpdate() {
        // Version check, started only by tile 12. Its response either offers an upgrade dialog or
        // says the app is up to date.
        ApiRequest request = new ApiRequest("https://driver.freight.example:8181/fr-rest/tPhoneUpdate/selectVersion") {

            // The "not now" handler: it only closes the dialog, leaving apkUrl set but unused
            // until the next check.
            private void dismissUpdateDialog(DialogInterface di, int which) {
                // 暂不: 关闭弹框
                updateDialog.dismiss();
            }

            // The "update" handler: it sends what == 2 so the handler calls downloadApk with the
            // apkUrl stored just before.
            private void confirmUpdate(View v) {
                // 点击“更新”：触发下载并关闭弹框
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
                updateDialog.dismiss();
            }

            // Network failures are ignored, so the user sees no message when the check can't reach
            // the server.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    VersionInfoBean infoBean = new Gson().fromJson(response, VersionInfoBean.class);
                    // A non-zero code and a missing data object both lead to the same "already
                    // latest" toast.
                    if (infoBean.getCode() == 0 && infoBean.getData() != null) {
                        if (!TextUtils.isEmpty(infoBean.getData().getNewVersion())) {
                            // apkUrl is stored before it is validated; a rejected URL stays in the
                            // field but no dialog can start a download with it.
                            apkUrl = infoBean.getData().getApkFileUrl();
                            // Both conditions must hold: a URL that doesn't start with "http" or
                            // end with ".apk" makes the response do nothing, and no toast is
                            // shown.
                            if (apkUrl.startsWith("http") && apkUrl.endsWith(".apk")) {
                                String message = infoBean.getData().getUpdateNotes();
                                // 构建版本更新提示框：
                                // - 标题“版本更新” + message；
                                // - “更新”：触发下载；“暂不”：关闭弹框；
                                updateDialog = new AlertDialog.Builder(getActivity())
                                        .setTitle("版本更新") // 标题
                                        .setMessage(message) // 内容
                                        .setPositiveButton("更新", null)
                                        .setNegativeButton("暂不", (di, which) -> dismissUpdateDialog(di, which))
                                        .create();
                                // With setCancelable(false) called last, only the two buttons
                                // close this dialog.
                                updateDialog.setCanceledOnTouchOutside(true);
                                updateDialog.setCancelable(false);
                                updateDialog.show();
                                // 找到“更新”按钮并设置点击行为
                                updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                                    confirmUpdate(v);
                                });
                            }
                        } else {
                            // An empty newVersion from the server means no update is offered.
                            ToastUtil.show(getActivity(), "已经是最新版本");
                        }
                    } else {
                        // Reached on a non-zero code or when data is null.
                        ToastUtil.show(getActivity(), "已经是最新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The fixed "phone" and "sort" values go with the installed version name; the server
        // compares them to decide what to return.
        request.addParam("phone", "1");
        request.addParam("sort", "1");
        request.addParam("version", AppToolsUtils.getAppVersionName(getContext()));
        request.clicent();
    }

    /**
     * Inflates and binds the layout, then configures the header and tiles for the cached role.
     * Profile data loads later, in onResume.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        // 关联butterknife开源库
        unbinder = ButterKnife.bind(this, view);

        // When the version name is empty, only the app title is shown, followed by the line break.
        String version = AppToolsUtils.getAppVersionName(getContext());
        if (TextUtils.isEmpty(version)) {
            tvBanbenMy.setText("路路盈司机端\n");
        } else {
            tvBanbenMy.setText("路路盈司机端\nV" + version);
        }
        // The feature tiles are laid out five per row.
        rvMy.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new MyFragAdapter();
        rvMy.setAdapter(adapter);
        // Role "2" shows the driver-licence badge and score and hides the header QR; any other
        // role hides the face, licence and score views and shows the QR.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            tvJiashiRenzheng.setVisibility(View.VISIBLE);
            imgvJiashiRenzheng.setVisibility(View.VISIBLE);
            imgvMaMy.setVisibility(View.GONE);
            tvjifen.setVisibility(View.VISIBLE);
            adapter.setNewData(ShopClassifyData.driverItems());
        } else {
            imgvFaceRenzheng.setVisibility(View.GONE);
            tvFaceRenzheng.setVisibility(View.GONE);
            tvJiashiRenzheng.setVisibility(View.GONE);
            imgvJiashiRenzheng.setVisibility(View.GONE);
            tvjifen.setVisibility(View.GONE);
            // The same "<id>-j" payload as in saveQrCode, rendered small for the header.
            String strQr = SpUtils.getString("id") + "-j";
            try {
                // If QR generation throws, the exception is logged and the image view is still
                // made visible, just without a bitmap.
                Bitmap bitmapQr = ScanUtil.buildBitmap(strQr, HmsScanBase.QRCODE_SCAN_TYPE, 200, 200, null);
                imgvMaMy.setImageBitmap(bitmapQr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgvMaMy.setVisibility(View.VISIBLE);
            adapter.setNewData(ShopClassifyData.captainItems());
        }
        // Set after the first list is loaded; later setNewData calls keep this listener.
        adapter.setOnItemClickListener(this);
        return view;
    }

    /**
     * Unbinds the views and closes any dialog this fragment still has on screen, so none stays up
     * after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are no longer valid, so a request callback that
        // arrives later would find no views.
        unbinder.unbind();
        // Each dialog is checked for null because each one exists only after its feature has been
        // used.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
    }

    /**
     * The tile's type, not its position, picks the destination, so driver and captain lists can
     * arrange tiles differently.
     */
    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, which is the same instance the listener is registered on.
        ShopHomeClassifyBean item = this.adapter.getData().get(position);
        switch (item.type) {
            case 1:
                startActivity(new Intent(getContext(), CarShowActivity.class).putExtra("type", "1"));
                break;
            case 2: //车队
                // The cached "renzheng" must be "1". Drivers (tokenType "2") also need "agreeSign"
                // equal to "1"; captains skip that check.
                if ("1".equals(SpUtils.getString("renzheng"))) {
                    if ("2".equals(SpUtils.getString("tokenType"))) {
                        // The break inside the nested if leaves the switch, so no activity starts
                        // while the agreement popup is showing.
                        if (!"1".equals(SpUtils.getString("agreeSign"))) {
                            showPermissionPopup();
                            break;
                        }
                    }
                    startActivity(new Intent(getContext(), CheduiListActivity.class));
                } else {
                    showRenzhengPopup();
                }
                break;
            case 3:
                startActivity(new Intent(getContext(), CommentListActivity.class));
                break;
            case 4: // 运费代收
                // Unlike the fleet tile, this one requires "agreeSign" for every role, not only
                // for drivers.
                if ("1".equals(SpUtils.getString("renzheng"))) {
                    // Example: renzheng "1" with agreeSign "0" shows the popup, and renzheng "1"
                    // with agreeSign "1" opens the freight-collection page.
                    if (!"1".equals(SpUtils.getString("agreeSign"))) {
                        showPermissionPopup();
                    } else {
                        startActivity(new Intent(getContext(), YunFeiDaiShouActivity.class));
                    }
                } else {
                    showRenzhengPopup();
                }
                break;
            case 5:
                Intent i = new Intent(getActivity(), WebBaoxianActivity.class);
                i.putExtra("url", "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14");
                startActivity(i);
                break;
            case 6: // 加油
                startActivity(new Intent(getActivity(), RefuelHomeActivity.class));
                break;
            case 7: // 二手车
                startActivity(new Intent(getActivity(), UserdCarActivity.class));
                break;
            case 8:
                startActivity(new Intent(getContext(), QuanActivity.class));
                break;
            case 9: //我的收藏
                startActivity(new Intent(getActivity(), MyShoucangActivity.class));
                break;
            case 10: //车辆保险
                startActivity(new Intent(getContext(), BaoxianActivity.class));
                break;
            case 11: //黑名单
                startActivity(new Intent(getContext(), BlackActivity.class));
                break;
            // The only way this file starts an update check; the rest happens in checkUpdate's
            // response.
            case 12: //更新版本
                checkUpdate();
                break;
            case 13: //用户协议
                Intent intent = new Intent(getActivity(), WebBaoxianActivity.class);
                intent.putExtra("url", "https://freight.example/weixin/agreement");
                startActivity(intent);
                break;
            case 14:
                startActivity(new Intent(getContext(), SongmaActivity.class));
                break;
            case 15: //我的协议
                startActivity(new Intent(getContext(), MyXieyiActivity.class));
                break;
        }
    }

    /**
     * 加载 司机 的信息
     */
    private void loadDriverInfo() {
        // Driver profile request. It sets the score, oil balance, avatar, name and three badges
        // (identity, licence, face), then caches the flags the click handlers depend on.
        ApiRequest request = new ApiRequest("https://driver.freight.example:8181/fr-rest/driver/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(getContext(), R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Same handling as the captain request: code 501 shows a toast and leaves
                    // everything unchanged.
                    if (501 == (jsonObject.getInt("code"))) {
                        ToastUtil.show(getContext(), "登录状态失效，请重新登录");
                        return;
                    }
                    if (jsonObject.getInt("code") == 0) {
                        DriverInfoResponse response1 = new Gson().fromJson(response, DriverInfoResponse.class);
                        // Example: a score of "25000" is above 10000 and shows as "2万+分", while
                        // "8000" shows as "8000分". A score that doesn't parse as a number throws,
                        // and the catch below ends the whole update.
                        if (Long.parseLong(response1.getData().getDriverScore() + "") > 10000) {
                            tvjifen.setText(response1.getData().getDriverScore().substring(0, 1) + "万+分");
                        } else {
                            tvjifen.setText(response1.getData().getDriverScore() + "分");
                        }
                        // Oil balance label, set in the same format the captain request uses.
                        tvOilMoneyMy.setText(response1.getData().getTotalAvailableBalance() + "\r\n油气费(元)");
                        // 加载头像
                        Glide.with(requireContext())
                                .load(response1.getData().getDriverPhoto() + "")
                                .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                                .into(mineUserHead);
                        // A null photo is stored as an empty string, as in the captain request.
                        SpUtils.putString("url", response1.getData().getDriverPhoto() == null ? "" : response1.getData().getDriverPhoto());
                        // 加载姓名
                        mineUserName.setText(response1.getData().getDriverName() == null ? "用户名" : response1.getData().getDriverName());
                        if ("".equals(mineUserName.getText().toString())) {
                            mineUserName.setText("用户名");
                        }
                        phone = response1.getData().getDriverPhone() == null ? "" : response1.getData().getDriverPhone();
                        String idrenzheng = response1.getData().getDriverRealnameAuth() + "";
                        // For drivers only "2" counts as verified; every other value, including a
                        // null that became "null", gives renzhengState "0".
                        if ("2".equals(idrenzheng)) {
                            renzhengState = "1";
                            // 已认证显示认证成功
                            tvShenfenRenzheng.setBackgroundResource(R.drawable.org_renzheng);
                            tvShenfenRenzheng.setTextColor(Color.WHITE);
                            imgvShenfenRenzheng.setImageResource(R.mipmap.org_duigou);
                        } else {
                            renzhengState = "0";
                            // 未认证显示未认证
                            tvShenfenRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                            tvShenfenRenzheng.setTextColor(Color.parseColor("#666666"));
                            imgvShenfenRenzheng.setImageResource(R.mipmap.org_cha);
                        }
                        // The raw identity status is cached separately under "idrenzheng"; the
                        // combined result goes under "renzheng" below.
                        SpUtils.putString("idrenzheng", idrenzheng);
                        String jiashirenzheng = response1.getData().getDriverJiashizhengAuth() + "";
                        // Licence status uses the same rule: "2" is verified, anything else is
                        // greyed.
                        if ("2".equals(jiashirenzheng)) {
                            // 已认证显示认证成功
                            tvJiashiRenzheng.setBackgroundResource(R.drawable.org_renzheng);
                            tvJiashiRenzheng.setTextColor(Color.WHITE);
                            imgvJiashiRenzheng.setImageResource(R.mipmap.org_duigou);
                        } else {
                            // 未认证显示未认证
                            tvJiashiRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                            tvJiashiRenzheng.setTextColor(Color.parseColor("#666666"));
                            imgvJiashiRenzheng.setImageResource(R.mipmap.org_cha);
                        }
                        // faceType 0 means face verification is off and the face views stay
                        // hidden; faceSecBaidu 2 means it has been passed.
                        int faceType = response1.getData().getFaceType();
                        int faceSecBaidu = response1.getData().getFaceSecBaidu();
                        SpUtils.putString("openface", faceType + "");
                        // With faceType 0, "face" is not written, so the value from an earlier
                        // response stays in SpUtils.
                        if (faceType == 0) {
                            imgvFaceRenzheng.setVisibility(View.GONE);
                            tvFaceRenzheng.setVisibility(View.GONE);
                        } else {
                            imgvFaceRenzheng.setVisibility(View.VISIBLE);
                            tvFaceRenzheng.setVisibility(View.VISIBLE);
                            // The face badge is updated only when face verification is on.
                            if (2 == faceSecBaidu) {
                                // 已认证显示认证成功
                                tvFaceRenzheng.setBackgroundResource(R.drawable.org_renzheng);
                                tvFaceRenzheng.setTextColor(Color.WHITE);
                                imgvFaceRenzheng.setImageResource(R.mipmap.org_duigou);
                            } else {
                                // 未认证显示未认证
                                tvFaceRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                                tvFaceRenzheng.setTextColor(Color.parseColor("#666666"));
                                imgvFaceRenzheng.setImageResource(R.mipmap.org_cha);
                            }
                            SpUtils.putString("face", faceSecBaidu + "");
                        }


                        // Combined result. Identity and licence both "2" give "1"; both "0" give
                        // "0"; any mix gives "2". Example: identity "2" with licence "1" gives "2"
                        // and shows the tip.
                        if ("2".equals(idrenzheng) && "2".equals(jiashirenzheng)) {
                            if (faceType == 0) {
                                tvStatusRenzheng.setVisibility(View.GONE);
                            } else {
                                if (2 == faceSecBaidu) {
                                    tvStatusRenzheng.setVisibility(View.GONE);
                                } else {
                                    tvStatusRenzheng.setVisibility(View.VISIBLE);
                                }
                            }
                            SpUtils.putString("renzheng", "1");
                            // 身份证和驾驶证都已认证
                        } else if ("0".equals(idrenzheng) && "0".equals(jiashirenzheng)) {
                            // Both checks are unverified, so the status tip shows and "0" is
                            // cached.
                            tvStatusRenzheng.setVisibility(View.VISIBLE);
                            SpUtils.putString("renzheng", "0");
                        } else {
                            // 其他情况，显示认证状态提示
                            tvStatusRenzheng.setVisibility(View.VISIBLE);
                            // Only a cached "1" unlocks the fleet and freight-collection tiles, so
                            // this mixed state still shows the verification popup.
                            SpUtils.putString("renzheng", "2");
                        }
                        // "agreeSign" and "yingbei" decide which path onItemClick and the balance
                        // click take.
                        SpUtils.putString("agreeSign", response1.getData().getAgreeSign() + "");
                        SpUtils.putString("yingbei", response1.getData().getAccountProgress() + "");
                        SpUtils.putString("car_zaizhong", response1.getData().getCarLoad() + "");
                        SpUtils.putString("car_length", response1.getData().getCarLength() + "");
                        SpUtils.putString("name", response1.getData().getDriverName() + "");
                        SpUtils.putString("diver_num", response1.getData().getDriverIdNumber() + "");
                        SpUtils.putString("phone", phone);
                        SpUtils.putString("autoVoice", response1.getData().getAutoVoice() + "");
                        SpUtils.putString("openShop", response1.getData().getShopType() + "");
                        SpUtils.putString("openInsurance", response1.getData().getInsuranceType() + "");
                        // The null check has the same purpose as in the captain request.
                        if (adapter != null) {
                            adapter.setNewData(ShopClassifyData.driverItems());
                        }
                    } else {
                        // 没有认证，显示没认证
                        // 身份证
                        tvShenfenRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                        tvShenfenRenzheng.setTextColor(Color.parseColor("#666666"));
                        imgvShenfenRenzheng.setImageResource(R.mipmap.org_cha);
                        // 驾驶证
                        tvJiashiRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                        tvJiashiRenzheng.setTextColor(Color.parseColor("#666666"));
                        imgvJiashiRenzheng.setImageResource(R.mipmap.org_cha);
                        //人脸
                        tvFaceRenzheng.setBackgroundResource(R.drawable.gray_jiashi_renzheng);
                        tvFaceRenzheng.setTextColor(Color.parseColor("#666666"));
                        imgvFaceRenzheng.setImageResource(R.mipmap.org_cha);

                        // On a non-zero code all three badges are greyed and the tip shown, but
                        // none of the cached flags change.
                        tvStatusRenzheng.setVisibility(View.VISIBLE);
                        ToastUtil.show(getContext(), jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    // Any exception, including the score parse, is only logged, and views already
                    // updated keep their new values.
                    e.printStackTrace();
                }
            }
        };
        request.addParam("userId", SpUtils.getString("id"));
        request.clicent();
    }

    // 查询盈呗余额
    @SuppressLint("SetTextI18n")
    private void loadUserBalance() {
        // Current balance request. The label is filled on code 0, and the server message is shown
        // otherwise.
        ApiRequest request = new ApiRequest("https://driver.freight.example:8181/fr-rest/tBankPlat/userBalQuery") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(getContext(), R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                try {
                    // The total amount is read from the top level of AccountData.
                    AccountData response2 = new Gson().fromJson(response, AccountData.class);
                    if (response2.getCode() == 0) {
                        tvYingMoney.setText(response2.getTotalAmount() + "\r\n盈呗(元)");
                    } else {
                        ToastUtil.show(getContext(), response2.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The same id and role pair that loadOldProfit sends.
        request.addParam("userId", SpUtils.getString("id"));
        request.addParam("userType", SpUtils.getString("tokenType"));
        request.clicent();
    }

    // 校验下载的apk与当前应用包名和签名一致
    @SuppressWarnings("deprecation")
    private boolean matchesInstalledSignature(File apk) {
        // Compares the downloaded archive with the installed app and returns true only when both
        // the package name and the full signer set match.
        try {
            PackageManager pm = requireContext().getPackageManager();
            String packageName = requireContext().getPackageName();
            Signature[] archiveSigners;
            Signature[] installedSigners;
            // From API 28 the signers come from signingInfo; older releases use the signatures
            // array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNING_CERTIFICATES);
                // An unreadable archive, missing signing info or a different package name all give
                // false before the installed app is queried.
                if (archive == null || archive.signingInfo == null || !packageName.equals(archive.packageName)) {
                    return false;
                }
                archiveSigners = archive.signingInfo.getApkContentsSigners();
                installedSigners = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                // Older path: the same package-name check, using GET_SIGNATURES.
                PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (archive == null || !packageName.equals(archive.packageName)) {
                    return false;
                }
                archiveSigners = archive.signatures;
                installedSigners = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
            // An empty signer list from the archive counts as a mismatch, so an unsigned file is
            // never accepted.
            if (archiveSigners == null || installedSigners == null || archiveSigners.length == 0) {
                return false;
            }
            // Set comparison ignores order and duplicates. Example: archive {A} with installed {A}
            // gives true, and archive {A,B} with installed {A} gives false.
            return new HashSet<>(Arrays.asList(archiveSigners)).equals(new HashSet<>(Arrays.asList(installedSigners)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package can't be looked up, the result is false and the caller
            // deletes the file.
            return false;
        }
    }

    // 安装apk的函数
    private void installApk(File apk) {
        // 隐式意图，打开 apk 文件触发安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer screen open as a separate task from this fragment's
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 适配 Android 7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            // The authority string has to match the FileProvider declared in the app manifest, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(requireActivity(), "com.weltedor.driver_new_android.fileprovider", apk);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before Android 7.0 the raw file URI is passed directly.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        // Only opens the system installer screen; the user still has to confirm the install there.
        startActivity(intent);


    }

    /**
     * Callback of the bind-card popup. Only result 2 opens the password page; any other value does
     * nothing.
     */
    private void openSetPwd(View v, int result) {
        if (2 == result) {
            startActivity(new Intent(getContext(), SetPwdActivity.class));
            return;
        }
    }

    /**
     * 在页面中央显示绑定银行卡弹框（ConfirmPopup）。
     */
    private void showBindCardPopup(ConfirmPopup pop) {
        // Same centering as showAuthPopup, used for the bind-card popup.
        pop.showAtLocation(mineUserName, Gravity.CENTER, 0, 0);
    }

    /**
     * The profile and both balances reload every time the tab resumes, so values changed on other
     * screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The role decides which profile request runs, matching the layout branch taken in
        // onCreateView.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            loadDriverInfo();
        } else {
            loadCaptainInfo();
        }
        // 加载盈呗余额
        loadUserBalance();
        // 加载原盈呗余额
        loadOldProfit();
    }

    /**
     * Handles clicks on the header, the settings entry, the QR and the three balance labels.
     */
    @SingleClick
    @OnClick({R.id.mine_setting_ll, R.id.mine_user_head, R.id.rl_head_my, R.id.imgv_ma_self, R.id.imgv_youqi_my
            , R.id.tv_new_money_my, R.id.tv_oil_money_my, R.id.tv_oldbei_money_my})
    public void onViewClicked(View view) {
        // Each case starts a page directly, except the QR, which asks for a permission first, and
        // the current balance, which goes through the checks below.
        switch (view.getId()) {
            case R.id.mine_setting_ll: //设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.mine_user_head: //头像
                startActivity(new Intent(getContext(), SeeJianjieActivity.class).putExtra("flag", "self"));
                break;
            case R.id.rl_head_my://个人信息修改
                startActivity(new Intent(getContext(), EditUserInfoActivity.class));
                break;
            case R.id.imgv_ma_self: //头部二维码图片
                // Asks for storage permission with explain and settings dialogs; saveQrCode then
                // shows the enlarged QR or a refusal toast.
                com.permissionx.guolindev.PermissionX.init(getActivity()).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason((thisScope, deniedList) -> {
                            thisScope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                        }).onForwardToSettings((thisScope, deniedList) -> {
                    thisScope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                }).request((allGranted, grantedList, deniedList) -> {
                    saveQrCode(allGranted, grantedList, deniedList);
                });
                break;
            case R.id.tv_oldbei_money_my: //原盈呗
                // A repeated fast tap on this label falls through to the outer break and does
                // nothing.
                if (!ClickUtil.isFastClickById(R.id.tv_oldbei_money_my)) {
                    startActivity(new Intent(getContext(), MoneyBagActivity.class).putExtra("from", "2"));
                    break;
                }

                break;
            case R.id.tv_oil_money_my:
            case R.id.imgv_youqi_my://加油
                startActivity(new Intent(getActivity(), RefuelHomeActivity.class));
                break;
            case R.id.tv_new_money_my: //盈呗
                // The fast-click check is keyed by view id, so a tap on another label doesn't
                // block this one.
                if (ClickUtil.isFastClickById(R.id.tv_new_money_my)) {
                    break;
                }
                // Uses the field renzhengState from the latest profile response, not the cached
                // "renzheng" that the tiles read.
                if (!"1".equals(renzhengState)) {
                    showRenzhengPopup();
                    break;
                }
                // Only drivers need the signed agreement here, the same rule as the fleet tile.
                if ("2".equals(SpUtils.getString("tokenType"))) {
                    if (!"1".equals(SpUtils.getString("agreeSign"))) {
                        showPermissionPopup();
                        break;
                    }
                }
                // Account progress cached by the profile request: "0" has no account, "1" has an
                // account but no bank card, "2" has a card, and any other value, including "null",
                // opens the wallet.
                String yingbei = SpUtils.getString("yingbei") + "";
                switch (yingbei) {
                    case "0": //没有开户
                        startActivity(new Intent(getContext(), YingBeiAccountOpenActivity.class));
                        break;
                    case "1": //开户未绑定银行卡
                        ConfirmPopup pop1 = new ConfirmPopup(getContext(), "绑定银行卡", getString(R.string.bindCard), (view1, position) -> {
                            openSetPwd(view1, position);
                        });
                        // The popup is posted on mineUserName, and its callback opens
                        // SetPwdActivity only for result 2.
                        mineUserName.post(()->{showBindCardPopup(pop1);});
                        break;
                    case "2": //绑定银行卡 跳转至绑定信息页面
                        startActivity(new Intent(getContext(), BankCodeActivity.class));
                        break;
                    default:
                        // The "from" extra is "4" here and "2" for the old-balance label, so the
                        // wallet page gets a different value from each entry point.
                        startActivity(new Intent(getContext(), MoneyBagActivity.class).putExtra("from", "4"));
                        break;
                }
                break;
        }
    }


}
