package com.renvorix.latlnglib

import kotlin.math.abs
import kotlin.math.floor

/**
 * Decimal degrees to degree-minute-second text. Pattern letters, in any order, with every other
 * character copied as is:
 *  CH   hemisphere in Chinese (北纬/南纬, 东经/西经)
 *  H    hemisphere letter (N/S, E/W)
 *  d    whole degrees
 *  m    whole minutes
 *  S    whole seconds; S.ss gives seconds with as many decimals as there are s
 * Example: 116.3975 with "CHd°m′S.ss″" gives 东经116°23′51.00″.
 */
fun Double.toLatitudeString(format: String): String = formatDms(this, format, "北纬", "南纬", "N", "S")

fun Double.toLongitudeString(format: String): String = formatDms(this, format, "东经", "西经", "E", "W")

@JvmName("toLatitudeStringOf")
fun toLatitudeString(value: Double, format: String): String = value.toLatitudeString(format)

@JvmName("toLongitudeStringOf")
fun toLongitudeString(value: Double, format: String): String = value.toLongitudeString(format)

private fun formatDms(value: Double, format: String, positiveName: String, negativeName: String, positiveLetter: String, negativeLetter: String): String {
    val positive = value >= 0
    var decimals = 0
    val secondsIndex = format.indexOf("S.")
    if (secondsIndex >= 0) {
        while (secondsIndex + 2 + decimals < format.length && format[secondsIndex + 2 + decimals] == 's') decimals++
    }
    // Rounding the seconds first keeps 59.999″ from showing as 60.00″.
    val scale = Math.pow(10.0, decimals.toDouble())
    val totalSeconds = Math.round(abs(value) * 3600 * scale) / scale
    val degrees = floor(totalSeconds / 3600).toLong()
    val minutes = floor((totalSeconds - degrees * 3600) / 60).toLong()
    val seconds = totalSeconds - degrees * 3600 - minutes * 60
    val out = StringBuilder()
    var i = 0
    while (i < format.length) {
        when {
            format.startsWith("CH", i) -> { out.append(if (positive) positiveName else negativeName); i += 2 }
            format[i] == 'H' -> { out.append(if (positive) positiveLetter else negativeLetter); i++ }
            format[i] == 'd' -> { out.append(degrees); i++ }
            format[i] == 'm' -> { out.append(minutes); i++ }
            format[i] == 'S' -> {
                if (i == secondsIndex && decimals > 0) {
                    out.append(String.format(java.util.Locale.ROOT, "%.${decimals}f", seconds)); i += 2 + decimals
                } else {
                    out.append(floor(seconds).toLong()); i++
                }
            }
            else -> { out.append(format[i]); i++ }
        }
    }
    return out.toString()
}
