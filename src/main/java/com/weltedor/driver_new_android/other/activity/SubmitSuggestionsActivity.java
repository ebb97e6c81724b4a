/*
 * Lets the user type a suggestion, shows its length against 100, and submits it either as a new
 * proposal or as an edit of an existing one. The start methods put a proposal id and content into
 * the launching intent. initCreate reads them back and pre-fills the text when an id is present,
 * and submitSuggestionsInfo chooses add or edit from that same id. After the request's callback
 * runs, a refresh event for the suggestions list is posted and the page closes.
 */
package com.weltedor.driver_new_android.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.request.SubmitSuggestionsInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 提交建议
 */

public class SubmitSuggestionsActivity extends NormalActivity {

    /**
     * Opening without a proposal passes a null id, which makes the page create a new proposal.
     */
    public static void start(BaseActivity activity) {
        SubmitSuggestionsActivity.start(activity, null, "");
    }

    public static void start(BaseActivity activity, String proposalId, String proposalContent) {
        Intent intent = new Intent(activity, SubmitSuggestionsActivity.class);
        intent.putExtra(KEY_PROPOSAL_ID, proposalId);
        intent.putExtra(KEY_PROPOSAL_CONTENT, proposalContent);
        activity.startActivity(intent);
    }

    private static final String KEY_PROPOSAL_ID = "proposalId";
    private static final String KEY_PROPOSAL_CONTENT = "proposalContent";

    private ShapeEditText mEtSuggestionsInfo;
    private TextView mTvSuggestionsNum;

    /**
     * Null or empty means a new proposal; otherwise it is the id of the proposal being edited.
     */
    private String mProposalId;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_submit_suggestions;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // mEtSuggestionsInfo is assigned in initView, so pre-filling here depends on initView
        // having run first. Content is applied only when an id is present too, so content passed
        // without an id is ignored.
        mProposalId = getString(KEY_PROPOSAL_ID);
        if (!DataUtils.isNullString(mProposalId)) {
            String proposalContent = getString(KEY_PROPOSAL_CONTENT);
            if (!DataUtils.isNullString(proposalContent)) {
                mEtSuggestionsInfo.setText(proposalContent);
            }
        }
    }

    @Override
    protected void initView() {
        setPageTitle("提交建议");
        mEtSuggestionsInfo = findViewById(R.id.et_suggestions_info);
        mTvSuggestionsNum = findViewById(R.id.tv_suggestions_num);
        setOnClickListener(view -> submitSuggestionsInfo(), R.id.btn_submit_suggestions);
        mEtSuggestionsInfo.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The count is refreshed after every edit, the pre-fill included; for 37
                // characters it shows "37 / 100". The 100 is only displayed here and is not
                // enforced by this code.
                mTvSuggestionsNum.setText(editable.length() + " / 100");
            }
        });
    }

    @SingleClick
    private void submitSuggestionsInfo() {
        if (DataUtils.isNullString(mEtSuggestionsInfo.getText())) {
            ToastUtils.show(Mode.WARN, "建议内容不能为空");
            return;
        }
        // The text is trimmed before sending, so "  good idea  " is submitted as "good idea".
        SubmitSuggestionsInfoRequest suggestionsInfoRequest = new SubmitSuggestionsInfoRequest(getActivity(), mEtSuggestionsInfo.getText().toString().trim());
        if (DataUtils.isNullString(mProposalId)) {
            suggestionsInfoRequest.addProposal();
        } else {
            suggestionsInfoRequest.editProposal(mProposalId);
        }
        // The callback shows the returned message and posts UPDATE_SUGGESTIONS_LIST so a listening
        // list can reload. Only then does it close this page.
        NetUtils.getInstance().startRequest(suggestionsInfoRequest, getLoadingDialog(), (message, data) -> {
            ToastUtils.show(Mode.SUCCESS, message);
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_SUGGESTIONS_LIST));
            finish();
        });
    }

}
