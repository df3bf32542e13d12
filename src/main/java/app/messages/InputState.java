package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class InputState extends GeneratedMessageLite {
	  private static final InputState DEFAULT_INSTANCE;
	  
	  private static volatile Parser<InputState> PARSER = null;
	
	  public static final int BLEFTTRIGGER_FIELD_NUMBER = 12;
	
	  public static final int BRIGHTTRIGGER_FIELD_NUMBER = 13;
	
	  public static final int INPUT_OP_FIELD_NUMBER = 1;

	  public static final int LEFTTRIGGER_STATE_FIELD_NUMBER = 3;

	  public static final int OP_DEVICE_FIELD_NUMBER = 9;

	  public static final int RIGHTTRIGGER_STATE_FIELD_NUMBER = 4;

	  public static final int STHUMBLX_FIELD_NUMBER = 14;

	  public static final int STHUMBLX_STATE_FIELD_NUMBER = 5;

	  public static final int STHUMBLY_FIELD_NUMBER = 15;

	  public static final int STHUMBLY_STATE_FIELD_NUMBER = 6;

	  public static final int STHUMBRX_FIELD_NUMBER = 16;

	  public static final int STHUMBRX_STATE_FIELD_NUMBER = 7;

	  public static final int STHUMBRY_FIELD_NUMBER = 17;

	  public static final int STHUMBRY_STATE_FIELD_NUMBER = 8;

	  public static final int WBUTTONS_FIELD_NUMBER = 11;

	  public static final int WBUTTONS_STATE_FIELD_NUMBER = 2;

	  public static final int XINPUT_USER_INDEX_FIELD_NUMBER = 10;
	    
	    static {
	        InputState defaultInstance = new InputState();
	        DEFAULT_INSTANCE = defaultInstance;
	        registerDefaultInstance(InputState.class, defaultInstance);
	    }

	    private int bLeftTrigger_;

	    private int bRightTrigger_;
	    
	    private int bitField0_;

	    private int inputOp_;

	    private int lefttriggerState_ = 1;

	    private int opDevice_;

	    private int righttriggerState_ = 1;

	    private int sThumbLX_;

	    private int sThumbLY_;

	    private int sThumbRX_;

	    private int sThumbRY_;

	    private int sthumblxState_ = 1;

	    private int sthumblyState_ = 1;

	    private int sthumbrxState_ = 1;

	    private int sthumbryState_ = 1;

	    private int wButtons_;

	    private int wbuttonsState_ = 1;

	    private int xinputUserIndex_;
	
	    public static void setBLeftTrigger(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x800;
	      inputState.bLeftTrigger_ = value;
	    }
	
	    public static void setBRightTrigger(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x1000;
	      inputState.bRightTrigger_ = value;
	    }
	
	    public static void setInputOpDefault(InputState inputState) {
	      inputState.bitField0_ |= 0x1;
	      inputState.inputOp_ = 1024;
	    }
	
	    public static void setOpDeviceDefault(InputState inputState) {
	      inputState.bitField0_ |= 0x100;
	      inputState.opDevice_ = 3;
	    }
	
	    public static void setSThumbLX(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x2000;
	      inputState.sThumbLX_ = value;
	    }
	
	    public static void setSThumbLY(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x4000;
	      inputState.sThumbLY_ = value;
	    }
	
	    public static void setSThumbRX(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x8000;
	      inputState.sThumbRX_ = value;
	    }
	
	    public static void setSThumbRY(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x10000;
	      inputState.sThumbRY_ = value;
	    }
	
	    public static void setWButtons(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x400;
	      inputState.wButtons_ = value;
	    }
	
	    public static void setXinputUserIndex(InputState inputState, int value) {
	      inputState.bitField0_ |= 0x200;
	      inputState.xinputUserIndex_ = value;
	    }
	
	
	    public static InputStateBuilder newBuilder() {
	      return (InputStateBuilder)DEFAULT_INSTANCE.createBuilder();
	    }

	  

	    @Override
	    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object message, Object arg1) {
	          switch (method.ordinal()) {
	            default:
	              throw new UnsupportedOperationException();
	            case 0:
	              return Byte.valueOf((byte) 1);
	            case 1:
	              return null;
	            case 2:
	              return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0011\u0000\u0001\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u100c\u0001\u0003\u100c\u0002\u0004\u100c\u0003\u0005\u100c\u0004\u0006\u100c\u0005\u0007\u100c\u0006\u0008\u100c\u0007\u0009\u1004\u0008\n\u1004\u0009\u000b\u1004\n\u000c\u1004\u000b\r\u1004\u000c\u000e\u1004\r\u000f\u1004\u000e\u0010\u1004\u000f\u0011\u1004\u0010", new Object[] { "bitField0_", "inputOp_", "wbuttonsState_", EnumVerifier.gamePadInputVerifier, "lefttriggerState_", EnumVerifier.gamePadInputVerifier, "righttriggerState_", EnumVerifier.gamePadInputVerifier, "sthumblxState_", EnumVerifier.gamePadInputVerifier, "sthumblyState_", EnumVerifier.gamePadInputVerifier, "sthumbrxState_", EnumVerifier.gamePadInputVerifier, "sthumbryState_", EnumVerifier.gamePadInputVerifier, "opDevice_", "xinputUserIndex_", "wButtons_", "bLeftTrigger_", "bRightTrigger_", "sThumbLX_", "sThumbLY_", "sThumbRX_", "sThumbRY_" });
	            case 3:
	              return new InputState();
	            case 4:
	              return new InputStateBuilder(DEFAULT_INSTANCE);
	            case 5:
	              return DEFAULT_INSTANCE;
	            case 6:
	              break;
	          } 
	          Parser<InputState> parser = PARSER;
	          if (parser == null)
	            synchronized (InputState.class) {
	              parser = PARSER;
	              if (parser == null) {
	                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
	                PARSER = parser;
	              } 
	            }  
	          return parser;
	        }
}
