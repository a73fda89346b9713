/*
 * LitePal model for one saved greeting record that links the user's UUID to a target UUID, plus a
 * third string, targrt. Because it extends DataSupport, rows are saved and queried through
 * LitePal. Being Serializable, it can also be passed between components.
 */
package com.melrimex.chat.melrimex.gen;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SayHelloEntity extends DataSupport implements Serializable {
    Long id;

    private String targetUuid;

    private String myuserUuid;

    private String targrt;

    public Long getId() {
        return this.id;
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
     * The parameter order is myuserUuid, targetUuid, targrt, which is not the order the fields are
     * declared in. Callers must pass the user's UUID first. Swapping the first two would save the
     * link reversed.
     */
    public SayHelloEntity(String myuserUuid, String targetUuid, String targrt) {
        this.targetUuid = targetUuid;
        this.myuserUuid = myuserUuid;
        this.targrt = targrt;
    }

}
