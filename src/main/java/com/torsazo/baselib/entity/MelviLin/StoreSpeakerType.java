package com.torsazo.baselib.entity.MelviLin;

/**
 * One shop speaker type (V2): id and display name. Only stored; nothing reads it yet.
 */
public class StoreSpeakerType {
    public int id;
    public String name;
}
