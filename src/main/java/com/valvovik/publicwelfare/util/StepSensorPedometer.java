/*
 * Listens to the device step counter and passes each new cumulative count to a callback.
 * registerStep fetches the SensorManager, drops any earlier registration of this listener,
 * registers again and reports whether registration succeeded. unregisterStep relies on
 * sensorManager already being set, so it must follow registerStep. onSensorChanged forwards a
 * reading only when it differs from the last one forwarded.
 */
package com.valvovik.publicwelfare.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class StepSensorPedometer implements SensorEventListener {
    private final String TAG = "StepSensorPedometer";

    private SensorManager sensorManager;
    /**
     * lastStep starts at 0, so a first reading of 0 is not forwarded.
     */
    private int lastStep = 0, liveStep = 0;
    private boolean isAvailable;
    /**
     * 传入参数 上下文
     */
    private Context context;
    private StepCallBack stepCallBack;

    public StepSensorPedometer(Context context, StepCallBack stepCallBack) {
        this.context = context;
        this.stepCallBack = stepCallBack;
    }

    public boolean registerStep() {
        // Unregistering before re-registering keeps repeated registerStep calls from leaving this
        // listener attached twice.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }

        // 获得传感器管理器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        registerStepListener();

        return isAvailable;
    }

    /**
     * 注册传感器事件监听
     */

    protected void registerStepListener() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // 注册事件 并判断该设备传感器是否可用
        if (sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)) {
            isAvailable = true;


            Log.i(TAG, "计步传感器Counter可用！");
        } else {
            isAvailable = false;

            Log.i(TAG, "计步传感器不可用！");
        }
    }

    public void unregisterStep() {
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // 传感器数值改变
        liveStep = (int) sensorEvent.values[0];
        // 当liveStep与lastStep不一样时，回调新步数并更新lastStep
        if (liveStep != lastStep) {
            stepCallBack.Step(liveStep);
            lastStep = liveStep;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface StepCallBack {
        void Step(int step);
    }
}
