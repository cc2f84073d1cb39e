/*
 * Wraps a native tagged value that holds a key and one payload of the kinds listed in Type, such
 * as a string, buffer, number, flag, callback or string list. The constructors pick a native
 * constructor by Java argument type and own the result. getType reports which payload is held, and
 * the as methods read it back through native calls.
 */
package com.torsazo.speech.sds;

public class Value {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public Value(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Value obj) {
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
				torsazo_speech_sdsJNI.delete_Value(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public String GetKey() {
		return torsazo_speech_sdsJNI.Value_GetKey(swigCPtr, this);
	}

	public Value.Type getType() {
		// The native type code becomes a Type through swigToEnum, which throws
		// IllegalArgumentException for a code that matches no constant.
		return Value.Type
				.swigToEnum(torsazo_speech_sdsJNI.Value_GetType(swigCPtr, this));
	}

	public String asString() {
		return torsazo_speech_sdsJNI.Value_AsString(swigCPtr, this);
	}

	public int asInt() {
		return torsazo_speech_sdsJNI.Value_AsInt(swigCPtr, this);
	}

	public double asDouble() {
		return torsazo_speech_sdsJNI.Value_AsDouble(swigCPtr, this);
	}

	public boolean asBool() {
		return torsazo_speech_sdsJNI.Value_AsBool(swigCPtr, this);
	}

	public Buf asBuf() {
		// The returned Buf is owned here, so deleting or finalizing it frees that native buffer.
		return new Buf(torsazo_speech_sdsJNI.Value_AsBuf(swigCPtr, this), true);
	}

	public CallBackBase asCallBack() {
		long cPtr = torsazo_speech_sdsJNI.Value_AsCallBack(swigCPtr, this);
		// A zero handle gives null; otherwise the callback wrapper is unowned and never frees the
		// native object.
		return (cPtr == 0) ? null : new CallBackBase(cPtr, false);
	}

	public StringVector asStrVec() {
		// Unlike asBuf, the string list is not owned, so its wrapper never frees it, and a zero
		// handle is wrapped without a null check.
		return new StringVector(
				torsazo_speech_sdsJNI.Value_AsStrVec(swigCPtr, this), false);
	}

	public Value() {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_0(), true);
	}

	public Value(Value raw) {
		// Copies from another Value through its handle; a null raw is sent as zero.
		this(torsazo_speech_sdsJNI.new_Value__SWIG_1(Value.getCPtr(raw), raw),
				true);
	}

	public Value(String str) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_2(str), true);
	}

	public Value(String name, String str) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_3(name, str), true);
	}

	public Value(String name, Buf buf) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_4(name, Buf.getCPtr(buf),
				buf), true);
	}

	public Value(String name, short number) {
		// short, int, float and double each reach their own native constructor, and every
		// constructor here owns the resulting native value.
		this(torsazo_speech_sdsJNI.new_Value__SWIG_5(name, number), true);
	}

	public Value(String name, int number) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_6(name, number), true);
	}

	public Value(String name, float number) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_8(name, number), true);
	}

	public Value(String name, double number) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_9(name, number), true);
	}

	public Value(String name, CallBackBase cb) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_10(name,
				CallBackBase.getCPtr(cb), cb), true);
	}

	public Value(String name, boolean b) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_11(name, b), true);
	}

	public Value(String name, StringVector strVec) {
		this(torsazo_speech_sdsJNI.new_Value__SWIG_12(name,
				StringVector.getCPtr(strVec), strVec), true);
	}

	/**
	 * Enumeration written as a final class instead of a Java enum. Each constant carries a name
	 * and an int code, and getType compares that code with the native type code.
	 */
	public final static class Type {
		public final static Type kUndefined = new Type("kUndefined");
		public final static Type kString = new Type("kString");
		public final static Type kBuf = new Type("kBuf");
		public final static Type kInt = new Type("kInt");
		public final static Type kDouble = new Type("kDouble");
		public final static Type kCallBack = new Type("kCallBack");
		public final static Type kBool = new Type("kBool");
		public final static Type kStrVec = new Type("kStrVec");
		public final static Type kHandle = new Type("kHandle");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Tries the code as an array index first and accepts it when the constant in that slot has
		 * the same code, then falls back to a linear scan, which covers codes that are out of
		 * order. Example: 3 indexes kInt directly, while 42 fails both and throws.
		 */
		public static Type swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + Type.class
					+ " with value " + swigValue);
		}

		/**
		 * Name-only constants take swigNext and then bump it, so the nine constants above, created
		 * in order, get codes 0 for kUndefined through 8 for kHandle.
		 */
		public Type(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		/**
		 * An explicit code also moves swigNext past it, so a later name-only constant would
		 * continue from there.
		 */
		public Type(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Takes the code of an existing constant, so two constants can share one code.
		 */
		public Type(String swigName, Type swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		/**
		 * Listed so that each constant's code equals its index, which the fast path in swigToEnum
		 * relies on.
		 */
		public static Type[] swigValues = { kUndefined, kString, kBuf, kInt,
				kDouble, kCallBack, kBool, kStrVec, kHandle };
		/**
		 * Static fields initialize in textual order, so the constants above already took 0 to 8
		 * from this field's default of zero, and this line then resets it to 0.
		 */
		public static int swigNext = 0;
		public final int swigValue;
		public final String swigName;
	}
}
