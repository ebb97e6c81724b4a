/*
 * Shows one part for sale and lets the user add it to the cart or share it. initData fetches the
 * item by the "itemSn" extra, then fills price, title, banner images and an HTML description that
 * scaleImages rewrites so every image fits the WebView width. The fetched item is kept in part,
 * and the add and share buttons do nothing until it has arrived. The cart badge is refreshed after
 * each add and on every resume. Sharing opens a board of four platforms; picking one shares a web
 * link built from itemSn, and ShareCallback toasts the outcome, with onActivityResult and
 * onDestroy passing results and cleanup to UMShareAPI.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.weltedor.driver_new_android.model.part.CartItem;
import com.weltedor.driver_new_android.model.part.PartImageBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.o0.OrderApi;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class PartDetailActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.refuel_banner)
    Banner mBanner;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.actionbar_btn)
    NumImageView actionbar_btn;
    /**
     * Share board opened by the share button; it is rebuilt on each tap.
     */
    private ShareAction shareAction;
    /**
     * Item returned by getPartDetail; null until the request succeeds, which the add and share
     * handlers check.
     */
    private CartItem part;
    private UMShareListener shareListener;
    /**
     * Item serial from the launching intent, used both for the detail request and for the shared
     * link.
     */
    private String itemSn;

    /**
     * Parses the HTML with Jsoup and sets width 100% and height auto on each img tag, so wide
     * pictures shrink to the view instead of overflowing. The output is the whole parsed document,
     * so a fragment comes back wrapped in html and body tags. If parsing or rewriting throws, the
     * input string is returned unchanged.
     */
    public static String scaleImages(String html) {
        try {
            Element doc = Jsoup.parse(html);
            for (Element img : doc.getElementsByTag("img")) {
                img.attr("width", "100%");
                img.attr("height", "auto");
            }
            html = doc.toString();
        } catch (Exception e) {
            // ignore
        }
        return html;
    }

    private void setBannerImages(List<String> imgs) {
        //轮播的图片加载
        mBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.FIT_XY));
        if (imgs != null) {
            mBanner.setImages(imgs);
            mBanner.start();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        itemSn = getIntent().getStringExtra("itemSn");
        OrderApi.getPartDetail(itemSn, new OrderApi.ApiCallback<CartItem>() {
            @Override
            public void onSuccess(CartItem item) {
                part = item;
                // The price is shown as a yuan sign followed by platformPrice as Java prints it.
                money.setText("￥" + item.platformPrice);
                content.setText(item.title);
                List<PartImageBean> itemImageVOS = item.itemImageVOS;
                // The banner takes plain image addresses, so each image bean is reduced to its
                // image field, keeping the order.
                List<String> imgs = new ArrayList<>();
                for (PartImageBean image : itemImageVOS) {
                    imgs.add(image.image);
                }
                setBannerImages(imgs);
                String detail = item.detail;
                // The description is loaded from the string with no base URL, after image scaling.
                webView.loadDataWithBaseURL(null, scaleImages(detail), "text/html", "utf-8", null);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(MyApplication.getInstance(), msg);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the detail request has filled part.
                if (part == null) {
                    return;
                }
                MyApplication.getInstance().addToCart(part);
                // The badge shows the count read back after adding, not a local increment.
                int num = MyApplication.getInstance().getCartCount();
                actionbar_btn.setNum(num);
                ToastUtil.show(MyApplication.getInstance(), "加入购物车成功");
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
                startActivity(new Intent(mActivity, PartCarActivity.class));
            }
        });
        // JavaScript is on for the description HTML, while saved passwords and file access are
        // off; SINGLE_COLUMN narrows content to the view width.
        WebSettings mWebSettings = webView.getSettings();
        // 开启 JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        //设置编码格式
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //是否保存密码
        mWebSettings.setSavePassword(false);
        //是否允许访问文件
        mWebSettings.setAllowFileAccess(false);
        //设置 WebView 布局方式：单列
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (part == null) {
                    return;
                }
                // A new listener is made on every tap and passed to the per-platform ShareAction
                // built below.
                shareListener = new ShareCallback(PartDetailActivity.this);
                shareAction = new ShareAction(PartDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The link depends only on itemSn; part supplies the title, where
                        // appending "" turns a null title into the text "null".
                        UMWeb web = new UMWeb("https://shop.example/market/#/luntaidetail?itemSn=" + itemSn);
                        UMImage thumb = new UMImage(PartDetailActivity.this, R.drawable.share_icon);
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;
                        web.setTitle(part.title + "");//标题
                        web.setDescription("兄弟，我在车友汇找到了想要的轮胎，现在分享给你，价格优惠");//描述
                        web.setThumb(thumb);  //缩略图
                        // This second ShareAction does the actual share to the chosen platform;
                        // the first one only shows the board.
                        new ShareAction(PartDetailActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener)
                                .share();
                    }
                });
                shareAction.open();
            }
        });
    }

    /**
     * Turns the share SDK's outcome into a toast for success, failure or cancel; onStart does
     * nothing.
     */
    private class ShareCallback implements UMShareListener {
        private WeakReference<PartDetailActivity> activityRef;

        public ShareCallback(PartDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            ToastUtil.show(MyApplication.getInstance(), "分享成功");
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(MyApplication.getInstance(), "分享失败");
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            ToastUtil.show(MyApplication.getInstance(), "分享已取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform apps back to the share SDK so that ShareCallback gets
        // called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        // Refreshes the badge each time the screen returns, so cart changes made elsewhere, e.g.
        // in PartCarActivity, show here.
        int num = MyApplication.getInstance().getCartCount();
        actionbar_btn.setNum(num);
        super.onResume();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part_detail;
    }
}
