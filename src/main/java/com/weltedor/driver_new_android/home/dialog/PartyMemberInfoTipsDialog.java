/*
 * Shows a centred, non-cancelable prompt to fill in party member details, with cancel and confirm
 * buttons and a do-not-remind checkbox. Confirm also opens the party building H5 page. The dismiss
 * listener then reads the checkbox to decide between asking the server to stop reminding and
 * recording the tips time locally.
 */
package com.weltedor.driver_new_android.home.dialog;

import android.view.Gravity;
import android.widget.CheckBox;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.PartyBuildingH5PageActivity;
import com.weltedor.driver_new_android.user.request.UpdatePartyMemberInfoRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

/**
 * desc  : 党员信息提醒填写 Dialog
 */
public class PartyMemberInfoTipsDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final CheckBox mCbNotTipsAgain;

        public Builder(BaseActivity activity) {
            super(activity);
            setContentView(R.layout.layout_party_member_info_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // Back presses and outside taps cannot close it, so the two buttons are the way out.
            setCancelable(false);
            mCbNotTipsAgain = findViewById(R.id.cb_not_tips_again);
            // Dismisses before acting on the button, so the dismiss listener's checkbox handling
            // runs for both cancel and confirm.
            setOnClickListener(v -> {
                dismiss();
                if (v.getId() == R.id.tv_confirm) {
                    // 跳转到 WebView 界面
                    PartyBuildingH5PageActivity.start(activity, null);
                }
            }, R.id.tv_cancel, R.id.tv_confirm);
            addOnDismissListener(dialog -> {
                if (mCbNotTipsAgain.isChecked()) {
                    // 更新后台接口不再提醒
                    NetUtils.getInstance().startRequest(new UpdatePartyMemberInfoRequest(activity).falsePartyMember(), new OnCompatibleResponseListener() {
                        // The local status becomes 2 only after the server accepts; on failure
                        // nothing changes locally, so the stored status stays as it was.
                        @Override
                        public void onSuccess(String message) {
                            // 更新本地数据标识
                            UserInfoData.updatePartyMemberStatus(2);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                        }
                    });
                } else {
                    // 更新本地提示时间
                    UserInfoData.setPartyMemberTipsTime();
                }
            });
        }
    }

    private PartyMemberInfoTipsDialog() {
    }
}
