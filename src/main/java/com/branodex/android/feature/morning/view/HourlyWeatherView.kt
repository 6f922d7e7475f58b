/*
 * Draws an hourly temperature chart from up to 18 entries, giving each entry an equal-width
 * column. Each column has a tick, an HH:mm time, a weather icon and a Celsius temperature, above a
 * filled area, a line and a ringed dot for each point. onMeasure sizes the view from the screen
 * width and the entry count. onDraw places everything as fractions of the height, so the drawing
 * scales with the measured size. Views created from XML attributes hold an empty list.
 */
package com.branodex.android.feature.morning.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.branodex.android.R
import com.branodex.android.entity.HourlyWeatherNews
import java.text.SimpleDateFormat
import java.util.Locale

class HourlyWeatherView : View {
    private val hourlyWeatherNews: List<HourlyWeatherNews>

    constructor(context: Context, hourlyWeatherNews: List<HourlyWeatherNews>) : super(context) {
        // Keeps only the first MAX_NEWS entries: a list of 24 becomes 18, and a list of 5 stays 5.
        // subList returns a view backed by the list that was passed in.
        this.hourlyWeatherNews = hourlyWeatherNews.subList(0, if (hourlyWeatherNews.size <= MAX_NEWS) hourlyWeatherNews.size else MAX_NEWS)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hourlyWeatherNews = emptyList()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        hourlyWeatherNews = emptyList()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        setBackgroundColor(Color.WHITE)

        /**
         * グラフの設定
         */
        val upperPadding = height * 0.3445946f
        // upperPadding is the height of the temperature band and lowerPadding is its top. With a
        // height of 100, the hottest point sits at y 59.46 and the coldest at 59.46 + 34.46 =
        // 93.92, so warmer points are drawn higher.
        val lowerPadding = height * 0.5945946f
        val maxTemperature = hourlyWeatherNews.maxBy { it.temperature }.temperature
        val minTemperature = hourlyWeatherNews.minBy { it.temperature }.temperature
        val diffTemperature = maxTemperature - minTemperature

        val points = mutableListOf<Pair<Float, Float>>()
        for (i in hourlyWeatherNews.indices) {
            // x is the centre of column i: with 4 entries and a width of 400, the points fall at
            // 50, 150, 250 and 350.
            val x = width * (i + 0.5f) / hourlyWeatherNews.size
            // 気温差がない場合は 0 除算を避けて下端に揃える
            val y = if (diffTemperature == 0f) lowerPadding
                else (maxTemperature - hourlyWeatherNews[i].temperature) * upperPadding / diffTemperature + lowerPadding
            points.add(Pair(x, y))
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gray_96)
            strokeWidth = height * 0.006756757f
        }

        /**
         * 上部の線と目盛り
         */
        canvas.drawLine(0f, paint.strokeWidth / 2, width.toFloat(), paint.strokeWidth / 2, paint)
        val tickLength = height * 0.054054055f
        for (point in points) {
            // Ticks start at strokeWidth so that they begin just under the top line and end at
            // tickLength.
            canvas.drawLine(point.first, paint.strokeWidth, point.first, tickLength, paint)
        }

        /**
         * 時間を表示
         */
        paint.textSize = height * 0.08108108f
        // The time is formatted with a fixed US locale in the default time zone.
        val baseDateFormat = SimpleDateFormat("HH:mm", Locale.US)
        val bounds = Rect()
        val textBasisPosition: Float = height * 0.14864865f

        val xOfDate: Float = paint.strokeWidth / 2

        points.map { it.first }.zip(hourlyWeatherNews.map { baseDateFormat.format(it.date) }).forEach { pair ->
            val stringTime = pair.second
            paint.getTextBounds(stringTime, 0, stringTime.length, bounds)
            // The text is centred on the point's x and then moved left by half the stroke width.
            canvas.drawText(stringTime, pair.first - bounds.width() / 2 - xOfDate, textBasisPosition, paint)
        }

