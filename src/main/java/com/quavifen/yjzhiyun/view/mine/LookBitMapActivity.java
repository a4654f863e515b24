/*
 * Full-screen viewer that loads the image named by the "bitmapUri" extra into an ImageView with
 * Glide, then handles drag and two-finger zoom itself through an image matrix. One touch listener
 * carries its state across events in the fields below: mode, the live matrix, a snapshot matrix,
 * the drag start point, the zoom midpoint and the starting finger distance. Lifting a finger while
 * still in drag mode closes the activity, so a plain tap or a one-finger drag exits the viewer.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.utils.ImageUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LookBitMapActivity extends AppCompatActivity {

    private PhotoView mPhotoView;
    private PhotoViewAttacher mViewAttacher;
    private Bitmap mShowBit;
    private String mBitmapUri;
    private ImageView imageView;
    //设置图片的不改变，放大，移动
    private int mode = NONE;
    /**
     * Only one gesture is tracked at a time. NONE is idle, DRAG is one finger and ZOOM is two
     * fingers far enough apart.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    //当前的矩阵
    private Matrix matrix = new Matrix();
    //保存的矩阵
    private Matrix savedMatrix = new Matrix();
    //拖动的起始点，缩放的中心点，缩放开始时两指间的距离
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Overwritten at each second-finger press. ZOOM is entered only when this value is above 10,
     * so the zoom division never uses a tiny divisor.
     */
    private float oriDis = 1f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_bit_map);
        initView();
        initBitmap();
    }

    /**
     * 加载图片
     */
    private void initBitmap() {
        // Guards against no intent. A null or empty extra also skips loading and leaves the view
        // blank.
        if (getIntent() == null) {
            return;
        }
        mBitmapUri = getIntent().getStringExtra("bitmapUri");
        Log.i("hleng","mBitmapUri"+ mBitmapUri);
        if (!TextUtils.isEmpty(mBitmapUri)) {
            Glide.with(this).load(mBitmapUri).apply(ImageUtils.getRequestOptions()).into(imageView);
        }
    }

    private void initView() {
        imageView = findViewById(R.id.iv_show_bitmap);
        // Long presses are consumed and do nothing.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return  true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView iv = (ImageView) v;
                float localX = event.getRawX();
                float localY = event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Starts from the image's current matrix, so a new drag continues from
                        // where the last gesture left the image.
                        matrix.set(iv.getImageMatrix());
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oriDis = distance(event);
                        // Fingers 10 pixels apart or closer are ignored, and the mode stays as it
                        // was.
                        if (oriDis > 10f) {
                            savedMatrix.set(matrix);
                            midPoint = midPoint(event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            // Each move rebuilds from the snapshot and adds the total offset since
                            // the press, so offsets never pile up. For example, a press at
                            // (100,200) and a move to (130,180) shift the image by (30,-20).
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        }
                        else if (mode == ZOOM) {
                            float newDist = distance(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // The scale is the ratio of the current finger spacing to the
                                // starting spacing. For example, fingers starting 100 apart and
                                // now 150 apart give a scale of 1.5 around the midpoint.
                                float scale = newDist / oriDis;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                       // Zooming never reaches this finish, because mode is ZOOM then. Any lift
                       // while in DRAG, including a second finger that was too close to start a
                       // zoom, closes the viewer.
                       if (mode == DRAG){
                           finish();
                       }
                        mode = NONE;
                        break;
                }
                // The matrix is applied after every event, even ones that change nothing.
                iv.setImageMatrix(matrix);
                return true;
            }
        });
    }

    private PointF midPoint(MotionEvent event) {
        // Averages the first two pointers. For example, (100,0) and (300,200) give (200,100).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }


    private float distance(MotionEvent event) {
        // Straight-line distance between the first two pointers. For example, dx 30 and dy 40 give
        // 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


}
