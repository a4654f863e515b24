/*
 * Draws a ring with a progress arc over it. Radius, colors, stroke width, draw style and max come
 * from the CircleProgressBar attributes at construction. setProgress clamps the value into 0..max
 * and only stores it; the view shows it on its next draw. onDraw paints the background circle
 * first, then the arc over it in the foreground color.
 */
package com.valvaria.yuntong.MyControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvaria.yuntong.R;

public class MyCircleProgress extends View {
	private int mR;// 圆的半径
	private int bgColor;// 背景颜色
	private int fgColor;// 前景颜色
	private int iProgress;// 当前进度，默认为0
	private int max;// 最大值
	private int drawStyle;// 绘制样式，是否填充（0：边框；1：填充）
	private int strokeWidth;// 线宽
	private Paint paint;

	public MyCircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.iProgress = 0;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		initProperty(attrs);
	}

	// 更新进度条
	public synchronized void setProgress(int progress) {
		// With max 100, -5 becomes 0, 130 becomes 100 and 40 stays 40.
		if (progress < 0)
			iProgress = 0;
		else if (progress > max) {
			iProgress = max;
		} else
			iProgress = progress;
	}

	public int getMax() {
		return max;
	}

	// 初始化自定义属性
	private void initProperty(AttributeSet attrs) {
		TypedArray type = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.CircleProgressBar);
		// Radius and stroke width are read as plain integers and used directly as pixels.
		mR = type.getInteger(R.styleable.CircleProgressBar_r, 30);
		bgColor = type.getColor(R.styleable.CircleProgressBar_bgColor,
				Color.GRAY);
		fgColor = type.getColor(R.styleable.CircleProgressBar_fgColor,
				Color.RED);
		drawStyle = type.getInteger(R.styleable.CircleProgressBar_drawStyle, 0);
		strokeWidth = type.getInteger(R.styleable.CircleProgressBar_strokeWidth,
				10);
		// onDraw divides by max, so it must not be zero.
		max = type.getInteger(R.styleable.CircleProgressBar_max, 100);
		type.recycle();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both coordinates use half the width, so the circle is centered vertically only when
		// height equals width.
		int center = getWidth() / 2;

		paint.setColor(bgColor);//设置环形的颜色
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);// 设置圆环的宽度
		canvas.drawCircle(center, center, mR, paint);// 画出圆环

		paint.setColor(fgColor);//设置进度条的颜色
		boolean isFillStyle;
		// With fill style, drawArc also connects to the center, giving a solid wedge instead of a
		// stroked arc.
		if (drawStyle == 0) {
			paint.setStyle(Paint.Style.STROKE);
			isFillStyle = false;
		} else {
			paint.setStyle(Paint.Style.FILL);
			isFillStyle = true;
		}

		RectF arcRectF = new RectF(center - mR, center - mR, center + mR,
				center + mR);// 矩形构建进度条边界
		// Multiplying before dividing keeps integer precision: progress 25 and max 100 give
		// 25*360/100 = 90 degrees, a quarter turn.
		canvas.drawArc(arcRectF, 270, iProgress * 360 / max, isFillStyle, paint);// 画弧，从正上方(270°)开始顺时针扫过进度角度
	}
}
