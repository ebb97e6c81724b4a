/*
 * Builds a filter panel from the moreview layout. It has five tappable rows, whose text is set and
 * read by a numeric type code, and two range sliders, whose positions become minimum and maximum
 * strings plus a display label. A row tap hands the row's type code and current text to an
 * OnitemClickListener. The ok tap hands the four slider strings to an OnOkClickListener. The
 * chongzhi tap notifies an OnClearClickListener, then empties every row and string and returns
 * both sliders to their full range. The four min/max strings are shared state: the slider
 * callbacks, setchechang and setmali write them, and only the ok tap reads them, so they stay
 * empty until one of those writers runs.
 */
package com.weltedor.driver_new_android.views.iviews;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.iviews.SeekBarPressure;

import java.util.HashMap;
import java.util.Map;

public class MoreView extends LinearLayout implements View.OnClickListener {
    TextView tvQudong;
    LinearLayout linQudong;
    TextView tvFadongji;
    LinearLayout linFadongji;
    TextView tvRanliao;
    LinearLayout linRanliao;
    TextView tvPaifang;
    LinearLayout linPaifang;
    TextView tvLicheng;
    LinearLayout linLicheng;
    TextView chongzhi;
    TextView ok;

    TextView malis;
    TextView changdu;

    SeekBarPressure chechang;
    SeekBarPressure mali;

    /**
     * Whole-number strings on the 0 to 600 scale of the mali slider; empty until that slider moves
     * or setmali runs, and emptied again by the chongzhi tap.
     */
    private String minPower = "";
    private String maxPower = "";
    /**
     * Whole-number strings on the 0 to 20 scale of the chechang slider, kept the same way as the
     * power pair above.
     */
    private String minBoxSize ="";
    private String maxBoxSize ="";
    /**
     * Each listener is optional; a tap whose listener is null sends nothing, though the chongzhi
     * tap still performs its reset.
     */
    private OnitemClickListener onitemClickListener;
    private OnOkClickListener onokclicklistner;
    private OnClearClickListener onClearClickListener;


    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    public void setOnitemClickListener(OnitemClickListener onitemClickListener) {
        this.onitemClickListener = onitemClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener onokclicklistner) {
        this.onokclicklistner = onokclicklistner;
    }


    public MoreView(Context context) {
        this(context, null);
    }

