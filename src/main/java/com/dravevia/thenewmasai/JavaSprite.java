/*
 * Draws one cell at a time from a sprite sheet cut into a grid of equal cells, placing it in a
 * virtual 800 by 480 space that each paint call maps onto the real canvas size. The constructor
 * checks that the cell size divides the sheet exactly and, on devices narrower than 485 pixels,
 * shrinks the whole sheet once so paint can cut cells at the shrunken size. Callers set the
 * position and frame index, then call a paint or scalePaint overload; these all lead into two
 * drawing routines that share the reused location rectangle.
 */
package com.dravevia.thenewmasai;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class JavaSprite {
	
   /**
    * Destination rectangle in canvas pixels, overwritten by every paint and scalePaint call
    * instead of being allocated per draw.
    */
   Rect location = new Rect();
   /**
    * Grid size fixed by the constructor; frame indices run row by row from 0 to columns*rows-1.
    */
   int columns;
   int rows;
   int currentIndex;
   int spriteWidth;
   int spriteHeight;
   int locationX;
   int locationY;

   /**
    * Cell size inside the shrunken sheet. It stays 0 unless the constructor took the narrow-device
    * branch, and paint reads it only when the canvas is narrower than 485 pixels, so canvas width
    * and MasaiView.DeviceWidth are expected to agree.
    */
   int scaledWidth;
   int scaledHeight;   
   
   
   /**
    * Virtual screen size: positions and sizes given to this class are in these units and are
    * scaled by canvas width/800 and height/480.
    */
   static final int DEFAULT_WIDTH = 800;
   static final int DEFAULT_HEIGHT = 480;
   
   
   
   
   public Bitmap sprite;
   
   /**
    * Integer division gives the grid, and multiplying back detects leftovers. A 96 by 30 sheet
    * with 24 by 30 cells gives 4 columns and 1 row. A width of 25 gives 3 columns, 75 differs from
    * 96, and an Exception is thrown. A width or height of 0 fails earlier with an
    * ArithmeticException.
    */
   public JavaSprite(Bitmap texture, int width, int height) throws Exception {
	   sprite = texture;
	   columns = sprite.getWidth() / width;
	   rows = sprite.getHeight() / height;
	   
	   if ((columns * width) != sprite.getWidth()) {
		   throw new Exception("Invalid width parameter supplied");
	   }
	   else if ((rows * height) != sprite.getHeight()) {
		   throw new Exception("Invalid height parameter supplied");
	   }
	   
	   currentIndex = 0;
	   spriteWidth = width;
	   spriteHeight = height;
	   
	    // Each scale factor comes from an integer quotient, so fractions are cut first: a
	    // 96-pixel-wide sheet on a 480-wide device gives newWidth 57 and a factor of 57/96 rather
	    // than 0.6.
	    if (MasaiView.DeviceWidth < 485) {
	    	
	     	Matrix matrix = new Matrix();

	    	int w = MasaiView.DeviceWidth;
	    	int h = MasaiView.DeviceHeight;
	     
	    	float newWidth = sprite.getWidth() * w/ DEFAULT_WIDTH;
	    	float newHeight = sprite.getHeight() * h / DEFAULT_HEIGHT;       
	       
	    	float scaleWidth = newWidth / sprite.getWidth();
	    	float scaleHeight = newHeight / sprite.getHeight();
	      
	    	matrix.postScale(scaleWidth, scaleHeight);
	       
	    	// create a bitmap that represents the scaling
	    	sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
	       
	    	// Same truncation per cell: 24 by 30 cells on a 480 by 320 device give 14 by 20.
	    	scaledWidth = (width * w/ DEFAULT_WIDTH);
	    	scaledHeight = (height * h / DEFAULT_HEIGHT);    	
	    }
   }
   
   public JavaSprite(Resources res, int image, int width, int height) throws Exception {
	   this(BitmapFactory.decodeResource(res, image), width, height);
   }
   
   
   public int getFrame() {
	      return currentIndex;
   }
   
   public int getWidth() {
	      return spriteWidth;
   }
   
   public int getHeight() {
	      return spriteHeight;	  
   }
   
   public void setRefPixelPosition(int x, int y) {
	      locationX = x;
	      locationY = y;	  
   }
   public void setRefPixelPosition(float x, float y) {
	      setRefPixelPosition((int)x, (int)y);
   }
   public void setX(int x) {
	   locationX = x;
   }
   public void setY(int y) {
	   locationY = y;
   }   
   
   public int getX() {
	   return locationX;
   }
   public int getY() {
	   return locationY;
   }   
   
   public void setFrame(int imageIndex) {
	      currentIndex = imageIndex;	  
   }
   public void paint(Canvas canvas) {
       // near-white tint, fully opaque
       paint(canvas, Color.rgb(255, 255, 225));
   }   
   public void paint(Canvas canvas, int color) {
	   paint (canvas, color, 0);
   }
   /**
    * The LightingColorFilter multiplies each bitmap channel by the matching channel of color. The
    * pivot defaults to half the cell size, which is the cell centre.
    */
   public void paint(Canvas canvas, int color, int rotation) {
   	 	Paint paint = new Paint();
   	 	paint.setColor(color);
   	    paint.setColorFilter(new LightingColorFilter(color, 1));
   	  
	   paint(canvas, paint, rotation, getWidth()/2, getHeight()/2);
   }
   public void paint(Canvas canvas, Paint paint) {
	   paint(canvas, paint, 0, getWidth()/2, getHeight()/2);
   }
   public void paint(Canvas canvas, int color, int rotation, int  baseX, int baseY) {
		Paint paint = new Paint();
		paint.setColor(color);
   		paint.setColorFilter(new LightingColorFilter(color, 1));   	
	   paint(canvas, paint, rotation, baseX, baseY);
   }
   
   public void paint(Canvas canvas, Paint paint, int rotation, int baseX, int baseY) {
		  
	   int h = canvas.getHeight();
		  
	  
	   // On a 1600 by 960 canvas, locationX 100 with a 24-wide cell gives left 200 and right 248.
	   location.left = (locationX * canvas.getWidth() / DEFAULT_WIDTH);
       location.top = (locationY * canvas.getHeight() / DEFAULT_HEIGHT);
       location.right = (locationX + spriteWidth) * canvas.getWidth() / DEFAULT_WIDTH;
       location.bottom = (locationY + spriteHeight) * canvas.getHeight() / DEFAULT_HEIGHT;
   
	   // Row-major lookup: with 4 columns, index 6 gives row 1, column 2.
	   int currentRow = (currentIndex / columns);
	   int currentCol = (currentIndex - (columns * currentRow));
	   
	   // save and restore bracket the rotation so it does not carry over to later draws on the
	   // same canvas.
	   canvas.save();

	   // Any angle but 0 converts the pivot from a virtual offset within the sprite to canvas
	   // pixels; at 0 the pivot does not matter.
	   if (rotation != 0) {
			baseX = ((canvas.getWidth() * baseX) / DEFAULT_WIDTH) + location.left;
			baseY = ((baseY * h) / DEFAULT_HEIGHT) + location.top;
	   }
	   canvas.rotate(rotation, baseX, baseY);

	   
	   // Only the source cell size differs between the branches; the destination is the same.
	   if (canvas.getWidth() < 485) {
	 	   
		   canvas.drawBitmap(sprite, new Rect(currentCol * scaledWidth,  
				              currentRow * scaledHeight,
				              currentCol * scaledWidth + scaledWidth,
		     				 currentRow * scaledHeight + scaledHeight), location, paint);

	   }
	   else {
	       
		   canvas.drawBitmap(sprite, new Rect(currentCol * spriteWidth,  
						  currentRow * spriteHeight,
	              currentCol * spriteWidth + spriteWidth,
				  currentRow * spriteHeight + spriteHeight), location, paint);
	   }
 
	   canvas.restore();
	   setFrame(currentIndex);
	   
 }
   
   public void scalePaint(Canvas canvas, float scale, int color) {
	   scalePaint (canvas, scale, color, 0, getWidth()/2, getHeight()/2);
	   
   }
	   
   public void scalePaint(Canvas canvas, float scale, int color, int rotation, int  baseX, int baseY) {
		Paint paint = new Paint();
		paint.setColor(color);
   	    paint.setColorFilter(new LightingColorFilter(color, 1));
	    
	     // Only the top-left corner is mapped from virtual units. The size is the cell size in
	     // bitmap pixels times scale, so a 32-wide cell at scale 1.5 is 48 canvas pixels wide
	     // whatever the canvas width.
	     location.left = locationX * canvas.getWidth() / DEFAULT_WIDTH;
	     location.top = locationY *  canvas.getHeight() / DEFAULT_HEIGHT;
	     if (canvas.getWidth() < 485) {
	    	 location.right = (int)(location.left + scaledWidth*scale);
	    	 location.bottom = (int)(location.top + scaledHeight*scale);
	     }
	     else {
		     location.right = (int)(location.left + spriteWidth*scale);
		     location.bottom = (int)(location.top + spriteHeight*scale);
	     }
	   
	     int currentRow = (currentIndex / columns);
	     int currentCol = (currentIndex - (columns * currentRow));

		  canvas.save();

		   if (rotation != 0) {
				baseX = ((canvas.getWidth() * baseX) / DEFAULT_WIDTH) + location.left;
				baseY = ((canvas.getHeight() * baseY) / DEFAULT_HEIGHT) + location.top;
		   }
		   canvas.rotate(rotation, baseX, baseY); 
	     
	     if (canvas.getWidth() < 485) {
	     	canvas.drawBitmap(sprite, new Rect(currentCol * scaledWidth,  
				  currentRow * scaledHeight,
	              currentCol * scaledWidth + scaledWidth,
				  currentRow * scaledHeight + scaledHeight), location, paint);
	     }
	     else {
	    	 canvas.drawBitmap(sprite, new Rect(currentCol * spriteWidth,  
					  currentRow * spriteHeight,
		              currentCol * spriteWidth + spriteWidth,
					  currentRow * spriteHeight + spriteHeight), location, paint);
	     }

	    canvas.restore();
	 }
}
