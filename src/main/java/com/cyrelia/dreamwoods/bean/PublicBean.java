/*
 * Holds a completion percentage string, two fantasy value counters and one nested activity
 * configuration, each behind a getter and setter with no validation. The nested
 * PublicBenefitActivityConfigBean is static and is attached with setPublicBenefitActivityConfig;
 * the field stays null until then.
 */
package com.cyrelia.dreamwoods.bean;

public class PublicBean {

    /**
     * Kept as a String, so callers must parse it before using it as a number.
     */
    private String completionPercent;
    private int fantasyValue;
    private PublicBenefitActivityConfigBean publicBenefitActivityConfig;
    /**
     * Separate from fantasyValue; nothing here computes one from the other or keeps a total in
     * step.
     */
    private int toTalFantasyValue;

    public int getToTalFantasyValue() {
        return toTalFantasyValue;
    }

    public void setToTalFantasyValue(int toTalFantasyValue) {
        this.toTalFantasyValue = toTalFantasyValue;
    }

    public PublicBenefitActivityConfigBean getPublicBenefitActivityConfig() {
        return publicBenefitActivityConfig;
    }

    public void setPublicBenefitActivityConfig(PublicBenefitActivityConfigBean publicBenefitActivityConfig) {
        this.publicBenefitActivityConfig = publicBenefitActivityConfig;
    }

    public int getFantasyValue() {
        return fantasyValue;
    }

    public void setFantasyValue(int fantasyValue) {
        this.fantasyValue = fantasyValue;
    }

    public String getCompletionPercent() {
        return completionPercent;
    }

    public void setCompletionPercent(String completionPercent) {
        this.completionPercent = completionPercent;
    }

    public static class PublicBenefitActivityConfigBean {

        /**
         * addTime and updateTime are unparsed strings.
         */
        private String addTime;
        private int id;
        private int planStage;
        /**
         * The only double in this type; the other numeric fields are ints that default to 0.
         */
        private double realAdvEarn;
        private int startPlanGrams;
        private int startPlanStatus;
        private String updateTime;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPlanStage() {
            return planStage;
        }

        public void setPlanStage(int planStage) {
            this.planStage = planStage;
        }

        public double getRealAdvEarn() {
            return realAdvEarn;
        }

        public void setRealAdvEarn(double realAdvEarn) {
            this.realAdvEarn = realAdvEarn;
        }

        public int getStartPlanGrams() {
            return startPlanGrams;
        }

        public void setStartPlanGrams(int startPlanGrams) {
            this.startPlanGrams = startPlanGrams;
        }

        public int getStartPlanStatus() {
            return startPlanStatus;
        }

        public void setStartPlanStatus(int startPlanStatus) {
            this.startPlanStatus = startPlanStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
