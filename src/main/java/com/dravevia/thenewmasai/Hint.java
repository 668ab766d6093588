/*
 * Plain holder for one hint's text, title, drawable and image size.
 */
package com.dravevia.thenewmasai;

public class Hint {
	public String hint="";
	public int image=0, imageIndex=0, imageHeight=0, imageWidth=0;
	public String title=null;
}
