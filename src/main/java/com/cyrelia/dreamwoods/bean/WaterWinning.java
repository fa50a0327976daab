package com.cyrelia.dreamwoods.bean;

/**
 * A won amount: water in g after a video, or yuan from the tree turntable.
 */
public class WaterWinning {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
