/*
 * Wraps the native speech engine instance that the other calls start from. makeInstance obtains
 * it, init and setParam configure it with a Parameter, getService hands out Service objects to
 * invoke, releaseService hands one back, and destroyInstance ends the instance. Neither the
 * instance nor its services are owned on the Java side, and this class has no finalize, so garbage
 * collection never frees them.
 */
package com.torsazo.speech.sds;

public class SpeechSDS {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public SpeechSDS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SpeechSDS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * For an owned wrapper, delete clears the flag and then throws UnsupportedOperationException
	 * without zeroing the handle; a second call then only zeroes it. Unowned wrappers, such as
	 * those from makeInstance, go straight to zeroing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException(
						"C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public static SpeechSDS makeInstance() {
		long cPtr = torsazo_speech_sdsJNI.SpeechSDS_MakeInstance();
		// A zero handle from native code is reported as null rather than wrapped.
		return (cPtr == 0) ? null : new SpeechSDS(cPtr, false);
	}

	public static void destroyInstance(SpeechSDS obj) {
		// Passing null sends a zero handle; the Java object's own handle is left unchanged by this
		// call.
		torsazo_speech_sdsJNI.SpeechSDS_DestroyInstance(getCPtr(obj), obj);
	}

	public boolean init(Parameter param) {
		return torsazo_speech_sdsJNI.SpeechSDS_Init(swigCPtr, this,
				Parameter.getCPtr(param), param);
	}

	public boolean setParam(Parameter param) {
		return torsazo_speech_sdsJNI.SpeechSDS_SetParam(swigCPtr, this,
				Parameter.getCPtr(param), param);
	}

	public Parameter getParam(Parameter param) {
		// The result is owned here and is freed when the returned Parameter is deleted or
		// finalized.
		return new Parameter(torsazo_speech_sdsJNI.SpeechSDS_GetParam(swigCPtr,
				this, Parameter.getCPtr(param), param), true);
	}

	public Service getService(String service) {
		long cPtr = torsazo_speech_sdsJNI.SpeechSDS_GetService(swigCPtr, this,
				service);
		// Services come back unowned, so dropping the wrapper never frees them; releaseService
		// passes the handle back to native code.
		return (cPtr == 0) ? null : new Service(cPtr, false);
	}

	public boolean releaseService(Service service) {
		return torsazo_speech_sdsJNI.SpeechSDS_ReleaseService(swigCPtr, this,
				Service.getCPtr(service), service);
	}

	public boolean cleanUp() {
		return torsazo_speech_sdsJNI.SpeechSDS_CleanUp(swigCPtr, this);
	}
}
