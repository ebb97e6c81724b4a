/*
 * Lets a newly identified user pick one of three fixed roles and start registration for it.
 * showPage launches the screen with a phone number and union id. initCreate builds the three role
 * cards into a list. A tap on a card opens a confirmation dialog, and its confirm action passes
 * the chosen role, phone and union id to RegisterActivity. The screen closes itself when a
 * successful CheckLoginEvent arrives.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.event.CheckLoginEvent;
import com.weltedor.driver_new_android.user.adapter.SelectRoleListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.driver_new_android.user.bean.SelectRoleListDataBean;
import com.weltedor.tools.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectRoleActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final String KEY_PHONE = "phone";
    private static final String KEY_UNION_ID = "unionId";

    private String mPhone;
    private String mUnionId;
    private RecyclerView mRvSelectedRoleList;
    private SelectRoleListAdapter mSelectRoleListAdapter;

    /**
     * Starts this screen from the given activity, storing phone and unionId as extras under
     * KEY_PHONE and KEY_UNION_ID.
     */
    public static void showPage(BaseActivity activity, String phone, String unionId) {
        Intent intent = new Intent(activity, SelectRoleActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_UNION_ID, unionId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        mRvSelectedRoleList = findViewById(R.id.rv_selected_role_list);
        // The back arrow is routed to onClick, which maps it to onBackPressed.
        setOnClickListener(R.id.iv_back);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads the values under the same keys that showPage writes.
        mPhone = getString(KEY_PHONE);
        mUnionId = getString(KEY_UNION_ID);

        // Relies on initView having run first, since mRvSelectedRoleList is only assigned there.
        mRvSelectedRoleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The card list is fixed in code: role types 1, 2 and 3, in that order, each with its
        // background image, name and description resources.
        List<SelectRoleListDataBean> mSelectRoleList = new ArrayList<>();
        mSelectRoleList.add(new SelectRoleListDataBean(1,
                R.mipmap.img_driver_role_bg,
                R.string.str_driver_role_name,
                R.string.str_driver_role_desc));

        mSelectRoleList.add(new SelectRoleListDataBean(2,
                R.mipmap.img_captain_role_bg,
                R.string.str_captain_role_name,
                R.string.str_captain_role_desc));

        mSelectRoleList.add(new SelectRoleListDataBean(3,
                R.mipmap.img_receiver_role_bg,
                R.string.str_receiver_role_name,
                R.string.str_receiver_role_desc));

        mSelectRoleListAdapter = new SelectRoleListAdapter(mSelectRoleList);
        mRvSelectedRoleList.setAdapter(mSelectRoleListAdapter);
        mSelectRoleListAdapter.setOnItemClickListener(this);
    }

    /**
     * Only a successful login check closes this screen; a failed one leaves the user here to
     * choose again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkTicketBack(CheckLoginEvent event) {
        if(event.isSucceed()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() ==  R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String roleName;
        int roleType;
        // The card's role type is translated to a different code for registration: card 1 (driver)
        // gives 2, card 2 (transport organization) gives 1, and card 3 (collection agent) gives 3.
        // Any other value falls back to driver; for example, tapping the second card shows the
        // organization name and passes 1 on.
        switch (mSelectRoleListAdapter.getData().get(position).getRoleType()) {
            case 2:
                roleName = "运力组织";
                roleType = 1;
                break;

            case 3:
                roleName = "代收人";
                roleType = 3;
                break;

            case 1:
            default:
                roleName = "司机";
                roleType = 2;
                break;
        }

        int finalRoleType = roleType;
        // Registration starts only from the dialog's confirm action, after a warning that a wrong
        // role takes two working days to change; the lambda captures finalRoleType with the
        // current phone and union id.
        new CommonDialog.Builder(getContext())
                .setTitle("请再次确认")
                .setContent("确认要注册" + roleName + "角色吗?\n注册错角色需要两个工作日才可变更，请谨慎选择")
                .setCancelBtnText("重选角色")
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> RegisterActivity.showPage(getActivity(), finalRoleType, mPhone, mUnionId))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_role;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }
}
