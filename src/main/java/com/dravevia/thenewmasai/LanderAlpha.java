/*
 * Renders text on the same 800 by 480 virtual screen and swaps each emoticon code in the text for
 * a cell of the emoticon sheet, whose frame index is the code's position in smilies. Width helpers
 * measure strings with each code taken as one glyph, backspace and trimedText edit or clip input
 * text, and DrawString splits a message on spaces into lines that fit a width, aligns them and
 * draws each through displayString. displayString stores its start and end in the static textStart
 * and textStop, which each later call overwrites. The five-argument displayString draws with the
 * paint field, so that field must be set first.
 */
package com.dravevia.thenewmasai;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

class LanderAlpha { 

   /**
    * Matching is by prefix in array order, and the first entry that starts the text wins, so order
    * matters where one code begins another, as "<3" and "<3<3" do. No entry is longer than four
    * characters, which matches the window backspace searches.
    */
   public static final String smilies[] = {":)", ";)", ":(", ">:O", ":D", ":'(", ":O", ":p", "B-)", ":x",
	   	   ":s", ":$", ":*", ":/", "<3", "(y)", "(n)", ":&",
	   	   ":>", "=D", "<3<3", ";;)", "=))", "/:)", "#:-s", ":|",
	   	   "({})", ">:/", "</3", "O:)", "nerd", "(=|", "=-?", "8-|",
	   	   "<=-P", ">=)", "=)]", "=-c", "X_X", "(*)", "\\=D/", "*..*"};
   
   int messageStatus;
   
   public static int LEFT = 0;
   public static int CENTER = 1;
   public static int RIGHT = 2;
   /**
    * Sentinel y value: DrawString replaces it with a y that centres the whole block vertically.
    */
   public static int CENTERED = -1000000000;
   
   public static int NONE = 0;
   public static int NO = 1;
   public static int YES = 2;
   public static int OK = 3;
   
   public static final int ARROW_UP = 0;
   public static final int ARROW_LEFT = 1;
   public static final int ARROW_RIGHT = 2;
   public static final int ARROW_DOWN = 3;
   
   public static int textStart = 0;
   public static int textStop = 0;
   public Paint paint;
   
   /**
    * Loads the arrow sheet in 24 by 30 cells and the emoticon sheet in 32 by 32 cells. A resource
    * whose size is not a multiple of these makes the JavaSprite constructor throw.
    */
   public LanderAlpha(Resources res) throws Exception {
	   
	   arrows = new JavaSprite(res, R.drawable.arrows, 24, 30);
	   emoticons = new JavaSprite(res, R.drawable.smiley, 32, 32);
   }

   public JavaSprite showButtons;   
   protected JavaSprite statusicon;
   public JavaSprite arrows;
   public JavaSprite emoticons;
   
   public int displayString(Canvas canvas, Paint paint, String str, int y) {
       return displayString(canvas, paint, str, y, Color.WHITE);
	 }
	 
   /**
    * Centres horizontally by converting the measured pixel width to virtual units: 400 pixels on a
    * 1600-wide device is 200 units, so x becomes 300. Emoticon codes are measured as plain text
    * here.
    */
   public int displayString(Canvas canvas, Paint paint, String str, int y, int color) {
	   int scaledWidth = (int)(800 * paint.measureText(str))/MasaiView.DeviceWidth;

	   int x = (800 - scaledWidth)/2;
	   return displayString(canvas, paint, str, x, y, color);
   }
   
   public void drawArrow(Canvas canvas, int arrow, int x, int y, int color) {

	   arrows.setRefPixelPosition(x, y);
	   arrows.setFrame(arrow);
	   arrows.paint(canvas, color);	   
   }
   
   /**
    * The frame is status minus one, so status 1 shows frame 0.
    */
   public void drawStatus(Canvas canvas, int status, int x, int y) {

	   statusicon.setRefPixelPosition(x, y);
	   statusicon.setFrame(status - 1);
	   statusicon.paint(canvas);
	   
   }
   
