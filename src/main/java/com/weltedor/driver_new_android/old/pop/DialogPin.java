/*
 * Lists pin entries in a full-screen popup and reports the pick through setOnDialogClickListener
 * as a code plus a position. If joining has entries, they are shown with PinListAdapter, and a tap
 * reports 2 with the position. Otherwise joined is shown with PinListAdapter1, and a tap reports 3
 * with the position. Closing by icon, backdrop, root touch or any dismissal reports 1 with
 * position 0, so every pick is also followed by that call.
 */
package com.weltedor.driver_new_android.old.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.adapter.PinListAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.PinListAdapter1;
import com.weltedor.driver_new_android.old.shops.bean.PindanBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 选择拼单
 *
 */

public class DialogPin extends PopupWindow {
    Context context;
    /**
     * Only one of adapter and adapter1 is created per popup; the other stays null.
     */
    private PinListAdapter adapter;
    private PinListAdapter1 adapter1;

    public DialogPin(Context context, List<PindanBean.DataBean.JoiningBean> joining,
                     List<PindanBean.DataBean.JoinedBean> joined, setOnDialogClickListener onDialogClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pin, null);
        RelativeLayout relayout = view.findViewById(R.id.rl_pin);
        ImageView imgv_close = view.findViewById(R.id.imgv_close_pin);
        RecyclerView rv_dialog_pin = view.findViewById(R.id.rv_dialog_pin);
        rv_dialog_pin.setLayoutManager(new LinearLayoutManager(context));
        // joining takes priority, so joined is never shown while joining has entries; joining must
        // be non-null because size() is called on it.
        if (joining.size() > 0) {
            adapter = new PinListAdapter(context, joining);
            rv_dialog_pin.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // position indexes the joining list.
                    onDialogClick.onClick(2, position);
                    dismiss();
                }
            });
        } else {
            // Used even when joined is empty, which leaves an empty list on screen.
            adapter1 = new PinListAdapter1(context, joined);
            rv_dialog_pin.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // position indexes the joined list.
                    onDialogClick.onClick(3, position);
                    dismiss();
                }
            });
        }


        imgv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgv_close.setClickable(false);
                // Position 0 carries no meaning with code 1; callers should check the code first.
                onDialogClick.onClick(1, 0);
                dismiss();
            }
        });

        relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClick.onClick(1, 0);
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // Touches that reach the root view are consumed; lifting the finger closes the popup with
        // code 1.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onDialogClick.onClick(1, 0);
                    dismiss();
                }

                return true;
            }
        });
        // Runs on every dismissal, including right after an item pick, so code 1 follows codes 2
        // and 3.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onDialogClick.onClick(1, 0);
                dismiss();
            }
        });
        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }

    /**
     * i is the code (1 closed, 2 joining item, 3 joined item); p is the list position, which is 0
     * for code 1.
     */
    public interface setOnDialogClickListener {
        public void onClick(int i, int p);
    }
}
