/*
 * Wraps a native buffer object behind a long handle. The constructors allocate it natively and
 * mark it owned, the getters and setters forward the handle and this object to native calls, and
 * delete frees the native object once, whether it is called directly or from finalize.
 */
package com.torsazo.speech.sds;

import java.nio.ByteBuffer;

public class Buf {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public Buf(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Buf obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		// A zero handle means the object was already freed or never set, so repeated delete calls
		// do nothing.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				torsazo_speech_sdsJNI.delete_Buf(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public byte[] getAddr() {
		return torsazo_speech_sdsJNI.Buf_GetAddr(swigCPtr, this);
	}

	public int getSize() {
		return torsazo_speech_sdsJNI.Buf_GetSize(swigCPtr, this);
	}

	public void setAddr(ByteBuffer a) {
		torsazo_speech_sdsJNI.Buf_SetAddr(swigCPtr, this, a);
	}

	public void setSize(int s) {
		torsazo_speech_sdsJNI.Buf_SetSize(swigCPtr, this, s);
	}

	public Buf() {
		this(torsazo_speech_sdsJNI.new_Buf__SWIG_0(), true);
	}

	public Buf(ByteBuffer cs, int size) {
		this(torsazo_speech_sdsJNI.new_Buf__SWIG_1(cs, size), true);
	}
}
