/*
 * Shows a single part: it reads the "itemSn" intent extra, requests that item through
 * HttpUtilImp.getAuthStores, and fills the price, title, image banner and HTML description. The
 * success callback stores the bean in a field. The add button checks that field and shows its
 * toast only after a response has arrived. getNewContent rewrites the description so that each img
 * tag gets width 100% and height auto before the web view loads it. initView adds the click
 * handlers, including the "gocar" button that opens PartCarActivity, and sets up the WebView.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartImageVOS;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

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
     * Stays null until getAuthStores succeeds; the add button uses that to ignore taps made before
     * the data has arrived.
     */
    private PartDetailBean bean;
    private  String itemsn;

    @Override
    protected void initData() {
        super.initData();
        // If the extra is missing this is null, and it is passed to the request unchanged.
        itemsn = getIntent().getStringExtra("itemSn");

        HttpUtilImp.getAuthStores(itemsn, new HttpUtilImp.CallBack<PartDetailBean>() {
            @Override
            public void onSuccess(PartDetailBean bean) {
                PartDetailActivity.this.bean=bean;

                // The price is joined to the yuan sign as-is, so a platformPrice that prints as
                // 12.5 shows ￥12.5; it is not padded to two decimals.
                money.setText("￥"+bean.platformPrice);
                content.setText(bean.title);
                List<PartImageVOS> itemImageVOS = bean.itemImageVOS;
                List<String> imgs=new ArrayList<>();
                // Collects each image's image field in list order; itemImageVOS must be non-null,
                // and an empty list gives a banner with no images.
                for (PartImageVOS vos:itemImageVOS) {
                    imgs.add(vos.image);
                }
                initBanner(imgs);
                String detail = bean.detail;
                // A null base URL means relative links in the description have no base to resolve
                // against; the HTML is given as text/html in utf-8.
                webView.loadDataWithBaseURL(null,getNewContent(detail), "text/html", "utf-8", null);

            }
            @Override
            public void onError(String info) {
                ToastUtils.showShortToast(MyApplication.getApp(),info);

            }
        });
    }
    /**
     * The image loader is set on each call with default_car_img as placeholder and FIT_XY scaling,
     * while the images are set and the banner started only when the list is non-null.
     */
    private void initBanner(List<String> imgs) {
        //设置banner样式
        mBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.FIT_XY));
        //设置图片集合
        if (imgs != null) {
            mBanner.setImages(imgs);
            //banner设置方法全部调用完毕时最后调用
            mBanner.start();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parses the HTML with Jsoup, sets width="100%" and height="auto" on every img element, and
     * serialises the result; for example an input of just <img src="a.png"> comes back as a full
     * html/head/body document holding that img with both attributes. If anything throws, the input
     * is returned unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");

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
                // Ignores taps until the item has loaded.
                if(bean==null){
                    return;
                }
                ToastUtils.showShortToast(MyApplication.getApp(), "加入购物车成功");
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
        // JavaScript is enabled so scripts in the description can run, while saved passwords and
        // file access are turned off for this view.
        WebSettings settings = webView.getSettings();
        //设置支持js
        settings.setJavaScriptEnabled(true);
        //设置默认字符编码
        settings.setDefaultTextEncodingName("UTF-8");
        //设置是否保存密码
        settings.setSavePassword(false);
        //设置是否允许文件访问
        settings.setAllowFileAccess(false);
        //适应内容大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_part_detail;
    }
}
