/*
 * Streams device accelerometer and gyroscope readings into a GameSensorService, scaling both by
 * one sensitivity and reordering their axes. initGameSensor must run first, since it sets the
 * sensorManager and sensorService that both start and stop dereference. actStartGameSensor
 * registers both listeners at game rate and then starts the service thread. actStopGameSensor
 * stops that thread before unregistering the listeners and clearing them.
 */
package com.lorranex.cloudgame.game.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GameSensorManager {

    /**
     * Starts at 0, so accelerometer output is all zeros until initGameSensor sets it, while
     * gyroscope sensitivity starts at 1.
     */
    private float Accsensitvity = 0;
    private float gyrosensitvity = 1;

    private static float METER_PER_SECOND_SQUARED_TO_G = 9.8066f;
    private static double PI = 3.14159265358979323846;

    private Context mActContext;

    private SensorEventListener sensorAccListener;
    private SensorEventListener sensorGryListener;
    private SensorManager sensorManager;
    private GameSensorService sensorService;


    public GameSensorManager(Context mActContext) {
        this.mActContext = mActContext;
    }


    private void actAcceleTypeSensor() {
        sensorAccListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x;
                float y;
                float z;
                // values[0] becomes y and values[1] becomes x; for example, a reading of 9.8 at
                // sensitivity 1 gives 9.8066 * 9.8 / 100, about 0.961.
                y = Accsensitvity * event.values[0];
                y = METER_PER_SECOND_SQUARED_TO_G * y / 100;
                x = Accsensitvity * event.values[1];
                x = METER_PER_SECOND_SQUARED_TO_G * x / 100;
                z = Accsensitvity * event.values[2];
                z = -(METER_PER_SECOND_SQUARED_TO_G * z / 100);
                // Arguments go in the order x, z, y, with z already sign-flipped above.
                sensorService.setGameSensorAccValue(x, z, y);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(sensorAccListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    private void actGyroTypeSensor() {
        sensorGryListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = (float) event.values[0];
                float y = (float) event.values[1];
                float z = (float) event.values[2];
                float x9x, y9x, z9x;
                // Converts rad/s to degrees per second before scaling, so 1 rad/s at sensitivity 2
                // gives about 114.6.
                x9x = (float) (Math.toDegrees(x) * gyrosensitvity);
                y9x = (float) (Math.toDegrees(y) * gyrosensitvity);
                z9x = (float) (Math.toDegrees(z) * gyrosensitvity);
                // Passed as x, -z, -y, which swaps the last two axes and inverts both.
                sensorService.setGameSensorGryValue(x9x, -z9x, -y9x);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        sensorManager.registerListener(sensorGryListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
    }

    public void actStartGameSensor() {
        actAcceleTypeSensor();
        actGyroTypeSensor();
        sensorService.actStartGameSensorThread();
    }

    public void actStopGameSensor() {
        sensorService.actStopGameSensorThread();
        // Only the accelerometer listener is checked because actStartGameSensor sets both
        // together, so a stop without a prior start skips unregistering.
        if (sensorAccListener != null) {
            sensorManager.unregisterListener(sensorAccListener);
            sensorManager.unregisterListener(sensorGryListener);
        }
        sensorAccListener = null;
        sensorGryListener = null;
    }

    public void initGameSensor(float sensitivity) {
        sensorManager = (SensorManager) mActContext.getSystemService(Context.SENSOR_SERVICE);
        this.Accsensitvity = sensitivity;
        this.gyrosensitvity = sensitivity;
        // Each call replaces the service with a new instance.
        sensorService = new GameSensorService();
    }

}
