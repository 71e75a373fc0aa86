/*
 * An empty public class with only a no-argument constructor.
 */
package com.norlaro.shiwu;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
