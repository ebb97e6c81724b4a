/*
 * Builds AMap overlays for waybill site maps: a loading or unloading range circle sized in
 * kilometres, and markers whose icon is one composed bitmap with a rounded text bubble above a pin
 * image. Both marker builders pass their pin resource, title and bubble colour to
 * createPinWithCallout. That method converts the dp constants to pixels with the screen density
 * and measures the title. It stacks the bubble, a gap and the pin on a single ARGB bitmap and
 * wraps it as a BitmapDescriptor. decodeScaledPin supplies the pin at the exact pixel size, so the
 * layout never depends on the PNG's own dimensions.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.weltedor.driver_new_android.R;

/**
 * 运单地图站点 marker 与装卸货范围圈构建工具类
 * <p>
 * 站点与当前位置标注的图标均由上方文字气泡与下方地图标注 PNG 合成，气泡常驻显示。
 */
public final class OrderMapMarkerHelper {

	private OrderMapMarkerHelper() {
	}

	/**
	 * Pin box in dp; on a density of 3 it becomes 132 by 150 pixels.
	 */
	private static final int MARKER_WIDTH_DP = 44;
	private static final int MARKER_HEIGHT_DP = 50;

	private static final int CALLOUT_RADIUS_DP = 8;
	private static final int CALLOUT_PAD_H_DP = 8;
	private static final int CALLOUT_PAD_V_DP = 8;
	private static final int CALLOUT_GAP_DP = 4;
	private static final int CALLOUT_TEXT_SP = 13;

	private static final int SITE_CALLOUT_BG = Color.parseColor("#EE9201");
	private static final int CURRENT_CALLOUT_BG = Color.parseColor("#22C55E");

	private static final int CIRCLE_STROKE = Color.parseColor("#EE9201");
	private static final int CIRCLE_FILL = Color.parseColor("#33EE9201");

	public static final String TITLE_LOAD = "装货地";
	public static final String TITLE_UNLOAD = "卸货地";
	public static final String TITLE_CURRENT = "当前位置";

	/**
	 * 装货/卸货范围圈，半径单位为公里
	 */
	public static CircleOptions buildRangeCircle(LatLng center, double radiusKm) {
		return new CircleOptions()
				.center(center)
				.radius(radiusKm * 1000.0)
				.strokeWidth(2f)
				.strokeColor(CIRCLE_STROKE)
				.fillColor(CIRCLE_FILL);
	}

	/**
	 * 站点标注：卸货地使用终点 PNG，否则使用起点 PNG，气泡内常驻显示 title。
	 */
	public static MarkerOptions buildSiteMarkerOptions(Context context, LatLng position, String siteTypeTitle, boolean isUnload) {
		int iconRes = isUnload ? R.mipmap.amap_end : R.mipmap.amap_start;
		return new MarkerOptions()
				.position(position)
				.title(siteTypeTitle)
				.icon(createPinWithCallout(context, iconRes, siteTypeTitle, SITE_CALLOUT_BG))
				.anchor(0.5f, 1f)
				.infoWindowEnable(false);
	}

	/**
	 * 当前位置标注：PNG + 文字气泡（title 为「当前位置」）
	 */
	public static MarkerOptions buildCurrentMarkerOptions(Context context, LatLng position) {
		return new MarkerOptions()
				.position(position)
				.title(TITLE_CURRENT)
				.icon(createPinWithCallout(context, R.mipmap.amap_my, TITLE_CURRENT, CURRENT_CALLOUT_BG))
				.anchor(0.5f, 1f)
				.infoWindowEnable(false);
	}

	/**
	 * 将标题气泡与底部锚点 PNG 合成一张定向图标：
	 * 气泡在上、地图标注 PNG 在下；锚点 (0.5f, 1f) 使 PNG 最下方尖端对准经纬度。
	 */
	private static BitmapDescriptor createPinWithCallout(Context context, int markerIconResId, String title, int calloutBgColor) {
		// Every dp value below is multiplied by this and rounded, so all layout math is in pixels.
		float density = context.getResources().getDisplayMetrics().density;

		int markerWidth = Math.round(MARKER_WIDTH_DP * density);
		int markerHeight = Math.round(MARKER_HEIGHT_DP * density);
		int padH = Math.round(CALLOUT_PAD_H_DP * density);
		int padV = Math.round(CALLOUT_PAD_V_DP * density);
		int radius = Math.round(CALLOUT_RADIUS_DP * density);
		int gap = Math.round(CALLOUT_GAP_DP * density);

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(CALLOUT_TEXT_SP * density);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Full line height from ascent to descent. The bubble height is this plus vertical padding
		// on both sides.
		float textH = fm.descent - fm.ascent;
		int textW = Math.round(textPaint.measureText(title));

		// The bubble is at least as wide as the pin. On density 2 the pin is 88 px; a 60 px title
		// plus 2 × 16 padding gives 92, so the bubble and image are 92 wide.
		int bubbleW = Math.max(markerWidth, textW + padH * 2);
		int bubbleH = Math.round(textH) + padV * 2;
		int totalW = bubbleW;
		int totalH = bubbleH + gap + markerHeight;
		// Centres the pin under the bubble; with 92 and 88 this is 2.0.
		float markerLeft = (totalW - markerWidth) / 2f;
		int markerTop = bubbleH + gap;

		Bitmap markerBitmap = decodeScaledPin(context, markerIconResId, markerWidth, markerHeight);
		Bitmap combined = Bitmap.createBitmap(totalW, totalH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(combined);

		Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(calloutBgColor);
		canvas.drawRoundRect(new RectF(0, 0, bubbleW, bubbleH), radius, radius, bgPaint);

		// With centre alignment x is the bubble's middle. Ascent is negative, so padV minus ascent
		// puts the baseline one ascent below the top padding.
		canvas.drawText(title, bubbleW / 2f, padV - fm.ascent, textPaint);

		canvas.drawBitmap(markerBitmap, markerLeft, markerTop, null);
		// The pin's pixels are now copied into the combined image, so its own bitmap can be
		// released.
		if (!markerBitmap.isRecycled()) {
			markerBitmap.recycle();
		}

		return BitmapDescriptorFactory.fromBitmap(combined);
	}

	/**
	 * Returns a bitmap of exactly width by height pixels for the given resource.
	 */
	private static Bitmap decodeScaledPin(Context context, int resId, int width, int height) {
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId);
		// If decoding fails, a transparent bitmap of the same size keeps the layout and drawing
		// going, with no pin visible.
		if (src == null) {
			Bitmap fallback = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			fallback.eraseColor(Color.TRANSPARENT);
			return fallback;
		}
		// A bitmap already at the target size is returned as is, with no copy.
		if (src.getWidth() == width && src.getHeight() == height) {
			return src;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
		// createScaledBitmap can return the source itself. Recycling only a different object
		// avoids recycling the bitmap being returned.
		if (scaled != src) {
			src.recycle();
		}
		return scaled;
	}
}
