/*
 * Lets the driver rate a fuel station and write a comment of at most 150 characters, then posts
 * it. start passes the station number in an extra that initCreate reads into stationId. Tapping a
 * rank view sets mEvaluateRank (1 good, 2 medium, 3 poor, per the inline comments) and swaps the
 * icons and colours of all three views. A text watcher keeps a live character count and trims any
 * overflow. The submit button refuses an empty comment; otherwise it sends stationId, rank and
 * text, and closes the page on success.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.request.CommitStationEvaluateRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;

/**
 * @Description: 评价加油站页面
 */
public class PetrolStationEvaluateActivity extends NormalActivity {

    private static final String KEY_STATION_NUM = "stationNum";
    private EditText edtComment;
    private TextView tvNumComment;
    /**
     * Set to 150 in initView; the warning toast text also contains 150, so both must change
     * together.
     */
    private int wordLimitNum;
    private String stationId = "";
    private TextView tvChaping;
    private TextView tvZhongping;
    private TextView tvHaoping;
    /**
     * 当前的评论等级，默认为好评
     */
    private int mEvaluateRank = 1;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_petrol_station_evaluate;
    }

    @Override
    protected void initView() {
        setPageTitle("评价油站");
        setPageBackground(R.color.c_white);
        initControl();

        //总数
        wordLimitNum = 150;

        edtComment.addTextChangedListener(new DefaultTextWatcher() {

            private CharSequence enterWords;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听文字发生变化的情况
                this.enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 变化之后，达到一定数量就应该舍去
                int lastNum = wordLimitNum - s.length();//剩余可输入的字数
                // wordLimitNum - lastNum equals s.length(), so 37 typed characters show "37/150字".
                tvNumComment.setText((wordLimitNum - lastNum) + "/" + wordLimitNum + "字");
                int selectionStart = edtComment.getSelectionStart();
                int selectionEnd = edtComment.getSelectionEnd();
                //如果输入字数过多，就设置一下，将多余的字符删除掉
                if (enterWords.length() > wordLimitNum) {
                    // Removes the excess characters just before the cursor. For example, typing a
                    // 151st character at the end gives cursor 151 and deletes range 150 to 151.
                    int excess = s.length() - wordLimitNum;
                    // With a paste, inserting 20 characters at position 130 into 140 gives length
                    // 160, cursor 150 and excess 10, so positions 140 to 150, the last 10 pasted
                    // characters, are dropped.
                    s.delete(selectionEnd - excess, selectionEnd);//将输入的是数据删除掉
                    // setText fires this watcher again with the trimmed text, which is within the
                    // limit, so the trim branch does not repeat; the cursor is then put back where
                    // the removed text began.
                    edtComment.setText(s);
                    edtComment.setSelection(selectionEnd - excess);
                    ToastUtils.show(Mode.WARN, "最多输入150字");
                }
            }
        });

    }

    private void initControl() {
        tvChaping = findViewById(R.id.tv_chaping);
        tvZhongping = findViewById(R.id.tv_zhongping);
        tvHaoping = findViewById(R.id.tv_haoping);
        edtComment = findViewById(R.id.edt_comment);
        tvNumComment = findViewById(R.id.tv_num_comment);
        setOnClickListener(R.id.tv_chaping, R.id.tv_zhongping, R.id.tv_haoping, R.id.bt_commit_evaluate);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        // stationId stays "" until replaced by the value start stores under KEY_STATION_NUM.
        stationId = getString(KEY_STATION_NUM);
    }

    /**
     * 跳转到评价加油站页面
     *
     * @param baseActivity 当前的ACtivity
     * @param stationNum   油站的ID
     */
    public static void start(BaseActivity baseActivity, String stationNum) {
        Intent intent = new Intent(baseActivity, PetrolStationEvaluateActivity.class);
        intent.putExtra(KEY_STATION_NUM, stationNum);
        baseActivity.startActivity(intent);
    }

    private void setEvaluateRankTag(TextView textView, int drawableRes, int colorRes) {
        Drawable drawable = OtherUtils.formatDrawable(getContext(), drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setTextColor(OtherUtils.formatColorRes(getContext(), colorRes));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_chaping) {//差评
            // Each branch sets its own view to the selected icon and colour and resets the other
            // two, so only one rank ever looks selected.
            mEvaluateRank = 3;
            setEvaluateRankTag(tvChaping, R.mipmap.chaping_ok, R.color.c_minor_text_color);
            setEvaluateRankTag(tvZhongping, R.mipmap.zhongping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvHaoping, R.mipmap.haoping, R.color.c_hint_text_color);
        } else if (viewId == R.id.tv_zhongping) {//中评
            mEvaluateRank = 2;
            setEvaluateRankTag(tvChaping, R.mipmap.chaping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvZhongping, R.mipmap.zhongping_ok, R.color.c_fcda78);
            setEvaluateRankTag(tvHaoping, R.mipmap.haoping, R.color.c_hint_text_color);
        } else if (viewId == R.id.tv_haoping) {//好评
            mEvaluateRank = 1;
            setEvaluateRankTag(tvChaping, R.mipmap.chaping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvZhongping, R.mipmap.zhongping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvHaoping, R.mipmap.haoping_ok, R.color.c_theme);
        } else if (viewId == R.id.bt_commit_evaluate) {
            // Only a zero-length comment is rejected; text made only of spaces is sent.
            if (edtComment.getText().length() == 0) {
                //判空
                ToastUtils.show(Mode.WARN, "请输入您要评价的内容");
                return;
            }
            CommitStationEvaluateRequest request = new CommitStationEvaluateRequest(getActivity(), stationId, mEvaluateRank, edtComment.getText().toString());
            LogUtils.getInstance().showErrorLog("油站ID："+stationId+",评分："+mEvaluateRank+"，内容："+edtComment.getText().toString());
            // The rank and text sent are those at the moment of the tap; on success the server
            // message is shown and the page closes.
            NetUtils.getInstance().startRequest(request, getLoadingDialog(), (msg, data) -> {
                ToastUtils.show(Mode.SUCCESS, msg);
                finish();
            });
        }
    }

}
