/*
 * Lets Java code receive callbacks from native code. The no-argument constructor creates a native
 * callback object and connects it back to this Java instance, so a native CallBack reaches
 * callback, which a subclass can override. Ownership of the native object can move between the two
 * sides with swigReleaseOwnership and swigTakeOwnership.
 */
package com.torsazo.speech.sds;

public class CallBackBase {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public CallBackBase(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(CallBackBase obj) {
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
				torsazo_speech_sdsJNI.delete_CallBackBase(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The base implementation forwards to the native CallBack with the parameter's handle; getCPtr
	 * turns a null param into a zero handle.
	 */
	public void callback(Parameter param) {
		torsazo_speech_sdsJNI.CallBackBase_CallBack(swigCPtr, this,
				Parameter.getCPtr(param), param);
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		torsazo_speech_sdsJNI
				.CallBackBase_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		torsazo_speech_sdsJNI.CallBackBase_change_ownership(this, swigCPtr, true);
	}

	public CallBackBase() {
		this(torsazo_speech_sdsJNI.new_CallBackBase(), true);
		// Runs after this(...) so that swigCPtr and swigCMemOwn are already set when the native
		// object is linked to this instance.
		torsazo_speech_sdsJNI.CallBackBase_director_connect(this, swigCPtr,
				swigCMemOwn, true);
	}

	/**
	 * Clearing ownership first makes delete drop the handle without freeing the native object.
	 */
	public void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}
}
