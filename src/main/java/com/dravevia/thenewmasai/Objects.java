/*
 * Holds one game object's state: type, float position, starting Y, and hit, action, frame-rate and
 * thunder fields. The short constructor sets OriginY to the start Y; the long one sets every
 * field.
 */
package com.dravevia.thenewmasai;

public class Objects {
	
	public static int NOT_HIT = 0;
	public static int HIT = 1;
	
	public int Type;
	public boolean Hit = false;
	public float X, Y;
	public boolean Action = false;
	public int Framerate = 0;
	public int Thunder = 0;
	public int OriginY;
	
	public Objects(int _x, int _y, int _type) {
		Type = _type;
		X = _x;
		Y = _y;
		OriginY = _y;
	}

	public Objects(float _x, float _y, int _type, int _originY, int _framerate, int _thunder, boolean _action, boolean _hit) {
		Hit = _hit;
		Action = _action;
		Framerate = _framerate;
		Thunder = _thunder;
		Type = _type;
		X = _x;
		Y = _y;
		OriginY = _originY;
	}
	
}
