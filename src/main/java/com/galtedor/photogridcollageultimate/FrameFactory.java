/*
 * Builds the overlay for a chosen collage frame from static tables. Each cell is a list of outline
 * points in a 600 by 600 source space. Cells are grouped into frames, and frames into the four-,
 * two- and three-photo categories, with parallel tables of source sizes and frame drawables.
 * overlayCells decodes the frame drawable and fits it, centered, into the requested view size. It
 * then scales and offsets every cell outline of that frame into the fitted rectangle and gives the
 * new OverlayController the resulting PhotoItem list. getFrameIds is also used alone to list a
 * category's thumbnails.
 */
package com.galtedor.photogridcollageultimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;

import com.galtedor.photomixer.R;

import java.util.ArrayList;
import java.util.List;

public class FrameFactory {

	/**
	 * Coordinates use the 600 by 600 space that cellSizes gives for each frame. Each table ends on
	 * its first outline point again, and since the path is never closed, that repeat is what
	 * brings the outline back to its start.
	 */
	private static final int[][] cellShapeA = {{150,140},{10,10},{302,10},{302,281},{10,281},{10,10}} ;
	private static final int[][] cellShapeB = {{454,130},{302,10},{590,10},{590,280},{302,280},{302,10}} ;
	private static final int[][] cellShapeC = {{150,430},{10,280},{302,280},{302,590},{10,590},{10,280}} ;
	private static final int[][] cellShapeD = {{450,430},{302,280},{590,280},{590,590},{302,590},{302,280}} ;
	
	private static final int[][] cellShapeE = {{120,290},{8,8},{302,296},{8,590},{8,8}} ;
	private static final int[][] cellShapeF = {{307,110},{8,8},{590,8},{302,292},{8,8}} ;
	private static final int[][] cellShapeG = {{490,290},{302,292},{590,8},{590,590},{302,292}} ;
	private static final int[][] cellShapeH = {{300,480},{302,292},{590,590},{8,590},{302,292}} ;
	
	private static final int[][] cellShapeI = {{315,90},{10,8},{310,273},{590,8},{10,8}} ;
	private static final int[][] cellShapeJ = {{100,210},{13,7},{328,290},{10,290},{13,7}} ;
	private static final int[][] cellShapeK = {{510,210},{290,291},{590,10},{590,291},{290,291}} ;
	private static final int[][] cellShapeL = {{300,440},{10,292},{590,292},{590,590},{10,590},{10,292}} ;
	
	private static final int[][] cellShapeM = {{160,290},{7,7},{307,7},{307,590},{7,590},{7,7}} ;
	private static final int[][] cellShapeN = {{400,100},{307,7},{590,7},{303,325},{307,7}} ;
	private static final int[][] cellShapeO = {{400,500},{312,298},{593,590},{309,590},{312,298}} ;
	private static final int[][] cellShapeP = {{500,300},{334,304},{593,10},{593,588},{334,304}} ;
	
	private static final int[][] cellShapeQ = {{300,160},{10,10},{590,10},{590,309},{10,309},{10,10}} ;
	private static final int[][] cellShapeR = {{100,400},{10,309},{295,305},{292,331},{20,586},{10,590},{10,309}} ;
	private static final int[][] cellShapeS = {{300,500},{10,590},{20,586},{292,331},{580,590},{10,590}} ;
	private static final int[][] cellShapeT = {{500,400},{293,307},{293,329},{590,590},{590,307},{293,307}} ;
	
	private static final int[][] cellShapeU = {{100,300},{7,15},{271,292},{7,592},{7,15}} ;
	private static final int[][] cellShapeV = {{210,100},{7,15},{272,292},{292,291},{292,15},{7,15}} ;
	private static final int[][] cellShapeW = {{200,490},{292,291},{272,291},{10,590},{292,590},{292,291}} ;

