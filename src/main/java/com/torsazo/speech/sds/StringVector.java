/*
 * Wraps a native vector of strings, such as the key list from Parameter.getParamKeys. It exposes
 * indexed get and set, add, clear, and size and capacity queries, each forwarded to a native call
 * on this object's handle.
 */
package com.torsazo.speech.sds;

public class StringVector {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public StringVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StringVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				torsazo_speech_sdsJNI.delete_StringVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public String get(int i) {
		// The int index is passed to native code unchanged; no range check happens on the Java
		// side.
		return torsazo_speech_sdsJNI.StringVector_get(swigCPtr, this, i);
	}

	public void set(int i, String val) {
		torsazo_speech_sdsJNI.StringVector_set(swigCPtr, this, i, val);
	}

	public boolean isEmpty() {
		return torsazo_speech_sdsJNI.StringVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		torsazo_speech_sdsJNI.StringVector_clear(swigCPtr, this);
	}

	public void add(String val) {
		torsazo_speech_sdsJNI.StringVector_add(swigCPtr, this, val);
	}

	/**
	 * Size and capacity are returned as long, while get and set take an int index.
	 */
	public long size() {
		return torsazo_speech_sdsJNI.StringVector_size(swigCPtr, this);
	}

	public long capacity() {
		return torsazo_speech_sdsJNI.StringVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		torsazo_speech_sdsJNI.StringVector_reserve(swigCPtr, this, n);
	}

	public StringVector() {
		this(torsazo_speech_sdsJNI.new_StringVector__SWIG_0(), true);
	}

	/**
	 * Passes n to a separate native constructor; both constructors mark the result as owned.
	 */
	public StringVector(long n) {
		this(torsazo_speech_sdsJNI.new_StringVector__SWIG_1(n), true);
	}
}
