/*
 * Reads the device azimuth from the orientation sensor and sends it to the shared Global.location,
 * the 2D location overlay and the 3D map controller. It also builds a compass-point label from the
 * azimuth. startOrientationProvider registers at UI rate, and destroy unregisters and clears the
 * manager, so call it last.
 */
package com.welrivia.app.core.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapController
import com.welrivia.app.data.constant.Global

/**
 * 传感器助手类
 */
class OrientationHelper(context: Context) : SensorEventListener {
    private var mSensorManager: SensorManager? = null
    private var orientation: Float =0.0F

    init {
        mSensorManager=context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Returns false when the device has no orientation sensor. Otherwise it returns the result of
     * registerListener.
     */
    fun startOrientationProvider():Boolean{
        val sensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        return if (sensor!=null) {
            mSensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }else {
            false
        }
    }

    fun stopOrientationProvider(){
        mSensorManager!!.unregisterListener(this)
    }

    val lastKnownOrientation:Float get()= orientation

    fun destroy() {
        stopOrientationProvider()
        mSensorManager=null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        if(event.sensor.type == Sensor.TYPE_ORIENTATION && event.values!=null){
            // For this sensor type, values[0] is the azimuth in degrees.
            orientation= event.values[0]
            Global.location.direction=orientation
            MapController.mLocationOverlay?.onRotationChanged(orientation)
            Map3dController.updateLocationOrientation(orientation)
            // The labels cover 45° sectors centred on the compass points, and north is split
            // across [0, 22.5) and [337.5, 360). Example: 100.7 falls in [67.5, 112.5) and gives
            // the east label followed by "100°", because toInt truncates. A value outside [0, 360)
            // keeps the previous label.
            if(0f <= orientation && orientation < 22.5){
                Global.location.directionName="北${orientation.toInt()}°"
            }
            if(22.5 <= orientation && orientation < 67.5){
                Global.location.directionName="东北${orientation.toInt()}°"
            }
            if(67.5 <= orientation && orientation < 112.5){
                Global.location.directionName="东${orientation.toInt()}°"
            }
            if(112.5 <= orientation && orientation < 157.5){
                Global.location.directionName="东南${orientation.toInt()}°"
            }
            if(157.5 <= orientation && orientation < 202.5){
                Global.location.directionName="南${orientation.toInt()}°"
            }
            if(202.5 <= orientation && orientation < 247.5){
                Global.location.directionName="西南${orientation.toInt()}°"
            }
            if(247.5 <= orientation && orientation < 292.5){
                Global.location.directionName="西${orientation.toInt()}°"
            }
            if(292.5 <= orientation && orientation < 337.5){
                Global.location.directionName="西北${orientation.toInt()}°"
            }
            if(337.5 <= orientation && orientation < 360.0f){
                Global.location.directionName="北${orientation.toInt()}°"
            }
        }
    }
}
