/*
 * Handles banner taps by finding the tapped entry in the list given to the constructor and routing
 * on its url field. A valid URL opens WebActivity. Three fixed names open the fuel-type dialog,
 * switch the main tab to the shop through EventBus, or jump to the driving score module. Each
 * routed tap first sends an ad click count request; a url matching none of these does nothing and
 * is not counted.
 */
package com.weltedor.driver_new_android.home.banner;

import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.dialog.ChooseOilTypeDialog;
import com.weltedor.driver_new_android.home.fragment.ShopFragment;
import com.weltedor.driver_new_android.home.request.AddHomeAdsCountRequest;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.eventbus.ChangeMainTabEvent;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Banner点击事件
 */
public class OnBannerListenerImpl implements OnBannerListener {
    private BaseActivity ACTIVITY;
    /**
     * OnBannerClick positions index into this list, so it must be the same list the banner
     * displays.
     */
    private List<BannerDataBean.DataBean> DATA;

    public OnBannerListenerImpl(BaseActivity activity, List<BannerDataBean.DataBean> data) {
        super();
        this.ACTIVITY = activity;
        this.DATA = data;
    }

    /**
     * 服务器端数据url字段的特殊取值
     */
    private static final String NAME_OIL_GAS_ELECTRICITY = "加油加气充电";
    private static final String NAME_INSURANCE_SCORE = "保险评分";
    private static final String NAME_LLY_SHOP = "路路盈商城";

    @Override
    public void OnBannerClick(int position) {
        String adsId = DATA.get(position).getAdsId();
        String url = DATA.get(position).getUrl();
        // The URL check runs before the name checks, so a value that passes RegexUtils.isUrl
        // always opens the web page.
        if (RegexUtils.isUrl(url)) {
            addHomeAdsCount(adsId);
            WebActivity.start(ACTIVITY, url);
        } else if (NAME_OIL_GAS_ELECTRICITY.equals(url)) {
            addHomeAdsCount(adsId);
            new ChooseOilTypeDialog.Builder(ACTIVITY).show();
        } else if (NAME_LLY_SHOP.equals(url)) {
            addHomeAdsCount(adsId);
            EventBus.getDefault().post(new ChangeMainTabEvent(ShopFragment.class));
        } else if (NAME_INSURANCE_SCORE.equals(url)) {
            addHomeAdsCount(adsId);
            HomeUtils.jumpDrivingScoreModule(ACTIVITY);
        }
    }

    /**
     * 添加首页广告点击统计
     *
     * @param adsId 首页广告Id
     */
    private void addHomeAdsCount(String adsId) {
        // Both callbacks are empty. The count's outcome never affects navigation, which goes ahead
        // without waiting for the request.
        NetUtils.getInstance().startRequest(new AddHomeAdsCountRequest(ACTIVITY, adsId), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
