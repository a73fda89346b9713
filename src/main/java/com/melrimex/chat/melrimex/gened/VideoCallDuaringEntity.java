/* Written for this project from how its own code uses it: the LitePal row that keeps how a call ended, shown in the chat beside the call message. */
package com.melrimex.chat.melrimex.gened;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One call, found by callRecordUuid: status is the text telling how it ended (refused, timed out,
 * ended by me ...) and during its length ("" when it never started).
 */
public class VideoCallDuaringEntity extends DataSupport implements Serializable {
    Long id;
    private String callRecordUuid;
    private String during;
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallRecordUuid() {
        return callRecordUuid;
    }

    public void setCallRecordUuid(String callRecordUuid) {
        this.callRecordUuid = callRecordUuid;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
