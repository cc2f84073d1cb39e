package com.torsazo.baselib.entity.MelviLin;

/**
 * One shop speaker type (V2): id and display name.
 */
public class StoreSpeakerType {
    public int id;
    public String name;
}
