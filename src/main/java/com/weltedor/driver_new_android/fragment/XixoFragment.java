package com.weltedor.driver_new_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.XiaoxiListActivity;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MessageEntity;
import com.weltedor.driver_new_android.event.UpdateMesEvent;
import com.weltedor.driver_new_android.event.XiaoxiUpdateEvent;
import com.weltedor.driver_new_android.sqlite.Xiaoxi;
import com.weltedor.driver_new_android.sqlite.XiaoxiService;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息列表
 * A simple {@link Fragment} subclass.
 */
public class XixoFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout rlXitongXiaoxi, rlYundanXiaoxi, rlCheduiXiaoxi, rlYueXiaoxi, rlKefuXiaoxi;
    private ImageView imgvXitongPoint, imgvYundanPoint, imgvCheduiPoint, imgvYuePoint, imgvKefuPoint;
    private String userId = "";
    private String userType = "";
    private XiaoxiService xiaoxiService;
    private Context mContext;

    public XixoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xixo, container, false);
        rlXitongXiaoxi = (RelativeLayout) view.findViewById(R.id.rl_xitong_xiaoxi);
        imgvXitongPoint = (ImageView) view.findViewById(R.id.imgv_xitong_point);
        rlYundanXiaoxi = (RelativeLayout) view.findViewById(R.id.rl_yundan_xiaoxi);
        imgvYundanPoint = (ImageView) view.findViewById(R.id.imgv_yundan_point);
        rlCheduiXiaoxi = (RelativeLayout) view.findViewById(R.id.rl_chedui_xiaoxi);
        imgvCheduiPoint = (ImageView) view.findViewById(R.id.imgv_chedui_point);
        rlYueXiaoxi = (RelativeLayout) view.findViewById(R.id.rl_yue_xiaoxi);
        imgvYuePoint = (ImageView) view.findViewById(R.id.imgv_yue_point);
        rlKefuXiaoxi = (RelativeLayout) view.findViewById(R.id.rl_kefu_xiaoxi);
        imgvKefuPoint = (ImageView) view.findViewById(R.id.imgv_kefu_point);
        rlXitongXiaoxi.setOnClickListener(this);
        rlYundanXiaoxi.setOnClickListener(this);
        rlCheduiXiaoxi.setOnClickListener(this);
        rlYueXiaoxi.setOnClickListener(this);
        rlKefuXiaoxi.setOnClickListener(this);
        EventBus.getDefault().register(this);
        xiaoxiService = new XiaoxiService(mContext);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = SharedPreferenceUtils.getString("id");
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            userType = "1";
        } else if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
            userType = "2";
        } else {
            userType = "3";
        }
        getXiaoxi();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getXiaoxi();
        }
    }

    private void getXiaoxi() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tServiceMessage/noReadCountType") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (503 == code) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    } else if (501 == code) {
                        ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                        return;
                    }
                    if (jsonObject.getInt("code") == 0) {
                        MessageEntity messageEntity = new Gson().fromJson(response, MessageEntity.class);
                        if (messageEntity.getResult()==null) {
                            return;
                        }
                        imgvYundanPoint.setVisibility(View.GONE);
                        imgvCheduiPoint.setVisibility(View.GONE);
                        imgvKefuPoint.setVisibility(View.GONE);
                        String yundanRead = "";
                        if (messageEntity.getResult().getOtherMessage().size() > 0) {
                            yundanRead = "false";
                            for (int i = 0; i < messageEntity.getResult().getOtherMessage().size(); i++) {
                                if (2 == messageEntity.getResult().getOtherMessage().get(i).getMessageType()) {
                                    yundanRead = "true";
                                    imgvYundanPoint.setVisibility(View.VISIBLE);
                                } else if (3 == messageEntity.getResult().getOtherMessage().get(i).getMessageType()) {
                                    yundanRead = "true";
                                    imgvCheduiPoint.setVisibility(View.VISIBLE);
                                } else if (5 == messageEntity.getResult().getOtherMessage().get(i).getMessageType()) {
                                    yundanRead = "true";
                                    imgvKefuPoint.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            imgvYundanPoint.setVisibility(View.GONE);
                            imgvCheduiPoint.setVisibility(View.GONE);
                            imgvKefuPoint.setVisibility(View.GONE);
                            yundanRead = "false";
                        }
                        //有就不存了
                        if (messageEntity.getResult().getSystemMessage().size() > 0) {
                            for (int i = 0; i < messageEntity.getResult().getSystemMessage().size(); i++) {
                                String messageId = "" + messageEntity.getResult().getSystemMessage().get(i).getServiceMessageId();
                                if (!xiaoxiService.searchMes(messageId, userId, userType, "1")) {
                                    Xiaoxi xiaoxi = new Xiaoxi();
                                    xiaoxi.setServiceMessageId("" + messageEntity.getResult().getSystemMessage().get(i).getServiceMessageId());
                                    xiaoxi.setServiceMessageContent("" + messageEntity.getResult().getSystemMessage().get(i).getServiceMessageContent());
                                    xiaoxi.setServiceMessageName("" + messageEntity.getResult().getSystemMessage().get(i).getServiceMessageName());
                                    xiaoxi.setServiceMessageType("" + messageEntity.getResult().getSystemMessage().get(i).getServiceMessageType());
                                    xiaoxi.setServiceMessageDate("" + messageEntity.getResult().getSystemMessage().get(i).getSendTime());
                                    xiaoxi.setReadStatus("0");
                                    xiaoxi.setUserId(userId);
                                    xiaoxi.setUserType(userType);
                                    xiaoxi.setStartTime("" + FormatTime.formatMillis(System.currentTimeMillis()));
                                    xiaoxi.setMessageType("1");
                                    xiaoxiService.addXiaoxi(xiaoxi);
                                }
                            }
                        }
                        //有就不存了
                        if (messageEntity.getResult().getWalletMessage().size() > 0) {
                            for (int i = 0; i < messageEntity.getResult().getWalletMessage().size(); i++) {
                                String messageId = "" + messageEntity.getResult().getWalletMessage().get(i).getServiceMessageId();
                                if (!xiaoxiService.searchMes(messageId, userId, userType, "4")) {
                                    Xiaoxi xiaoxi = new Xiaoxi();
                                    xiaoxi.setServiceMessageId("" + messageEntity.getResult().getWalletMessage().get(i).getServiceMessageId());
                                    xiaoxi.setServiceMessageContent("" + messageEntity.getResult().getWalletMessage().get(i).getServiceMessageContent());
                                    xiaoxi.setServiceMessageName("" + messageEntity.getResult().getWalletMessage().get(i).getServiceMessageName());
                                    xiaoxi.setServiceMessageType("" + messageEntity.getResult().getWalletMessage().get(i).getServiceMessageType());
                                    xiaoxi.setServiceMessageDate("" + messageEntity.getResult().getWalletMessage().get(i).getSendTime());
                                    xiaoxi.setReadStatus("0");
                                    xiaoxi.setUserId(userId);
                                    xiaoxi.setUserType(userType);
                                    xiaoxi.setStartTime("" + FormatTime.formatMillis(System.currentTimeMillis()));
                                    xiaoxi.setMessageType("4");
                                    xiaoxiService.addXiaoxi(xiaoxi);
                                }
                            }
                        }
                        String endTime = "" + FormatTime.formatMillis(System.currentTimeMillis());
                        xiaoxiService.updateTime(endTime, userId, userType);
                        boolean xitongRead = xiaoxiService.isRead("0", "1", userId, userType);
                        boolean yueRead = xiaoxiService.isRead("0", "4", userId, userType);
                        if (xitongRead)
                            imgvXitongPoint.setVisibility(View.VISIBLE);
                        else
                            imgvXitongPoint.setVisibility(View.GONE);
                        if (yueRead)
                            imgvYuePoint.setVisibility(View.VISIBLE);
                        else
                            imgvYuePoint.setVisibility(View.GONE);
                        if ("false".equals(yundanRead) && "false".equals(xitongRead + "") && "false".equals(yueRead + "")) {
                            EventBus.getDefault().post(new UpdateMesEvent("false"));

                        } else {
                            EventBus.getDefault().post(new UpdateMesEvent("true"));
                        }
                    } else {
                        String msg = jsonObject.getString("message");
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("driverId", userId);
        httpUtils.addParam("startDate", xiaoxiService.searchTime(userId, userType));
        httpUtils.addParam("endDate", "" + FormatTime.formatMillis(System.currentTimeMillis()));
        httpUtils.addParam("type", userType);
        httpUtils.clicent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //运单
            case R.id.rl_yundan_xiaoxi:
                Intent intent2 = new Intent(mContext, XiaoxiListActivity.class);
                intent2.putExtra("messageType", "2");
                startActivity(intent2);
                break;
            //系统
            case R.id.rl_xitong_xiaoxi:
                Intent intent1 = new Intent(mContext, XiaoxiListActivity.class);
                intent1.putExtra("messageType", "1");
                startActivity(intent1);
                break;
            //车队
            case R.id.rl_chedui_xiaoxi:
                Intent intent3 = new Intent(mContext, XiaoxiListActivity.class);
                intent3.putExtra("messageType", "3");
                startActivity(intent3);
                break;
            //余额变动
            case R.id.rl_yue_xiaoxi:
                Intent intent4 = new Intent(mContext, XiaoxiListActivity.class);
                intent4.putExtra("messageType", "4");
                startActivity(intent4);
                break;
            //客服
            case R.id.rl_kefu_xiaoxi:
                Intent intent5 = new Intent(mContext, XiaoxiListActivity.class);
                intent5.putExtra("messageType", "5");
                startActivity(intent5);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatemes(XiaoxiUpdateEvent event) {
        getXiaoxi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
