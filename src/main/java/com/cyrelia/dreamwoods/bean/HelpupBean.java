package com.cyrelia.dreamwoods.bean;

import java.util.List;

/**
 * Friends who helped, each with a claimable reward.
 */
public class HelpupBean {

    private List<HelpListBean> helpList;

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    public static class HelpListBean {
        private int id;
        private String headPicture;
        /** -1 hidden, 0 claimable, anything else claimed. */
        private int state;

        public int getId() {
            return id;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public int getState() {
            return state;
        }
    }
}
