/*
 * Maps board tile types to Drawable images. Each image is loaded from the application resources
 * the first time it is asked for, then kept in a field for later calls. The context given at
 * construction supplies the resources, and getTileDrawable is the single lookup path. Types it has
 * no case for raise an exception instead of returning null.
 */
package com.obbevel.quadris.puzzles;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.ui.TileType;

import java.util.HashMap;
import java.util.Map;

public final class TileDrawables
{
  final Context context;
  
  Drawable shadowDrawable = null;
  Drawable spareDrawable1 = null;
  Drawable spareDrawable2 = null;
  Drawable spareDrawable3 = null;
  Drawable spareDrawable4 = null;
  Drawable spareDrawable5 = null;  
  Drawable spareDrawable6 = null;
  Drawable transDrawable = null;
  Drawable spareDrawable7 = null;
  
  Drawable ball0Drawable = null;
  Drawable ball1Drawable = null;
  Drawable ball2Drawable = null;
  Drawable ball3Drawable = null;
  Drawable ball4Drawable = null;
  Drawable ball5Drawable = null;  
  Drawable bonus0Drawable = null;
  Drawable bonus1Drawable = null;
  Drawable bonus3Drawable = null;
  Drawable spareDrawable8 = null;
  
  Drawable spareDrawable9 = null;
  Drawable spareDrawable10 = null;
  Drawable spareDrawable11 = null;
  Drawable spareDrawable12 = null;  
  
  Drawable level1Drawable = null;
  Drawable level2Drawable = null;
  Drawable level3Drawable = null;
  Drawable level4Drawable = null;
  Drawable level5Drawable = null;

  Drawable boxGravityDrawable = null;
  Drawable boxGravity1Drawable = null;
  Drawable boxGravity2Drawable = null;
  Drawable boxGravity3Drawable = null;
  Drawable boxGravity4Drawable = null;
  
  Drawable questionDrawable = null;
  
  Map drawableCache = new HashMap<>();
  Map drawableNameCache = new HashMap<>();
  
  
  
  public TileDrawables(Context context){
    this.context = context;
  }

