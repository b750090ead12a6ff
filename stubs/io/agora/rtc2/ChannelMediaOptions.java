// Stand-in for the Agora RTC SDK's channel media options (io.agora.rtc2): null leaves a setting as
// it was.
package io.agora.rtc2;

public class ChannelMediaOptions {

    public Integer clientRoleType;

    public Integer channelProfile;

    public Boolean publishMicrophoneTrack;

    public Boolean autoSubscribeAudio;

    public Boolean autoSubscribeVideo;

    public Boolean enableAudioRecordingOrPlayout;
}
