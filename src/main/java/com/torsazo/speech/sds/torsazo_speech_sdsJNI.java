/*
 * Declares the native entry points behind the wrapper classes in this package and starts the
 * native module when the class loads. Instance calls take the object's handle as a long plus the
 * wrapper itself, and object arguments are passed the same way as a handle and a wrapper.
 * Constructor functions return a new handle, and delete functions free one. The only Java method
 * body here is the path by which native code calls back into CallBackBase.
 */
package com.torsazo.speech.sds;

import java.nio.ByteBuffer;

public class torsazo_speech_sdsJNI {
	static {
		// swig_module_init is itself native, so its library must already be loaded when this class
		// initializes, or the call fails with UnsatisfiedLinkError.
		swig_module_init();
	}

	/**
	 * Returns a handle to a value in the parameter set; Parameter.getParam wraps it unowned.
	 */
	public final static native long Parameter_GetParam(long jarg1,
			Parameter jarg1_, String jarg2);

	public final static native boolean Parameter_DropParam(long jarg1,
			Parameter jarg1_, String jarg2);

	public final static native void Parameter_ClearParam(long jarg1,
			Parameter jarg1_);

	public final static native boolean Parameter_HasParam(long jarg1,
			Parameter jarg1_, String jarg2);

	/**
	 * Returns a handle to a new key list, and Parameter.getParamKeys takes ownership of it.
	 */
	public final static native long Parameter_GetParamKeys(long jarg1,
			Parameter jarg1_);

	/**
	 * The SetParam suffixes map to value types: _0 string, _1 buffer, _2 short, _3 int, _5 float,
	 * _6 double, _7 callback, _8 boolean, _9 Value and _10 string list.
	 */
	public final static native void Parameter_SetParam__SWIG_0(long jarg1,
			Parameter jarg1_, String jarg2, String jarg3);

	public final static native void Parameter_SetParam__SWIG_1(long jarg1,
			Parameter jarg1_, String jarg2, long jarg3, Buf jarg3_);

	public final static native void Parameter_SetParam__SWIG_2(long jarg1,
			Parameter jarg1_, String jarg2, short jarg3);

	public final static native void Parameter_SetParam__SWIG_3(long jarg1,
			Parameter jarg1_, String jarg2, int jarg3);

	public final static native void Parameter_SetParam__SWIG_5(long jarg1,
			Parameter jarg1_, String jarg2, float jarg3);

	public final static native void Parameter_SetParam__SWIG_6(long jarg1,
			Parameter jarg1_, String jarg2, double jarg3);

	public final static native void Parameter_SetParam__SWIG_7(long jarg1,
			Parameter jarg1_, String jarg2, long jarg3, CallBackBase jarg3_);

	public final static native void Parameter_SetParam__SWIG_8(long jarg1,
			Parameter jarg1_, String jarg2, boolean jarg3);

	public final static native void Parameter_SetParam__SWIG_9(long jarg1,
			Parameter jarg1_, String jarg2, long jarg3, Value jarg3_);

	public final static native void Parameter_SetParam__SWIG_10(long jarg1,
			Parameter jarg1_, String jarg2, long jarg3, StringVector jarg3_);

	public final static native String Parameter_GetIntent__SWIG_0(long jarg1,
			Parameter jarg1_);

	public final static native void Parameter_SetIntent(long jarg1,
			Parameter jarg1_, String jarg2);

	/**
	 * Both constructors return a handle that the Parameter constructors mark as owned;
	 * delete_Parameter frees one.
	 */
	public final static native long new_Parameter__SWIG_0();

	public final static native long new_Parameter__SWIG_1(String jarg1);

	public final static native void delete_Parameter(long jarg1);

	/**
	 * The Value readers take the value handle. AsBuf, AsCallBack and AsStrVec return handles that
	 * Value wraps as owned, as unowned with a null check, and as unowned, respectively.
	 */
	public final static native boolean Value_AsBool(long jarg1, Value jarg1_);

	public final static native long Value_AsBuf(long jarg1, Value jarg1_);

	public final static native long Value_AsCallBack(long jarg1, Value jarg1_);

	public final static native double Value_AsDouble(long jarg1, Value jarg1_);

	public final static native int Value_AsInt(long jarg1, Value jarg1_);

	public final static native String Value_AsString(long jarg1, Value jarg1_);

	public final static native long Value_AsStrVec(long jarg1, Value jarg1_);

	/**
	 * Returns the int code that Value.Type.swigToEnum maps to a constant.
	 */
	public final static native int Value_GetType(long jarg1, Value jarg1_);

	/**
	 * Value constructors follow a similar suffix scheme: _1 copies another Value, _2 takes a
	 * string alone, and _3 to _12 take a key plus a payload in the same type order as SetParam.
	 */
	public final static native long new_Value__SWIG_0();

	public final static native long new_Value__SWIG_1(long jarg1, Value jarg1_);

	public final static native long new_Value__SWIG_2(String jarg1);

	public final static native long new_Value__SWIG_3(String jarg1,
			String jarg2);

	public final static native long new_Value__SWIG_4(String jarg1, long jarg2,
			Buf jarg2_);