   /**
    * Draws the emoticon 7 virtual units below y and returns the code's character count, or 0 when
    * str starts with no code, so callers can skip that many characters.
    */
   public int drawSmiley(Canvas canvas, String str, int x, int y) {
	   
	   int width = 0; 
	   
	   for (int i = 0; i < smilies.length; i++) {
		    if (str.startsWith(smilies[i])) {		   
			    emoticons.setRefPixelPosition(x, y + 7);
				emoticons.setFrame(i);
				emoticons.paint(canvas);	
				
				width = smilies[i].length();
				break;
		   }
	   }
	   return width;
   }
   
   public int isSmiley(String str) {
	   	   
	   int width = 0; 
	   
	   for (int i = 0; i < smilies.length; i++) {
		    if (str.startsWith(smilies[i])) {		   
			    width = smilies[i].length();
				
				break;
		   }
	   }
	   return width;	   
   }
   
   /**
    * Only start positions in the last four characters are tried, and a code counts only if it runs
    * exactly to the end. For "hi:)", ":)" from position 2 has length 2 = 4 - 2, so two characters
    * go and "hi" is returned. Without such a code one character is removed, and an empty string
    * comes back unchanged.
    */
   public String backspace(String str) {
	   
	   int checkSmiley = 0;
	   int I = str.length()-4;
	   
	   if (I < 0) I = 0;
	  
	   do {
		   checkSmiley = isSmiley(str.substring(I));
		   // only a smiley that ends the text is removed as a whole
		   if (checkSmiley != str.length() - I) checkSmiley = 0;
		   I++;
	   } while (checkSmiley <= 0 && I<=str.length()-1);

		   			if (checkSmiley == 0) checkSmiley = 1;
	   				if (str.length() > 0) return str.substring(0, str.length()-checkSmiley);
	   				else return str;	
	   
   }
   /**
    * Each emoticon code counts as one character, so "a:)b" has length 3.
    */
   public int length(String str) {
	   
	   int length = 0;
	   int smileyWidth = 0;
	   
	   for (int i = 0; i < str.length(); i++){
		   
		   smileyWidth = isSmiley(str.substring(i));
		   if (smileyWidth > 0) {
			   i = i + smileyWidth-1;
		   }

		   length++;
	   }
	   return length;	   
   }
   
   /**
    * Each code adds 24 virtual units and each other character its measured width, both multiplied
    * by DeviceWidth/800 and truncated at every step.
    */
   public int textWidth(Paint paint, String str) {
	  
	   int textWidth = 0;
	   
	   for (int i = 0; i < str.length(); i++) {
		   
		   int checkSmiley = isSmiley(str.substring(i));
		   if (checkSmiley > 0) {
			   i = i + checkSmiley-1;
		       textWidth = textWidth + 24*MasaiView.DeviceWidth/800;
		   }
		   else
			   textWidth = (int) (textWidth + (paint.measureText("" + str.charAt(i)))*MasaiView.DeviceWidth/800); 
	   }
	   
	   return textWidth;
   }

   public int displayString(Canvas canvas, String str, int x, int y, int color) {
	return displayString(canvas, paint, str, x, y, color);
	 }    
	 
