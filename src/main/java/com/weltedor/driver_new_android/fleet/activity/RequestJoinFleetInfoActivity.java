/*
 * Shows a fleet's photo, name and member count, and lets the current user ask to join that fleet.
 * initCreate() reads the fleet id from the intent and calls getData(), which covers the page with
 * a loading state while the fleet info is fetched. A success flag of "0" fills the views; any
 * other flag, and any network failure, shows a tip whose retry action calls getData() again. The
 * join button sends the stored user id and fleet id, and on success shows a toast and closes the
 * screen.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.FleetInfoDataBean;
import com.weltedor.driver_new_android.fleet.request.GetFleetInfoRequest;
import com.weltedor.driver_new_android.fleet.request.JoinFleetRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 申请信息
 */
public class RequestJoinFleetInfoActivity extends NormalActivity {

    /**
     * Intent extra key written by start() and read back in initCreate().
     */
    private static final String KEY_FLEET_ID = "fleetId";


    public static void start(BaseActivity activity,String fleetId) {
        Intent intent = new Intent(activity, RequestJoinFleetInfoActivity.class);
        intent.putExtra(KEY_FLEET_ID,fleetId);
        activity.startActivity(intent);
    }

    private ImageView mIvFleetImage;
    private TextView mTvFleetName;
    private TextView mTvFleetMemberNum;

    private String mFleetId;


    @Override
    protected void initView() {
        setPageTitle("申请加入车队");

        mIvFleetImage = findViewById(R.id.iv_fleet_image);
        mTvFleetName = findViewById(R.id.tv_fleet_name);
        mTvFleetMemberNum = findViewById(R.id.tv_fleet_member_num);

        setOnClickListener(R.id.btn_join_fleet);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // getData() depends on this id, so it must be read before the request starts.
        mFleetId = getString(KEY_FLEET_ID);
        getData();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_request_join_fleet_info;
    }

    private void getData(){
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetFleetInfoRequest(getActivity(),mFleetId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                FleetInfoDataBean data = GsonUtils.format(response,FleetInfoDataBean.class);
                // The string flag "0" is the success value. Only that branch calls
                // showRootComplete() and fills the views.
                if ("0".equals(data.getSuccess())){
                    showRootComplete();
                    FleetInfoDataBean.ResultMapBean result = data.getResultMap();
                    GlideUtils.glideShowCircleImage(mIvFleetImage,result.getFleetPhoto(),R.mipmap.ic_default_driver_circle);
                    mTvFleetName.setText(result.getFleetName());
                    // Builds text in the form "（共 5 人）" for a member count of 5.
                    mTvFleetMemberNum.setText("（共 "+result.getFleetNumber()+" 人）");
                }else {
                    // The retry lambda ignores its layout argument and simply repeats the whole
                    // fetch.
                    showRootTips(data.getMessage(),layout->getData());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showRootTips(errorMsg,layout->getData());
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_join_fleet){
            // The request carries the logged-in user id from UserInfoData together with the fleet
            // id loaded earlier, and the screen closes only after a successful response.
            NetUtils.getInstance().startRequest(new JoinFleetRequest(getActivity(), UserInfoData.getUserId(),mFleetId),getLoadingDialog(),(message, result) ->{
                ToastUtils.show(Mode.SUCCESS,message);
                finish();
            });
        }
    }
}
