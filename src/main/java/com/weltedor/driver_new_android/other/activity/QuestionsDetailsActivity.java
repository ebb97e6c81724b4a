/*
 * Shows one common question passed in as a serializable extra, with its title, content and a
 * picture list built from a comma-separated string, and lets the user mark it useful or useless.
 * initCreate reads the extra and closes the screen if it is absent; the views it fills are looked
 * up in initView. A vote sends a judgement request for the question's id, and on success swaps the
 * chosen button for its alternate view and disables the other.
 */
package com.weltedor.driver_new_android.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.adapter.QuestionPicListAdapter;
import com.weltedor.driver_new_android.other.bean.QuestionsListDataBean;
import com.weltedor.driver_new_android.other.request.MakeJudgementRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class QuestionsDetailsActivity extends BaseActivity {

    private QuestionsListDataBean.DataBean mDataBean;
    private TextView tvTitle;
    private TextView tvContent;
    private RecyclerView mPicListView;

    /**
     * Each vote option has two views: the clickable one and an alternate with the S suffix that is
     * made visible after that option is chosen.
     */
    private ShapeLinearLayout mLinerUseful;
    private ShapeLinearLayout mLinerUsefulS;

    private ShapeLinearLayout mLinerUseless;
    private ShapeLinearLayout mLinerUselessS;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_question_detail_ac;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        tvTitle = findViewById(R.id.tv_question_title);
        tvContent = findViewById(R.id.tv_question_content);
        mPicListView = findViewById(R.id.rv_question_pic_list);
        mLinerUseful = findViewById(R.id.liner_useful);
        mLinerUsefulS = findViewById(R.id.liner_useful_s);
        mLinerUseless = findViewById(R.id.liner_useless);
        mLinerUselessS = findViewById(R.id.liner_useless_s);
        setOnClickListener(R.id.iv_back, R.id.liner_useful, R.id.liner_useless);

        // Vertical scrolling and nested scrolling are both turned off, so the picture list does
        // not scroll by itself inside the screen.
        mPicListView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPicListView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mDataBean = (QuestionsListDataBean.DataBean) intent.getSerializableExtra("QuestionsListDataBean");
            // Without the question every later step would dereference a null bean, so the screen
            // closes with an error toast and returns.
            if (mDataBean == null) {
                ToastUtils.show(Mode.ERROR, "参数异常");
                finish();
                return;
            }
            tvTitle.setText(mDataBean.getTitle());
            tvContent.setText(mDataBean.getContent());
            mPicListView.setAdapter(new QuestionPicListAdapter(getCurrentActivity(), getPicList()));
        } else {
            ToastUtils.show(Mode.ERROR, "参数异常");
            finish();
        }
    }

    /**
     * Turns the pic field into picture paths: a value DataUtils.isNullString accepts gives an
     * empty list, "a,b" gives two entries and a value without a comma gives one.
     */
    private ArrayList<String> getPicList() {
        String pic = mDataBean.getPic();
        if (DataUtils.isNullString(pic))
            return new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        if (pic.contains(","))
            list.addAll(Arrays.asList(pic.split(",")));
        else
            list.add(pic);
        return list;
    }

    /**
     * 进行对问题进行评价
     *
     * @param state 0=有用 1=无用
     */
    private void doEvaluate(int state) {
        // The success text from the server is shown as a toast; state 1 (useless) replaces the
        // useless button with its alternate and disables useful, and state 0 does the mirror
        // image.
        NetUtils.getInstance().startRequest(new MakeJudgementRequest(getActivity(), mDataBean.getId(), state), getLoadingDialog(), (data, response) -> {
                    ToastUtils.show(Mode.SUCCESS, data);
                    if (state > 0) {
                        mLinerUseful.setEnabled(false);
                        mLinerUseless.setVisibility(View.GONE);
                        mLinerUselessS.setVisibility(View.VISIBLE);
                    } else {
                        mLinerUseless.setEnabled(false);
                        mLinerUseful.setVisibility(View.GONE);
                        mLinerUsefulS.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.liner_useful) {
            // Clicking useful sends state 0 and useless sends state 1, matching the codes
            // doEvaluate expects.
            doEvaluate(0);
        } else if (id == R.id.liner_useless) {
            doEvaluate(1);
        }
    }
}
