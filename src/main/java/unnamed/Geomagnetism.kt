package unnamed

import android.hardware.GeomagneticField

/**
 * The earth's magnetic field at a point at sea level, now, after the World Magnetic Model of
 * android.hardware.GeomagneticField. declination: degrees east of true north; inclination: degrees
 * below the horizontal; intensity: total field strength in nanotesla.
 */
class Geomagnetism(longitude: Double, latitude: Double) {

    private val magneticField = GeomagneticField(latitude.toFloat(), longitude.toFloat(), 0f, System.currentTimeMillis())

    val declination: Double
        get() = magneticField.declination.toDouble()

    val inclination: Double
        get() = magneticField.inclination.toDouble()

    val intensity: Double
        get() = magneticField.fieldStrength.toDouble()
}
