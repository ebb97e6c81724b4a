/*
 * Shows the real name and a masked ID number passed in by the caller, and opens ShenfenActivity
 * when the modify row is tapped. onCreate binds the views through ButterKnife before filling them.
 * The BaseActivity overrides supply the layout and a visible title.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;

@SuppressLint("NonConstantResourceId")
public class EditUserRealNameActivity extends BaseActivity {

    @BindView(R.id.edit_user_real_name_tv)
    TextView editUserRealNameTv;
    @BindView(R.id.edit_user_real_id_tv)
    TextView editUserRealIdTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so that the views it looks up are already in the
        // window.
        ButterKnife.bind(this);
        if (getIntent().getExtras()!=null){
            String name = getIntent().getStringExtra("cheName");
            String idCard = getIntent().getStringExtra("cheNum");
            editUserRealNameTv.setText(name);
            // 身份证号较长时隐藏中间部分
            String newIdCard = idCard;
            if (newIdCard.length()>=10){
                // Keeps the first 6 and last 4 characters with ten asterisks between them. An
                // 18-character number shows as its first 6 characters, ten stars and its last 4,
                // which makes 20 characters in all.
                String s = newIdCard.substring(0, 6) + "**********" + newIdCard.substring(newIdCard.length()-4);
                newIdCard = s;
            }
            editUserRealIdTv.setText(newIdCard);
        }
    }

    @Override
    public String setTitleText() {
        return "实名认证";
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    @Override
    public int setBaseView() {
        return R.layout.activity_edttuser_rael_name;
    }

    @OnClick(R.id.ll_modify_name)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the ll_modify_name row is bound to this handler, so this is the one case.
            case R.id.ll_modify_name:
                startActivity(new Intent(mContext, ShenfenActivity.class));
                break;
        }
    }
}