        /**
         * 天気画像を表示
         */
        val imageList = mutableMapOf<String, Drawable?>()
        fun getDrawableFromMap(imageName: String): Drawable? {
            // Looks up a drawable by its resource name in the app package. getIdentifier returns 0
            // for an unknown name, so ic_weather_0 is used instead. Non-null results are cached in
            // imageList, but only for this one draw call.
            return imageList[imageName] ?: ContextCompat.getDrawable(context, this.resources.getIdentifier(imageName, "drawable", context.applicationContext.packageName)
                    .takeIf { it != 0 } ?: R.drawable.ic_weather_0)?.also { imageList[imageName] = it }
        }
        val iconWidth = (height * 0.20945945f).toInt()
        val iconBasisPosition = height * 0.2027027f
        hourlyWeatherNews
            .map {
                it.setIconCode(context)
                getDrawableFromMap(it.middleWeatherNewImage())
            }
            .zip(points.map { it.first - iconWidth / 2 })
            .forEach { pair ->
                pair.first?.let {
                    it.setBounds(0, 0, iconWidth, iconWidth)
                    // Moves the origin to the icon's left edge (x minus half the icon width) and
                    // top. The next translate undoes this, so later drawing keeps the original
                    // coordinates.
                    canvas.translate(pair.second, iconBasisPosition)
                    it.draw(canvas)
                    canvas.translate(-pair.second, -iconBasisPosition)
                }
            }

        /**
         * 気温の文字を表示
         */
        paint.apply {
            color = ContextCompat.getColor(context, com.branodex.android.feature.morning.R.color.morning_dark_text)
            textSize = height * 0.08783784f
        }
        val textBounds = Rect()
        // The temperature baseline sits at 54% of the height, just above the band, which starts at
        // 59.5%.
        val floatingPointPosition: Float = height * 0.5405405f
        val xOfNumber: Float = paint.strokeWidth / 2
        // toInt truncates toward zero, so 23.7 shows as 23 and -1.5 as -1.
        hourlyWeatherNews.map { context.getString(R.string.degrees_celsius, it.temperature.toInt()) }
            .zip(points.map { it.first })
            .forEach { pair ->
                val temperatureText = pair.first
                paint.getTextBounds(temperatureText, 0, temperatureText.length, textBounds)
                canvas.drawText(temperatureText, pair.second - textBounds.width() / 2 - xOfNumber, floatingPointPosition, paint)
            }

        /**
         * 色をつけるグラフの描画
         */
        val path = Path()
        paint.run {
            color = ContextCompat.getColor(context, com.branodex.android.feature.morning.R.color.morning_chart_fill)
            style = Paint.Style.FILL
        }
        // The fill starts at the left edge at the first point's height and runs to the right edge
        // at the last point's height. It then drops to the bottom corners, so the area spans the
        // full width.
        path.moveTo(0f, points.first().second)
        points.forEach {
            path.lineTo(it.first, it.second)
        }
        path.lineTo(width.toFloat(), points.last().second)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        canvas.drawPath(path, paint)


        /**
         * 折れ線の描画
         */
        paint.run {
            strokeWidth = height * 0.008783784f
            color = ContextCompat.getColor(context, com.branodex.android.feature.morning.R.color.morning_chart_stroke)
            style = Paint.Style.STROKE
        }
        // rewind clears the path for reuse. The line is traced again without the bottom edges, so
        // only the curve is stroked.
        path.rewind()
        path.moveTo(0f, points.first().second)
        points.forEach { path.lineTo(it.first, it.second) }
        path.lineTo(width.toFloat(), points.last().second)
        canvas.drawPath(path, paint)
        path.close()

        /**
         * 各点の円を描画
         */
        paint.run {
            style = Paint.Style.FILL
        }
        val circlePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        val diameter: Float = height * 0.030405406f
        // drawCircle takes a radius, so this value is used as the outer radius. A white circle
        // smaller by the stroke width is drawn on top, leaving a ring in the stroke colour.
        val innerDiameter = diameter - paint.strokeWidth
        points.forEach {
            canvas.drawCircle(it.first, it.second, diameter, paint)
            canvas.drawCircle(it.first, it.second, innerDiameter, circlePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each entry gets 21.25% of the screen width: 18 entries on a 1080 px screen give a width
        // of 4131 px and a height of 499 px.
        val desiredWidth = (0.2125f * resources.displayMetrics.widthPixels * hourlyWeatherNews.size).toInt()
        val desiredHeight = (resources.displayMetrics.widthPixels * 0.4625f).toInt()
        setMeasuredDimension(desiredWidth, desiredHeight)
        // Passing EXACTLY specs makes View's default measuring record the desired size, regardless
        // of the parent's constraints.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
    }

    companion object {
        const val MAX_NEWS = 18
    }
}
