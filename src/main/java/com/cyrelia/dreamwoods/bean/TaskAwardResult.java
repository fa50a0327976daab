/*
 * Holds the reply to a reward claim as a nested result that carries one text value.
 */
package com.cyrelia.dreamwoods.bean;

/**
 * Reply to claiming a task reward.
 */
public class TaskAwardResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
