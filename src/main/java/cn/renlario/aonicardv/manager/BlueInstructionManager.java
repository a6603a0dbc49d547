/*
 * Sends hex instructions to a connected BLE device and hands the hex reply back through
 * InstructionCallback. Each do* method builds an instruction string with
 * BlueUtils.SplicingInstruction and passes it to setInstruction, some from a fresh background
 * thread. setInstruction checks the shared static UUID lists, enables notifications on one
 * characteristic and only then writes the bytes to another, so replies arrive as notifications.
 * Every callback is posted to the main looper. serverUuid and characteristicList must be filled
 * before an instruction is sent, or the call ends in onFailed, and bleDevice names the target.
 */
package cn.renlario.aonicardv.manager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.renlario.aonicardv.blue.Ble;
import cn.renlario.aonicardv.blue.callback.BleNotiftCallback;
import cn.renlario.aonicardv.blue.callback.BleWriteCallback;
import cn.renlario.aonicardv.blue.model.BleDevice;
import cn.renlario.aonicardv.blue.utils.ByteUtils;
import cn.renlario.aonicardv.util.BlueUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BlueInstructionManager {

    /**
     * Discovered service UUIDs; setInstruction refuses to send unless this list contains the
     * service UUID it uses.
     */
    public static List<String> serverUuid=new ArrayList<String>();
    /**
     * Discovered characteristic UUIDs; setInstruction needs both the write and the notify
     * characteristic UUIDs to be present here.
     */
    public static List<String> characteristicList=new ArrayList<String>();
    /**
     * Target of every notify and write call; being static, it is shared by all callers.
     */
    public static BleDevice bleDevice;
    private Context context;
    private static BlueInstructionManager mManager;
    private String TAG = "BlueInstructionManager";
    /**
     * Bound to the main looper, so every InstructionCallback method runs on the main thread
     * whichever thread setInstruction runs on.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    private BlueInstructionManager(Context context) {
        this.context = context;
    }
    /**
     * Creates the single instance lazily on the first call; the context passed then is kept, and
     * contexts passed on later calls are ignored.
     */
    public static BlueInstructionManager getInstance(Context context) {
        if (mManager == null) {
            mManager = new BlueInstructionManager(context);
        }
        return mManager;
    }

    public void doGetSettingItemValue(InstructionCallback callback){
        String itruction= BlueUtils.SplicingInstruction("12");
        setInstruction(itruction, callback);
    }

    /**
     * Both item and value must be exactly four characters, and each is split into two
     * two-character parts. For example, item "0102" and value "0003" give
     * SplicingInstruction("0a","01","02","00","03"). Any other length sends nothing and the
     * callback is never called, not even onStart.
     */
    public void doSetSettingItemValue(String item,String value,InstructionCallback callback){
        if(item.length()==4&&value.length()==4){
            String item1=item.substring(0,2);
            String item2=item.substring(2,4);
            String value1=value.substring(0,2);
            String value2=value.substring(2,4);
            String itruction= BlueUtils.SplicingInstruction("0a",item1,item2,value1,value2);
            setInstruction(itruction, callback);
        }
    }

    public void doFormatTFCard(InstructionCallback callback){
        String itruction= BlueUtils.SplicingInstruction("12");
        setInstruction(itruction, callback);
    }

    public void doDefaultSetting(InstructionCallback callback){
        String itruction= BlueUtils.SplicingInstruction("12");
        setInstruction(itruction, callback);
    }

    public void doGetSdCardSpace(InstructionCallback callback){
        String itruction= BlueUtils.SplicingInstruction("12");
        setInstruction(itruction, callback);
    }

    public void doGetAllSettings(InstructionCallback callback){
        String itruction= BlueUtils.SplicingInstruction("07","00","00");
        setInstruction(itruction, callback);
    }

    /**
     * This method and the two Rtsp methods run setInstruction on a new thread, so the caller
     * returns before validation and the notify request run; the methods above run it on the
     * caller's thread.
     */
    public void doGetDefaultSettings(final InstructionCallback onCallback){
        final String itruction= BlueUtils.SplicingInstruction("08","00","00");
        Log.e(TAG,"doGetSdCardSpace itruction: " + itruction);
        new Thread(new Runnable() {
            @Override
            public void run() {
                setInstruction(itruction, onCallback);
            }
        }).start();
    }

    public void doStopRtsp(final InstructionCallback onCallback){
        final String itruction= BlueUtils.SplicingInstruction("0d","00");
        new Thread(new Runnable() {
            @Override
            public void run() {
                setInstruction(itruction, onCallback);
            }
        }).start();
    }

    public void doStartRtsp(final InstructionCallback onCallback){
        final String itruction= BlueUtils.SplicingInstruction("0d","01");
        Log.e(TAG,"doStartRtsp itruction: " + itruction);
        new Thread(new Runnable() {
            @Override
            public void run() {
                setInstruction(itruction, onCallback);
            }
        }).start();
    }

    /**
     * Steps run in this order: onStart is posted, the inputs are validated, notifications are
     * enabled on the notify characteristic, and the instruction is written only from
     * onNotifySuccess. Writing before notifications are on would leave nothing listening for the
     * reply.
     */
    public void setInstruction(final String writeInstruction,final InstructionCallback callback){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(callback!=null){
                    callback.onStart();
                }
            }
        });

        // These lines are diagnostic logging only; the same conditions are checked for real in the
        // if below.
        LogUtil.d(TAG,"characteristicList.size():"+characteristicList.size());
        LogUtil.d(TAG,"serverUuid:"+serverUuid.size());
        LogUtil.d(TAG,"writeInstruction:"+StringUtils.isEmptyOrNull(writeInstruction));
        LogUtil.d(TAG,"seviceUUID:"+StringUtils.isEmptyOrNull("c46b558b-8dbb-46a8-a991-d0b6ea0ddd60"));
        LogUtil.d(TAG,"CharacteristicUUID:"+StringUtils.isEmptyOrNull("b5e22df7-31ee-42ab-be6a-9be0837aa344"));
        LogUtil.d(TAG,"BlueCommand.NotifyUUID:"+StringUtils.isEmptyOrNull("b5e22df8-31ee-42ab-be6a-9be0837aa344"));
        LogUtil.d(TAG,"serverUuid:"+!characteristicList.contains("b5e22df7-31ee-42ab-be6a-9be0837aa344"));
        LogUtil.d(TAG,"111:"+!characteristicList.contains("b5e22df7-31ee-42ab-be6a-9be0837aa344"));
        LogUtil.d(TAG,"222:"+!characteristicList.contains("b5e22df8-31ee-42ab-be6a-9be0837aa344"));
        LogUtil.d(TAG,"333:"+!serverUuid.equals("c46b558b-8dbb-46a8-a991-d0b6ea0ddd60"));
        // Posts onFailed and returns when either UUID list is empty, when the instruction is empty
        // or null, or when the discovered lists lack the service UUID or either characteristic
        // UUID used below.
        if(characteristicList.size()==0||serverUuid.size()==0||StringUtils.isEmptyOrNull(writeInstruction)||
                StringUtils.isEmptyOrNull("c46b558b-8dbb-46a8-a991-d0b6ea0ddd60")||StringUtils.isEmptyOrNull("b5e22df7-31ee-42ab-be6a-9be0837aa344")||
                StringUtils.isEmptyOrNull("b5e22df8-31ee-42ab-be6a-9be0837aa344")||!characteristicList.contains("b5e22df7-31ee-42ab-be6a-9be0837aa344")||
                !characteristicList.contains("b5e22df8-31ee-42ab-be6a-9be0837aa344")||!serverUuid.contains("c46b558b-8dbb-46a8-a991-d0b6ea0ddd60")){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null){
                        callback.onFailed("参数填写错误");
                    }
                }
            });
            return;
        }

        LogUtil.d(TAG,"writeInstruction:"+writeInstruction);
        // Each call registers a new notify callback that is tied to this instruction's callback.
        Ble.getInstance().enableNotifyByUuid(bleDevice,true, UUID.fromString("c46b558b-8dbb-46a8-a991-d0b6ea0ddd60"), UUID.fromString("b5e22df8-31ee-42ab-be6a-9be0837aa344"),
                new BleNotiftCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // The raw notification bytes become a hex string, and
                        // BlueUtils.getNotifyName derives a tag from that string.
                        byte[] bValue = characteristic.getValue();
                        LogUtil.d(TAG,"bValue length:"+bValue.length);
                        final String value = ByteUtils.bytes2HexStr(characteristic.getValue());
                        LogUtil.d(TAG,"value:"+value);
                        final String tag= BlueUtils.getNotifyName(value);
                        LogUtil.d(TAG,"tag:"+tag);
                        // An empty hex string or an empty or null tag posts onFailed; otherwise
                        // onSuccess gets the tag and the full hex reply. This runs once per
                        // onChanged call, so one instruction can produce several callbacks if the
                        // device notifies more than once.
                        if(StringUtils.isEmptyOrNull(value)||StringUtils.isEmptyOrNull(tag)){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback!=null){
                                        callback.onFailed("返回数据异常");
                                    }
                                }
                            });
                        }else{
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback!=null){
                                        callback.onSuccess(tag,value);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onNotifySuccess(BleDevice device) {
                        LogUtil.d(TAG,"onNotifySuccess writeData");
                        super.onNotifySuccess(device);
                        // The write happens only here, after notifications are confirmed on.
                        writeData(writeInstruction,callback);
                    }

                    @Override
                    public void onNotifyCanceled(BleDevice device) {
                        super.onNotifyCanceled(device);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(callback!=null){
                                    callback.onFailed("蓝牙开启通知失败");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Trims the hex instruction, converts it to bytes with ByteUtils.hexStr2Bytes and writes it to
     * the write characteristic of the same service used for notifications.
     */
    private void writeData(String writeInstruction,final InstructionCallback callback){
        byte[] bs = ByteUtils.hexStr2Bytes(writeInstruction.trim());
        Ble.getInstance().writeByUuid(bleDevice,bs,UUID.fromString("c46b558b-8dbb-46a8-a991-d0b6ea0ddd60"),UUID.fromString( "b5e22df7-31ee-42ab-be6a-9be0837aa344"),new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                LogUtil.d(TAG,"onWriteSuccess");
            }

            @Override
            public void onWiteFailed(BleDevice device, int failedCode) {
                super.onWiteFailed(device, failedCode);
                LogUtil.d(TAG,"onWiteFailed");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback!=null){
                            callback.onFailed("发送指令失败");
                        }
                    }
                });
            }
        });
    }


    /**
     * For each instruction, onStart is posted first, then onFailed or one onSuccess per
     * notification. onSuccess receives the derived tag and the reply as a hex string.
     */
    public interface InstructionCallback{
        void onStart();
        void onSuccess(String tag,String command);
        void onFailed(String errorStr);
    }
}
