/*
 * Parsed course list whose details list holds one Detail per XML entry.
 */
package com.zalratec.learnastrology.bean;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Product {

    @ElementList
    public List<Detail> details;

    @Override
    public String toString() {
        return "Product [details=" + details + "]";
    }

}
