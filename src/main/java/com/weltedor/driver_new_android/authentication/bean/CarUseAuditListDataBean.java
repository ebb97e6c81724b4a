/*
 * Holds a paged list of car-use audit records: the outer bean carries current and count next to
 * the record list, and each DataBean is one record. Most string getters return "" for values that
 * DataUtils.isNullString flags and the trimmed value otherwise, while auditTime and auditMsg fall
 * back to display texts instead of "". Setters store input unchanged, so values are normalised
 * only when read, and the raw stored value is never changed.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class CarUseAuditListDataBean extends HostDataBean {

    /**
     * Returned by getAuditTime when the stored time is flagged by DataUtils.isNullString; because
     * it is public, callers can compare results against it.
     */
    public static final String UNKNOWN_TAG = "未知";

    private int current;
    private int count;
    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * When no list is set, each call returns a new empty list, so adding to it doesn't change the
     * bean; items must be stored through setData.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * One audit record; createTime is a raw long and auditState a raw int, while auditTime is kept
     * as a string.
     */
    public static class DataBean {

        private String auditMsg;
        private int auditState;
        private String auditTime;
        private String carId;
        private String carOwnerId;
        private String carPlateNumber;
        private long createTime;
        private String driverId;
        private String driverName;
        private String driverPhone;
        private String id;

        /**
         * The id, car, owner, driver and plate getters all follow this pattern: flagged values
         * become "", and others are trimmed, so " 123 " reads as "123".
         */
        public String getId() {
            if (DataUtils.isNullString(id)) {
                return "";
            }
            return id.trim();
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCarId() {
            if (DataUtils.isNullString(carId)) {
                return "";
            }
            return carId.trim();
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getDriverId() {
            if (DataUtils.isNullString(driverId)) {
                return "";
            }
            return driverId.trim();
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            if (DataUtils.isNullString(driverName)) {
                return "";
            }
            return driverName.trim();
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            if (DataUtils.isNullString(driverPhone)) {
                return "";
            }
            return driverPhone.trim();
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getCarOwnerId() {
            if (DataUtils.isNullString(carOwnerId)) {
                return "";
            }
            return carOwnerId.trim();
        }

        public void setCarOwnerId(String carOwnerId) {
            this.carOwnerId = carOwnerId;
        }

        public String getCarPlateNumber() {
            if (DataUtils.isNullString(carPlateNumber)) {
                return "";
            }
            return carPlateNumber.trim();
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Unlike the ID getters, a missing time reads as UNKNOWN_TAG, so the result can be shown
         * directly.
         */
        public String getAuditTime() {
            if (DataUtils.isNullString(auditTime)) {
                return UNKNOWN_TAG;
            }
            return auditTime.trim();
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * A missing message reads as a fixed default reason text rather than "".
         */
        public String getAuditMsg() {
            if (DataUtils.isNullString(auditMsg)) {
                return "其他原因";
            }
            return auditMsg.trim();
        }

        public void setAuditMsg(String auditMsg) {
            this.auditMsg = auditMsg;
        }
    }
}