  /**
   * Returns the cached Drawable for a tile type, loading it on first use. Every later call hands
   * back the same object, so changes such as bounds or alpha made by one caller are seen by all
   * others. A null tileType fails at the first equals call with a NullPointerException.
   */
  public final Drawable getTileDrawable(final TileType tileType)
  {
    Drawable drawable;
          
    // Ball types 6 to 10 and their alter variants have no image of their own and all share the
    // question drawable. This check runs before the switch, so those types never reach its default
    // branch.
    if (tileType.equals(TileType.BALL_6) || tileType.equals(TileType.BALL_7) || 
      tileType.equals(TileType.BALL_8) || tileType.equals(TileType.BALL_9) || tileType.equals(TileType.BALL_10) ||
      tileType.equals(TileType.BALL_6_ALTER) || tileType.equals(TileType.BALL_7_ALTER) || 
      tileType.equals(TileType.BALL_8_ALTER) || tileType.equals(TileType.BALL_9_ALTER) || tileType.equals(TileType.BALL_10_ALTER)) {
      if (questionDrawable == null)
        questionDrawable = context.getResources().getDrawable(R.drawable.question);
      return questionDrawable;
    }

    // Each case follows the same pattern: if the field is still null, load the resource once, then
    // return the field.
    switch (tileType)
    {
    // TRANS loads the same shadow resource as SHADOW but keeps its own field, so the two are
    // distinct Drawable objects loaded separately.
    case TRANS:
      if (transDrawable == null) {
        transDrawable = context.getResources().getDrawable(R.drawable.shadow);        
      }
      drawable = transDrawable;
      break;
    case SHADOW:
      if (shadowDrawable == null) shadowDrawable = context.getResources().getDrawable(R.drawable.shadow);
      drawable = shadowDrawable;
      break;
      
    case BALL_0:
      if (ball0Drawable == null) ball0Drawable = context.getResources().getDrawable(R.drawable.ball_0);
      drawable = ball0Drawable;
      break;
    // BALL_1 to BALL_5 use markers 1 to 5, and BONUS_0, BONUS_1 and BONUS_3 continue the sequence
    // with markers 6, 7 and 8.
    case BALL_1:
      if (ball1Drawable == null) ball1Drawable = context.getResources().getDrawable(R.drawable.marker_1);
      drawable = ball1Drawable;
      break;
    case BALL_2:
      if (ball2Drawable == null) ball2Drawable = context.getResources().getDrawable(R.drawable.marker_2);
      drawable = ball2Drawable;
      break;
    case BALL_3:
      if (ball3Drawable == null) ball3Drawable = context.getResources().getDrawable(R.drawable.marker_3);
      drawable = ball3Drawable;
      break;
    case BALL_4:
      if (ball4Drawable == null) ball4Drawable = context.getResources().getDrawable(R.drawable.marker_4);
      drawable = ball4Drawable;
      break;      
    case BALL_5:
      if (ball5Drawable == null) ball5Drawable = context.getResources().getDrawable(R.drawable.marker_5);
      drawable = ball5Drawable;
      break;    
    case BONUS_0:    	
      if (bonus0Drawable == null) bonus0Drawable = context.getResources().getDrawable(R.drawable.marker_6);
      drawable = bonus0Drawable;
      break;
    case BONUS_1:
      if (bonus1Drawable == null) bonus1Drawable = context.getResources().getDrawable(R.drawable.marker_7);
      drawable = bonus1Drawable;
      break;      
    case BONUS_3:
      if (bonus3Drawable == null) bonus3Drawable = context.getResources().getDrawable(R.drawable.marker_8);
      drawable = bonus3Drawable;
      break;
      
    // Level tile numbers are offset by one from their fields and resources: LEVEL_0 loads level1,
    // and so on up to LEVEL_4, which loads level5.
    case LEVEL_0:
      if (level1Drawable == null) level1Drawable = context.getResources().getDrawable(R.drawable.level1);
      drawable = level1Drawable;
      break;      
    case LEVEL_1:
      if (level2Drawable == null) level2Drawable = context.getResources().getDrawable(R.drawable.level2);
      drawable = level2Drawable;
      break;
    case LEVEL_2:
      if (level3Drawable == null) level3Drawable = context.getResources().getDrawable(R.drawable.level3);
      drawable = level3Drawable;
      break;
    case LEVEL_3:
      if (level4Drawable == null) level4Drawable = context.getResources().getDrawable(R.drawable.level4);
      drawable = level4Drawable;
      break;
    case LEVEL_4:
      if (level5Drawable == null) level5Drawable = context.getResources().getDrawable(R.drawable.level5);
      drawable = level5Drawable;
      break;

    // BALL_0_ALTER to BALL_4_ALTER map to the box gravity images: the plain one for 0, then the
    // numbered ones 1 to 4.
    case BALL_0_ALTER:
      if (boxGravityDrawable == null) boxGravityDrawable = context.getResources().getDrawable(R.drawable.box_gravity);
      drawable = boxGravityDrawable;
      break;      
    case BALL_1_ALTER:
      if (boxGravity1Drawable == null) boxGravity1Drawable = context.getResources().getDrawable(R.drawable.box_gravity_1);
      drawable = boxGravity1Drawable;
      break;
    case BALL_2_ALTER:
      if (boxGravity2Drawable == null) boxGravity2Drawable = context.getResources().getDrawable(R.drawable.box_gravity_2);
      drawable = boxGravity2Drawable;
      break;
    case BALL_3_ALTER:
      if (boxGravity3Drawable == null) boxGravity3Drawable = context.getResources().getDrawable(R.drawable.box_gravity_3);
      drawable = boxGravity3Drawable;
      break;
    case BALL_4_ALTER:
      if (boxGravity4Drawable == null) boxGravity4Drawable = context.getResources().getDrawable(R.drawable.box_gravity_4);
      drawable = boxGravity4Drawable;
      break;
      
    // Any tile type not matched above ends here with an IllegalArgumentException instead of a null
    // drawable.
    default:
      throw new IllegalArgumentException();
    }

    return drawable;
  }

}
