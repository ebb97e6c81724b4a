/*
 * Holds a list of dictionary entries on top of HostDataBean. Each entry has a value, display text,
 * a description and two local flags for selected and disabled state. Entries implement Parcelable
 * so they can be passed between Android components, and IPickerViewData so a picker shows their
 * text. The value, text and description setters return the entry itself, so one can be built in a
 * single expression.
 */
package com.weltedor.driver_new_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Dictionary entries of one key (GetTypesRequest: car_length, car_type, handling_mode, plate
 * colours, ...): a stored value and the text shown for it.
 */
public class GetTypesDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Null data becomes a new empty list on each call; items added to it are lost unless
        // handed back through setData.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable, IPickerViewData {
        private String value;
        private String text;
        private String valueDesc;
        // 筛选列表中是否被选中、是否不可选（本地状态）
        private boolean selected;
        private boolean disabled;

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: value, text, valueDesc,
         * then selected and disabled as one byte each. Changing either side alone misaligns every
         * later field.
         */
        protected DataBean(Parcel in) {
            value = in.readString();
            text = in.readString();
            valueDesc = in.readString();
            // Any non-zero byte counts as true, matching the 1 or 0 written out.
            selected = in.readByte() != 0;
            disabled = in.readByte() != 0;
        }

        /**
         * Parcelable needs this so the framework can rebuild entries; newArray only allocates the
         * array, and createFromParcel fills each entry.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getValue() {
            return value;
        }

        /**
         * Returns this so calls chain, e.g. new DataBean().setValue(v).setText(t).setValueDesc(d).
         */
        public DataBean setValue(String value) {
            this.value = value;
            return this;
        }

        public String getText() {
            return text;
        }

        public DataBean setText(String text) {
            this.text = text;
            return this;
        }

        public String getValueDesc() {
            return valueDesc;
        }

        public DataBean setValueDesc(String valueDesc) {
            this.valueDesc = valueDesc;
            return this;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Returns void, unlike the value, text and valueDesc setters, so it cannot be chained.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
            dest.writeString(text);
            dest.writeString(valueDesc);
            // Each boolean goes out as byte 1 or 0, and the Parcel constructor reads them back in
            // this same order.
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeByte((byte) (disabled ? 1 : 0));
        }
    }
}
