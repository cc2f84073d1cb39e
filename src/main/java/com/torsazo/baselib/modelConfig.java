/*
 * Holds a module list, which is declared empty.
 */
package com.torsazo.baselib;

public class modelConfig {
    //模块配置列表
    static public final String[] MODULESLIST = new String[]{ };
}
