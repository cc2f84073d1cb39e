/*
 * Wraps a native service handle obtained from SpeechSDS.getService. invoke sends a request
 * Parameter by handle and wraps the native result in a new Parameter that the Java side owns and
 * frees on delete or finalize.
 */
package com.torsazo.speech.sds;

public class Service {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public Service(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Service obj) {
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
				torsazo_speech_sdsJNI.delete_Service(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Parameter invoke(Parameter call) {
		return new Parameter(torsazo_speech_sdsJNI.Service_Invoke(swigCPtr,
				this, Parameter.getCPtr(call), call), true);
	}
}
