/*
 * Lets the user rate the other party of an order: pick one of three ranks, tick up to four labels
 * from a list that depends on the rank, write text and attach up to three photos, then submit. A
 * rank click rewrites the shared label list and the input hint through showEvaluateLabel, which
 * also clears any ticked labels. Each photo slot opens the picture selector, uploads the chosen
 * image to OSS and keeps the returned path in pic1, pic2 or pic3. The commit branch of onClick
 * checks the input and joins the ticked labels and non-empty paths with commas into an
 * AddEvaluateRequest. On success it posts two refresh events and closes the screen.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.NewCar.SearchCarAdapter;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuBean;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.waybill.request.AddEvaluateRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价货主页面
 */
public class CommentActivity extends NormalActivity {
    /**
     * Extra key written by start and read back by initCreate. Both must use it, or orderNum stays
     * empty.
     */
    private static final String KEY_ORDER_NUM = "orderNum";

    private TextView tvChaping;
    private TextView tvZhongping;
    private TextView tvHaoping;
    private BubbleLayout bubbleLayout;
    private BubbleLayout bubbleLayout1;
    private BubbleLayout bubbleLayout2;
    private EditText edtComment;
    private TextView tvNumComment;//字数
    private ImageView imgvCommentOne;
    private ImageView imgvCommentTwo;
    private ImageView imgvCommentThree;
    private ImageView imgvCloseOne;
    private ImageView imgvCloseTwo;
    private ImageView imgvCloseThree;
    private ImageView imgvAdd;

    /**
     * Set to 100 in initView. The counter text and the warning toast spell out 100 separately, so
     * they must change together with this value.
     */
    private int wordLimitNum;
    private String orderNum = "";

    /**
     * The adapter holds this same list object. showEvaluateLabel clears and refills it in place,
     * so assigning a new list here would leave the adapter showing the old one.
     */
    private List<YongtuBean.SDicListBean> mEvaluateLabelList;
    private SearchCarAdapter mEvaluateLabelAdapter;
    /**
     * 1 comes from tvHaoping, 2 from tvZhongping and 3 from tvChaping. It starts at 1, so the
     * first label list and hint are the rank-1 ones, and the value is sent unchanged in
     * AddEvaluateRequest.
     */
    private int mEvaluateRank = 1;//评论等级

    /**
     * Each path is the value returned by the OSS upload for its slot. "" marks an empty slot,
     * which the commit branch skips when joining.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";

    /**
     * The order number passed here is the one the rating, the upload path and the request are tied
     * to.
     */
    public static void start(BaseActivity activity, String orderNum) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(KEY_ORDER_NUM, orderNum);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initCreate(Bundle bundle) {
        orderNum = getString(KEY_ORDER_NUM);
    }

