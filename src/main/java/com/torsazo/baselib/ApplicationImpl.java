/*
 * Single-method contract that receives the BaseApplication instance through onCreate.
 */
package com.torsazo.baselib;

public interface ApplicationImpl {
    public void onCreate(BaseApplication baseAppication);
}