   /**
    * x advances in virtual units and baseX in device pixels side by side. An emoticon moves them
    * by 32 units; a character moves them by its measured pixel width, converted for x. Every
    * position is first offered to drawSmiley, which draws any code it finds. y is the line top
    * because the baseline adds the text size. The return value adds a 30-unit gap.
    */
   public int displayString(Canvas canvas, Paint paint, String str, int x, int y, int color) {
	 
	 int baseX = x;
	 
	 baseX = baseX * MasaiView.DeviceWidth / 800;
	 textStart = baseX;
	 
     paint.setColor(color);

   for (int I = 0; I < str.length(); I++) {
	   int checkSmiley = drawSmiley(canvas, str.substring(I), x, y);
	   
	   if (checkSmiley > 0){
		   I = I + checkSmiley-1;
		   baseX += 32*MasaiView.DeviceWidth/800;

		   x += 32;
		   
	   }
	   else {
	   	 
		   char ch = str.charAt(I);
		   
		   canvas.drawText("" + ch, (MasaiView.DeviceWidth*baseX/MasaiView.DeviceWidth), paint.getTextSize()+(y*MasaiView.DeviceHeight/480), paint);
		   baseX += (int)paint.measureText("" + ch); 
		   
		   x +=  ((int) (paint.measureText("" + ch) * 800)/MasaiView.DeviceWidth); 
	   }
   }
   textStop = x;
   return x + 30;
   }
   /**
    * Width in device pixels, with each code taken as 32 virtual units scaled to the device.
    */
   int Length(Paint paint, String str){

	   int length = 0;
	   int smileyWidth = 0;
	   for (int i = 0; i < str.length(); i++){
		   
		   smileyWidth = isSmiley(str.substring(i));
		   if (smileyWidth > 0) {
			   i = i + smileyWidth-1;
			   length += 32*MasaiView.DeviceWidth/800;		   
		   }
		   else {
		   	   length += (int)(paint.measureText("" + str.charAt(i)));
		   }
	   }
	  
	   return length;
   }
   /**
    * Line height in virtual units: text size 40 on a 1600-wide device gives 20.
    */
   int Height(Paint paint){

	   	  return  (int) (paint.getTextSize() * 800/MasaiView.DeviceWidth); 
   }
   
   public String trimedText(String text, Paint spriteFont, int width) {
	   return trimedText(text, spriteFont, width, false, false);
   }

	   public String trimedText(String text, Paint spriteFont, int width, boolean isPassword, boolean edit) {	   	   
	   	   String result = "";
	   	   
	   	   if (text.length() > 0) {
	   		   
	   		   
	   		   if (isPassword) {
	   			   result = "";
	   			   for (int i = 0; i <text.length(); i++){
	   				   result = result + "*";
	   			   }
	   		   }
	   		   else {
	   			result = text;	   			   
	   		   }
	   		   int I = result.length();
	   		   
	   		   do {
	   			   I--;
	   		   } while (Length(spriteFont, result.substring(I)) < width && I>0);
	
	   		   if (I == 0) result = result;
	   		   else result = result.substring(I);
	   			   if (isPassword && edit) {
	   				   	if (text.length() > 1) result = result.substring(1) + text.substring(text.length()-1);
	   				   	else result = text;
	   			   }	   		   
	   	   }
	   	   return result;
	   	   
	   }

	   public int DrawString(Canvas canvas, Paint paint, String message, int x, int y, int width, boolean indiglo) {
		   
		   if (!indiglo)  return DrawString(canvas, paint,  message, x, y, width, Color.WHITE);	   
		   else return DrawString(canvas, paint,  message, x, y, width, Color.BLACK);	   
	   }
	   
	   public int DrawString(Canvas canvas, Paint paint, String message, int x, int y, int width, int color) {
		 
		 
		   return DrawString(canvas, paint,  message, x, y, width, color, LanderAlpha.CENTER, color);	   
	   }

	   public int DrawString(Canvas canvas, Paint paint, String message, int x, int y, int width, int color, int align, boolean indiglo) {
		   
		   if (!indiglo)  return DrawString(canvas, paint,  message, x, y, width, color, align, Color.WHITE);	   
		   else return DrawString(canvas, paint,  message, x, y, width, color, align, Color.BLACK);	   
	   }
	   