	public final static native long new_Value__SWIG_5(String jarg1, short jarg2);

	public final static native long new_Value__SWIG_6(String jarg1, int jarg2);

	public final static native long new_Value__SWIG_8(String jarg1, float jarg2);

	public final static native long new_Value__SWIG_9(String jarg1, double jarg2);

	public final static native long new_Value__SWIG_10(String jarg1,
			long jarg2, CallBackBase jarg2_);

	public final static native long new_Value__SWIG_11(String jarg1,
			boolean jarg2);

	public final static native long new_Value__SWIG_12(String jarg1,
			long jarg2, StringVector jarg2_);

	public final static native String Value_GetKey(long jarg1, Value jarg1_);

	public final static native void delete_Value(long jarg1);

	public final static native long new_Buf__SWIG_0();

	/**
	 * Takes a ByteBuffer and a length for the new native buffer.
	 */
	public final static native long new_Buf__SWIG_1(ByteBuffer jarg1_,
			int jarg2);

	/**
	 * Buffer contents come back as a Java byte array, while SetAddr takes a ByteBuffer.
	 */
	public final static native byte[] Buf_GetAddr(long jarg1, Buf jarg1_);

	public final static native int Buf_GetSize(long jarg1, Buf jarg1_);

	public final static native void Buf_SetAddr(long jarg1, Buf jarg1_,
			ByteBuffer jarg2_);

	public final static native void Buf_SetSize(long jarg1, Buf jarg1_,
			int jarg2);

	public final static native void delete_Buf(long jarg1);

	public final static native long new_StringVector__SWIG_0();

	/**
	 * The long argument is the n given to StringVector(long n).
	 */
	public final static native long new_StringVector__SWIG_1(long jarg1);

	public final static native String StringVector_get(long jarg1,
			StringVector jarg1_, int jarg2);

	public final static native void StringVector_set(long jarg1,
			StringVector jarg1_, int jarg2, String jarg3);

	public final static native boolean StringVector_isEmpty(long jarg1,
			StringVector jarg1_);

	public final static native void StringVector_clear(long jarg1,
			StringVector jarg1_);

	public final static native void StringVector_add(long jarg1,
			StringVector jarg1_, String jarg2);

	public final static native long StringVector_size(long jarg1,
			StringVector jarg1_);

	public final static native long StringVector_capacity(long jarg1,
			StringVector jarg1_);

	public final static native void StringVector_reserve(long jarg1,
			StringVector jarg1_, long jarg2);

	public final static native void delete_StringVector(long jarg1);

	/**
	 * Creates the native callback object, which CallBackBase then links to its Java wrapper
	 * through director_connect.
	 */
	public final static native long new_CallBackBase();

	public final static native void CallBackBase_CallBack(long jarg1,
			CallBackBase jarg1_, long jarg2, Parameter jarg2_);

	public final static native void delete_CallBackBase(long jarg1);

	/**
	 * Links the native object at cptr to obj so that native calls can reach the Java object;
	 * CallBackBase passes its ownership flag and true for weak_global.
	 */
	public final static native void CallBackBase_director_connect(
			CallBackBase obj, long cptr, boolean mem_own,
			boolean weak_global);

	/**
	 * Tells native code which side owns the callback object, where true means the Java wrapper
	 * takes it.
	 */
	public final static native void CallBackBase_change_ownership(
			CallBackBase obj, long cptr, boolean take_or_release);

	public final static native long Service_Invoke(long jarg1,
			Service jarg1_, long jarg2, Parameter jarg2_);

	public final static native void delete_Service(long jarg1);

	/**
	 * May return zero, which SpeechSDS.makeInstance turns into null.
	 */
	public final static native long SpeechSDS_MakeInstance();

	public final static native void SpeechSDS_DestroyInstance(long jarg1,
			SpeechSDS jarg1_);

	public final static native boolean SpeechSDS_Init(long jarg1,
			SpeechSDS jarg1_, long jarg2, Parameter jarg2_);

	public final static native boolean SpeechSDS_SetParam(long jarg1,
			SpeechSDS jarg1_, long jarg2, Parameter jarg2_);

	public final static native long SpeechSDS_GetParam(long jarg1,
			SpeechSDS jarg1_, long jarg2, Parameter jarg2_);

	/**
	 * A zero result means no service, which SpeechSDS.getService reports as null.
	 */
	public final static native long SpeechSDS_GetService(long jarg1,
			SpeechSDS jarg1_, String jarg2);

	public final static native boolean SpeechSDS_ReleaseService(long jarg1,
			SpeechSDS jarg1_, long jarg2, Service jarg2_);

	public final static native boolean SpeechSDS_CleanUp(long jarg1,
			SpeechSDS jarg1_);

	/**
	 * Native code enters here when its callback fires. The native parameter handle is wrapped
	 * unowned, so Java never frees it, and the call goes through callback, so a subclass override
	 * runs.
	 */
	public static void SwigDirector_CallBackBase_CallBack(CallBackBase self,
			long param) {
		self.callback(new Parameter(param, false));
	}

	public final static native void swig_module_init();
}
