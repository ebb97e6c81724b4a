/*
 * Shows one part's detail screen: price, title, an image banner and an HTML description, fetched
 * by the item number in the launching intent. initData requests the detail and stores the returned
 * bean. The add-to-cart and share buttons do nothing until that bean is set. Adding puts the bean
 * into the application-wide cart store, and the cart badge shows getDetailSize, re-read on every
 * resume. Sharing opens a board of four platforms and, on a pick, shares a web link built from the
 * same item number.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartImageVOS;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PartDetailActivity extends BaseActivity {
    @BindView(R.id.web) WebView webView;
    @BindView(R.id.refuel_banner) Banner mBanner;
    @BindView(R.id.money) TextView money;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.actionbar_btn) NumImageView actionbar_btn;
    private PartDetailBean bean;
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    private String itemsn;
    @Override
    protected int initLayout() {
        return R.layout.activity_part_detail;
    }
    @Override
    protected void initData() {
        super.initData();

        // The key "itemSn" must match what the launching screen puts; a missing extra leaves
        // itemsn null.
        itemsn = getIntent().getStringExtra("itemSn");
        HttpUtilImp.getAuthStores(itemsn, new HttpUtilImp.CallBack<PartDetailBean>() {
            @Override
            public void onSuccess(PartDetailBean bean) {
                // Storing the bean is what enables the add and share buttons, which return early
                // while it is null.
                PartDetailActivity.this.bean = bean;
                money.setText("￥"+bean.platformPrice);
                content.setText(bean.title);
                List<PartImageVOS> itemImageVOS = bean.itemImageVOS;
                // Collect only the image addresses from the image records, in their order, for the
                // banner.
                List list = new ArrayList();
                for(PartImageVOS vos :itemImageVOS){
                    list.add(vos.image);
                }
                initBanner(list);
                String detail= bean.detail;
                // The description HTML is rewritten by getNewContent before loading; with a null
                // base URL, relative links in it have no base to resolve against.
                webView.loadDataWithBaseURL(null, getNewContent(detail), "text/html", "utf-8", null);
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });

    }


    /**
     * Sets the loader with the default car drawable and FIT_XY scaling; the banner is given images
     * and started only for a non-null list.
     */
    private void initBanner(List<String> list) {
        mBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.FIT_XY));
        if (list != null) {
            mBanner.setImages(list);
            mBanner.start();
        }
    }

    @Override
    protected void onResume() {
        // The badge count is re-read each time the screen returns, because the cart may have
        // changed elsewhere, e.g. after items were deleted on the cart screen.
        int detailSize = MyApplication.getApp().getDetailSize();
        actionbar_btn.setNum(detailSize);
        super.onResume();
    }

    /**
     * Gives every img tag width 100% and auto height so images fit the WebView's width, e.g. <img
     * src="a.png"> becomes <img src="a.png" width="100%" height="auto">. doc.toString returns the
     * whole parsed document, including the html, head and body wrappers. Any exception returns the
     * input unchanged.
     */
    public static String getNewContent(String htmltext){
        try {
            // 查找h5中的image标签
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                // 重新设置img标签的宽度和高度
                element.attr("width", "100%").attr("height","auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps until the detail request has delivered a bean.
                if(bean==null){
                    return;
                }
                // The badge is set from the store's size after adding rather than counted up here,
                // so it matches what the cart screen will show.
                MyApplication.getApp().add(bean);
                int detailSize = MyApplication.getApp().getDetailSize();
                actionbar_btn.setNum(detailSize);
                ToastUtils.show("加入购物车成功");
            }
        });
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.gocar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,PartCarActivity.class));
            }
        });
        // JavaScript is enabled for the description page, and SINGLE_COLUMN asks the WebView to
        // lay content out in one column.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 详情未加载时无法分享
                if(bean==null){
                    return;
                }
                // A new listener and share board are built on each tap; the listener turns the
                // share outcome into a toast.
                PartDetailActivity.this.mShareListener = new PartDetailActivity.CustomShareListener(PartDetailActivity.this);
                PartDetailActivity.this.mShareAction= new ShareAction(PartDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.QQ
                        , SHARE_MEDIA.QZONE
                )
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The link carries the item number from the intent. The title
                                // comes from the loaded bean, which is set here because the outer
                                // click returned early otherwise.
                                UMWeb web = new UMWeb("https://shop.example/market/#/luntaidetail?itemSn="+itemsn);
                                UMImage image = new UMImage(PartDetailActivity.this, R.drawable.share_icon);//资源文件
                                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                                web.setTitle(""+PartDetailActivity.this.bean.title);//标题
                                web.setThumb(image);  //缩略图
                                web.setDescription("兄弟，我在示例平台找到了想要的轮胎，现在分享给你，价格优惠");//描述
                                new ShareAction(PartDetailActivity.this).withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(PartDetailActivity.this.mShareListener)
                                        .share();
                            }
                        });
                PartDetailActivity.this.mShareAction.open();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share API, which handles returns from the platform
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share API holds for this activity.
        UMShareAPI.get(this).release();
    }
    /**
     * Maps each share outcome to a toast, with none for onStart, and keeps the activity only
     * through a weak reference.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<PartDetailActivity> mActivity;

        public CustomShareListener(PartDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享已取消");
        }
    }

}
