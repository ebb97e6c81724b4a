/*
 * Builds a full-screen two-button popup whose title and message come from the caller and whose
 * callback depends on the title. Confirm always reports flag 2. Cancel reports flag 1 only for
 * certain titles and otherwise just dismisses. The constructor configures the window but does not
 * show it, so the caller has to display it.
 */
package com.weltedor.driver_new_android.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

public class DialogPw3 extends PopupWindow {
	
	Context context;
	public  DialogPw3(final Context context, final String tvmsg, String msg, final setOnDialogClickListener onDialogClick) {
		super(context);
		
		this.context = context;
		View mView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_sex_pw3, null);
		RelativeLayout share_ll = (RelativeLayout) mView.findViewById(R.id.share_ll);
		final TextView tv_title_pw3 = (TextView) mView.findViewById(R.id.tv_title_pw3);
		final TextView btn_quxiao = (TextView) mView.findViewById(R.id.btn_quxiao);
		final TextView btn_msg = (TextView) mView.findViewById(R.id.btn_msg);
		final TextView btn_queding = (TextView) mView.findViewById(R.id.btn_queding);

		btn_msg.setText(msg);

		tv_title_pw3.setText(tvmsg);
		btn_quxiao.setText("取消");

		// For the two exact titles checked here, the cancel button is relabelled "修改银行卡". Its tap
		// is then forwarded to the caller instead of only closing the popup.
		if("余额支付权限".equals(tvmsg) || "支付宝授权".equals(tvmsg)){
			btn_quxiao.setText("修改银行卡");

		}
		share_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		btn_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Besides the two exact titles, any title containing the substring tested here
				// also forwards flag 1, though its button keeps the "取消" label.
				if("余额支付权限".equals(tvmsg) || "支付宝授权".equals(tvmsg) || tvmsg.contains("运呗")){
					onDialogClick.onClick(v, 1);
				}
				dismiss();
			}
		});
		btn_queding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Confirm reports flag 2 for every title, then closes the popup.
				onDialogClick.onClick(v, 2);
				dismiss();
			}
		});
		this.setContentView(mView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x60000000));
		// Touches that the root consumes itself dismiss the popup on release. Taps on the buttons
		// go to their own click listeners instead.
		mView.setOnTouchListener(new View.OnTouchListener() {

			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if(action == MotionEvent.ACTION_UP){
					dismiss();
				}
				return true;
			}
		});
		this.setAnimationStyle(R.style.pupopWindowAnimation);
		
	}
	
	public interface setOnDialogClickListener {
		void onClick(View view, int flag);
	}

}
