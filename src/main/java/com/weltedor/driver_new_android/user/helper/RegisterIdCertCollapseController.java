/*
 * Wraps an existing ID-certificate form view in a white rounded card with a clickable header,
 * places it at the top of a content LinearLayout, and switches the form between expanded and a
 * one-line summary. A FormSnapshotProvider supplies completeness and summary text whenever the
 * visuals are redrawn. attach must run first; until then the view updates do nothing, though
 * expand and collapse still record state that attach later applies. After the user expands the
 * section manually, refreshUi stops collapsing it automatically.
 */
package com.weltedor.driver_new_android.user.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

/**
 * 身份证信息区域：默认展开，可收起为摘要，点击可重新展开修改。
 */
public final class RegisterIdCertCollapseController implements View.OnClickListener {

    /**
     * Queried again on every redraw, so results should reflect the form's current input.
     */
    public interface FormSnapshotProvider {
        boolean isIdInfoComplete();

        boolean shouldAutoCollapseWhenComplete();

        String getIdInfoSummary();
    }

    private final LinearLayout mContentRoot;
    private final View mIdCertBody;
    private final FormSnapshotProvider mProvider;

    private View mHeaderRow;
    private TextView mTvSummary;
    private TextView mTvToggle;
    private TextView mTvDoneTag;

    /** 身份证信息区域是否展开 */
    private boolean mExpanded = true;

    /** 用户是否手动展开过 */
    private boolean mUserExpandedManually;
    /**
     * Guards against a second attach adding a second card. It also keeps view updates from
     * touching header views that have not been inflated yet.
     */
    private boolean mAttached;

    public RegisterIdCertCollapseController(LinearLayout contentRoot, View idCertBody,
                                            FormSnapshotProvider provider) {
        mContentRoot = contentRoot;
        mIdCertBody = idCertBody;
        mProvider = provider;
    }

    public void attach() {
        if (mAttached) {
            return;
        }
        mAttached = true;

        // The card gets 16dp side margins, an 8dp corner radius and a 12dp top margin.
        Context context = mContentRoot.getContext();
        ShapeLinearLayout card = new ShapeLinearLayout(mContentRoot.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int padH = WindowUtils.dp2px(context, 16f);
        int radius = WindowUtils.dp2px(context, 8f);
        card.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(context, R.color.c_white))
                .setRadius(radius)
                .intoBackground();

        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cardLp.topMargin = WindowUtils.dp2px(context, 12f);
        cardLp.setMarginStart(padH);
        cardLp.setMarginEnd(padH);
        card.setLayoutParams(cardLp);

        mHeaderRow = LayoutInflater.from(mContentRoot.getContext())
                .inflate(R.layout.include_id_cert_collapse_header, card, false);
        mTvSummary = mHeaderRow.findViewById(R.id.tv_id_cert_summary);
        mTvToggle = mHeaderRow.findViewById(R.id.tv_id_cert_toggle);
        mTvDoneTag = mHeaderRow.findViewById(R.id.tv_id_cert_done_tag);
        mHeaderRow.findViewById(R.id.ll_id_cert_collapse_header).setOnClickListener(this);
        card.addView(mHeaderRow);

        // The body is detached from its current parent first, because adding a view that already
        // has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) mIdCertBody.getParent();
        if (parent != null) {
            parent.removeView(mIdCertBody);
        }
        LinearLayout.LayoutParams bodyLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        card.addView(mIdCertBody, bodyLp);

        // The card goes in at index 0, so it sits above whatever contentRoot already contains.
        mContentRoot.addView(card, 0);
        card.setVisibility(View.VISIBLE);
        applyExpandedVisuals();
    }

    public void refreshUi() {
        if (!mAttached) {
            return;
        }

        // Automatic collapse happens only while the section is expanded, has never been expanded
        // manually, and the provider reports the info both complete and eligible for
        // auto-collapse.
        if (mExpanded && !mUserExpandedManually && mProvider.isIdInfoComplete()
                && mProvider.shouldAutoCollapseWhenComplete()) {
            mExpanded = false;
        }
        applyExpandedVisuals();
    }

    public void expand() {
        mExpanded = true;
        // Marking the expand as manual stops later refreshUi calls from collapsing the section
        // again.
        mUserExpandedManually = true;
        applyExpandedVisuals();
    }

    public void collapse() {
        // The manual flag is left unchanged, so a collapse does not re-enable auto-collapse.
        mExpanded = false;
        applyExpandedVisuals();
    }

    @Override
    public void onClick(View v) {
        // Only expanding by click sets the manual flag; collapsing by click leaves it as it was.
        mExpanded = !mExpanded;
        if (mExpanded) {
            mUserExpandedManually = true;
        }
        applyExpandedVisuals();
    }

    private void applyExpandedVisuals() {
        if (!mAttached) {
            return;
        }
        boolean complete = mProvider.isIdInfoComplete();
        String summary = mProvider.getIdInfoSummary();

        // The done tag follows completeness in both states.
        mTvDoneTag.setVisibility(complete ? View.VISIBLE : View.GONE);

        // The summary shows only while collapsed and non-empty. Collapsed with an empty summary
        // leaves just the header and tag visible.
        boolean showSummary = !mExpanded && !DataUtils.isNullString(summary);
        if (showSummary) {
            mTvSummary.setVisibility(View.VISIBLE);
            mTvSummary.setText(summary);
        } else {
            mTvSummary.setVisibility(View.GONE);
        }

        mIdCertBody.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        mTvToggle.setText(mExpanded ? "收起" : "展开");
    }
}
