/*
 * Holds one daily task as read from the server: its nested configuration, plus the current count,
 * button text and finish flag, with getters only.
 */
package com.cyrelia.dreamwoods.bean;

/**
 * One row of the daily task list.
 */
public class TaskBean {

    private DayTaskConfigBean dayTaskConfig;
    private int nowComplete;
    /** "已领取" claimed, "可领取" claimable, anything else still to do. */
    private String buttonText;
    /**
     * finish is a flag of its own; this class does not derive it from buttonText or from the
     * counts.
     */
    private boolean finish;

    public DayTaskConfigBean getDayTaskConfig() {
        return dayTaskConfig;
    }

    public int getNowComplete() {
        return nowComplete;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * The task's fixed settings: icon, text, completion limit, reward value, day count and the
     * type that picks the row's action.
     */
    public static class DayTaskConfigBean {
        private String icon;
        private String document;
        /** -1 means unlimited. */
        private int completeCount;
        private int rewardValue;
        private int dayCount;
        /** 1 to 6, picks the row's action. */
        private int type;

        public String getIcon() {
            return icon;
        }

        public String getDocument() {
            return document;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public int getRewardValue() {
            return rewardValue;
        }

        public int getDayCount() {
            return dayCount;
        }

        public int getType() {
            return type;
        }
    }
}
