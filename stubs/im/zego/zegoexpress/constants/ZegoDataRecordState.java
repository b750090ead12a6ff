// Stand-in for the ZEGO Express SDK's data-record states.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    NO_RECORD, RECORDING, SUCCESS
}
