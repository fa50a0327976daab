package com.cyrelia.dreamwoods.bean;

import java.util.Map;

/**
 * An ad event's code, name and extra data, carried by EventMessage.
 */
public class EventParams {

    private int code;
    private String name;
    private Map<String, Object> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