	private static final int[][] cellShapeX = {{450,300},{292,10},{292,590},{590,590},{590,10},{292,10}} ;
	private static final int[][] cellShapeY = {{100,150},{10,10},{186,10},{186,293},{10,293},{10,10}} ;
	private static final int[][] cellShapeZ = {{300,150},{184,10},{412,10},{412,292},{184,292},{184,10}} ;
	
	
	private static final int[][] extraCellShapeA = {{510,150},{412,10},{590,10},{590,290},{412,290},{412,10}} ;
	private static final int[][] extraCellShapeB = {{290,450},{10,293},{590,293},{590,590},{10,590},{10,293}} ;
	private static final int[][] extraCellShapeC = {{150,300},{10,10},{310,10},{310,590},{10,590},{10,10}} ;
	private static final int[][] extraCellShapeD = {{460,100},{310,10},{590,10},{590,184},{310,184},{310,10}} ;
	private static final int[][] extraCellShapeE = {{460,300},{310,184},{590,184},{590,414},{310,414},{310,184}} ;
	private static final int[][] extraCellShapeF = {{460,500},{310,414},{590,414},{590,590},{310,590},{310,414}} ;
	private static final int[][] extraCellShapeG = {{300,150},{10,10},{590,10},{590,310},{10,310},{10,10}} ;
	private static final int[][] extraCellShapeH = {{100,450},{10,310},{192,310},{192,590},{10,590},{10,310}} ;
	private static final int[][] extraCellShapeI = {{300,450},{187,310},{415,310},{415,590},{187,590},{187,310}} ;
	private static final int[][] extraCellShapeJ = {{500,450},{415,310},{590,310},{590,590},{415,590},{415,310}} ;
	private static final int[][] extraCellShapeK = {{150,100},{10,10},{292,10},{292,187},{10,187},{10,10}} ;
	private static final int[][] extraCellShapeL = {{150,300},{10,187},{292,187},{292,417},{10,417},{10,187}} ;
	private static final int[][] extraCellShapeM = {{150,500},{10,417},{292,417},{292,590},{10,590},{10,417}} ;
	private static final int[][] extraCellShapeN = {{450,300},{292,10},{590,10},{590,590},{292,590},{292,10}} ;
	
	
	/**
	 * Each group holds the cells of one frame, and its index in layoutGroupsFour must match the
	 * same index in cellSizes and frameDrawableIds.
	 */
	private static final int[][][] four1Cells = {cellShapeA,cellShapeB,cellShapeC,cellShapeD};
	private static final int[][][] four2Cells = {cellShapeE,cellShapeF,cellShapeG,cellShapeH};
	private static final int[][][] four3Cells = {cellShapeI,cellShapeJ,cellShapeK,cellShapeL};
	private static final int[][][] four4Cells = {cellShapeM,cellShapeN,cellShapeO,cellShapeP};
	private static final int[][][] four5Cells = {cellShapeQ,cellShapeR,cellShapeS,cellShapeT};
	private static final int[][][] four6Cells = {cellShapeU,cellShapeV,cellShapeW,cellShapeX};
	
	private static final int[][][] four7Cells = {cellShapeY,cellShapeZ,extraCellShapeA,extraCellShapeB};
	private static final int[][][] four8Cells = {extraCellShapeC,extraCellShapeD,extraCellShapeE,extraCellShapeF};
	private static final int[][][] four9Cells = {extraCellShapeG,extraCellShapeH,extraCellShapeI,extraCellShapeJ};
	private static final int[][][] four10Cells = {extraCellShapeK,extraCellShapeL,extraCellShapeM,extraCellShapeN};
	
	private static final int[][][][] layoutGroupsFour = {four1Cells,four2Cells,four3Cells,four4Cells,four5Cells,four6Cells,four7Cells,four8Cells,four9Cells,four10Cells};
	
	/**
	 * Two- and three-photo frames reuse the four-photo shape tables, so editing one shape changes
	 * every frame that lists it.
	 */
	private static final int[][][] two1Cells = {cellShapeQ,extraCellShapeB};
	private static final int[][][] two2Cells = {cellShapeM,extraCellShapeN};
	private static final int[][][][] layoutGroupsTwo = {two1Cells,two2Cells};
	
