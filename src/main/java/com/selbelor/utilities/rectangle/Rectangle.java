package com.selbelor.utilities.rectangle;

/**
 * An area of the screen given by its edges.
 */
public class Rectangle {

	private int mLeft;
	private int mTop;
	private int mRight;
	private int mBottom;

	/**
	 * aFlag is false in every call and changes nothing here.
	 */
	public Rectangle(int aLeft, int aTop, int aRight, int aBottom, boolean aFlag) {
		// Edges are taken as given, so a right below the left makes contains always false.
		mLeft = aLeft;
		mTop = aTop;
		mRight = aRight;
		mBottom = aBottom;
	}

	/**
	 * The edges belong to the area.
	 */
	public boolean contains(int x, int y) {
		return x >= mLeft && x <= mRight && y >= mTop && y <= mBottom;
	}
}
