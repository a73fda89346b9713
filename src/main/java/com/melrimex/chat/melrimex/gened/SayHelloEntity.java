/*
 * Serializable LitePal model that records a greeting from one user to another. It stores the
 * sender's uuid, the receiver's uuid and a further string named targrt.
 */
package com.melrimex.chat.melrimex.gened;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Because it implements Serializable, an instance can be put whole into an Intent or a Bundle.
 */
public class SayHelloEntity extends DataSupport implements Serializable {
    Long id;
    private String myuserUuid;
    private String targrt;
    private String targetUuid;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMyuserUuid() {
        return myuserUuid;
    }

    public void setMyuserUuid(String myuserUuid) {
        this.myuserUuid = myuserUuid;
    }

    public String getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(String targetUuid) {
        this.targetUuid = targetUuid;
    }

    public String getTargrt() {
        return targrt;
    }

    public void setTargrt(String targrt) {
        this.targrt = targrt;
    }

    /**
     * The parameters come in the order sender, receiver, then targrt, which differs from the field
     * order. Callers must pass the three strings in this exact order.
     */
    public SayHelloEntity(String myuserUuid, String targetUuid, String targrt) {
        this.targetUuid = targetUuid;
        this.myuserUuid = myuserUuid;
        this.targrt = targrt;
    }
}
