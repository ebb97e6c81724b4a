/*
 * Builds a vertical list of option rows chosen by an integer type. Type 1 shows the paixu labels
 * with a check icon and the first row preselected; types 2 and 3 show the chexin and jiage labels
 * without icons; type 0 shows no rows. The type comes from attribute index 0 of the paixun
 * styleable when the view is inflated from XML, or from setType; each path rebuilds the rows
 * through init. When a listener is set, a row tap reports this view, the row's label and its
 * index, then highlights that row through ChoosedByTag, which reads each child's tag as an
 * Integer.
 */
package com.weltedor.driver_new_android.views.iviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

public class PaixuView extends LinearLayout {
    private String[] paixu = new String[]{"智能排序", "价格最低", "价格最高", "里程最少"};
    private String[] chexin = new String[]{"牵引车", "挂车", "自卸车", "载货车", "其他车"};
    private String[] jiage = new String[]{"10万元以下", "10-15万元", "15-20万元", "20-50万元", "50万元以上"};
    /**
     * The default 0 means no rows are built.
     */
    private int type = 0;
    private ItemChooseListener itemChooseListener;
    /**
     * Holds this view itself, and the click handlers pass it to the listener as the source.
     */
    private PaixuView context;

    @SuppressLint("ResourceType")
    public PaixuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the XML path with attributes builds rows here; PaixuView(context) passes null
        // attrs, so no rows exist until setType is called.
        if (attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.paixun);
            // If the attribute is missing, the default 0 applies and no rows are built.
            type = typedArray.getInteger(0,0);
            typedArray.recycle();
            init();
        }
    }

    public void setType(int type) {
        this.type = type;
        init();
    }

    public int getType() {
        return type;
    }

    /**
     * A listener set after the rows are built still takes effect, because each click handler reads
     * this field at tap time.
     */
    public void setItemChooseListener(ItemChooseListener itemChooseListener) {
        this.itemChooseListener = itemChooseListener;
    }

    public PaixuView(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceType")
    public PaixuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public void init() {
        this.context = this;
        // Rows of an earlier type are dropped, so a second setType shows only the new ones.
        removeAllViews();
        this.context.setBackgroundColor(getResources().getColor(R.color.line_color));
        switch (type){
            case 0:
                break;
            case 1:

                // The array order fixes each row's index, so paixu[0] gets tag 0 and is reported
                // as 0.
                for (int i = 0; i < paixu.length; i++) {
                    View view = View.inflate(getContext(), R.layout.item_search_paixu, null);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    ImageView imgXuan=(ImageView) view.findViewById(R.id.img_xuan);
                    // Only the first row starts with red text and a red icon; the other rows get
                    // the gray icon and keep the layout's text color until ChoosedByTag runs.
                    if (i==0){
                        imgXuan.setImageDrawable(getResources().getDrawable(R.drawable.ic_red_xuan));
                        tv_name.setTextColor(getResources().getColor(R.color.holo_red_light));
                    }else {
                        imgXuan.setImageDrawable(getResources().getDrawable(R.drawable.ic_gray_xuan));

                    }
                    tv_name.setText(paixu[i]);
                    // The index stored as the tag is what ChoosedByTag compares and what the
                    // listener receives.
                    view.setTag(i);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Leaves a one-pixel gap above each row, over this view's line_color
                    // background.
                    layoutParams.topMargin = 1;
                    view.setLayoutParams(layoutParams);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no listener, a tap neither reports anything nor moves the
                            // highlight.
                            if (itemChooseListener != null) {
                                itemChooseListener.itemChoose(context, tv_name.getText().toString(), (Integer) view.getTag());
                                ChoosedByTag((Integer) view.getTag());
                            }

                        }
                    });
                    context.addView(view);
                }
                break;
            case 2:
                for (int i = 0; i < chexin.length; i++) {
                    View view = View.inflate(getContext(), R.layout.item_search_paixu, null);

                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    ImageView imgXuan=(ImageView) view.findViewById(R.id.img_xuan);
                    // The icon is hidden, so ChoosedByTag still sets its drawable but only the
                    // text color visibly changes.
                    imgXuan.setVisibility(GONE);
                    tv_name.setText(chexin[i]);

                    view.setTag(i);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = 1;
                    view.setLayoutParams(layoutParams);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemChooseListener != null) {
                                itemChooseListener.itemChoose(context, tv_name.getText().toString(), (Integer) view.getTag());
                                ChoosedByTag((Integer) view.getTag());
                            }
                        }
                    });
                    context.addView(view);
                }
                break;
            case 3:
                for (int i = 0; i < jiage.length; i++) {
                    View view = View.inflate(getContext(), R.layout.item_search_paixu, null);

                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    ImageView imgXuan=(ImageView) view.findViewById(R.id.img_xuan);
                    imgXuan.setVisibility(GONE);
                    tv_name.setText(jiage[i]);

                    view.setTag(i);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = 1;
                    view.setLayoutParams(layoutParams);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemChooseListener != null) {
                                itemChooseListener.itemChoose(context, tv_name.getText().toString(), (Integer) view.getTag());
                                ChoosedByTag((Integer) view.getTag());
                            }
                        }
                    });
                    context.addView(view);
                }
                break;
        }

    }

    /**
     * Walks every child and compares its tag with the argument: the match gets red text and icon,
     * and every other row gets text_gray_color and the gray icon. ChoosedByTag(2) in type 1 turns
     * the third row red and the rest gray, and a tag with no matching row turns all rows gray.
     */
    @SuppressLint("ResourceAsColor")
    public void ChoosedByTag(int tag) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((Integer)getChildAt(i).getTag())==tag){
                TextView tv_name = (TextView) getChildAt(i).findViewById(R.id.tv_name);
                ImageView imgXuan=(ImageView) getChildAt(i).findViewById(R.id.img_xuan);
                tv_name.setTextColor(getResources().getColor(R.color.holo_red_light));
                imgXuan.setImageDrawable(getResources().getDrawable(R.drawable.ic_red_xuan));
            }else {
                TextView tv_name = (TextView) getChildAt(i).findViewById(R.id.tv_name);
                ImageView imgXuan=(ImageView) getChildAt(i).findViewById(R.id.img_xuan);
                tv_name.setTextColor(getResources().getColor(R.color.text_gray_color));
                imgXuan.setImageDrawable(getResources().getDrawable(R.drawable.ic_gray_xuan));

            }
        }
    }

    public interface ItemChooseListener {
        public void itemChoose(PaixuView view, String name, int tag);
    }
}
