package com.lorranex.cloudgame.game.sensor;

import android.os.SystemClock;

import com.lorranex.cloudgame.game.jni.JZJNIGameUtils;

/**
 * Keeps the latest accelerometer and gyroscope values from GameSensorManager and, while its thread
 * runs, sends them to the game server as one IMU sample every 20 ms (timestamps in microseconds).
 */
public class GameSensorService {
    private static final long PERIOD_MS = 20;
    private volatile float accX, accY, accZ, gyrR, gyrY, gyrP;
    private volatile Thread thread;

    public void setGameSensorAccValue(float x, float y, float z) {
        accX = x;
        accY = y;
        accZ = z;
    }

    public void setGameSensorGryValue(float r, float y, float p) {
        gyrR = r;
        gyrY = y;
        gyrP = p;
    }

    public synchronized void actStartGameSensorThread() {
        if (thread != null) return;
        thread = new Thread(() -> {
            while (thread == Thread.currentThread()) {
                JZJNIGameUtils.getInstance().sendGameSensor(1, accX, accY, accZ, gyrR, gyrY, gyrP,
                        SystemClock.elapsedRealtimeNanos() / 1000);
                try {
                    Thread.sleep(PERIOD_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "game-sensor");
        thread.start();
    }

    public synchronized void actStopGameSensorThread() {
        Thread running = thread;
        thread = null;
        if (running != null) running.interrupt();
    }
}
