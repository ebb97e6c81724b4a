/*
 * Fills three flow layouts with one check box per dictionary item. The items' isChecked fields
 * keep the picks, and the boxes only mirror them. The use-type group is single-choice and the
 * other two allow many picks. Reset clears every item and rebuilds the boxes. Confirm joins the
 * checked names of each group and hands them to the listener.
 */
package com.weltedor.driver_new_android.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.DicResponse;
import com.weltedor.tools.widget.flowlayout.FlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Drop-down filter of the goods lists: one loading kind (整车, 零担, ...), any car lengths and any car
 * models, picked from the dictionaries the screen loaded. The picks stay on the items (isChecked 1) for
 * the next opening, but for the lengths, which are those that lengths names. Confirm hands over the kind's name ("" for
 * none), the picked lengths and models each followed by a comma, and whether a length is picked.
 */
public class FilterPopupWindow extends PopupWindow {

    /**
     * position is the chosen kind, and length and model are comma-terminated name lists.
     * carLengthSelected is true when at least one length is ticked.
     */
    public interface OnFilterListener {
        void onFilter(View view, String position, String length, String model, boolean carLengthSelected);
    }

    public FilterPopupWindow(Context context, String lengths, List<DicResponse.DicItem> useTypes,
                             List<DicResponse.DicItem> carLengths, List<DicResponse.DicItem> carTypes,
                             OnFilterListener listener) {
        super(context);
        // The caller's comma list decides which lengths start ticked, and any state left on the
        // length items is overwritten. For example, "4.2米,6.8米" ticks exactly those two names. A
        // trailing comma adds no empty entry because split drops trailing empty strings.
        List<String> picked = Arrays.asList(lengths.split(","));
        for (DicResponse.DicItem item : carLengths) {
            item.setIsChecked(picked.contains(item.getDicName()) ? 1 : 0);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        // Only this group passes true, so picking one kind clears the others.
        fill(context, view.findViewById(R.id.fl_filter_use), useTypes, true);
        fill(context, view.findViewById(R.id.fl_filter_length), carLengths, false);
        fill(context, view.findViewById(R.id.fl_filter_type), carTypes, false);
        // Clearing the items alone would leave the old boxes ticked. Rebuilding makes the views
        // match the items again.
        view.findViewById(R.id.tv_filter_reset).setOnClickListener(v -> {
            uncheck(useTypes);
            uncheck(carLengths);
            uncheck(carTypes);
            fill(context, view.findViewById(R.id.fl_filter_use), useTypes, true);
            fill(context, view.findViewById(R.id.fl_filter_length), carLengths, false);
            fill(context, view.findViewById(R.id.fl_filter_type), carTypes, false);
        });
        view.findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> {
            // With 4.2米 and 6.8米 ticked, the result is "4.2米,6.8米,". With none ticked, it is "",
            // which makes the last argument false.
            String length = joined(carLengths);
            // The single-choice group holds at most one name, so removing commas turns "整车," into
            // "整车" and leaves "" when nothing is picked.
            listener.onFilter(v, joined(useTypes).replace(",", ""), length, joined(carTypes), !length.isEmpty());
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Any earlier boxes are removed first, so the method can be called again on the same layout.
     * Each box's listener writes its state back to its own item.
     */
    private void fill(Context context, FlowLayout layout, List<DicResponse.DicItem> items, boolean single) {
        layout.removeAllViews();
        for (DicResponse.DicItem item : items) {
            CheckBox box = new CheckBox(context);
            box.setText(item.getDicName());
            box.setChecked(item.getIsChecked() == 1);
            box.setOnCheckedChangeListener((button, checked) -> {
                // Unchecking the other boxes fires their own listeners, and those set their items
                // to 0. The item for this box is set to 1 afterwards, on the last line of the
                // listener.
                if (checked && single) {
                    uncheck(items);
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        if (layout.getChildAt(i) != button) {
                            ((CheckBox) layout.getChildAt(i)).setChecked(false);
                        }
                    }
                }
                // This also runs when a box is unchecked by hand or by the loop above, so the item
                // always follows its box.
                item.setIsChecked(checked ? 1 : 0);
            });
            layout.addView(box);
        }
    }

    private static void uncheck(List<DicResponse.DicItem> items) {
        for (DicResponse.DicItem item : items) {
            item.setIsChecked(0);
        }
    }

    /**
     * Keeps list order and puts a comma after every name, including the last one.
     */
    private static String joined(List<DicResponse.DicItem> items) {
        StringBuilder names = new StringBuilder();
        for (DicResponse.DicItem item : items) {
            if (item.getIsChecked() == 1) {
                names.append(item.getDicName()).append(",");
            }
        }
        return names.toString();
    }
}
