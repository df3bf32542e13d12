package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ImuSample extends GeneratedMessageLite {
    public static final int ACCEL_X_FIELD_NUMBER = 2;
    public static final int ACCEL_Y_FIELD_NUMBER = 3;
    public static final int ACCEL_Z_FIELD_NUMBER = 4;
    private static final ImuSample DEFAULT_INSTANCE;
    public static final int GYRO_P_FIELD_NUMBER = 7;
    public static final int GYRO_R_FIELD_NUMBER = 5;
    public static final int GYRO_Y_FIELD_NUMBER = 6;
    private static volatile Parser<ImuSample> PARSER;
    public static final int TIMESTAMP_US_FIELD_NUMBER = 8;
    public static final int WHICH_FIELD_NUMBER = 1;
    private float accelX_;
    private float accelY_;
    private float accelZ_;
    private int bitField0_;
    private float gyroP_;
    private float gyroR_;
    private float gyroY_;
    private long timestampUs_;
    private int which_;
    private byte memoizedIsInitialized = 2;

    static {
        ImuSample defaultInstance = new ImuSample();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ImuSample.class, defaultInstance);
    }

    public static void setAccelX(ImuSample imuSample, float value) {
        imuSample.bitField0_ |= 2;
        imuSample.accelX_ = value;
    }

    public static void setAccelY(ImuSample imuSample, float value) {
        imuSample.bitField0_ |= 4;
        imuSample.accelY_ = value;
    }

    public static void setAccelZ(ImuSample imuSample, float value) {
        imuSample.bitField0_ |= 8;
        imuSample.accelZ_ = value;
    }

    public static void setGyroP(ImuSample imuSample, float value) {
        imuSample.bitField0_ |= 0x40;
        imuSample.gyroP_ = value;
    }

    public static void setGyroR(ImuSample imuSample, float value) {
        imuSample.bitField0_ |= 0x10;
        imuSample.gyroR_ = value;
    }

    public static void setGyroY(ImuSample imuSample, float value) {
        imuSample.bitField0_ |= 0x20;
        imuSample.gyroY_ = value;
    }

    public static void setTimestampUs(ImuSample imuSample, long value) {
        imuSample.bitField0_ |= 0x80;
        imuSample.timestampUs_ = value;
    }

    public static void setWhich(ImuSample imuSample, int value) {
        imuSample.bitField0_ |= 1;
        imuSample.which_ = value;
    }

    public static ImuSampleBuilder newBuilder() {
        return (ImuSampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object instance, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (instance == null ? 0 : 1);
                return null;
            case 2:
                Object[] objectFields = {"bitField0_", "which_", "accelX_", "accelY_", "accelZ_", "gyroR_", "gyroY_", "gyroP_",
                        "timestampUs_"};
                ImuSample defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "\u0001\u0008\u0000\u0001\u0001\u0008\u0008\u0000\u0000\u0008\u0001\u1504\u0000\u0002\u1501\u0001\u0003\u1501\u0002\u0004\u1501\u0003\u0005\u1501\u0004\u0006\u1501\u0005\u0007\u1501\u0006\u0008\u1502\u0007",
                        objectFields);
            case 3:
                return new ImuSample();
            case 4:
                return new ImuSampleBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ImuSample> parser = PARSER;
                if (parser == null) {
                    synchronized (ImuSample.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
