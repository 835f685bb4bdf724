package com.wiyun.engine.types;

/** Stand-in for WiEngine's rectangle type (the engine is not rebuilt here). */
public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = WYSize.make(width, height);
		return r;
	}
}
