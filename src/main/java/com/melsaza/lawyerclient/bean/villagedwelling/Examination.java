/*
 * Carries one exam question as plain strings (subject, type, correct answer and answer list) and
 * makes it Parcelable. CREATOR rebuilds an instance by reading fields in exactly the order
 * writeToParcel writes them.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

import android.os.Parcel;
import android.os.Parcelable;

public class Examination implements Parcelable {
    public int Id;
    public String CommunityId;
    public String Subject;
    public String SubjectType;
    public String CreateTime;
    public String IsEnable;
    public String RightAnswer;
    /**
     * AnswerList here is a single String, not a list of the AnswerList bean, and this class does
     * no parsing of it.
     */
    public String AnswerList;

    public static final Creator<Examination> CREATOR = new Creator<Examination>() {
        @Override
        public Examination createFromParcel(Parcel source) {

            Examination mExamination = new Examination();
            // Reads must mirror writeToParcel: one int, then seven strings in the same sequence.
            // Swapping two reads would silently put, say, Subject into CommunityId.
            mExamination.Id = source.readInt();
            mExamination.CommunityId = source.readString();
            mExamination.Subject = source.readString();
            mExamination.SubjectType = source.readString();
            mExamination.CreateTime = source.readString();
            mExamination.IsEnable = source.readString();
            mExamination.RightAnswer = source.readString();
            mExamination.AnswerList = source.readString();
            return mExamination;
        }

        @Override
        public Examination[] newArray(int size) {
            return new Examination[size];
        }
    };

    @Override
    public String toString() {
        return "Examination{" +
                "Id=" + Id +
                ", CommunityId='" + CommunityId + '\'' +
                ", Subject='" + Subject + '\'' +
                ", SubjectType='" + SubjectType + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", IsEnable='" + IsEnable + '\'' +
                ", RightAnswer='" + RightAnswer + '\'' +
                ", AnswerList='" + AnswerList + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(CommunityId);
        dest.writeString(Subject);
        dest.writeString(SubjectType);
        dest.writeString(CreateTime);
        dest.writeString(IsEnable);
        dest.writeString(RightAnswer);
        dest.writeString(AnswerList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
}
