/*
 * Pairs a url string with an EventParams object; both fields are public, so direct field access
 * and the getters and setters read and write the same values.
 */
package com.cyrelia.dreamwoods.bean;

public class EventMessage {
    public String url;
    public EventParams params;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(EventParams params) {
        this.params = params;
    }

    public EventParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

}
