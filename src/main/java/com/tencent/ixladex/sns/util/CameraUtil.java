/*
 * Reads a photo file's EXIF orientation and rotates a bitmap to match, replacing the source bitmap
 * with the rotated copy.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class CameraUtil {
    public static int resolveBitmapOrientation(File file) throws IOException{
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
        // A file without the tag reports ORIENTATION_NORMAL.
        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        
        return orientation;
    }
    
    public static Bitmap applyOrientation(Bitmap bitmap, int orientation){
        int rotateDegree = -1;
        
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        switch (orientation) {
        case ExifInterface.ORIENTATION_NORMAL:
            // With a normal tag, a bitmap wider than it is tall is still rotated 90 degrees:
            // 4000×3000 gets 90, while 3000×4000 gets 0.
            if(width > height){
                rotateDegree = 90;
            }else{
                rotateDegree = 0;
            }
            break;
        case ExifInterface.ORIENTATION_ROTATE_90:
            rotateDegree = 90;
            break;
        case ExifInterface.ORIENTATION_ROTATE_180:
            rotateDegree = 180;
            break;
        case ExifInterface.ORIENTATION_ROTATE_270:
            rotateDegree = 270;
            break;

        default:
            break;
        }
        
        // Mirrored and unknown orientations keep -1, and the input is returned untouched.
        if(rotateDegree < 0){
            return bitmap;
        }
        
        Matrix m = new Matrix();
        m.postRotate(rotateDegree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        // createBitmap can return the same object when nothing changes, as in the 0-degree case.
        // Recycling it then would destroy the result.
        if(result != bitmap){
            bitmap.recycle();
        }
        
        return result;
    }
}
