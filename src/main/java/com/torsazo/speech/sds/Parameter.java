/*
 * Wraps a native parameter set made of an intent string and values looked up by string key; it is
 * the argument and result type of the SpeechSDS and Service calls. Every method forwards this
 * object's handle to a native call. The setParam overloads each reach a distinct native entry
 * point chosen by the Java type of the value, and object values are passed as their handles.
 */
package com.torsazo.speech.sds;

public class Parameter {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public Parameter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Parameter obj) {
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
				torsazo_speech_sdsJNI.delete_Parameter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public String getIntent() {
		return torsazo_speech_sdsJNI.Parameter_GetIntent__SWIG_0(swigCPtr, this);
	}

	public void clearParam() {
		torsazo_speech_sdsJNI.Parameter_ClearParam(swigCPtr, this);
	}

	public boolean dropParam(String key) {
		return torsazo_speech_sdsJNI.Parameter_DropParam(swigCPtr, this, key);
	}

	public boolean hasParam(String key) {
		return torsazo_speech_sdsJNI.Parameter_HasParam(swigCPtr, this, key);
	}

	public Value getParam(String key) {
		// The returned Value is marked not owned, so deleting or finalizing it never frees the
		// native value; freeing it is left to native code.
		return new Value(torsazo_speech_sdsJNI.Parameter_GetParam(swigCPtr,
				this, key), false);
	}

	public StringVector getParamKeys() {
		// The key list is owned by the returned StringVector and is freed when that wrapper is
		// deleted or finalized.
		return new StringVector(torsazo_speech_sdsJNI.Parameter_GetParamKeys(
				swigCPtr, this), true);
	}

	public void setIntent(String intent) {
		torsazo_speech_sdsJNI.Parameter_SetIntent(swigCPtr, this, intent);
	}

	public void setParam(String key, String value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_0(swigCPtr, this, key,
				value);
	}

	public void setParam(String key, Buf value) {
		// A null Buf is sent as a zero handle, as with the other object overloads below.
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_1(swigCPtr, this, key,
				Buf.getCPtr(value), value);
	}

	public void setParam(String key, short value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_2(swigCPtr, this, key,
				value);
	}

	public void setParam(String key, int value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_3(swigCPtr, this, key,
				value);
	}

	public void setParam(String key, float value) {
		// Float and double values take separate native entry points rather than being widened in
		// Java.
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_5(swigCPtr, this, key,
				value);
	}

	public void setParam(String key, double value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_6(swigCPtr, this, key,
				value);
	}

	public void setParam(String key, CallBackBase value) {
		torsazo_speech_sdsJNI
				.Parameter_SetParam__SWIG_7(swigCPtr, this, key,
						CallBackBase.getCPtr(value), value);
	}

	public void setParam(String key, boolean value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_8(swigCPtr, this, key,
				value);
	}

	public void setParam(String key, Value value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_9(swigCPtr, this, key,
				Value.getCPtr(value), value);
	}

	public void setParam(String key, StringVector value) {
		torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_10(swigCPtr, this, key,
				StringVector.getCPtr(value), value);
	}

	public Parameter() {
		// Both constructors mark the new native object as owned, so delete or finalize frees it.
		this(torsazo_speech_sdsJNI.new_Parameter__SWIG_0(), true);
	}

	public Parameter(String intent) {
		this(torsazo_speech_sdsJNI.new_Parameter__SWIG_1(intent), true);
	}
}