    @Override
    protected void initView() {
        setPageTitle("评价货主");

        initControl();
        initBubbleLayout();
        initEvaluateLabelList();
        // Assigned after the views exist but before the watcher is added, so the first text change
        // already sees the limit.
        wordLimitNum = 100;

        edtComment.addTextChangedListener(new DefaultTextWatcher() {
            private CharSequence enterWords;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // number is the count left under the limit, so 100 - number is the current length.
                // For example, 37 characters give 63 left and the label "37/100字".
                int number = wordLimitNum - s.length();
                tvNumComment.setText(100 - number + "/100字");
                int selectionStart = edtComment.getSelectionStart();
                int selectionEnd = edtComment.getSelectionEnd();
                // Over the limit, this removes the characters over the limit before the cursor,
                // which are the ones just typed or pasted. setText runs this watcher again, and
                // that pass finds the text within the limit, so it does not repeat.
                if (enterWords.length() > wordLimitNum) {
                    // Example: 98 characters plus a 5-character paste at the end give length 103
                    // with the cursor at 103. excess is 3, delete(100, 103) drops the last three
                    // pasted characters, and the cursor moves back to 100.
                    int excess = enterWords.length() - wordLimitNum;
                    s.delete(selectionStart - excess, selectionEnd);
                    edtComment.setText(s);
                    edtComment.setSelection(selectionStart - excess);
                    ToastUtils.show(Mode.WARN, "最多输入100字");
                }
            }
        });
    }

    private void initControl() {
        tvChaping = findViewById(R.id.tv_chaping);
        tvZhongping = findViewById(R.id.tv_zhongping);
        tvHaoping = findViewById(R.id.tv_haoping);
        bubbleLayout = findViewById(R.id.bubbleLayout);
        bubbleLayout1 = findViewById(R.id.bubbleLayout1);
        bubbleLayout2 = findViewById(R.id.bubbleLayout2);
        edtComment = findViewById(R.id.edt_comment);
        tvNumComment = findViewById(R.id.tv_num_comment);
        imgvCommentOne = findViewById(R.id.imgv_comment_one);
        imgvCommentTwo = findViewById(R.id.imgv_comment_two);
        imgvCommentThree = findViewById(R.id.imgv_comment_three);
        imgvCloseOne = findViewById(R.id.imgv_close_one);
        imgvCloseTwo = findViewById(R.id.imgv_close_two);
        imgvCloseThree = findViewById(R.id.imgv_close_three);
        // The view with id imgv_comment_four acts as the add-photo button. Its branch fills the
        // first empty slot.
        imgvAdd = findViewById(R.id.imgv_comment_four);

        // Every id listed here is routed to onClick. A view left off this list never reaches its
        // branch there.
        setOnClickListener(new int[]{
                R.id.tv_chaping,
                R.id.tv_zhongping,
                R.id.tv_haoping,
                R.id.bt_commit_com,
                R.id.imgv_comment_one,
                R.id.imgv_comment_two,
                R.id.imgv_comment_three,
                R.id.imgv_close_one,
                R.id.imgv_close_two,
                R.id.imgv_close_three,
                R.id.imgv_comment_four
        });
    }

    /**
     * Each rank has its own bubble with a caption. onClick shows only the bubble for the chosen
     * rank, and each caption color matches that rank's selected text color.
     */
    private void initBubbleLayout() {
        TextView textView = new TextView(getContext());
        textView.setText("不满意，各方面都很差劲");
        textView.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_minor_text_color));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);
        bubbleLayout.addView(textView);

        TextView textView1 = new TextView(getContext());
        textView1.setText("一般，多方面需要改进");
        textView1.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_fcda78));
        textView1.setTextSize(12);
        textView1.setGravity(Gravity.CENTER);
        textView1.getPaint().setFakeBoldText(true);
        bubbleLayout1.addView(textView1);

        TextView textView2 = new TextView(getContext());
        textView2.setText("比较满意或非常满意");
        textView2.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        textView2.setTextSize(12);
        textView2.setGravity(Gravity.CENTER);
        textView2.getPaint().setFakeBoldText(true);
        bubbleLayout2.addView(textView2);
    }

    private void initEvaluateLabelList() {
        mEvaluateLabelList = new ArrayList<>();
        RecyclerView rvComment = findViewById(R.id.rv_comment);
        // Two labels per row.
        rvComment.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvComment.setAdapter(mEvaluateLabelAdapter = new SearchCarAdapter(getContext(), mEvaluateLabelList));
        showEvaluateLabel();

        mEvaluateLabelAdapter.setOnItemClickListener((view, position) -> {
            // count starts at 1, so it equals the ticked labels plus the one being tapped. With 3
            // ticked, count is 4 and the tap is allowed. With 4 ticked, count is 5 and a fifth is
            // refused. Unticking is always allowed.
            int count = 1;
            for (int i = 0; i < mEvaluateLabelList.size(); i++) {
                if (mEvaluateLabelList.get(i).getIsCheck() == 1) {
                    count++;
                }
            }

            if (mEvaluateLabelList.get(position).getIsCheck() == 0) {
                if (count > 4) {
                    ToastUtils.show(Mode.WARN, "最多选择4个标签");
                    return;
                }
                mEvaluateLabelList.get(position).setIsCheck(1);
            } else {
                mEvaluateLabelList.get(position).setIsCheck(0);
            }

            mEvaluateLabelAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Clearing the list creates new beans, so switching rank drops all ticked labels. Rank 1 gets
     * six positive labels. Ranks 2 and 3 share the same four negative labels and differ only in
     * the hint text.
     */
    private void showEvaluateLabel() {
        mEvaluateLabelList.clear();
        if (mEvaluateRank == 1) {
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("描述相符"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("吨位相符"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("三不超"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("诚实守信"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("合作愉快"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("沟通及时"));
            edtComment.setHint(R.string.str_evaluate_good_tips);
        } else {
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("描述不符"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("吨位不符"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("不讲诚信"));
            mEvaluateLabelList.add(new YongtuBean.SDicListBean("沟通不及时"));

            edtComment.setHint(mEvaluateRank == 2 ? R.string.str_evaluate_middle_tips : R.string.str_evaluate_bad_tips);
        }

        if (mEvaluateLabelAdapter != null) {
            mEvaluateLabelAdapter.notifyDataSetChanged();
        }
    }

    private void setEvaluateRankTag(TextView view, int drawableRes, int colorRes) {
        Drawable drawable = OtherUtils.formatDrawable(getContext(), drawableRes);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its minimum size. Passing it as the top drawable places the icon above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null, null);
        view.setTextColor(OtherUtils.formatColorRes(getContext(), colorRes));
    }

    /**
     * evaluatePicTag chooses the slot. 1 and 2 map to the first two slots, and any other value
     * fills slot 3. The selector allows a single compressed image, from the gallery or the camera.
     */
    private void addEvaluatePic(final int evaluatePicTag) {
        PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The loading view stays up until the OSS callback dismisses it in either
                        // success or error.
                        showLoading();
                        //OSS上传图片
                        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                                OSSUrlConfig.createEvaluatePicPath("release", orderNum),
                                result.get(0).getCompressPath(), new OSSStatusCallBack() {
                                    @Override
                                    public void success(String url) {
                                        post(() -> {
                                            dismissLoading();
                                            if (evaluatePicTag == 1) {
                                                // The raw returned value is what gets stored and
                                                // later sent. The host prefix below is added only
                                                // for display.
                                                pic1 = url;
                                                GlideUtils.glideShowImage(imgvCommentOne, "https://bucket.app.example/" + pic1, R.mipmap.ic_image_load_error_placeholder_tag);
                                                imgvCommentOne.setVisibility(View.VISIBLE);
                                                imgvCloseOne.setVisibility(View.VISIBLE);
                                            } else if (evaluatePicTag == 2) {
                                                pic2 = url;
                                                GlideUtils.glideShowImage(imgvCommentTwo, "https://bucket.app.example/" + pic2, R.mipmap.ic_image_load_error_placeholder_tag);
                                                imgvCommentTwo.setVisibility(View.VISIBLE);
                                                imgvCloseTwo.setVisibility(View.VISIBLE);
                                            } else {
                                                pic3 = url;
                                                GlideUtils.glideShowImage(imgvCommentThree, "https://bucket.app.example/" + pic3, R.mipmap.ic_image_load_error_placeholder_tag);
                                                imgvCloseThree.setVisibility(View.VISIBLE);
                                                imgvCommentThree.setVisibility(View.VISIBLE);
                                            }

                                            // The add button is hidden only when all three slots
                                            // are showing. Any other state leaves it visible.
                                            if (imgvCommentOne.getVisibility() == View.VISIBLE && imgvCommentTwo.getVisibility() == View.VISIBLE && imgvCommentThree.getVisibility() == View.VISIBLE) {
                                                imgvAdd.setVisibility(View.GONE);
                                            } else {
                                                imgvAdd.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                                    }

                                    @Override
                                    public void error(String msg) {
                                        post(() -> {
                                            dismissLoading();
                                        });

                                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "图片上传失败，请稍后再试" : msg);
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The three rank branches below follow one pattern. Each sets mEvaluateRank, gives the
        // chosen tab its "_ok" icon and color, turns the other two grey, shows only the matching
        // bubble and rebuilds the labels.
        int id = view.getId();
        if (id == R.id.tv_chaping) {
            mEvaluateRank = 3;
            setEvaluateRankTag(tvChaping, R.mipmap.chaping_ok, R.color.c_minor_text_color);
            setEvaluateRankTag(tvZhongping, R.mipmap.zhongping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvHaoping, R.mipmap.haoping, R.color.c_hint_text_color);
            bubbleLayout.setVisibility(View.VISIBLE);
            bubbleLayout1.setVisibility(View.GONE);
            bubbleLayout2.setVisibility(View.GONE);
            showEvaluateLabel();

        } else if (id == R.id.tv_zhongping) {
            mEvaluateRank = 2;
            setEvaluateRankTag(tvChaping, R.mipmap.chaping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvZhongping, R.mipmap.zhongping_ok, R.color.c_fcda78);
            setEvaluateRankTag(tvHaoping, R.mipmap.haoping, R.color.c_hint_text_color);
            bubbleLayout.setVisibility(View.GONE);
            bubbleLayout1.setVisibility(View.VISIBLE);
            bubbleLayout2.setVisibility(View.GONE);
            showEvaluateLabel();

        } else if (id == R.id.tv_haoping) {
            mEvaluateRank = 1;
            setEvaluateRankTag(tvChaping, R.mipmap.chaping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvZhongping, R.mipmap.zhongping, R.color.c_hint_text_color);
            setEvaluateRankTag(tvHaoping, R.mipmap.haoping_ok, R.color.c_theme);
            bubbleLayout.setVisibility(View.GONE);
            bubbleLayout1.setVisibility(View.GONE);
            bubbleLayout2.setVisibility(View.VISIBLE);
            showEvaluateLabel();

        } else if (id == R.id.bt_commit_com) {
            // The request is built first, but nothing is sent if any check below fails.
            AddEvaluateRequest request = new AddEvaluateRequest(getActivity(), orderNum, mEvaluateRank);

            // Ticked label names are joined in list order with commas, for example "描述相符,诚实守信".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mEvaluateLabelList.size(); i++) {
                YongtuBean.SDicListBean tmpBean = mEvaluateLabelList.get(i);
                if (tmpBean.getIsCheck() == 1) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(tmpBean.getName());
                }
            }

            // At least one label is required for every rank.
            if (builder.length() <= 0) {
                ToastUtils.show(Mode.WARN, "请选择标签项");
                return;
            }
            request.setEvaluateLabel(builder.toString().trim());

            // Text is optional only for rank 1. Ranks 2 and 3 need a reason.
            if (mEvaluateRank != 1 && DataUtils.isNullString(edtComment.getText())) {
                ToastUtils.show(Mode.WARN, "请填写具体原因");
                return;
            }
            request.setEvaluateText(edtComment.getText().toString().trim());


            // Empty slots are skipped and commas go only between present paths. For example, pic1
            // "a", an empty pic2 and pic3 "c" give "a,c".
            StringBuilder picsBuilder = new StringBuilder();
            if (!"".equals(pic1)) {
                picsBuilder.append(pic1);
            }
            if (!"".equals(pic2)) {
                if (picsBuilder.length() > 0) {
                    picsBuilder.append(",");
                }
                picsBuilder.append(pic2);
            }
            if (!"".equals(pic3)) {
                if (picsBuilder.length() > 0) {
                    picsBuilder.append(",");
                }
                picsBuilder.append(pic3);
            }

            request.setEvaluatePic(picsBuilder.toString().trim());
            // On success the server's message is shown and two refresh events are posted, so other
            // screens reload the order and comment data before this one closes.
            NetUtils.getInstance().startRequest(request, getLoadingDialog(), (readMsg, data) -> {
                ToastUtils.show(Mode.SUCCESS, readMsg);
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_COMMENT_LIST_DATA));

                //结束页面
                finish();
            });

        } else if (id == R.id.imgv_comment_one) {
            addEvaluatePic(1);

        } else if (id == R.id.imgv_comment_two) {
            addEvaluatePic(2);

        } else if (id == R.id.imgv_comment_three) {
            addEvaluatePic(3);

        } else if (id == R.id.imgv_close_one) {
            // Closing a slot clears its path and hides it. A slot is now free, so the add button
            // is shown again.
            pic1 = "";
            imgvCloseOne.setVisibility(View.GONE);
            imgvCommentOne.setVisibility(View.GONE);
            imgvAdd.setVisibility(View.VISIBLE);

        } else if (id == R.id.imgv_close_two) {
            pic2 = "";
            imgvCloseTwo.setVisibility(View.GONE);
            imgvCommentTwo.setVisibility(View.GONE);
            imgvAdd.setVisibility(View.VISIBLE);

        } else if (id == R.id.imgv_close_three) {
            pic3 = "";
            imgvCloseThree.setVisibility(View.GONE);
            imgvCommentThree.setVisibility(View.GONE);
            imgvAdd.setVisibility(View.VISIBLE);

        } else if (id == R.id.imgv_comment_four) {
            // Fills the first hidden slot in the order 1, 2, 3. If none is GONE, the click does
            // nothing.
            if (imgvCommentOne.getVisibility() == View.GONE) {
                addEvaluatePic(1);

            } else if (imgvCommentTwo.getVisibility() == View.GONE) {
                addEvaluatePic(2);

            } else if (imgvCommentThree.getVisibility() == View.GONE) {
                addEvaluatePic(3);
            }

        }
    }
}
