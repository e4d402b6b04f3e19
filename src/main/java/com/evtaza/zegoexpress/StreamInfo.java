/*
 * Mutable holder for a stream's id, optional label and mic/camera flags; both constructors leave
 * the flags false.
 */
package com.evtaza.zegoexpress;

public class StreamInfo {

    public String streamId;
    public String label;
    public boolean micOn;
    public boolean cameraOn;



    public StreamInfo(String streamId){
        this.streamId = streamId;
    }
    public StreamInfo(String streamId,String label){
        this.streamId = streamId;
        this.label = label;
    }
}