	private static final int[][][] three1Cells = {cellShapeQ,cellShapeC,cellShapeD};
	private static final int[][][] three2Cells = {extraCellShapeC,cellShapeB,cellShapeD};
	private static final int[][][][] layoutGroupsThree = {three1Cells,three2Cells};
	
	/**
	 * Only the width of each entry is read when cells are scaled, and that one factor scales y as
	 * well.
	 */
	private static final int[][] cellSizes = {{600,600} , {600,600} , {600,600} , {600,600} , {600,600} , {600,600} , {600,600} ,{600,600} ,{600,600} ,{600,600} };
	private static final int[] frameDrawableIds = {R.drawable.four1,R.drawable.four2,R.drawable.four3,R.drawable.four4,R.drawable.four5,R.drawable.four6,R.drawable.four7,R.drawable.four8,R.drawable.four9,R.drawable.four10};
	/**
	 * The two- and three-photo groups have two frames each, so these tables hold two entries each.
	 */
	private static final int[][] cellSizesTwo = {{600,600} , {600,600} };
	private static final int[] frameDrawableIdsTwo = {R.drawable.two1,R.drawable.two2};
	private static final int[][] cellSizesThree = {{600,600} , {600,600} };
	private static final int[] frameDrawableIdsThree = {R.drawable.three1,R.drawable.three2};
	
	
	
	
	
	/**
	 * The outer index is the category: 0 holds four-photo frames, 1 two-photo and 2 three-photo
	 * frames. Any other categoryIndex throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[][][][][] allLayouts = {layoutGroupsFour,layoutGroupsTwo,layoutGroupsThree};
	/**
	 * Indexed [category][frame] like allLayouts, so frameIndex must be below 10 for category 0 and
	 * below 2 for the others.
	 */
	private static final int[][][] layoutSizes = {cellSizes,cellSizesTwo,cellSizesThree};
	private static final int[][] allFrameIds = {frameDrawableIds,frameDrawableIdsTwo,frameDrawableIdsThree};
	
	
	
	
	
	/**
	 * Skips row 0, moves to the first outline point and draws straight lines to the rest. A table
	 * holding only the anchor row yields an empty path.
	 */
	private Path generateCell(int[][] shape){
	
		int index = 1;
		Path path = new Path();
		
		while(index < shape.length){
			
			if(index == 1)
				path.moveTo(shape[index][0], shape[index][1]);
			else
				path.lineTo(shape[index][0], shape[index][1]);
				
			index++;
		}
		
		return path;
	}
	

	
	// fits the frame's aspect ratio into the given size and centers it there
	private Rect scaleChroma(Rect chroma , int maxWidth , int maxHeight){

		 
		 int chromaWidth = chroma.width();
		 
		 // This is the height the frame would have at the full maxWidth. For example, a 600x600
		 // frame fitted into 1080x1500 gives 1080, which fits, so the rect is 1080x1080.
		 int height = (int)(((float)chroma.height() / chromaWidth) * maxWidth);
		 
		 int width;
		 
		 if(height > maxHeight){
			 
			 // The frame is too tall, so height is pinned to maxHeight and width shrinks by the
			 // same ratio: 600x600 into 1200x800 gives height 1200, so width = 1200/1200*800 =
			 // 800.
			 width = (int)(((float)maxWidth / height) * maxHeight);
			 height = maxHeight;
		 }
		 else {
			 
			 width = maxWidth;
		 }
		 
		 Rect scaled = new Rect(0, 0, width, height);
		 
		 // Centering the 1080x1080 rect in 1080x1500 gives left = 540 - 540 = 0 and top = 750 -
		 // 540 = 210.
		 int left = maxWidth / 2 - scaled.centerX();
		 int top = maxHeight / 2 - scaled.centerY();
		 
		 
		 scaled.offsetTo(left, top);
		 
		 
		 return scaled;
		
	}
	
	
	
