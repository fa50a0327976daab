/*
 * Holds the turntable state: a free spin count and a list of slots. Each slot has an id, a type, a
 * numeric value and display texts. Only the slot class has setters.
 */
package com.cyrelia.dreamwoods.bean;

import java.util.List;

/**
 * The turntable's slots and the free spins left.
 */
public class TurnTable {

    /**
     * Declared as an int, so it is 0 when it is never set.
     */
    private int turntableFreeNum;
    private List<TurntableDataListBean> turntableDataList;

    public int getTurntableFreeNum() {
        return turntableFreeNum;
    }

    public List<TurntableDataListBean> getTurntableDataList() {
        return turntableDataList;
    }

    /**
     * One wheel slot. Its fields can be set one by one, so a slot can be built locally as well as
     * read.
     */
    public static class TurntableDataListBean {
        private int id;
        /** 3 is a red packet (value shown), other types show showPicValue. */
        private int type;
        /**
         * The amount a red packet slot (type 3) shows, kept as a whole number.
         */
        private int value;
        private String showPicValue;
        private String showValue;
        private String addTime;
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getShowPicValue() {
            return showPicValue;
        }

        public void setShowPicValue(String showPicValue) {
            this.showPicValue = showPicValue;
        }

        public void setShowValue(String showValue) {
            this.showValue = showValue;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
