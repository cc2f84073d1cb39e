/*
 * Holds app-wide constants, including the activity result code used for search.
 */
package com.torsazo.baselib;

public class CommonConstant {
    public static final int SEARCH_ACTIVITY_RESULT_CODE = 2;
    //本地对象序列化的目录名
    public static final String SERIALIZE_PATH = "appDataCache";


}