	private PhotoItem scaleAndTransformCell(int[][] shape , OverlayController overlay , int cellSourceWidth , int cellSourceHeight){
		// the first row of shape is the cell's anchor position, the other rows are the outline points as x,y pairs
		
		
	
		//stretching cells to fit the frame
		
		
		Path path = generateCell(shape);
		
		// One factor taken from the widths scales both axes, so outlines keep their proportions; a
		// 1080-wide clip rect over a 600 source gives 1.8. The clip rect must already be set, or
		// this call throws.
		float clipRectScaleWidth = (float)overlay.getClipRect().width()/(float)cellSourceWidth;

		
		// scale and transform the chroma paths 
		Matrix transformMatrix = new Matrix();
		transformMatrix.postScale(clipRectScaleWidth , clipRectScaleWidth);
		// Scaling comes before the offset so that the clip rect's left and top stay in view pixels
		// rather than being scaled too.
		path.transform(transformMatrix);
		
		//positioning the paths on the frame's clip rect
		path.offset(overlay.getClipRect().left, overlay.getClipRect().top);

		//defining relative positions to the canvas
		int positionX = (int)(shape[0][0] * clipRectScaleWidth) + overlay.getClipRect().left;
		// The anchor gets the same scale and offset: (150,140) at factor 1.8 with the clip rect at
		// (0,210) lands at (270,462).
		int positionY = (int)(clipRectScaleWidth * shape[0][1]) + overlay.getClipRect().top;
		
		PhotoItem cell = new PhotoItem(null, path, positionX, positionY);
		
		return cell;
		
	}
	
	
	/**
	 * Returns a new list of boxed drawable ids for one category; an index outside 0 to 2 throws.
	 * The selector grid shows this list, and overlayCells reads one entry from it by frame
	 * position.
	 */
	public static List getFrameIds(int index){
		
		List listIds = new ArrayList();
		
		for(int id : allFrameIds[index])
			listIds.add(id);
		
		
		return listIds;
	}
	
	
	/**
	 * Builds one PhotoItem per shape in table order and replaces the overlay's cell list.
	 */
	private void createCells(OverlayController overlay , int[][][] chromaShapes , int width , int height){
		
		List cells = new ArrayList();
		
		for(int[][] shape : chromaShapes){
			
			cells.add(scaleAndTransformCell(shape, overlay ,width , height));
		
		}
		
		overlay.setCells(cells);
	}
	
	
	
	
	/**
	 * The width and height are the target view size. The returned overlay has its bitmap, source
	 * rect, clip rect and cells set, but no cell listener.
	 */
	public OverlayController overlayCells(Context context , int categoryIndex , int frameIndex , int width , int height){
		
		//deals with the frame
		
		OverlayController overlay = new OverlayController();
		
		
		int[][][] chromaShapes = allLayouts[categoryIndex][frameIndex];
		
		int cellsSourceWidth = layoutSizes[categoryIndex][frameIndex][0];
		int cellsSourceHeight = layoutSizes[categoryIndex][frameIndex][1];
		
		// The id is looked up by position in the same list the selector grid shows, so grid
		// position and frameIndex must agree.
		int frameId = (Integer) getFrameIds(categoryIndex).get(frameIndex);
		
		Bitmap frame = BitmapFactory.decodeResource(context.getResources(), frameId);

		
		overlay.setBitmap(frame);
		
		// The whole bitmap is the source, and drawCells stretches it into the clip rect.
		Rect sourceRect = new Rect(0, 0, frame.getWidth(), frame.getHeight());
		
		overlay.setSourceRect(sourceRect);
		
		// Must run before createCells, which places every cell from this rect.
		overlay.setClipRect(scaleChroma(sourceRect, width, height)); //defines the area of the frame. scaled to the display view
		
		createCells(overlay, chromaShapes , cellsSourceWidth , cellsSourceHeight);
		
		return overlay;
		
	}
	
}