    public MoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the child layout is built once whether the view is
     * created from code or from XML.
     */
    public MoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and added at the end with explicit params; every
        // field below points into this subtree, so the getters and setters rely on init having run
        // in the constructor.
        View view = View.inflate(getContext(), R.layout.moreview, null);
        tvQudong = (TextView) view.findViewById(R.id.tv_qudong);
        linQudong = (LinearLayout) view.findViewById(R.id.lin_qudong);
        tvFadongji = (TextView) view.findViewById(R.id.tv_fadongji);
        linFadongji = (LinearLayout) view.findViewById(R.id.lin_fadongji);
        tvRanliao = (TextView) view.findViewById(R.id.tv_ranliao);
        linRanliao = (LinearLayout) view.findViewById(R.id.lin_ranliao);
        tvPaifang = (TextView) view.findViewById(R.id.tv_paifang);
        linPaifang = (LinearLayout) view.findViewById(R.id.lin_paifang);
        tvLicheng = (TextView) view.findViewById(R.id.tv_licheng);
        linLicheng = (LinearLayout) view.findViewById(R.id.lin_licheng);
        malis = (TextView) view.findViewById(R.id.tv_malis);
        changdu = (TextView) view.findViewById(R.id.tv_changdu);
        mali=(SeekBarPressure) view.findViewById(R.id.mali);
        chechang=(SeekBarPressure) view.findViewById(R.id.chechang);
        chongzhi = (TextView) view.findViewById(R.id.chongzhi);
        ok = (TextView) view.findViewById(R.id.ok);
        // This view handles clicks for the five rows and both buttons itself, and onClick
        // dispatches on the clicked view's id.
        linFadongji.setOnClickListener(this);
        linLicheng.setOnClickListener(this);
        linQudong.setOnClickListener(this);
        linPaifang.setOnClickListener(this);
        linRanliao.setOnClickListener(this);
        ok.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
        chechang.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekBarPressure, double Progresslow, double Progresshight) {
                // Slider progress runs 0 to 100 and is scaled to 0 to 20, so low 25 and high 50
                // give "5" and "10"; %.0f rounds, so progress 33 gives 6.6 and becomes "7".
                minBoxSize= ""+String.format("%.0f",Progresslow/100*20);
                maxBoxSize=""+String.format("%.0f",Progresshight/100*20);
                // The four checks run in order and a later match overwrites an earlier one: low 0
                // with high 100 first writes "0米以上", then "20米以下", and finally 不限, while low 25
                // with high 50 matches only the third check and gives "5-10米".
                if (Progresshight==100){
                    changdu.setText(String.format("%.0f",Progresslow/100*20)+"米以上");
                }
                if (Progresslow==0){
                    changdu.setText(String.format("%.0f",Progresshight/100*20)+"米以下");
                }
                if (Progresshight<100&&Progresslow>0){
                    changdu.setText(String.format("%.0f",Progresslow/100*20)+"-"+String.format("%.0f",Progresshight/100*20)+"米");
                }
                if (Progresshight==100&&Progresslow==0){
                    changdu.setText("不限");
                }

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {

            }
        });

        mali.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekBarPressure, double Progresslow, double Progresshight) {
                // Multiplying progress by 6 gives the 0 to 600 scale, so low 10 and high 50 yield
                // "60" and "300".
                minPower= ""+String.format("%.0f",Progresslow*6);
                maxPower=""+String.format("%.0f",Progresshight*6);
                // The same overwrite order as the length slider applies, so low 0 with high 100
                // ends as 不限.
                if (Progresshight==100){
                    malis.setText(String.format("%.0f",Progresslow*6)+"匹以上");
                }
                if (Progresslow==0){
                    malis.setText(String.format("%.0f",Progresshight*6)+"匹以下");
                }
                if (Progresshight<100&&Progresslow>0){
                    malis.setText(String.format("%.0f",Progresslow*6)+"-"+String.format("%.0f",Progresshight*6)+"匹");
                }
                if (Progresshight==100&&Progresslow==0){
                    malis.setText("不限");
                }

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {

            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);
    }




    /**
     * Returns the label text, not the numbers; the numeric strings reach callers only through the
     * map sent on the ok tap.
     */
    public String getmili(){
        return malis.getText().toString();
    }
    public String getchangdu(){
        return changdu.getText().toString();
    }

    /**
     * Takes meters, and multiplying by 5 turns the 0 to 20 range into slider progress: min 4 and
     * max 12 put the thumbs at 20 and 60 and give the label "4-12米", with the same overwrite order
     * as the slider callback.
     */
    public void setchechang(int min,int max){
        minBoxSize = min+ "";
        maxBoxSize = max+"";
        chechang.setProgressLow(min*5);
        chechang.setProgressHigh(max*5);
        if (max*5==100){
                changdu.setText(min+"米以上");
            }
            if (min*5==0){
                changdu.setText(max+"米以下");
            }
            if (max*5<100&&min*5>0){
                changdu.setText(min+"-"+max+"米");
            }
            // Tested on the raw meters, which is the same case as progress 0 and 100; because it
            // runs last, it wins over the two earlier labels.
            if (max==20&&min==0){
                changdu.setText("不限");
            }
    }
    /**
     * Takes values on the 0 to 600 scale; integer division by 6 truncates, so min 100 puts the low
     * thumb at 16 while minPower stays "100".
     */
    public void setmali(int min,int max){

        minPower = min + "";
        maxPower = max+"";
        mali.setProgressLow(min/6);
        mali.setProgressHigh(max/6);
        if (max/6==100){
            malis.setText(min+"匹以上");
        }
        // After truncation, any min from 0 to 5 counts as zero here: min 5 with max 300 gives
        // "300匹以下".
        if (min/6==0){
            malis.setText(max+"匹以下");
        }
        if (max/6<100&&min/6>0){
            malis.setText(min+"-"+max+"匹");
        }
        if (max==600&&min==0){
            malis.setText("不限");
        }
    }



    public void setLicheng(boolean flag){
        if (flag){
            linLicheng.setVisibility(VISIBLE);
        }else {
            linLicheng.setVisibility(GONE);
        }
    }
    /**
     * The codes 0, 2, 3, 4 and 5 match the "type" values that onClick sends, so a caller can write
     * the chosen value back under the code it received; any other code changes nothing.
     */
    public void setdata(int type, String value) {
        switch (type) {
            case 2:
                tvRanliao.setText(value);
                break;
            case 0:
                tvQudong.setText(value);
                break;
            case 3:
                tvPaifang.setText(value);
                break;
            case 4:
                tvLicheng.setText(value);
                break;
            case 5:
                tvFadongji.setText(value);
                break;
        }
    }

    /**
     * Uses the same codes as setdata; any other code returns an empty string.
     */
    public String getdata(int type) {
        String s = "";
        switch (type) {
            case 2:
                s = tvRanliao.getText().toString();
                break;
            case 0:
                s = tvQudong.getText().toString();
                break;
            case 3:
                s = tvPaifang.getText().toString();
                break;
            case 4:
                s = tvLicheng.getText().toString();
                break;
            case 5:
                s = tvFadongji.getText().toString();
                break;
        }
        return s;
    }

    @OnClick({R.id.lin_qudong, R.id.lin_fadongji, R.id.lin_ranliao, R.id.lin_paifang, R.id.lin_licheng, R.id.ok})
    public void onViewClicked(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                if (onokclicklistner != null) {
                    // A new map is built on each tap with four fixed keys, and a value is empty if
                    // nothing has set it since construction or the last reset.
                    Map<String,String> data = new HashMap<>();
                    data.put("minPower",minPower);
                    data.put("maxPower",maxPower);
                    data.put("minBoxSize",minBoxSize);
                    data.put("maxBoxSize",maxBoxSize);
                    onokclicklistner.OkClick(data);
                }
                break;
            case R.id.lin_ranliao:
                if (onitemClickListener!=null){
                    // "type" carries the same code that setdata and getdata use, and "now" carries
                    // the row's current text trimmed of surrounding spaces.
                    Map<String ,String > map = new HashMap<>();
                    map.put("type","2");
                    map.put("now",tvRanliao.getText().toString().trim());
                    onitemClickListener.itemclick(map);
                }
                break;
            case R.id.lin_qudong:
                if (onitemClickListener!=null){
                    Map<String ,String > map = new HashMap<>();
                    map.put("type","0");
                    map.put("now",tvQudong.getText().toString().trim());
                    onitemClickListener.itemclick(map);
                }
                break;
            case R.id.lin_paifang:
                if (onitemClickListener!=null){
                    Map<String ,String > map = new HashMap<>();
                    map.put("type","3");
                    map.put("now",tvPaifang.getText().toString().trim());
                    onitemClickListener.itemclick(map);
                }
                break;
            case R.id.lin_licheng:
                if (onitemClickListener!=null){
                    Map<String ,String > map = new HashMap<>();
                    map.put("type","4");
                    map.put("now",tvLicheng.getText().toString().trim());
                    onitemClickListener.itemclick(map);
                }
                break;
            case R.id.lin_fadongji:
                if (onitemClickListener!=null){
                    Map<String ,String > map = new HashMap<>();
                    map.put("type","5");
                    map.put("now",tvFadongji.getText().toString().trim());
                    onitemClickListener.itemclick(map);
                }
                break;
            case R.id.chongzhi:
                // The listener runs before the reset below, so it still sees the old row texts and
                // min/max strings if it reads them.
                if (onClearClickListener!=null){
                    onClearClickListener.ClearClick();
                }
                //重置
                minPower="";
                maxPower = "";
                minBoxSize = "";
                maxBoxSize= "";
                // Hints are restored and the texts are then cleared, so each row shows its hint.
                tvQudong.setHint("请选择驱动");
                tvRanliao.setHint("请选择燃料类型");
                tvPaifang.setHint("请选择排放标准");
                tvLicheng.setHint("请选择里程");
                tvFadongji.setHint("请选择发动机品牌");

                tvQudong.setText("");
                tvRanliao.setText("");
                tvPaifang.setText("");
                tvLicheng.setText("");
                tvFadongji.setText("");

                // Both sliders go back to the full 0 to 100 range, and both labels are then set to
                // 不限 explicitly.
                chechang.setProgressHigh(100);
                chechang.setProgressLow(0);

                mali.setProgressLow(0);
                mali.setProgressHigh(100);
                malis.setText("不限");
                changdu.setText("不限");
                break;
        }
    }

    public interface OnitemClickListener {
        public void itemclick(Map<String, String> data);
    }

    public interface OnOkClickListener {
        public void OkClick(Map<String, String> data);
    }
    public interface OnClearClickListener {
        public void ClearClick();//清空事件
    }
}
