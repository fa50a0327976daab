/*
 * Wraps a single list of strings behind a getter and setter; the getter returns the stored
 * reference, which is null until set.
 */
package com.cyrelia.dreamwoods.bean;

import java.util.List;

public class PublicItemBean {
    private List<String> realTimeAccessFantasyValueList;

    public List<String> getRealTimeAccessFantasyValueList() {
        return realTimeAccessFantasyValueList;
    }

    public void setRealTimeAccessFantasyValueList(List<String> realTimeAccessFantasyValueList) {
        this.realTimeAccessFantasyValueList = realTimeAccessFantasyValueList;
    }
}
