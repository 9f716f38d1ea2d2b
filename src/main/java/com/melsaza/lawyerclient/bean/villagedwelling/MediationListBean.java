/*
 * Holds one mediation record: client and applicant names and phones plus conferenceId, groupid and
 * RoomCode, all strings except Id.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

public class MediationListBean {

    /**
     * Id : 5
     * conferenceId : 2222
     * groupid : 1111
     * RoomCode : 22356
     */

    public int Id;
    public String ClientName;
    public String ClientPhone;
    public String ApplyName;
    public String ApplyPhone;
    public String conferenceId;
    public String groupid;
    public String RoomCode;


}
