// Stand-in for top.defaults pickerview's DivisionPickerView: province, city and district wheels
// side by side; picking a province fills the city wheel with its children, a city the district
// wheel. setType(TYPE_PROVINCE_AND_CITY) hides the district wheel.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DivisionPickerView extends LinearLayout {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_PROVINCE_AND_CITY = 1;

    public interface OnSelectedDivisionChangedListener {
        void onSelectedDivisionChanged(Division division);
    }

    private final PickerView mProvincePicker;
    private final PickerView mCityPicker;
    private final PickerView mDivisionPicker;
    private int mType = TYPE_ALL;
    private OnSelectedDivisionChangedListener mListener;

    public DivisionPickerView(Context context) {
        this(context, null);
    }

    public DivisionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mProvincePicker = new PickerView(context);
        mCityPicker = new PickerView(context);
        mDivisionPicker = new PickerView(context);
        for (PickerView picker : new PickerView[]{mProvincePicker, mCityPicker, mDivisionPicker}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setDivisions(List<? extends Division> divisions) {
        mProvincePicker.setItems(new ArrayList<Division>(divisions), item -> {
            fillCities();
            notifyChanged();
        });
        fillCities();
    }

    private void fillCities() {
        mCityPicker.setItems(childrenOf(mProvincePicker.getSelectedItem(Division.class)), item -> {
            fillDistricts();
            notifyChanged();
        });
        fillDistricts();
    }

    private void fillDistricts() {
        mDivisionPicker.setItems(childrenOf(mCityPicker.getSelectedItem(Division.class)), item -> notifyChanged());
    }

    private static List<Division> childrenOf(Division parent) {
        return parent == null || parent.getChildren() == null ? new ArrayList<>() : new ArrayList<Division>(parent.getChildren());
    }

    /** Tells the listener the deepest division now selected. */
    private void notifyChanged() {
        if (mListener == null) {
            return;
        }
        Division division = mType == TYPE_ALL ? mDivisionPicker.getSelectedItem(Division.class) : null;
        if (division == null) {
            division = mCityPicker.getSelectedItem(Division.class);
        }
        if (division == null) {
            division = mProvincePicker.getSelectedItem(Division.class);
        }
        mListener.onSelectedDivisionChanged(division);
    }

    public void setType(int type) {
        mType = type;
        mDivisionPicker.setVisibility(type == TYPE_PROVINCE_AND_CITY ? GONE : VISIBLE);
    }

    public void setOnSelectedDateChangedListener(OnSelectedDivisionChangedListener listener) {
        mListener = listener;
    }

    public PickerView getCityPicker() {
        return mCityPicker;
    }
}
