/*
 * One XML entry read by Simple XML; title or url stays null when the element lacks it.
 */
package com.zalratec.learnastrology.bean;

import org.simpleframework.xml.Element;

@Element(name = "detail")
public class Detail {

    @Element(required = false)
    public String title;

    @Element(required = false)
    public String url;

    @Override
    public String toString() {
        return "detail [title=" + title + ", url=" + url + "]";
    }

}