	   /**
	    * Text is drawn in the indiglo colour, set on paint here and passed on through
	    * paint.getColor().
	    */
	   public int DrawString(Canvas canvas, Paint paint, String message, int x, int y, int width, int color, int align, int indiglo) {
	   
  		   paint.setColor(indiglo);
  		   int lineWidth = width * MasaiView.DeviceWidth/800;	 
	 	   
		   ArrayList<String> Display = new ArrayList<String>();
		   
	 	   String[] parts = message.split(" ");
	 	   	 	   	   	       	   
	 	   int I;
	 	   // Each pass of the outer loop fills one line. A word that would overflow stops the
	 	   // line, and I-- undoes the outer I++ so that word opens the next line. With lineWidth
	 	   // 100 and "aa" 40, " bb" 45 and " cc" 45 wide, line one is "aa bb" at 85 and "cc"
	 	   // starts line two.
	 	   for (I = 0; I < parts.length; I++) {
	 		    String Words = "";
	 		    int TW = 0;
	 	   
	 		  		    
				 while (TW <= lineWidth && I <= parts.length-1) {
					 
					   if (TW == lineWidth) {
						   I--;
						   break;
					   }
					   
				       String temp = parts[I];
				       if (Words.length() > 0) temp = " " + temp;
				       int tempW = Length(paint, temp);
				       	  
				       // a word wider than a line gets a line of its own
				       if (tempW > lineWidth && Words.length() == 0) {
				    	   Words += parts[I];
				    	   TW += tempW;
				    	   break;
				    	   
				       }
				       else if (TW+tempW > lineWidth) {
				    	   I--;
				    	   break;
				       }

				        
					   if (Words.length() > 0) Words += " ";
					   
					   Words +=  parts[I]; 
					   TW += tempW;
					   I++;
	
					   
				 }
				 
				Display.add(Words);
	
	 	   }
	 	   
	 	   //Display All Arrays
	 	   
	 	   int startX = 0;
	 	   int shadowOffset = Height(paint) / 8;
	 	   
	 	   // DrawStringDouble passes y plus Height/8, which equals shadowOffset, so the shadow
	 	   // copy of a CENTERED call is centred to the same y. Three lines of height 20 give y =
	 	   // (480 - 60)/2 = 210.
	 	   if (y == CENTERED || y == CENTERED + shadowOffset) {
	 		   y = (480 - (Height(paint) * Display.size()))/2;
	 	   }
	 	   
	 	   for (int j = 0; j < Display.size(); j++){
	 		   // lineTextWidth is in virtual units for alignment: with width 400 and a 100-unit line,
	 		   // CENTER starts at x + 150.
	 		   int lineTextWidth = (int) (paint.measureText(Display.get(j)) * 800/MasaiView.DeviceWidth);
	 		   
	        // An align value other than the three constants leaves startX unchanged, which is 0 on
	        // the first line.
	        if (align == LanderAlpha.LEFT) startX = x;
	        else if (align == LanderAlpha.CENTER) startX = x + (width - lineTextWidth)/2; 
	        else if (align == LanderAlpha.RIGHT) startX = x + width - lineTextWidth;
	            	  
	 		  displayString(canvas, paint, Display.get(j), startX, y, paint.getColor());
	 		  y += Height(paint);
	 	   }
	       // The virtual y just below the last line.
	       return y;
	   }

	   /**
	    * Draws the message in color1, then again in color2 shifted right and down by an eighth of
	    * the line height, so the second copy lies on top. The return value comes from the first
	    * pass.
	    */
	   public int DrawStringDouble(Canvas canvas, Paint paint, String message, int x, int y, int width, int color1, int color2, boolean indiglo) { 
		   int h = Height(paint)/8;
		   
		   int startY = DrawString(canvas, paint, message, x, y, width, color1, LanderAlpha.CENTER, color1);
		   DrawString(canvas, paint, message, x + h, y+h, width, color2, LanderAlpha.CENTER, color2);
	   
 		   return startY;
	   }
	   
	   public int DrawStringDouble(Canvas canvas, Paint paint, String message, int x, int y, int width, int color1, int color2, int alignment, boolean indiglo) { 
		   int h = Height(paint)/8;
		   
		   int startY = DrawString(canvas, paint, message, x, y, width, color1, alignment, color1);
		   DrawString(canvas, paint, message, x + h, y+h, width, color2, alignment, color2);
	   
 		   return startY;
	   }
 }
